/*
 * Shows the comment list for one item id in a bottom sheet, loaded from the server in pages of 20
 * through BaoManager, and lets the user post comments, replies and upvotes. onCreate sets up three
 * BaoManager callbacks (list page loaded, comment sent, upvote sent) and requests page 1, while
 * onViewCreated builds the views those callbacks write to. The callbacks therefore need the first
 * response to arrive after the view exists. listData is shared with the adapter, and page tracks
 * which page the next response belongs to. EventBus events from elsewhere open the reply input,
 * toggle an upvote or change the reply hint text.
 */
package com.jalvino.thailandtong.view.widget.customdialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.MyApplication;
import com.jalvino.thailandtong.model.bean.request.painting_commentRequest;
import com.jalvino.thailandtong.presenter.scenic.BaoManager;
import com.jalvino.thailandtong.view.activity.base.ErrorCorrectionActivity;
import com.jalvino.thailandtong.view.widget.view.EditTextPopupWindow;
import com.bratetra.basecomponet.audioPlayer.FmCommentItemBean;
import com.bratetra.basecomponet.collect.BaseListener;
import com.bratetra.basecomponet.common.eventbean.ActivityEvent;
import com.bratetra.basecomponet.common.eventbean.CommentEvent;
import com.bratetra.basecomponet.common.eventbean.EventIds;
import com.bratetra.basecomponet.common.eventbean.MessageEvent;
import com.bratetra.basecomponet.common.eventbean.ReplyEvent;
import com.bratetra.basecomponet.common.utils.KeyBoardUtil;
import com.bratetra.basecomponet.common.utils.StringUtils;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.widget.listView.FListView_Lu;
import com.bratetra.basecomponet.umeng.BaseResponseBean;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.bratetra.fmmodule.view.adapter.FmCommentListAdapter;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet showing the comment list of an item, with paging, replies and upvotes.
 */
@SuppressLint("ValidFragment")
public class ListBottomSheetDialogFragment extends BottomSheetDialogFragment implements FListView_Lu.IXListViewListener {

    ConstraintLayout ctl_parent;
    EditTextPopupWindow editTextPopupWindow;
    /**
     * The adapter holds this same list, so changes made here show after notifyDataSetChanged; it
     * is cleared only when a page-1 response arrives.
     */
    List<FmCommentItemBean> listData;
    FmCommentListAdapter adapter;
    FListView_Lu lv_spot;
    View view;
    BaoManager manager;
    TextView tvsl;
    LinearLayout ll_none;
    String curBeanid;
    /**
     * Page of the request in flight, starting at 1: onLoadMore adds one, onError takes one back,
     * and a sent comment resets it to 1.
     */
    int page = 1;
    TextView tvhf;
    /**
     * True when the list was at its top at the last touch; onScroll reads it to decide whether a
     * drag may close the sheet.
     */
    boolean isfirsit = true;
    FragmentActivity activity;

    public ListBottomSheetDialogFragment() {
    }

    /**
     * The id is put in the arguments as well as the field, because onCreate reads it back from the
     * arguments; the title is not stored.
     */
    public ListBottomSheetDialogFragment(FragmentActivity activity,String id,String title) {
        Bundle args = new Bundle();
        args.putString("id", id);
        setArguments(args);
        this.curBeanid=id;
        this.activity=activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_list_dialog, container, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A sheet that the framework recreates comes through the empty constructor: the item id
        // is kept in the arguments, and the activity is the one it is attached to now.
        curBeanid = getArguments().getString("id");
        activity = getActivity();
        EventBus.getDefault().register(this);

        page = 1;
        listData = new ArrayList<FmCommentItemBean>();
        manager = new BaoManager(activity);
        manager.setManagerInterfacepainting_comment(new BaseListener<painting_commentRequest, String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(painting_commentRequest painting_commentRequest) {

                // An error code other than "1" means the request failed: the footer is set to no
                // more data and the server message is shown.
                if (!painting_commentRequest.getResult().getIndex().getErrorCode().equals("1")) {
                    //没有更多数据了
                    lv_spot.noMoreData(false,false);
                    ToastUtil.showLongToast(getActivity(), painting_commentRequest.getResult().getIndex().getErrorMsg());
                    return;
                }
                // Page 1 replaces the list instead of appending to it, and clearing here, once the
                // response is in, keeps the old rows on screen until then.
                if (page == 1) {
                    lv_spot.setTV("正在加载…",false);
                    listData.clear();
                }

                if (painting_commentRequest.getResult().getComment_total().getResult().getComment_total() == 0) {
                    ll_none.setVisibility(View.VISIBLE);
                    lv_spot.noMoreData(false,false);
                } else {
                    ll_none.setVisibility(View.GONE);
                }
                // The total is also posted to other subscribers, so screens outside the sheet can
                // show the same count.
                EventBus.getDefault().post(new MessageEvent(EventIds.App.HZPLHFREF, "" + painting_commentRequest.getResult().getComment_total().getResult().getComment_total()));
                tvsl.setText("共" + painting_commentRequest.getResult().getComment_total().getResult().getComment_total() + "条评论");


                // A page with fewer than 20 items, or none, is the last one. For example, with a
                // total of 45, page 2 returns 20 and 45 > 40 shows "load more"; page 3 returns 5
                // and ends the list.
                if (painting_commentRequest.getResult().getIndex().getResult().getItems() == null || painting_commentRequest.getResult().getIndex().getResult().getItems().size() < 20) {
                    //没有更多数据了
                    lv_spot.noMoreData(false,false);
                } else {
                    if (painting_commentRequest.getResult().getComment_total().getResult().getComment_total() > page * 20)
                        lv_spot.setTV("点击加载更多", true);
                }

                if (painting_commentRequest.getResult().getIndex().getResult().getItems() != null) {

                    listData.addAll(painting_commentRequest.getResult().getIndex().getResult().getItems());

                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error) {
                ToastUtil.showLongToast(getActivity(), error);
                // Taking page back means the next onLoadMore asks for the same page again: if page
                // 3 fails, page becomes 2 and the retry requests 3.
                page--;
            }

            @Override
            public void onCancel(String message) {

            }
        });
        // Sending a comment shows the shared loading dialog until the server answers.
        manager.setSendPL(new BaseListener<BaseResponseBean, String>() {
            @Override
            public void onStart() {
                LoadingDialog.setContentText("正在发送...");
                LoadingDialog.DShow(activity);
            }

            @Override
            public void onSuccess(BaseResponseBean info) {
                LoadingDialog.DDismiss();
                if (info.getErrorCode().equals("1")) {
                    editTextPopupWindow.dismiss();
                    KeyBoardUtil.hideSystemKeyBoard(activity);
                    ToastUtil.showLongToast(getActivity(), "评论成功");
                    // Resetting page to 1 makes the list callback clear and reload the list, so
                    // the new comment appears in its server order.
                    page = 1;
                    manager.getURL_DrawTalkComment_index(curBeanid, 1);
                } else {
                    ToastUtil.showLongToast(activity, info.getErrorMsg());
                }

            }

            @Override
            public void onError(String error) {
                LoadingDialog.DDismiss();
                ToastUtil.showLongToast(activity, R.string.comment_failed);
            }

            @Override
            public void onCancel(String message) {

            }
        });
        // The upvote state was already changed locally when the event arrived, so this only
        // redraws and reports a server error; it does not undo the local change.
        manager.setrepDz(new BaseListener<BaseResponseBean, String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BaseResponseBean baseResponseBean) {
                adapter.notifyDataSetChanged();
                if (!baseResponseBean.getErrorCode().equals("1")) {
                    ToastUtil.showLongToast(activity, baseResponseBean.getErrorMsg());
                }
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onCancel(String message) {

            }
        });

        manager.getURL_DrawTalkComment_index(curBeanid, page);

    }

    @Override
    public void onStart() {
        super.onStart();
        // design_bottom_sheet is the container that the support library's BottomSheetDialog puts
        // the content in; clearing its background lets the layout's own background and corners
        // show.
        View view = ((BottomSheetDialog) getDialog()).getWindow().findViewById(R.id.design_bottom_sheet);
        view.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {


        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        final Window window = dialog.getWindow();
        window.getAttributes();
        // ADJUST_NOTHING keeps the keyboard from resizing or panning the sheet's window.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setWindowAnimations(R.style.DialogBottomAnim);
        return dialog;


    }

    /**
     * True only while the finger drags the list; a fling or idle state clears it.
     */
    private boolean scrollFlag = false;// 标记是否滑动
    /**
     * First visible row at the last onScroll made during a finger drag, used to tell whether the
     * list moved up or down.
     */
    private int lastVisibleItemPosition = 0;// 标记上次滑动位置


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        this.view = view;
        tvhf=view.findViewById(R.id.tvhf);
        // The header tap opens the input for a top-level comment, which has an empty reply id.
        tvhf.setOnClickListener(v->{
            imgScClick(curBeanid,"",0);

        });
        ctl_parent = view.findViewById(R.id.ctl_parent);
        // The sheet content gets a fixed height from getScreenHeight instead of wrapping its rows.
        ctl_parent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getScreenHeight()));
        ll_none = view.findViewById(R.id.ll_none);
        tvsl = view.findViewById(R.id.tvsl);
        lv_spot = view.findViewById(R.id.lv_spot);
        lv_spot.setPullLoadEnable(true);
        lv_spot.setAutoLoadEnable(false);
        lv_spot.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        lv_spot.setXListViewListener(this);
        lv_spot.setHeaderDividersEnabled(false);
        lv_spot.setTV("正在加载…",true);

        adapter = new FmCommentListAdapter(activity,4);
        adapter.setFmCommentItemBeans(listData);
        lv_spot.setAdapter(adapter);
        // Only allow dragging the sheet closed while the list is scrolled to the top
        lv_spot.setOnTouchListener(((v, event) -> {
            // canScrollVertically(-1) is false when the list cannot scroll further up, which means
            // it is at its first row.
            if (!lv_spot.canScrollVertically(-1)) {
                setCancelable(true);
                isfirsit = true;

            } else {
                setCancelable(false);
                isfirsit = false;
            }
            // Returning false lets the list still handle the touch itself.
            return false;
        }));
        lv_spot.setOnScrollListener(new FListView_Lu.OnXScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        scrollFlag = false;
                        int lastVisiblePosition = lv_spot.getLastVisiblePosition();
                        int count = lv_spot.getCount();
                        int firstVisiblePosition=lv_spot.getFirstVisiblePosition();

                        // Once scrolling stops, the sheet can be dragged or tapped closed again.
                        setCancelable(true);
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        scrollFlag = true;
                        break;
                    case SCROLL_STATE_FLING:
                        scrollFlag = false;
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // During a finger drag, moving toward later rows keeps the choice made at touch
                // time (closable only if the list was at the top), and moving back toward earlier
                // rows makes the sheet closable. If the row has not changed, the method returns
                // without updating lastVisibleItemPosition.
                if (scrollFlag) {
                    if (firstVisibleItem > lastVisibleItemPosition) {
                        if (isfirsit) {
                            setCancelable(true);

                        } else {
                            setCancelable(false);
                        }


                    } else if (firstVisibleItem < lastVisibleItemPosition) {

                        setCancelable(true);

                    } else {

                        return;

                    }
                    lastVisibleItemPosition = firstVisibleItem;

                } else {
                    setCancelable(true);

                }

            }

            @Override
            public void onXScrolling(View view) {

            }
        });

    }

    /**
     * Posts an event asking for the login screen when nobody is logged in; otherwise it builds a
     * new input popup each time. The reply id is empty for a top-level comment and is the
     * comment's id for a reply.
     */
    private void imgScClick(String id,String reply_comment_id,int Click) {

        if (!SmuserManager.isLogin()) {
            ActivityEvent event = new ActivityEvent("open", "LoginActivity");
            EventBus.getDefault().post(event);
            return;}
            editTextPopupWindow = new EditTextPopupWindow(activity, ctl_parent, new EditTextPopupWindow.IListener() {
                @Override
                public void onClick(String content) {
                    // Rapid repeat taps and empty text are ignored, so one tap sends at most one
                    // comment.
                    if (ErrorCorrectionActivity.isFastClick() || manager==null)
                        return;
                    if (content.length() > 0){
                        editTextPopupWindow.dismiss();
                        manager.sendPL(id,reply_comment_id,content);
                    }
                }

                @Override
                public void onDismiss() {
                    ctl_parent.requestFocus();
                    // Focus moves to the parent first, and the keyboard is closed 100 ms later.
                    ctl_parent.postDelayed(() -> KeyBoardUtil.closeKeyboardForcely(activity), 100);
                }
            }, StringUtils.getString(R.string.txt_hint_comment));
            editTextPopupWindow.show();

    }


    /**
     * Returns the app height minus a third of it, minus 100, using integer division: a height of
     * 1920 gives 1920 - 640 - 100 = 1180.
     */
    public static int getScreenHeight() {
        int statusBarHeight = MyApplication.height ;
        statusBarHeight-=statusBarHeight/3;
        statusBarHeight-=100;
        return statusBarHeight;
    }


    @Override
    public void notifyAdapter() {

        adapter.notifyDataSetChanged();
    }

    /**
     * The next page's result is appended to listData by the list callback set in onCreate.
     */
    @Override
    public void onLoadMore() {

        page = page + 1;
        manager.getURL_DrawTalkComment_index(curBeanid, page);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber registered in onCreate, so events stop reaching this fragment
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNoMore() {

    }

    /**
     * Greenrobot EventBus calls onEvent on the posting thread; an HZPLHF event replaces the text
     * of the reply header.
     */
    public void onEvent(MessageEvent messageEvent) {
        switch (messageEvent.getEventId()) {
            case EventIds.App.HZPLHF:
                tvhf.setText(messageEvent.getContent());
                break;
            default:
                break;

        }

    }

    /**
     * Toggles the upvote of the first row whose id matches the event's bean, changing the row
     * before the server answers. For example, a row with is_upvote 1 and count "5" sends "2", then
     * gets is_upvote 0 and count "4"; otherwise it sends "1" and the count goes up by one.
     */
    public void onEventMainThread(CommentEvent messageEvent) {
        if (!SmuserManager.isLogin()){
            ActivityEvent event = new ActivityEvent("open", "LoginActivity");
            EventBus.getDefault().post(event);
            return;}
        if (messageEvent.getBean()!=null)
            for (FmCommentItemBean fmCommentItemBean : listData) {
                if (fmCommentItemBean.getId() == messageEvent.getBean().getId()) {
                    if (fmCommentItemBean.getIs_upvote() == 1) {
                        manager.repDz(fmCommentItemBean.getId(), "10", "2");
                        fmCommentItemBean.setIs_upvote(0);
                        fmCommentItemBean.setUpvote_cnt(String.valueOf
                                (Integer.parseInt(fmCommentItemBean.getUpvote_cnt()) - 1));
                    }else{
                        manager.repDz(fmCommentItemBean.getId(),"10","1");
                        fmCommentItemBean.setIs_upvote(1);
                        fmCommentItemBean.setUpvote_cnt(String.valueOf
                                (Integer.parseInt(fmCommentItemBean.getUpvote_cnt())+1));


                    }
                    adapter.notifyDataSetChanged();
                    break;
                }
            }



    }
    /**
     * A reply request from a list row opens the same input popup, with the id of the comment being
     * answered.
     */
    public void onEventMainThread(ReplyEvent messageEvent){
        imgScClick(curBeanid,messageEvent.getReply_comment_id(),1);
    }


}
