/*
 * Shows the paged comment list for one item, together with a one-row grid of shared comment
 * photos. The item's id, name, cover picture and source kind arrive as Intent extras. initView
 * wires everything: it reads the extras, builds the photo grid, sets up the load-more list and
 * asks CommentListManager for the first page, whose callback fills ShowCommentAdapter and decides
 * whether more pages may load. The source kind stored in from selects which response section is
 * read, the screen title and the gallery type. Replies to comments arrive as EventBus ReplyEvents,
 * open an input popup, are sent through ImpressionManager, and on success reload the list from the
 * first page.
 */
package com.jalvino.thailandtong.view.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.databinding.ActivityCommentMoreBinding;
import com.jalvino.thailandtong.model.bean.response.CommentImgsBean;
import com.jalvino.thailandtong.model.bean.response.CommentResponse;
import com.jalvino.thailandtong.model.bean.response.NewCommentListResponse;
import com.jalvino.thailandtong.presenter.impression.ImpressionManager;
import com.jalvino.thailandtong.presenter.scenic.CommentListManager;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.jalvino.thailandtong.view.activity.user.OwnerCommentActivity;
import com.jalvino.thailandtong.view.adapter.CommentSharePicAdapter;
import com.jalvino.thailandtong.view.adapter.ShowCommentAdapter;
import com.jalvino.thailandtong.view.widget.customdialog.LoadingDialog;
import com.jalvino.thailandtong.view.widget.view.EditTextPopupWindow;
import com.bratetra.basecomponet.common.eventbean.ActivityEvent;
import com.bratetra.basecomponet.common.eventbean.EventIds;
import com.bratetra.basecomponet.common.eventbean.MessageEvent;
import com.bratetra.basecomponet.common.eventbean.ReplyEvent;
import com.bratetra.basecomponet.common.utils.DialogUtil;
import com.bratetra.basecomponet.common.utils.KeyBoardUtil;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.activity.BaseActivityEx;
import com.bratetra.basecomponet.common.view.widget.xrecyclerview.XRecyclerView;
import com.bratetra.basecomponet.showBigPhoto.PicBean;
import com.bratetra.basecomponet.showBigPhoto.VideoBean;
import com.bratetra.basecomponet.umeng.BaseResponseBean;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MoreCommentActivity extends BaseActivityEx<ActivityCommentMoreBinding> implements View.OnClickListener {
    XRecyclerView rv_comment_list;
    /**
     * Target id read from the "id" extra; it is passed to every list request, to the
     * comment-writing screen and to the photo gallery.
     */
    String id="";
    String name="";
    String picurl="";
    String from="";//从哪里跳过来的，是景点还是攻略

    TextView tv_title;
    ImageView iv_exit;
    TextView tv_dianping;
    LinearLayoutManager linearLayoutManager;
    private ShowCommentAdapter showCommentAdapter;
    CommentSharePicAdapter commentSharePicAdapter;
    private CommentImgsBean commentImg;
    LinearLayout rl_nothing;

    int page=1;//第几页
    /**
     * Backing list of the photo grid: at most four real photos plus one placeholder entry whose
     * image URL is "1".
     */
    List<CommentImgsBean.Result.ItemsBean> imgList = new ArrayList<>();
    CommentListManager commentListManager;
    SwipeRefreshLayout swipeRefreshView;


    private DialogUtil mDialogUtil;
    EditTextPopupWindow editTextPopupWindow;
    /**
     * Comment being answered; set when the reply popup opens and cleared after a successful reply.
     */
    String reply_comment_id;
    ImpressionManager mImpressionManager;

    Activity activity;

    /**
     * Fills the photo grid from commentImg, or hides the share-photo block when it is null. The
     * click listener reads id, name, picurl, from, pics and vods at click time, not when it is
     * registered.
     */
    public void setImpressionDestinationImg(CommentImgsBean commentImg){
        if (commentImg==null){
            binding.llSharePhoto.setVisibility(View.GONE);
            return;
        }
        // Five columns, so four photos plus the placeholder fill exactly one row.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity,5);
        commentSharePicAdapter = new CommentSharePicAdapter(activity,gridLayoutManager,imgList);
        binding.rvCommentPic.setLayoutManager(gridLayoutManager);
        binding.rvCommentPic.addItemDecoration(new SpaceItemDecoration3(DisplayUtil.dip2px(getApplicationContext(), 1)));
        binding.rvCommentPic.setAdapter(commentSharePicAdapter);
        commentSharePicAdapter.setOnItemClick(new CommentSharePicAdapter.OnItemClick() {
            @Override
            public void goWhere(int i) {
                // The placeholder tile opens the comment-writing screen, but only for a logged-in
                // user; anyone else gets a toast and the login screen, and the method returns
                // early.
                if (imgList.get(i).getImg_url().equals("1")){
                    if (!SmuserManager.isLogin()){
                        ToastUtil.showLongToast(activity, R.string.please_login_first);
                        Intent intent = new Intent(activity, LoginActivity.class);
                        activity.startActivity(intent);
                        return ;
                    }
                    if (SmuserManager.isLogin()) {
                        OwnerCommentActivity.open(activity, id, name, picurl, from,"");

                    } else {
                        BaseActivity.open(activity, LoginActivity.class);
                    }
                }else {
                    // Maps the source kind to the gallery type: "scenicintro" or "museum" gives 0,
                    // "Destination" gives 1, "show" gives 2, and anything else stays -1.
                    int type = -1;
                    if (from.equals("scenicintro") || from.equals("museum")){
                        type = 0;
                    }else if (from.equals("Destination")){
                        type = 1;
                    }else if (from.equals("show")){
                        type = 2;
                    }
                    PictureGridActivity.open(activity,  ""+id, (Serializable) pics,(Serializable) vods,type);
                }
            }
        });
        // Copies the first four photos, turns index 4 into the placeholder and ignores the rest.
        // With 7 items that gives 4 photos and 1 placeholder; items 5 and 6 are dropped.
        if (commentImg.getResult()!=null){
            imgList.clear();
            for (int i=0;i<commentImg.getResult().getItems().size();i++){
                if (i<4){
                    imgList.add(commentImg.getResult().getItems().get(i));
                }else if (i==4){
                    CommentImgsBean.Result.ItemsBean newModel = new CommentImgsBean.Result.ItemsBean();
                    newModel.setImg_url("1");
                    imgList.add(newModel);
                }
            }

            CommentImgsBean.Result.ItemsBean newModel = new CommentImgsBean.Result.ItemsBean();
            newModel.setImg_url("1");
            // Adds the trailing placeholder whenever the loop did not already produce 5 entries.
            // With 2 items the list becomes 2 photos plus 1 placeholder, with 0 items only the
            // placeholder, and with 5 or more items nothing more is added.
            if (imgList.size()==0||imgList.size()!=5){
                imgList.add(imgList.size(),newModel);
            }
            commentSharePicAdapter.setPic(imgList);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();

    }
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_comment_more;
    }

    private List<PicBean> pics = new ArrayList<PicBean>();
    /**
     * Starts this screen; the extra keys set here are the ones initView reads back.
     */
    public static void open(Activity activity, String id, String name, String picurl,String from,Serializable photos, Serializable vods) {
        Intent intent = new Intent(activity, MoreCommentActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.putExtra("picurl", picurl);
        intent.putExtra("from", from);
        intent.putExtra("photos",photos);
        intent.putExtra("vods",vods);
        activity.startActivity(intent);
    }
    @Override
    protected void initView() {
        activity=this;
        id=getIntent().getStringExtra("id");
        name=getIntent().getStringExtra("name");
        picurl=getIntent().getStringExtra("picurl");
        // The image data comes from a "commentImg" extra and is applied at once, before from is
        // read on the next lines.
        commentImg= (CommentImgsBean) getIntent().getSerializableExtra("commentImg");
        setImpressionDestinationImg(commentImg);
        from=getIntent().getStringExtra("from");

        // Unchecked casts: the extras must hold Lists of VideoBean and PicBean, otherwise a
        // ClassCastException is thrown. A missing extra gives null.
        vods = (List<VideoBean>) getIntent().getSerializableExtra("vods");
        pics = (List<PicBean>) getIntent().getSerializableExtra("photos");
        commentListManager=new CommentListManager(this);

        rv_comment_list = (XRecyclerView)findViewById(R.id.rv_comment_list);
        tv_title = (TextView)findViewById(R.id.tv_title);
        tv_dianping = (TextView)findViewById(R.id.tv_dianping);
        rl_nothing = (LinearLayout)findViewById(R.id.rl_nothing);
        iv_exit = (ImageView) findViewById(R.id.iv_exit);

        tv_dianping.setOnClickListener(this);
        iv_exit.setOnClickListener(this);

        //下拉刷新，禁用
        swipeRefreshView = (SwipeRefreshLayout) findViewById(R.id.sw_refreshlayout);
        //评论列表
        showCommentAdapter=new ShowCommentAdapter(activity,from);
        linearLayoutManager = new LinearLayoutManager(activity);
        rv_comment_list.setLayoutManager(linearLayoutManager);
        rv_comment_list.setAdapter(showCommentAdapter);
        // Only loading more at the bottom is active; pulling down to refresh does nothing, since
        // onRefresh below is empty.
        rv_comment_list.setPullRefreshEnabled(false);
        rv_comment_list.setLoadingMoreEnabled(true);
        rv_comment_list.setLoadingMoreProgressStyle(25);
        rv_comment_list.setLimitNumberToCallLoadMore(4);
        // Footer text shown once setNoMore(true) marks the last page.
        rv_comment_list.getDefaultFootView().setNoMoreHint("没有更多数据");
        rv_comment_list.getDefaultFootView().setPadding(0,30,0,0);
        rv_comment_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Skips the request while one is still in flight, or once the success callback has
                // set the manager's page counter to -1 to mark the end of the list.
                if (commentListManager.isLoading() ||commentListManager.getPage_fromme()==-1) {
                    return;
                }
                commentListManager.getCommentList(id,page+"",from);

            }
        });

        // Dismissed inside the list callback after the first page is handled.
        LoadingDialog.DShow(activity);
        showTitle();
        commentListManager.getCommentList(id,page+"",from);
        // Praising needs a login. A logged-in tap passes the adapter position, comment id, view
        // and current praise state on to the manager.
        showCommentAdapter.setOnItemClick(new ShowCommentAdapter.OnItemClick() {
            @Override
            public void praise(int i, String comment_id,View view,boolean isPriase) {
                if (!SmuserManager.isLogin()){
                    ToastUtil.showLongToast(activity, R.string.please_login_first);
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                    return ;
                }
                commentListManager.dopraise(comment_id,view,isPriase,i);
            }
        });

        // Each branch reads total pages and items from the response section that matches from:
        // zhanlan_comment for "show", comment_list for everything else.
        commentListManager.setiCommentList(new CommentListManager.ICommentList() {
            @Override
            public void onSuccess(NewCommentListResponse data) {
                if (data!=null){
                    if(from.equals("show")){
                        int total = 0;
                        try {
                            // Any null along this chain is caught and total stays 0, so the list
                            // is marked as having no more pages.
                            total = data.getResult().getZhanlan_comment().getResult().getPagination().getTotal_pages();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (total>1){
                            rv_comment_list.setNoMore(false);
                        }else {
                            rv_comment_list.setNoMore(true);
                        }
                        // The manager's page counter is compared against the page count. For
                        // example, with total 3 a counter of 4 or more marks the end, and the -1
                        // stops onLoadMore from requesting again.
                        if (data == null || commentListManager.getPage_fromme() >=total+1) {
                            rv_comment_list.setNoMore(true);
                            commentListManager.setPage_fromme(-1);
                        }
                        // An empty result swaps the list for the empty-state layout.
                        if (data.getResult().getZhanlan_comment().getResult().getItems().size()>0){
                            rl_nothing.setVisibility(View.GONE);
                            rv_comment_list.setVisibility(View.VISIBLE);
                        }else {
                            rv_comment_list.setVisibility(View.GONE);
                            rl_nothing.setVisibility(View.VISIBLE);
                        }

                        if (data.getResult().getZhanlan_comment().getResult().getItems().size()>0){
                            showCommentAdapter.add(data.getResult().getZhanlan_comment().getResult().getItems());

                        }else {
                            showCommentAdapter.setIsLoadMore();
                        }
                    }else if (from.equals("Destination")){
                        // Reads the comment_list section of the response.
                        int total = 0;
                        try {
                            total = data.getResult().getComment_list().getResult().getPagination().getTotal_pages();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (total>1){
                            rv_comment_list.setNoMore(false);
                        }else {
                            rv_comment_list.setNoMore(true);
                        }

                        if (data == null || commentListManager.getPage_fromme() >=total+1) {
                            rv_comment_list.setNoMore(true);
                            commentListManager.setPage_fromme(-1);
                        }

                        if (data.getResult().getComment_list().getResult().getItems().size()>0){
                            rl_nothing.setVisibility(View.GONE);
                            rv_comment_list.setVisibility(View.VISIBLE);
                        }else {
                            rv_comment_list.setVisibility(View.GONE);
                            rl_nothing.setVisibility(View.VISIBLE);
                        }
                        int size = data.getResult().getComment_list().getResult().getItems().size();

                        // A size is never negative, so the items are always passed to the adapter
                        // in this branch.
                        if (data.getResult().getComment_list().getResult().getItems().size()>=0){
                            showCommentAdapter.add(data.getResult().getComment_list().getResult().getItems());

                        }else {
                            showCommentAdapter.setIsLoadMore();
                        }

                    }else {
                        // Covers every other source kind, including "scenicintro" and "museum",
                        // and reads the same comment_list section as the Destination branch.
                        int total = 0;
                        try {
                            total = data.getResult().getComment_list().getResult().getPagination().getTotal_pages();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (total>1){
                            rv_comment_list.setNoMore(false);
                        }else {
                            rv_comment_list.setNoMore(true);
                        }

                        if (data == null || commentListManager.getPage_fromme() >=total+1) {
                            rv_comment_list.setNoMore(true);
                            commentListManager.setPage_fromme(-1);
                        }
                        // Returns before the dismissal below, so a missing item list dismisses the
                        // loading dialog here first.
                        if (data.getResult().getComment_list().getResult().getItems()==null){
                            LoadingDialog.DDismiss();
                            return;
                        }
                        if (data.getResult().getComment_list().getResult().getItems().size()>0){
                            rl_nothing.setVisibility(View.GONE);
                            rv_comment_list.setVisibility(View.VISIBLE);
                        }else {
                            rv_comment_list.setVisibility(View.GONE);
                            rl_nothing.setVisibility(View.VISIBLE);
                        }

                        // Always true here, because a null list has already returned above.
                        if (data.getResult().getComment_list().getResult().getItems()!=null){
                            showCommentAdapter.add(data.getResult().getComment_list().getResult().getItems());

                        }else {
                            showCommentAdapter.setIsLoadMore();
                        }

                    }

                    LoadingDialog.DDismiss();
                }
            }
        });
        // Praise responses arrive here, but this screen takes no action on them.
        commentListManager.setiPraise(new CommentListManager.IPraise() {
            @Override
            public void onSuccess(CommentResponse data, View view,boolean isPriase,int i) {
            }
        });
        // The surrounding SwipeRefreshLayout is turned off, so any further loading comes from the
        // list's own load-more footer.
        swipeRefreshView.setEnabled(false);

        mDialogUtil=new DialogUtil(activity);
        mImpressionManager = new ImpressionManager(activity);
        // Handles the result of a reply sent from the popup. The progress dialog is dismissed
        // first, whatever the result; any exception, for example a null data or error code, is
        // caught and printed.
        mImpressionManager.setiCommentReply(new ImpressionManager.ICommentReply() {
            @Override
            public void onSuccess(BaseResponseBean data) {
                try {
                    mDialogUtil.dismiss();
                    // An error code of "1" counts as success: the keyboard and popup are closed,
                    // the stored reply target is cleared and the list is reloaded. Any other code
                    // shows the server's message.
                    if (data.getErrorCode().equals("1")) {
                        KeyBoardUtil.hideSystemKeyBoard(activity);
                        editTextPopupWindow.dismiss();
                        reply_comment_id = "";
                        ToastUtil.showLongToast(activity, "回复成功");
                        refreshData();
                    } else {
                        ToastUtil.showLongToast(activity, data.getErrorMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Sets the title for the known source kinds; a null or unknown kind leaves the layout's
     * default title.
     */
    private void showTitle() {
        if (from!=null){
            if (from.equals("scenicintro")||from.equals("museum")){
                tv_title.setText("TA们眼中的"+name);
            }else if (from.equals("Destination")){
                tv_title.setText("印象"+name);
            }else if (from.equals("show")){
                tv_title.setText("TA们说");
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // The exit icon closes the screen; the comment icon opens the comment-writing screen for
        // the same target.
        switch (v.getId()) {
            case R.id.iv_exit:
                finish();
                break;
            case R.id.tv_dianping://从攻略或是景点点击的 点评图标
                if (from.equals("show")){
                    // Both branches pass the same source kind, because from already equals "show"
                    // here.
                    OwnerCommentActivity.open(activity, id, name, picurl, "show","");
                }else {
                    OwnerCommentActivity.open(activity, id, name, picurl, from,"");
                }
                break;
        }
    }

    /**
     * Reloads the list when a MessageEvent with the WALLET_PLLB id arrives. With greenrobot
     * EventBus, onEvent runs on the posting thread.
     */
    public void onEvent(MessageEvent event) {
        if (event.getEventId() == EventIds.App.WALLET_PLLB) {
            commentListManager.getCommentList(id,page+"",from);
        }
    }
    /**
     * Runs on the main thread under EventBus naming. Only replies whose source is "Destination"
     * are handled; any other source, or a null one, is ignored.
     */
    public void onEventMainThread(ReplyEvent event) {
        if (event.getWhere()!=null){
            if (event.getWhere().equals("Destination")){
                // A guest gets no popup; instead an ActivityEvent asking to open LoginActivity is
                // posted.
                if (!SmuserManager.isLogin()) {
                    ActivityEvent actevent = new ActivityEvent("open", "LoginActivity");
                    EventBus.getDefault().post(actevent);
                    return;
                }
                // A new popup is built for every event. Its hint text is formed from "回复" plus the
                // nickname being answered.
                editTextPopupWindow = new EditTextPopupWindow(activity, binding.activityRoot, new EditTextPopupWindow.IListener() {
                    @Override
                    public void onClick(String content) {
                        // Skips sending when isFastClick returns true, so repeated taps do not
                        // send duplicate replies.
                        if (!ErrorCorrectionActivity.isFastClick()) {
                            if ( mImpressionManager != null) {
                                mDialogUtil.show();
                                mImpressionManager.replyComment(reply_comment_id, content);
                            }
                        }
                    }

                    @Override
                    public void onDismiss() {
                        // Focus returns to the root view first. The keyboard is then force-closed
                        // 100 ms later, after the popup has gone.
                        binding.activityRoot.requestFocus();
                        binding.activityRoot.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                KeyBoardUtil.closeKeyboardForcely(activity);
                            }
                        }, 100);
                    }
                }, "回复" + event.getNickname() + ":");
                // Stored before show() so that the send handler above reads the target of this
                // event.
                reply_comment_id=event.getReply_comment_id();
                editTextPopupWindow.show();
            }

        }
    }
    /**
     * Clears what the adapter shows and resets the manager's page counter to 1, which also clears
     * a -1 end marker. It then requests the first page again, so load-more can start over.
     */
    private void refreshData() {
        showCommentAdapter.getData().clear();
        commentListManager.setPage_fromme(1);
        if (commentListManager != null) {
            commentListManager.getCommentList(id,page+"",from);
        }
    }

    private List<VideoBean> vods = new ArrayList<VideoBean>();
    /**
     * Adds the same horizontal gap on both sides of each item, so neighbouring cells end up 2 ×
     * space apart. The grid uses 1 dp converted to pixels.
     */
    public class SpaceItemDecoration3 extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration3(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Top and bottom are left at zero, so rows get no extra vertical spacing.
            outRect.left = space;
            outRect.right = space;
        }
    }
}
