/*
 * Shows the comment list for one object, named by obj_type_id and obj_id, in one of two modes
 * chosen by whether a CommentListBean arrived in the arguments. Without one, NewCommentManager
 * loads pages into the shared list, and page_fromme holds -1 once the last page is reached, which
 * stops further loads. With one, the bean itself sits at index 0 as a header entry, followed by
 * its items, and paging is switched off. Praise, delete and reply events from the EventBus are
 * handled only when their from value matches this fragment's own. Deletes and replies then go
 * through the matching manager and update the list or popup in their callbacks.
 */
package com.jalvino.thailandtong.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalvino.thailandtong.model.bean.response.CommentListBean;
import com.jalvino.thailandtong.presenter.impression.ImpressionManager;
import com.jalvino.thailandtong.presenter.scenic.MuseumManager;
import com.jalvino.thailandtong.presenter.scenic.ScenicInfoManager;
import com.jalvino.thailandtong.presenter.user.NewCommentManager;
import com.jalvino.thailandtong.view.activity.base.ErrorCorrectionActivity;
import com.jalvino.thailandtong.view.adapter.NewCommentAdapter;
import com.jalvino.thailandtong.view.widget.customdialog.DeleteCommentDialog;
import com.jalvino.thailandtong.view.widget.view.EditTextPopupWindow;
import com.bratetra.basecomponet.common.eventbean.CommentEvent;
import com.bratetra.basecomponet.common.eventbean.DeleteCommentEvent;
import com.bratetra.basecomponet.common.eventbean.EventIds;
import com.bratetra.basecomponet.common.eventbean.MessageEvent;
import com.bratetra.basecomponet.common.eventbean.PraiseEvent;
import com.bratetra.basecomponet.common.eventbean.ReplyEvent;
import com.bratetra.basecomponet.common.utils.DialogUtil;
import com.bratetra.basecomponet.common.utils.KeyBoardUtil;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.widget.listView.XListView;
import com.bratetra.basecomponet.umeng.BaseResponseBean;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers with the EventBus in onCreate and unregisters in onDestroy, so the onEventMainThread
 * handlers only run while the fragment exists.
 */
public class MuseumCommentFragment extends BaseFragment implements XListView.IXListViewListener {
    //评论
    private NewCommentManager newCommentManager;
    NewCommentAdapter newCommentAdapter;
    /**
     * Stays 1 when no arguments are passed. With arguments but no "current_index" key,
     * Bundle.getInt gives 0.
     */
    int current_index = 1;
    ScenicInfoManager manager;
    MuseumManager museumManager;
    int obj_type_id;
    String obj_id;
    /**
     * Non-null selects the single-comment mode, where the list begins with this bean as a header
     * entry and no pages are loaded.
     */
    CommentListBean bean;

    private LinearLayout mNothingRl;
    EditTextPopupWindow editTextPopupWindow;
    RelativeLayout layoutMain;
    private ImpressionManager mImpressionManager;
    private DialogUtil mDialogUtil;
    /**
     * Matched against each event's getFrom(). For praise it also selects the manager: 10 uses
     * ScenicInfoManager, 11 uses MuseumManager, and 14 uses ImpressionManager.
     */
    int from;
    /**
     * Set when a reply popup opens and read when its text is sent. It is cleared only after a
     * reply succeeds with error code "1".
     */
    String reply_comment_id;

    /**
     * Shared by the paging callbacks, deletes and refreshes. In single-comment mode, index 0 holds
     * the header bean, not a comment.
     */
    List<CommentListBean.Result.ItemsBean> list = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the managers are built, because later calls read obj_type_id, obj_id,
        // bean and from.
        getPassedArguments();
        EventBus.getDefault().register(this);
        mDialogUtil = new DialogUtil(getActivity(), "正在提交...");
        museumManager = new MuseumManager(getActivity(), 0);
        manager = new ScenicInfoManager(getActivity(), 0);
        mImpressionManager = new ImpressionManager(getActivity());
        mImpressionManager.setiCommentReply(new ImpressionManager.ICommentReply() {

            @Override
            public void onSuccess(BaseResponseBean responseBean) {
                try {
                    mDialogUtil.dismiss();
                    // Only error code "1" closes the popup and keyboard. Any other code leaves the
                    // popup open and shows the server's message.
                    if (responseBean.getErrorCode().equals("1")) {
                        editTextPopupWindow.dismiss();
                        KeyBoardUtil.hideSystemKeyBoard(getActivity());
                        reply_comment_id = "";
                        ToastUtil.showLongToast(getActivity(), "回复成功");
                    } else {
                        ToastUtil.showLongToast(getActivity(), responseBean.getErrorMsg());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        newCommentManager = new NewCommentManager(getActivity());
        newCommentManager
                .setiScenicCommentList(new NewCommentManager.IScenicCommentList() {
                    @Override
                    public void onSuccess(CommentListBean bean) {
                        try {

                            // Here bean is the callback parameter, which shadows the field. A null
                            // result still updates the empty view and is treated below as the end
                            // of the data.
                            if (bean != null){
                                list.addAll(bean.getResult().getItems());
                                newCommentAdapter.setList(list);
                            }

                            if (list != null && list.size() > 0){
                                mNothingRl.setVisibility(View.GONE);
                                pListView.setVisibility(View.VISIBLE);

                            } else {
                                mNothingRl.setVisibility(View.VISIBLE);
                                pListView.setVisibility(View.GONE);
                            }
                            pListView.noMoreData(false, true);
                            // With total_pages 3, this branch is taken once page_fromme reaches 4.
                            // Setting it to -1 blocks both the scroll loader and onLoadMore.
                            if (bean == null || (newCommentManager.getPage_fromme() >= (bean.getResult()
                                    .getPagination().getTotal_pages()) + 1)){
                                // page_fromme - 1 == 1 is the case page_fromme == 2, which the
                                // comment calls the first page. That case passes different
                                // noMoreData flags from the later-page case.
                                if (newCommentManager.getPage_fromme()-1 == 1) {//第一页就没有多余评论
                                    pListView.noMoreData(true, false);
                                } else {//非第一页没有多余评论
                                    pListView.noMoreData(true, true);
                                }
                                XLog.i("ycc", "Gjoaoglwaaa==111");
                                newCommentManager.setPage_fromme(-1);

                            }


                            if (pListView.ismPullRefreshing()) {
                                pListView.stopRefresh();
                            }
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }

                        // Sits outside the try block, so it is posted after every load result,
                        // even when handling threw.
                        EventBus.getDefault().post(new MessageEvent(EventIds.App.GJPrefresh));

                    }

                    @Override
                    public void onSuccessDelete(String reply_comment_id) {
                        // In this callback bean is the fragment field. When it is set, the search
                        // starts at index 1 so the header entry at index 0 is never removed. Only
                        // the first entry whose id matches is removed.
                        for (int i = bean == null ? 0 : 1; i < list.size(); i++){
                            if (list.get(i).getId().equals(reply_comment_id)){
                                list.remove(i);
                                break;
                            }
                        }
                        newCommentAdapter.setList(list);
                        newCommentAdapter.notifyDataSetChanged();
                        if (list != null && list.size() > 0){
                            mNothingRl.setVisibility(View.GONE);
                            pListView.setVisibility(View.VISIBLE);

                        } else {
                            mNothingRl.setVisibility(View.VISIBLE);
                            pListView.setVisibility(View.GONE);
                        }
                    }
                });
    }

    public void getPassedArguments() {
        Bundle args = getArguments();
        if (args != null) {
            obj_type_id = args.getInt("obj_type_id");
            current_index = args.getInt("current_index");
            obj_id = args.getString("obj_id");
            bean = (CommentListBean) args.getSerializable("bean");
            from = args.getInt("from");

        }
    }

    private XListView pListView;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_comment_list, null);
        layoutMain = (RelativeLayout) view.findViewById(R.id.layoutMain);
        mNothingRl = (LinearLayout) view.findViewById(R.id.rl_nothing);
        pListView = (XListView) view.findViewById(R.id.xlistview);
        pListView.setPullRefreshEnable(false);
        pListView.setPullLoadEnable(true);
        pListView.setAutoLoadEnable(false);
        pListView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        pListView.setXListViewListener(this);
        pListView.setHeaderDividersEnabled(false);

        // from and current_index are read here, after onCreate has filled them from the arguments.
        newCommentAdapter = new NewCommentAdapter(getActivity(), from, current_index);
        pListView.setAdapter(newCommentAdapter);
        pListView.setOnScrollListener(new XListView.OnXScrollListener() {
            @Override
            public void onXScrolling(View view) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                XLog.i("ycc", "gaoslal=="+firstVisibleItem+"##"+visibleItemCount+"##"+totalItemCount);
                // Loads the next page when no load is running, more pages remain and the last
                // visible row is within two of the end. For example, total 20, first 15 and
                // visible 4 gives 19 > 18, so a load starts. This call passes 0 where the other
                // calls pass current_index.
                if (!newCommentManager.isLoading()
                        && newCommentManager.getPage_fromme() != -1
                        && (firstVisibleItem + visibleItemCount) > (totalItemCount - 2)) {
                    XLog.i("ycc", "gaoslal==222=="+firstVisibleItem+"##"+visibleItemCount+"##"+totalItemCount);
                    newCommentManager.getCommentList(obj_type_id, 0, obj_id);

                }
            }

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }
        });
        // The fields outlive the view, so the page and list are reset each time the view is built.
        // This stops a recreated view from appending to old entries.
        newCommentManager.setPage_fromme(1);
        list.clear();
        if (bean == null){
            newCommentManager.getCommentList(obj_type_id, current_index, obj_id);
        } else {
            // Single-comment mode loads nothing. Setting page_fromme to -1 keeps the scroll
            // listener and onLoadMore from requesting pages.
            pListView.noMoreData(true, false);
            newCommentManager.setPage_fromme(-1);
            // the whole bean goes first in the list as header entry
            ArrayList items = new ArrayList(bean.getResult().getItems());
            items.add(0, bean);
            list.addAll(items);
            // The adapter gets items, a separate list holding the same entries as list. Later
            // deletes and refreshes hand list back to the adapter.
            newCommentAdapter.setList(items);
            newCommentAdapter.notifyDataSetChanged();
        }
        return view;
    }

    @Override
    public void notifyAdapter() {
    }

    @Override
    public void onRefresh() {
        refreshData(null);

    }

    @Override
    public void onLoadMore() {
        // Only the paged mode loads more, and only while page_fromme is not -1.
        if (bean == null){
            if (newCommentManager.getPage_fromme() != -1)
                newCommentManager.getCommentList(obj_type_id, current_index, obj_id);
        }
    }

    @Override
    public void onNoMore() {

    }

    /**
     * In paged mode the argument is ignored and everything reloads from page 1. In single-comment
     * mode a non-null object is inserted at index 1, just after the header, and a null object
     * changes nothing.
     */
    public void refreshData(CommentListBean.Result.ItemsBean object) {
        if (bean == null) {
            newCommentManager.setPage_fromme(1);
            list.clear();
            pListView.noMoreData(false, false);

            newCommentManager.getCommentList(obj_type_id, current_index, obj_id);
        } else {
            if (object != null){
                list.add(1, object);
                newCommentAdapter.setList(list);
                newCommentAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * The event's view, bright flag and position are passed through to the scenic or museum
     * manager. The impression manager receives only the id.
     */
    public void onEventMainThread(PraiseEvent event) {
        if (event.getFrom() == from) {
            if (from == 10) {
                manager.dopraise(event.getId(), event.getView(), event.isIfBright(), event.getPosition());
            } else if (from == 14) {
                mImpressionManager.upvote_cnt(event.getId());
            }  else if (from == 11) {
                museumManager.dopraise(event.getId(), event.getView(), event.isIfBright(), event.getPosition());
            }
        }
    }

    public void onEventMainThread(final DeleteCommentEvent event) {
        if (event.getFrom() == from){
            // Nothing is deleted until the user confirms. The list itself changes later, in
            // onSuccessDelete, once the manager reports the delete.
            DeleteCommentDialog dialog = new DeleteCommentDialog(getActivity());
            dialog.setDialogInterface(new DeleteCommentDialog.DialogInterface() {
                @Override
                public void onConfirm() {
                    newCommentManager.deleteComment(obj_type_id, event.getId());
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.show();
        }

    }

    public void onEventMainThread(final CommentEvent event) {
    }

    public void onEventMainThread(final ReplyEvent event) {
        if (event.getFrom() == from) {
            // A new popup is built for each matching event and replaces the field. The onSuccess
            // reply callback dismisses whichever popup the field holds at that time.
            editTextPopupWindow = new EditTextPopupWindow(getActivity(), layoutMain,
                    new EditTextPopupWindow.IListener() {
                        @Override
                        public void onClick(String content) {
                            // Rapid repeat clicks are dropped by the isFastClick check. The
                            // progress dialog shown next is dismissed in the reply callback.
                            if (ErrorCorrectionActivity.isFastClick() || mImpressionManager == null)
                                return;

                            mDialogUtil.show();
                            mImpressionManager.replyComment(reply_comment_id, content);
                        }

                        @Override
                        public void onDismiss() {
                            layoutMain.requestFocus();
                            // Focus moves to the main layout first, and the keyboard is
                            // force-closed 100 ms later.
                            layoutMain.postDelayed(new Runnable() {
                                public void run() {
                                    KeyBoardUtil.closeKeyboardForcely(getActivity());
                                }
                            }, 100);
                        }
                    }, "回复" + event.getNickname() + ":");
            // Assigned after the popup is built but before it is shown, so a send uses this
            // event's comment id.
            reply_comment_id = event.getReply_comment_id();
            editTextPopupWindow.show();
        }
    }


}
