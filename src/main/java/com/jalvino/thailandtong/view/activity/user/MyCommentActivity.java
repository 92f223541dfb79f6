/*
 * Lists the signed-in user's own comments in a SwipeMenuListView, where swiping a row left shows a
 * single delete button. initView builds the title bar, the list and its swipe menu, and only at
 * its end reads the user profile and access token, so loadData must run after it. loadData fills
 * the shared comments list that AppAdapter draws, and deleteComment removes from that same list
 * after the server confirms. When the list is empty, the mNothingRl placeholder takes the list's
 * place.
 */
package com.jalvino.thailandtong.view.activity.user;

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

import com.jalvino.thailandtong.component.utils.ImageLoader.core.MainImageLoader;
import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.model.bean.request.CommentListRequest;
import com.jalvino.thailandtong.model.bean.request.DeleteCommentRsquest;
import com.jalvino.thailandtong.model.bean.response.CommentListResponse;
import com.jalvino.thailandtong.model.bean.response.CommentsEntity;
import com.jalvino.thailandtong.view.widget.swipemenulistview.SwipeMenu;
import com.jalvino.thailandtong.view.widget.swipemenulistview.SwipeMenuCreator;
import com.jalvino.thailandtong.view.widget.swipemenulistview.SwipeMenuItem;
import com.jalvino.thailandtong.view.widget.swipemenulistview.SwipeMenuListView;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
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
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.bratetra.basecomponet.umeng.BaseResponseBean;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

public class MyCommentActivity extends BaseActivity implements View.OnClickListener {

    private String                    mCommentListUrl;
    private TextView                  mTitle;
    private String                    mDeleteUrl;
    private Activity                  activity;
    /**
     * The delete button's width in pixels, converted from 70dp in initView so it is the same
     * physical size on any screen density.
     */
    private int                       menuWidth;
    private SwipeMenuListView         smListview;
    private LinearLayout              mNothingRl;
    /**
     * Profile of the signed-in user; every row shows its nickname and avatar, because all listed
     * comments belong to that user.
     */
    private AccountInfoBean           info;
    private String                    accessToken;
    private ImageView                 mBackIv;
    /**
     * The one list AppAdapter reads: loadData replaces its contents and deleteComment removes from
     * it, and each change is followed by notifyDataSetChanged.
     */
    private List<CommentsEntity>      comments;
    private MyCommentActivity.AppAdapter adapter;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        activity = this;
        setContentView(R.layout.activity_my_comment);
        new MainImageLoader(this, getClass().getName());
        initView();
        loadData();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        mCommentListUrl = APIURL.URL_MY_COMMENT();
        mDeleteUrl = APIURL.URL_DELETE_COMMENT();
        menuWidth = DisplayUtil.dip2px(activity, 70.0F);
        mTitle = (TextView) findViewById(R.id.tv_title);
        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mBackIv.setOnClickListener(this);
        mTitle.setText(R.string.my_comment);
        TextView rightTv = (TextView) findViewById(R.id.tv_right);
        comments = new ArrayList();
        adapter = new MyCommentActivity.AppAdapter();

        smListview = (SwipeMenuListView) findViewById(R.id.sm_listview);
        mNothingRl = (LinearLayout) findViewById(R.id.rl_nothing);


        // 创建item
       SwipeMenuCreator creator = new SwipeMenuCreator() {

        @Override
        public void create(SwipeMenu menu) {
            SwipeMenuItem openItem = new SwipeMenuItem(activity);
            // set item background
            openItem.setBackground(R.color.delete_bg);
            // set item width
            openItem.setWidth(menuWidth);
            // set item title
            openItem.setTitle("删除");
            // set item title fontsize
            openItem.setTitleSize(14);
            // set item title font color
            openItem.setTitleColor(Color.WHITE);
            // add to menu
            menu.addMenuItem(openItem);
        }
    };

    smListview.setMenuCreator(creator);

    // Only a leftward swipe opens the menu.
    smListview.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);

    smListview.setAdapter(adapter);

        /**
     * 菜单的点击事件，删除对应评论
     */
    smListview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
            deleteComment(position);
            return false;
        }
    });

        // Read after the listeners are set but still before loadData and any getView call, both of
        // which need them.
        info = SharedPreference.getUserInfo();
        accessToken = EncryptionManager.getAccessToken();


}

    /**
     * Sends a POST with a JSON body of the access token and the comment id. On errorCode "1" the
     * comment is dropped from the list, and when none remain the placeholder replaces the list.
     * Any other code shows the server's message, and a failed request only reaches the superclass.
     */
    private void deleteComment(final int position) {
        final CommentsEntity entity =comments.get(position);
        AbstractRequest request = new JsonAbsRequest<BaseResponseBean>(mDeleteUrl) {
        };
        request.setMethod(HttpMethods.Post)
                .setHttpListener(new HttpListener<BaseResponseBean>() {
                    @Override
                    public void onSuccess(BaseResponseBean baseResponseBean, Response<BaseResponseBean> response) {
                        super.onSuccess(baseResponseBean, response);
                        XLog.i("删除评论",baseResponseBean.toString());
                        if(baseResponseBean.getErrorCode().equals("1")){
                            // This removes the entity captured at tap time, so a list change in
                            // between, for example through another delete finishing first, does
                            // not change which row goes.
                            comments.remove(entity);
                            adapter.notifyDataSetChanged();
                            // Deleting the last comment swaps the list for the placeholder; this
                            // delete is the only path that shows it besides loadData.
                            if(comments.size()==0){
                                mNothingRl.setVisibility(View.VISIBLE);
                                smListview.setVisibility(View.GONE);
                            }

                        }else {
                            ToastUtil.showLongToast(activity,baseResponseBean.getErrorMsg());
                        }
                    }
                    @Override
                    public void onFailure(HttpException e, Response<BaseResponseBean> response) {
                        super.onFailure(e, response);
                    }
                });
        // Adding an empty string turns the id into the string form the request's Param takes.
        DeleteCommentRsquest.Param param = new DeleteCommentRsquest.Param(entity.getId()+"");
        request.setHttpBody(new JsonBody(new DeleteCommentRsquest(accessToken, param)));
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    //加载数据
    private void loadData() {
        // With no connection the method shows a toast and returns before the loading dialog,
        // leaving the list as it was.
        if (!NetUtils.isConnected()) {
            ToastUtil.showLongToast(activity, R.string.network_unusable);
            return;
        }
        // Every path after this point dismisses the dialog: both branches of onSuccess and
        // onFailure.
        LoadingDialog.DShow(activity);
        CommentListRequest request = new CommentListRequest(accessToken, "0");
        AbstractRequest<CommentListResponse> subAbstractRequest = new JsonAbsRequest<CommentListResponse>(mCommentListUrl, request) {
        };
        subAbstractRequest.setHttpListener(new HttpListener<CommentListResponse>() {
            @Override
            public void onSuccess(CommentListResponse commentListResponse, Response<CommentListResponse> response) {
                super.onSuccess(commentListResponse, response);
                if(commentListResponse.getErrorCode().equals("1")){
                    LoadingDialog.DDismiss();
                    // The list is shown only when the result exists and holds at least one
                    // comment; its contents are then replaced, not appended. A null result or an
                    // empty list shows the placeholder instead.
                    if((commentListResponse.getResult()!=null)&&(commentListResponse.getResult().getComments().size()>0)){
                        mNothingRl.setVisibility(View.INVISIBLE);
                        smListview.setVisibility(View.VISIBLE);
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
                LoadingDialog.DDismiss();
            }
        });
        LiteHttpUtils.getInstance().executeAsync(subAbstractRequest);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exit :
                finish();
                break;
        }
    }
    /**
     * getItem and getItemId both return the position, not the comment; rows read their data from
     * comments directly.
     */
    class AppAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return comments == null ? 0 : comments.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a row only when no recycled view is given, and keeps its child views in a
            // ViewHolder tag so scrolling reuses them without looking them up again.
            MyCommentActivity.ViewHolder holder = null;
            CommentsEntity entity = comments.get(position);
            if (convertView == null) {
                holder = new MyCommentActivity.ViewHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_my_comment, null);
                holder.headView = (ImageView) convertView.findViewById(R.id.iv_headview);
                holder.commentTv = (TextView) convertView.findViewById(R.id.tv_comment);
                holder.nameTv = (TextView) convertView.findViewById(R.id.tv_name);
                holder.timeTv = (TextView) convertView.findViewById(R.id.tv_time);
                holder.fromTv = (TextView) convertView.findViewById(R.id.tv_from);
                convertView.setTag(holder);
            } else {
                holder = (MyCommentActivity.ViewHolder) convertView.getTag();
            }
            holder.nameTv.setText(info.nickName);
            holder.timeTv.setText(entity.getCreate_time());
            holder.commentTv.setText(entity.getContent());
            int type = entity.getType();
            // Type 5 labels the row as coming from a guide and any other type as coming from a
            // scenic spot; a comment of type 3, for example, shows "来自：景区".
            if(type==5){
                holder.fromTv.setText("来自：攻略");
            }else {
                holder.fromTv.setText("来自：景区");
            }
            // Normalizes the avatar path in the shared info object, not per row: null becomes "",
            // and a value without "http" gets API_IMAGE_HOST prepended. For example, "head/7.png"
            // becomes API_IMAGE_HOST + "head/7.png".
            if (info.thirdImg == null) {
                info.thirdImg = "";
            }
            if (!info.thirdImg.contains("http")) {
                info.thirdImg = APIURL.API_IMAGE_HOST + info.thirdImg;
            }
            ImageLoader.getInstance().displayImage(info.thirdImg, holder.headView, DisplayImageOption.getCircleImageOptions());

            return convertView;
        }
    }

    /**
     * Child views of one row, stored as the row's tag so getView can refill a recycled row.
     */
    class ViewHolder {
        public ImageView       headView;
        public TextView        nameTv;
        public TextView        timeTv;
        public TextView        commentTv;
        public TextView        fromTv;
    }
}
