/*
 * Shows the comment list for one item, picked by the "parentId" and "type" intent extras, and lets
 * a logged-in user post a new comment. onCreate reads the extras, builds the views and then calls
 * loadData, which fetches comments and replaces the shared comments list that the inner adapter
 * draws. Sending goes through addComment, which checks the stored access token and the typed text,
 * posts the comment, and calls loadData again on a success code. Both requests run asynchronously
 * behind a progress dialog that every callback path dismisses.
 */
package com.jalvino.thailandtong.view.activity.scenic.scenicdetails;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvino.thailandtong.component.utils.device.KeyBoardUtil;
import com.jalvino.thailandtong.component.utils.view.DialogUtil;
import com.jalvino.thailandtong.model.bean.request.AddCommentRequest;
import com.jalvino.thailandtong.model.bean.request.CommentListRequest;
import com.jalvino.thailandtong.model.bean.response.CommentListResponse;
import com.jalvino.thailandtong.model.bean.response.CommentsEntity;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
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
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.StringUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.bratetra.basecomponet.umeng.BaseResponseBean;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 景点评论页面
 */
public class ScenicCommentActivity extends BaseActivity implements View.OnClickListener {

    //景点
    public static int SCENIC =1;
    /**
     * 该页面默认显示景点评论
     */
    private int type = SCENIC;
    private ImageView mBackIv;
    private TextView mTitle;
    private EditText mInputEt;
    private TextView mSendTv;
    private ListView mListView;
    private DialogUtil mDialogUtil;

    /**
     * Shared by the request callbacks and the adapter. The adapter reads it directly, so each
     * change must be followed by notifyDataSetChanged.
     */
    private List<CommentsEntity> comments;
    private ScenicCmmentAdapter adapter;
    /**
     * Set in initView and used as the Context by the callbacks and by the adapter's inflation. It
     * is assigned before the adapter is attached, so getView never sees it null.
     */
    private Activity activity;

    /**
     * Falls back to 0 when the extra is missing. It is sent as a string in the list request and in
     * the add request.
     */
    private int parentId;
    /**
     * Read again on every send, so a login done in LoginActivity takes effect on the next tap
     * without reopening this screen.
     */
    private String accessToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scenic_comments);

        // Both extras must be read before loadData runs, because it sends them. A missing type
        // falls back to SCENIC, which is 1.
        parentId = getIntent().getIntExtra("parentId",0);
        type = getIntent().getIntExtra("type",SCENIC);
        // initView has to come first, because loadData shows mDialogUtil and its callback fills
        // comments and refreshes adapter.
        initView();
        loadData();


    }

    private void initView() {
        activity = this;
        mDialogUtil = new DialogUtil(this);
        mTitle = (TextView)findViewById(R.id.tv_title);
        mBackIv = (ImageView)findViewById(R.id.iv_exit);
        mBackIv.setOnClickListener(this);
        mTitle.setText(R.string.comment);
        mInputEt = (EditText)findViewById(R.id.et_comment);
        mSendTv = (TextView)findViewById(R.id.tv_send);
        mSendTv.setOnClickListener(this);

        // Starts empty. getCount also returns 0 if the list is null.
        comments = new ArrayList<>();
        adapter = new ScenicCmmentAdapter();
        mListView = (ListView)findViewById(R.id.lv_scenic_comment);
        mListView.setAdapter(adapter);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_exit:
                finish();
                break;
            case R.id.tv_send:
                addComment();
                break;
        }

    }

    /**
     *加载评论数据
     */

    private void loadData() {
        final String url = APIURL.URL_MY_COMMENT();
        mDialogUtil.show();
        // Numbers become strings by concatenation. For example, parentId 12 and type 1 are sent as
        // "12" and "1", along with the fixed values "50" and "1".
        CommentListRequest commentListRequest = new CommentListRequest("",(parentId+""),(type+""),"50","1");
        // The empty braces make an anonymous subclass, so CommentListResponse is kept as the
        // generic superclass argument and can be read by reflection.
        final AbstractRequest<CommentListResponse> listRequest = new JsonAbsRequest<CommentListResponse>(url,commentListRequest){};
        listRequest.setHttpListener(new HttpListener<CommentListResponse>() {
            @Override
            public void onSuccess(CommentListResponse data, Response<CommentListResponse> response) {
                super.onSuccess(data, response);
                //解析评论
                XLog.i("评论列表",data.toString());
                // Only the error code "1" counts as success. Any other code shows the server's
                // message.
                if (data.getErrorCode().equals("1")) {
                    mDialogUtil.dismiss();
                    // The list is cleared before the new results are added, so a reload after
                    // posting replaces the rows instead of repeating them.
                    comments.clear();
                    comments.addAll(data.getResult().getComments());
                    adapter.notifyDataSetChanged();
                } else {
                    mDialogUtil.dismiss();
                    ToastUtil.showLongToast(activity, data.getErrorMsg());
                }
            }

            @Override
            public void onFailure(HttpException e, Response<CommentListResponse> response) {
                super.onFailure(e, response);
                // On a network failure the dialog closes, the old rows stay, and no message is
                // shown.
                mDialogUtil.dismiss();
            }
        });
        // Returns at once. The list is filled later, when the listener's callback runs.
        LiteHttpUtils.getInstance().executeAsync(listRequest);

    }

    /**
     * 发送评论并刷新数据
     */

    private void addComment() {
        String url;

        accessToken = EncryptionManager.getAccessToken();
        // An empty token is treated as not logged in. It opens LoginActivity and returns before
        // any request or dialog.
        if (accessToken.equals("")) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            ToastUtil.showLongToast(activity,StringUtils.getString(R.string.comment_must_after_login));
            return;
        }
        // The text is trimmed, so input of only spaces becomes "" and is rejected with a prompt.
        String content = mInputEt.getText().toString().trim();
        if (content.equals("")) {
            ToastUtil.showLongToast(activity,StringUtils.getString(R.string.please_enter_comment_content));
            return;
        }
        // The dialog is shown only after both checks pass, so neither early return can leave it
        // open.
        mDialogUtil.show();
        url = APIURL.URL_ADD_COMMENT();
        // No body is given here. The JSON body is attached below, after the listener, and must be
        // set before executeAsync.
        final AbstractRequest<BaseResponseBean> addRequest = new JsonAbsRequest<BaseResponseBean>(url){};
        addRequest.setMethod(HttpMethods.Post).setHttpListener(new HttpListener<BaseResponseBean>() {
            @Override
            public void onSuccess(BaseResponseBean data, Response<BaseResponseBean> response) {
                super.onSuccess(data, response);
                // Closed before the code is checked, so it goes away on both outcomes. On success,
                // loadData then shows its own dialog again.
                mDialogUtil.dismiss();
                if (data.getErrorCode().equals("1")) {
                    //更新列表
                    mInputEt.setText("");
                    ToastUtil.showLongToast(activity,StringUtils.getString(R.string.comment_success));

                    KeyBoardUtil.hideSystemKeyBoard(activity);
                    // The list is fetched again, so the new comment shows up as the server returns
                    // it.
                    loadData();
                } else {
                    ToastUtil.showLongToast(activity,data.getErrorMsg());
                }
            }

            @Override
            public void onFailure(HttpException e, Response<BaseResponseBean> response) {
                super.onFailure(e, response);
                mDialogUtil.dismiss();
                ToastUtil.showLongToast(activity,StringUtils.getString(R.string.comment_failed));

            }
        });

        // Here type goes in as an int, while the list request sends it as a string.
        AddCommentRequest.Param param = new AddCommentRequest.Param((parentId+""),content,type);
        addRequest.setHttpBody(new JsonBody(new AddCommentRequest(accessToken,param)));
        LiteHttpUtils.getInstance().executeAsync(addRequest);

    }



    /**
     * Draws comments by position and reuses recycled rows through a ViewHolder kept in each row's
     * tag.
     */
    class ScenicCmmentAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return comments==null?0:comments.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the CommentsEntity. Callers must index comments
            // themselves.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            // A new row is inflated only when there is no recycled view to reuse.
            if (null == convertView) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_scenic_comment, null);
                holder = new ViewHolder();
                holder.nameTv = (TextView)convertView.findViewById(R.id.tv_name);
                holder.headView = (ImageView)convertView.findViewById(R.id.iv_headview);
                holder.commentContentTv = (TextView)convertView.findViewById(R.id.tv_comment);
                holder.timeTv = (TextView)convertView.findViewById(R.id.tv_comment_time);
                convertView.setTag(holder);
            } else {

                holder = (ViewHolder)convertView.getTag();

            }
            // Any exception while binding, such as a null user, is printed and the row is still
            // returned. A recycled row can then keep the text of the comment it showed before.
            try {
                CommentsEntity entity = comments.get(position);
                holder.nameTv.setText(entity.getUser().getNick_name());
                holder.timeTv.setText(entity.getCreate_time());
                holder.commentContentTv.setText(entity.getContent());

                //加载头像
                String imageUrl = entity.getUser().getThird_img()==null?"":entity.getUser().getThird_img();
                // Any URL without "http" is taken as a relative path and gets API_IMAGE_HOST put
                // in front. For example, "a.png" becomes API_IMAGE_HOST + "a.png", and a null
                // third_img becomes "" and then just the host.
                if (!imageUrl.contains("http")){
                    imageUrl = APIURL.API_IMAGE_HOST + imageUrl;
                }

                XLog.i("ycc", "adfaccaomme==" + imageUrl);
                // The avatar is loaded into the row's ImageView with the circular display options.
                ImageLoader.getInstance().displayImage(imageUrl,holder.headView,DisplayImageOption.getCircleImageOptions());
            } catch (Exception e) {
                e.printStackTrace();
            }


            return convertView;
        }


    }


    /**
     * Holds a row's child views so that reused rows skip the findViewById lookups.
     */
    class ViewHolder {
        public TextView nameTv;
        public ImageView headView;
        public TextView commentContentTv;
        public TextView timeTv;


    }
}
