/*
 * Shows the comments for one object, or one comment with its replies, and handles liking,
 * replying, deleting and opening paintings from them. With no "bean" argument it pages through the
 * comments of obj_id via FmManager, loading more from a scroll check or the list footer. With a
 * "bean" it shows that comment first with its replies after it, and fetches nothing. Row actions
 * arrive as EventBus events, and each handler acts only when the event's "from" value equals this
 * fragment's. Each manager reports back through a callback set in onCreate, which updates
 * comment_list, the adapter and the empty view.
 */
package com.jalvino.thailandtong.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalvino.thailandtong.model.bean.response.BaoDetailResponse;
import com.jalvino.thailandtong.model.bean.response.CommentListBean;
import com.jalvino.thailandtong.presenter.scenic.BaoManager;
import com.jalvino.thailandtong.presenter.user.NewCommentManager;
import com.jalvino.thailandtong.view.activity.bao.PaintingGalleryActivity;
import com.jalvino.thailandtong.view.activity.base.ErrorCorrectionActivity;
import com.jalvino.thailandtong.view.activity.user.CommentActivity;
import com.jalvino.thailandtong.view.activity.user.ReplyActivity;
import com.jalvino.thailandtong.view.widget.customdialog.DeleteCommentDialog;
import com.jalvino.thailandtong.view.widget.view.EditTextPopupWindow;
import com.bratetra.basecomponet.audioPlayer.FmCommentItemBean;
import com.bratetra.basecomponet.collect.BaseListener;
import com.bratetra.basecomponet.common.eventbean.ActivityEvent;
import com.bratetra.basecomponet.common.eventbean.CommentEvent;
import com.bratetra.basecomponet.common.eventbean.DeleteCommentEvent;
import com.bratetra.basecomponet.common.eventbean.PaintingClickEvent2;
import com.bratetra.basecomponet.common.eventbean.ReplyEvent;
import com.bratetra.basecomponet.common.utils.DialogUtil;
import com.bratetra.basecomponet.common.utils.KeyBoardUtil;
import com.bratetra.basecomponet.common.utils.StringUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.widget.listView.XListView;
import com.bratetra.basecomponet.umeng.BaseResponseBean;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.bratetra.fmmodule.model.FmCommentListResponse;
import com.bratetra.fmmodule.presenter.FmManager;
import com.bratetra.fmmodule.view.adapter.FmCommentListAdapter;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CommentListFragment extends BaseFragment implements XListView.IXListViewListener {
    /**
     * Arguments read in getPassedArguments. obj_type_id, obj_id and current_index are sent with
     * every comment request, and from picks which events this fragment answers.
     */
    String obj_id;
    int obj_type_id;
    /**
     * Starts at 1 but is replaced by the "current_index" argument, which reads as 0 when the
     * bundle exists but lacks that key.
     */
    int current_index = 1;
    int from;
    private XListView pListView;
    private LinearLayout mNothingRl;
    /**
     * Rows currently shown. The callbacks append to it, remove from it or change entries in place,
     * then hand it to the adapter.
     */
    List<FmCommentItemBean> comment_list = new ArrayList<>();
    FmCommentListAdapter adapter;
    private FmManager fmManager;
    private NewCommentManager newCommentManager;
    private DialogUtil mDialogUtil;

    /**
     * When set, the fragment is in reply mode: paging is off and only this comment and its replies
     * are listed.
     */
    FmCommentItemBean bean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPassedArguments();
        // Registered here and unregistered in onDestroy, so the onEventMainThread handlers run for
        // the whole life of the fragment, not only while its view exists.
        EventBus.getDefault().register(this);
        mDialogUtil = new DialogUtil(getActivity(), "正在提交...");
        newCommentManager = new NewCommentManager(getActivity());
        newCommentManager.setiScenicCommentList(new NewCommentManager.IScenicCommentList() {
            @Override
            public void onSuccess(CommentListBean commentReplyListResponse) {

            }

            @Override
            public void onSuccessDelete(String id) {
                // Removes only the first row whose id matches the deleted id. If none matches, the
                // list is unchanged but the adapter is still refreshed.
                for(int i = 0;i < comment_list.size();i++){
                    if(comment_list.get(i).getId().equals(id)){
                        comment_list.remove(i);
                        break;
                    }
                }
                adapter.setFmCommentItemBeans(comment_list);
                adapter.notifyDataSetChanged();

                if (comment_list != null && comment_list.size() > 0) {
                    mNothingRl.setVisibility(View.GONE);
                    pListView.setVisibility(View.VISIBLE);
                } else {
                    mNothingRl.setVisibility(View.VISIBLE);
                    pListView.setVisibility(View.GONE);
                }
            }
        });


        fmManager = new FmManager(getActivity());
        fmManager.setiFmCommentList(new FmManager.IFmCommentList() {
            @Override
            public void onSuccess(FmCommentListResponse response) {
                try {
                    if (response != null) {
                        pListView.getScrollY();
                        // Each page's items are appended. The list is cleared only when paging
                        // restarts in onCreateView or refreshData.
                        comment_list.addAll(response.getResult().getItems());
                        adapter.setFmCommentItemBeans(comment_list);
                        adapter.notifyDataSetChanged();
                    }


                    if (comment_list != null && comment_list.size() > 0) {
                        mNothingRl.setVisibility(View.GONE);
                        pListView.setVisibility(View.VISIBLE);
                    } else {
                        mNothingRl.setVisibility(View.VISIBLE);
                        pListView.setVisibility(View.GONE);
                    }
                    // The footer is reset first, then switched back to no-more below only once the
                    // last page has been passed.
                    pListView.noMoreData(false, true);
                    if (response != null && fmManager.getPage_fromme() < response.getResult().getPagination().getTotal_pages() + 1) {

                    } else {
                        // A counter of 2 means only page 1 was loaded, so the footer gets a
                        // different no-more setting than after several pages. For example, with
                        // total_pages 1 and a counter of 2, 2 < 2 fails and this first branch is
                        // taken.
                        if ((fmManager.getPage_fromme() - 1) == 1) {
                            pListView.noMoreData(true, false);
                        } else {
                            pListView.noMoreData(true, true);
                        }
                        XLog.i("ycc", "Gjoaoglwaaa==111");
                        // -1 is the stop mark checked by onLoadMore and the scroll listener.
                        fmManager.setPage_fromme(-1);
                    }

                    if (pListView.ismPullRefreshing()) {
                        pListView.stopRefresh();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        fmManager.setiFmCommentLike(new FmManager.IFmCommentLike() {
            @Override
            public void onSuccess(BaseResponseBean response) {
                // An error code of "1" counts as success. The count and flag are flipped from
                // their state before the request: an upvote_cnt of "5" with is_upvote 0 becomes
                // "6" with 1, and goes back on the next toggle.
                if (response.getErrorCode().equals("1")) {
                    if (cur_digg_bean != null) {
                        int up_vote = Integer.parseInt(cur_digg_bean.getUpvote_cnt());
                        if (cur_digg_bean.getIs_upvote() == 0) {
                            up_vote = up_vote + 1;
                            cur_digg_bean.setIs_upvote(1);
                        } else if (cur_digg_bean.getIs_upvote() == 1) {
                            up_vote = up_vote - 1;
                            cur_digg_bean.setIs_upvote(0);
                        }
                        cur_digg_bean.setUpvote_cnt(up_vote + "");
                        // The row is replaced only if the stored position is still inside the
                        // list, which can have shrunk after a delete.
                        if (comment_list.size() > position_digg) {
                            comment_list.set(position_digg, cur_digg_bean);
                            getAdapter().notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        manager = new BaoManager(getActivity());
        manager.setSendPL(new BaseListener<BaseResponseBean, String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BaseResponseBean baseResponseBean) {
                // On success the progress dialog, the reply popup and the keyboard are closed and
                // the host activity is told to reset. The cast requires the host to be a
                // CommentActivity.
                if (baseResponseBean.getErrorCode().equals("1")) {

                    mDialogUtil.dismiss();
                    editTextPopupWindow.dismiss();
                    KeyBoardUtil.hideSystemKeyBoard(getActivity());
                    ToastUtil.showLongToast(getActivity(), "回复成功");
                    ((CommentActivity) getActivity()).reset();
                } else {
                    mDialogUtil.dismiss();
                    ToastUtil.showLongToast(getActivity(), baseResponseBean.getErrorMsg());
                }
            }

            @Override
            public void onError(String s) {
                // Only the progress dialog is closed on error, so the popup and its text stay for
                // another try.
                mDialogUtil.dismiss();
            }

            @Override
            public void onCancel(String s) {

            }
        });

        // A second BaoManager used only for painting detail, kept apart from "manager", which
        // sends replies.
        baoManager = new BaoManager(getActivity());
        baoManager.setiBaoDetail(new BaoManager.IBaoDetail() {
            @Override
            public void onSuccess(BaoDetailResponse response) {
                try {
                    // Opens the gallery with the detail result. An exception from a missing part
                    // of the response is caught and printed.
                    PaintingGalleryActivity.open(getActivity(), response.getResult().getDetail().getResult(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void getPassedArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            obj_type_id = bundle.getInt("obj_type_id");
            current_index = bundle.getInt("current_index");
            obj_id = bundle.getString("obj_id");
            bean = (FmCommentItemBean) bundle.getSerializable("bean");
            from = bundle.getInt("from");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment_list, null);
        layoutMain = (RelativeLayout)view.findViewById(R.id.layoutMain);
        mNothingRl = (LinearLayout) view.findViewById(R.id.rl_nothing);
        pListView = (XListView) view.findViewById(R.id.xlistview);
        // Pull-to-refresh and automatic loading are off. Loading more is driven by the footer
        // through onLoadMore and by the onScroll check below.
        pListView.setPullRefreshEnable(false);
        pListView.setPullLoadEnable(true);
        pListView.setAutoLoadEnable(false);
        pListView.setScrollBarStyle(XListView.SCROLLBARS_OUTSIDE_OVERLAY);
        pListView.setXListViewListener(this);
        pListView.setHeaderDividersEnabled(false);
        adapter = new FmCommentListAdapter(getActivity(), from, current_index);
        pListView.setAdapter(adapter);
        pListView.setOnScrollListener(new XListView.OnXScrollListener() {
            @Override
            public void onXScrolling(View view) {

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                XLog.i("ycc", "gaoslal==" + firstVisibleItem + "##" + visibleItemCount + "##" + totalItemCount);
                if (bean == null && !fmManager.isLoading() && fmManager.getPage_fromme() != -1) {
                    // Fires when the last visible row is within two of the end: with 20 items, a
                    // first visible row of 12 and 7 visible rows gives 19 > 18. The guard above
                    // stops it in reply mode, while a page is loading, or after the last page.
                    if ((firstVisibleItem + visibleItemCount) > (totalItemCount - 2)) {
                        XLog.i("ycc", "gaoslal==222==" + firstVisibleItem + "##" + visibleItemCount + "##" + totalItemCount);
                        fmManager.getCommentList(obj_type_id, current_index, obj_id);
                    }
                }

            }
        });
        // Every new view restarts at page 1 with an empty list, so rows from an earlier view are
        // not kept.
        fmManager.setPage_fromme(1);
        comment_list.clear();
        if (bean == null) {
            fmManager.getCommentList(obj_type_id, current_index, obj_id);
        } else {
            // Reply mode shows the no-more footer at once and sends no request; the rows come from
            // the passed bean.
            pListView.noMoreData(true, false);
            ArrayList<FmCommentItemBean> fmCommentItemBeans = new ArrayList<>(bean.getReplys());
            // The parent comment is put in front of its replies, at index 0, in a copy of the list
            // that getReplys returned, so the bean itself is not changed.
            fmCommentItemBeans.add(0, bean);
            comment_list.addAll(fmCommentItemBeans);
            // The adapter gets the copy while comment_list holds the same rows; later changes hand
            // comment_list to the adapter instead.
            adapter.setFmCommentItemBeans(fmCommentItemBeans);
            adapter.notifyDataSetChanged();
        }
        return view;
    }


    @Override
    public void notifyAdapter() {

    }

    @Override
    public void onNoMore() {

    }

    @Override
    public void onRefresh() {
        // Reloads from page 1 in list mode. In reply mode, refreshData with null changes nothing.
        refreshData(null);
    }

    @Override
    public void onLoadMore() {
        if (bean == null && !fmManager.isLoading() && fmManager.getPage_fromme() != -1) {
            fmManager.getCommentList(obj_type_id, current_index, obj_id);
        }
    }

    /**
     * In list mode the argument is ignored and everything is reloaded from page 1. In reply mode a
     * new reply is inserted at index 1, right under the parent comment at index 0, so the newest
     * reply shows first; null adds nothing.
     */
    public void refreshData(FmCommentItemBean fmCommentItemBean) {

        if (bean == null) {
            fmManager.setPage_fromme(1);
            comment_list.clear();
            pListView.noMoreData(false, false);
            fmManager.getCommentList(obj_type_id, current_index, obj_id);
        } else {
            if (fmCommentItemBean != null) {
                comment_list.add(1, fmCommentItemBean);
                adapter.setFmCommentItemBeans(comment_list);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns the live list, not a copy, so changes made by callers show in the fragment.
     */
    public List<FmCommentItemBean> getComment_list() {
        return comment_list;
    }

    public FmCommentListAdapter getAdapter() {
        return adapter;
    }

    /**
     * The comment and row of the pending like request. The CommentEvent handler saves them and the
     * like callback reads them when the answer arrives; a later event overwrites them.
     */
    FmCommentItemBean cur_digg_bean;
    int position_digg;

    public void onEventMainThread(CommentEvent event) {
        if (event.getBean() != null) {
            cur_digg_bean = event.getBean();
            position_digg = event.getPosition();
            // Acts only if the row at that position still holds a comment with the same id, so a
            // stale position does not like the wrong row.
            if (comment_list.size() > position_digg && comment_list.get(position_digg).getId().equals(cur_digg_bean.getId())) {
                diggComment(cur_digg_bean);
            }
        }
    }


    private void diggComment(FmCommentItemBean bean) {
        // Without a login, a request to open LoginActivity is posted and no like is sent.
        if (!SmuserManager.isLogin()) {
            ActivityEvent event = new ActivityEvent("open", "LoginActivity");
            EventBus.getDefault().post(event);
            return;
        }
        // An is_upvote value other than 0 or 1 sends nothing.
        if (bean != null) {
            if (bean.getIs_upvote() == 0) { //点赞
                fmManager.like(bean.getId(), 1, 5);
            } else if (bean.getIs_upvote() == 1) {// 取消点赞
                fmManager.like(bean.getId(), 2, 5);
            }
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    BaoManager manager;

    public void onEventMainThread(ReplyEvent event) {//接收消息更新
        // Events from other sources are ignored. Values 7 and 8 open ReplyActivity with request
        // code 111 through the host activity, so the result goes to that activity; 13 opens the
        // inline reply popup instead.
        if (event.getFrom() == from) {
            if (event.getFrom() == 7 || event.getFrom() == 8) {
                Intent intent = new Intent(getActivity(), ReplyActivity.class);
                intent.putExtra("obj_id", event.getObj_id());
                intent.putExtra("reply_comment_id", event.getReply_comment_id());
                intent.putExtra("obj_type_id", event.getMain_obj_type_id());
                intent.putExtra("nickname", event.getNickname());
                getActivity().startActivityForResult(intent, 111);
            }
            if (event.getFrom() == 13) {
                imgScClick(event.getObj_id(), event.getReply_comment_id(), 1);
            }
        }
    }

    EditTextPopupWindow editTextPopupWindow;

    RelativeLayout layoutMain;
    /**
     * A new popup is built on each call, anchored to layoutMain, and it replaces the one in
     * editTextPopupWindow that the reply callback closes. Text is sent only when it is non-empty
     * and not within the fast-click window, and the progress dialog stays up until the reply
     * callback closes it.
     */
    private void imgScClick(String id, String reply_comment_id, int index) {
        if (!SmuserManager.isLogin()) {
            ActivityEvent event = new ActivityEvent("open", "LoginActivity");
            EventBus.getDefault().post(event);
            return;
        }
        editTextPopupWindow = new EditTextPopupWindow(getActivity(), layoutMain, new EditTextPopupWindow.IListener() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onClick(String edit_info) {
                if (!ErrorCorrectionActivity.isFastClick()) {
                    if (manager != null) {
                        if (edit_info.length() > 0) {
                            mDialogUtil.show();
                            manager.sendPL(id, reply_comment_id, edit_info);
                        }
                    }
                }
            }
        }, StringUtils.getString(R.string.txt_hint_comment));
        editTextPopupWindow.show();
    }

    public void onEventMainThread(DeleteCommentEvent event) {//接收消息更新
        if (event.getFrom() == from) {
            // The delete goes out only after confirmation, using this fragment's obj_type_id and
            // the event's id. The row is removed later in onSuccessDelete.
            DeleteCommentDialog deleteCommentDialog = new DeleteCommentDialog(getActivity());
            deleteCommentDialog.setDialogInterface(new DeleteCommentDialog.DialogInterface() {
                @Override
                public void onConfirm() {
                    newCommentManager.deleteComment(obj_type_id,event.getId());
                }

                @Override
                public void onCancel() {

                }
            });
            deleteCommentDialog.show();
        }
    }

    BaoManager baoManager;

    public void onEventMainThread(PaintingClickEvent2 event) {//点击图片进细节
        if (event.getFrom() == from) {
            try {
                // Only fetches the detail; the gallery is opened by the baoManager callback set in
                // onCreate.
                baoManager.getPaintingDetail(event.getId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
