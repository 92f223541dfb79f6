/*
 * Lists the signed-in user's comments in a swipe-menu list and lets the user delete one by swiping
 * its row left and tapping the single menu item. onCreate sets up the views and the menu, then
 * loads the list once; the reply fills the shared comments list that AppAdapter reads. A delete
 * sends the comment id with the access token. Only when the error code is "1" is that entity
 * removed from the list, the list refreshed, and the empty view shown after the last row goes.
 * Every row shows the nickname and head image from the cached account info, not from the comment.
 */
package com.zennovex.peng.view.activity.user;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.request.content.JsonBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.umeng.BaseResponseBean;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.zennovex.peng.R;
import com.zennovex.peng.component.utils.ImageLoader.core.MainImageLoader;
import com.zennovex.peng.component.utils.view.DisplayUtil;
import com.zennovex.peng.model.bean.request.CommentListRequest;
import com.zennovex.peng.model.bean.request.DeleteCommentRsquest;
import com.zennovex.peng.model.bean.response.CommentListResponse;
import com.zennovex.peng.model.bean.response.CommentsEntity;
import com.zennovex.peng.presenter.base.DisplayImageOptionManager;
import com.zennovex.peng.view.activity.base.BaseActivity;
import com.zennovex.peng.view.widget.swipemenulistview.SwipeMenu;
import com.zennovex.peng.view.widget.swipemenulistview.SwipeMenuCreator;
import com.zennovex.peng.view.widget.swipemenulistview.SwipeMenuItem;
import com.zennovex.peng.view.widget.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评论
 */
public class MyCommentActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTitle;
    private ImageView mBackIv;
    private TextView mRightTv;

    private SwipeMenuListView smListview;

    /**
     * This activity, kept as the Context for dialogs, toasts, row inflation and the menu items.
     */
    private Activity activity;
    private String mDeleteUrl;
    private String mCommentListUrl;

    private AppAdapter adapter;
    /**
     * Backing list for AppAdapter: loadData fills it and deleteComment shrinks it, and the adapter
     * is notified after each change.
     */
    private List<CommentsEntity> comments;

    /**
     * Computed once in initView before the menu creator is set, and read each time the creator
     * builds a menu.
     */
    private int menuWidth;

    /**
     * Cached account info read in initView; AppAdapter uses it for the name and image of every
     * row.
     */
    private AccountInfoBean info;

    private String accessToken;

    private MainImageLoader imageLoader;

    private LinearLayout mNothingRl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity=this;
        setContentView(R.layout.activity_my_comment);
        imageLoader=new MainImageLoader(this,this.getClass().getName());
        initView();
        // loadData needs the access token, URLs and views that initView sets, so it must come
        // after initView.
        loadData();
    }

    private void initView(){
        mCommentListUrl = APIURL.URL_MY_COMMENT();
        mDeleteUrl = APIURL.URL_DELETE_COMMENT();
        menuWidth = DisplayUtil.dip2px(activity, 70);
        mTitle = (TextView) findViewById(R.id.tv_title);
        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mBackIv.setOnClickListener(this);
        mTitle.setText(R.string.my_comment);
        mRightTv = (TextView) findViewById(R.id.tv_right);
        comments=new ArrayList<>();
        adapter =new AppAdapter();
        smListview = (SwipeMenuListView) findViewById(R.id.sm_listview);
        mNothingRl= (LinearLayout) findViewById(R.id.rl_nothing);
        // Each menu the list builds gets exactly one delete item, which is why the click listener
        // below ignores the index.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(activity);
                // set item background
                deleteItem.setBackground(R.color.delete_bg);
                // set item width
                deleteItem.setWidth(menuWidth);
                // set item title
                deleteItem.setTitle("删除");
                // set item title fontsize
                deleteItem.setTitleSize(14);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        smListview.setMenuCreator(creator);
        smListview.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        smListview.setAdapter(adapter);
        smListview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Any tap on the menu starts the delete, but the row is removed only when the
                // server confirms.
                deleteComment(position);
                return false;
            }
        });
        // Read after the adapter is set but before any row can be drawn, because comments stays
        // empty until the reply from loadData arrives.
        info = SharedPreference.getUserInfo();
        accessToken = EncryptionManager.getAccessToken();
    }

    /**删除评论**/
    private void deleteComment(final int position) {
        // The entity is taken before the async call and is removed by identity, so a change
        // to the list before the reply cannot remove a different row.
        final CommentsEntity entity = comments.get(position);
        // The empty body makes an anonymous subclass that keeps BaseResponseBean as the type for
        // parsing the reply.
        JsonAbsRequest<BaseResponseBean> request = new JsonAbsRequest<BaseResponseBean>(mDeleteUrl) {
        };
        // Sent as a POST with a JSON body; the body is set after the listener but before
        // executeAsync, so the request is complete when it is sent.
        request.setMethod(HttpMethods.Post)
                .setHttpListener(new HttpListener<BaseResponseBean>() {
                    @Override
                    public void onSuccess(BaseResponseBean baseResponseBean, Response<BaseResponseBean> response) {
                        super.onSuccess(baseResponseBean, response);
                        XLog.i("删除评论",baseResponseBean.toString());
                        // Error code "1" marks a successful delete; any other code leaves the list
                        // unchanged and shows the server's message.
                        if (baseResponseBean.getErrorCode().equals("1")){
                            comments.remove(entity);
                            adapter.notifyDataSetChanged();
                            // After the last comment is removed, the list is hidden and the empty
                            // view is shown, the same state that loadData shows for an empty
                            // result.
                            if(comments.size() ==0){
                                mNothingRl.setVisibility(View.VISIBLE);
                                smListview.setVisibility(View.GONE);
                            }
                        }else {
                            ToastUtil.showLongToast(activity,baseResponseBean.getErrorMsg());
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<BaseResponseBean> response) {
                        // On failure only the base handling runs: no toast is shown, and the row
                        // stays in the list.
                        super.onFailure(e, response);
                    }
                });
        // The entity's id is sent as a string inside the request's Param, next to the access
        // token.
        DeleteCommentRsquest.Param param = new DeleteCommentRsquest.Param(""+entity.getId());
        request.setHttpBody(new JsonBody(new DeleteCommentRsquest(accessToken,param)));
        LiteHttpUtils.getInstance().executeAsync(request);
    }


    /**
     * 加载评论
     */
    private void loadData() {
        if (!NetUtils.isConnected(activity)) {
            ToastUtil.showLongToast(activity, R.string.network_unusable);
            return;
        }else {
            LoadingDialog.DShow(activity);
            CommentListRequest request = new CommentListRequest(accessToken, "0");
            JsonAbsRequest<CommentListResponse> absRequest = new JsonAbsRequest<CommentListResponse>(mCommentListUrl, request) {
            };
            absRequest.setHttpListener(new HttpListener<CommentListResponse>() {
                @Override
                public void onSuccess(CommentListResponse commentListResponse, Response<CommentListResponse> response) {
                    super.onSuccess(commentListResponse, response);
                    // Error code "1" means success. On any other code the loading dialog is
                    // dismissed and the error message shown.
                    if(commentListResponse.getErrorCode().equals("1")){
                        LoadingDialog.DDismiss();
                        // The empty view covers both a null result and an empty comments list. For
                        // example, a result with 0 comments hides the list.
                        if (commentListResponse.getResult()!=null&&commentListResponse.getResult().getComments().size()>0){
                            mNothingRl.setVisibility(View.INVISIBLE);
                            smListview.setVisibility(View.VISIBLE);
                            // The list is cleared first so that a repeated load replaces the rows
                            // instead of appending duplicates.
                            comments.clear();
                            comments.addAll(commentListResponse.getResult().getComments());
                            adapter.notifyDataSetChanged();
                        }else {
                            mNothingRl.setVisibility(View.VISIBLE);
                            smListview.setVisibility(View.GONE);
                        }
                    }else {
                        LoadingDialog.DDismiss();
                        ToastUtil.showLongToast(activity,commentListResponse.getErrorMsg());
                    }
                }

                @Override
                public void onFailure(HttpException e, Response<CommentListResponse> response) {
                    super.onFailure(e, response);
                    // A failed load only closes the dialog; the list and the empty view keep their
                    // current visibility.
                    LoadingDialog.DDismiss();
                }
            });
            LiteHttpUtils.getInstance().executeAsync(absRequest);
        }

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_exit:
                finish();
                break;
        }
    }




    class AppAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Guards against null, though initView creates comments before the adapter is
            // attached.
            return comments == null ? 0 : comments.size();
        }

        /**
         * Returns the position itself rather than the entity; getView reads comments directly.
         */
        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Rows are recycled: a new view and holder are made only when the list passes no view,
            // and a reused view brings back its holder through its tag.
            CommentsEntity entity = comments.get(i);
            ViewHolder holder = null;
            if (view ==null){
                holder = new ViewHolder();
                view = LayoutInflater.from(activity).inflate(R.layout.item_my_comment,null);
                holder.headView = (ImageView) view.findViewById(R.id.iv_headview);
                holder.commentTv = (TextView) view.findViewById(R.id.tv_comment);
                holder.nameTv = (TextView) view.findViewById(R.id.tv_name);
                holder.timeTv = (TextView) view.findViewById(R.id.tv_time);
                holder.fromTv = (TextView) view.findViewById(R.id.tv_from);
                view.setTag(holder);
            }else{
                holder = (ViewHolder) view.getTag();
            }
            holder.nameTv.setText(info.nickName);
            holder.timeTv.setText(entity.getCreate_time());
            holder.commentTv.setText(entity.getContent());
            // Type 5 is labelled as coming from a strategy, and every other type as coming from a
            // scenic spot.
            if (entity.getType()==5)
                holder.fromTv.setText("来自：攻略");
            else
                holder.fromTv.setText("来自：景区");
            // Changes the cached head image URL in place. A null value is replaced before the
            // contains check, and a value without "http" gets APIURL.API_IMAGE_HOST put in front
            // of it, so later rows start from the changed value.
            info.thirdImg = info.thirdImg==null?"":info.thirdImg;
            if (!info.thirdImg.contains("http"))
                info.thirdImg = APIURL.API_IMAGE_HOST+ info.thirdImg;
            // Draws the head image with the circle display options from DisplayImageOptionManager.
            ImageLoader.getInstance().displayImage(info.thirdImg, holder.headView, DisplayImageOptionManager.getCircleImageOptions());
            return view;
        }
    }

    /**
     * Holds a row's child views so that they are looked up only once for each inflated row.
     */
    class ViewHolder{
        public ImageView headView;
        public TextView nameTv;
        public TextView timeTv;
        public TextView commentTv;
        public TextView fromTv;
    }
}
