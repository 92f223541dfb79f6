/*
 * Lists and posts comments for an item identified by parentId and type from the launching intent.
 * onCreate builds the views and an adapter that reads the shared comments list, and loadData then
 * fetches the list asynchronously and replaces its contents on success. addComment requires an
 * access token and non-blank text, posts the comment, and on success clears the input and calls
 * loadData again to refresh. Both requests show the same DialogUtil progress dialog and dismiss it
 * in each success and failure callback.
 */
package com.zennovex.peng.view.activity.scenic.scenicdetails;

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

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.request.content.JsonBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.umeng.BaseResponseBean;
import com.zennovex.peng.R;
import com.zennovex.peng.component.utils.device.KeyBoardUtil;
import com.zennovex.peng.component.utils.view.DialogUtil;
import com.zennovex.peng.model.bean.request.AddCommentRequest;
import com.zennovex.peng.model.bean.request.CommentListRequest;
import com.zennovex.peng.model.bean.response.CommentListResponse;
import com.zennovex.peng.model.bean.response.CommentsEntity;
import com.zennovex.peng.presenter.base.DisplayImageOptionManager;
import com.zennovex.peng.view.activity.base.BaseActivity;
import com.zennovex.peng.view.activity.user.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class ScenicCommentActivity extends BaseActivity implements View.OnClickListener{
    private Activity activity;
    private ListView mListView;
    private TextView mSendTv,mTitle;
    private ImageView mBackIv;
    private EditText mInputEt;
    private DialogUtil mDialogUtil;

    /**
     * Type codes sent with both requests; SCENIC is the default when the intent carries no type.
     */
    public static int SCENIC = 0x01;
    public static int SATRAGETY = 0x05;
    private int type = SCENIC;
    private int parentId;
    private String accessToken;
    private List<CommentsEntity> comments;
    private ScenicCmmentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scenic_comments);
        // Missing extras yield parentId 0 and type SCENIC.
        parentId = getIntent().getIntExtra("parentId",0);
        type = getIntent().getIntExtra("type",SCENIC);
        // initView must run before loadData, because it creates the dialog, list and adapter that
        // the load callbacks use.
        initView();
        loadData();
    }

    private void initView(){
        activity = this;
        mDialogUtil = new DialogUtil(activity);
        mTitle = (TextView) findViewById(R.id.tv_title);
        mBackIv = (ImageView)findViewById(R.id.iv_exit);
        mBackIv.setOnClickListener(this);

        mTitle.setText(R.string.comment);
        mInputEt = (EditText)findViewById(R.id.et_comment);
        mSendTv = (TextView)findViewById(R.id.tv_send);
        mSendTv.setOnClickListener(this);

        comments = new ArrayList<>();
        adapter = new ScenicCmmentAdapter();
        mListView = (ListView)findViewById(R.id.lv_scenic_comment);
        mListView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_exit:
                finish();
                break;
            case R.id.tv_send:
                addComment();
                break;
        }
    }

    /**
     * 加载数据
     */
    private void loadData(){
        String mCommentListUrl = APIURL.URL_MY_COMMENT();
        mDialogUtil.show();
        // parentId and type are sent as strings, while the other arguments are fixed literals.
        CommentListRequest bean = new CommentListRequest("",""+parentId,""+type,"50","1");
        // The empty anonymous subclass keeps CommentListResponse as a type argument of its generic
        // superclass, where reflection can read it at runtime.
        JsonAbsRequest<CommentListResponse> request = new JsonAbsRequest<CommentListResponse>(mCommentListUrl,bean){};
        request.setHttpListener(new HttpListener<CommentListResponse>() {
            @Override
            public void onSuccess(CommentListResponse commentListResponse, Response<CommentListResponse> response) {
                super.onSuccess(commentListResponse, response);
                XLog.i("评论列表",commentListResponse.toString());
                // An error code of "1" means success: the list is cleared and refilled in place,
                // so the adapter, which reads the same list, only needs a notify. Any other code
                // shows the server's message.
                if( commentListResponse.getErrorCode().equals("1")) {
                    mDialogUtil.dismiss();
                    comments.clear();
                    comments.addAll(commentListResponse.getResult().getComments());
                    adapter.notifyDataSetChanged();
                }else{
                    mDialogUtil.dismiss();
                    ToastUtil.showLongToast(activity,commentListResponse.getErrorMsg());
                }
            }

            @Override
            public void onFailure(HttpException e, Response<CommentListResponse> response) {
                super.onFailure(e, response);
                // A network failure only closes the dialog; the list keeps its current rows and no
                // message is shown.
                mDialogUtil.dismiss();
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }
    private void addComment(){
        accessToken = EncryptionManager.getAccessToken();
        // With an empty token, the user is sent to the login screen with a toast and nothing is
        // posted.
        if( accessToken.equals("")){
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            ToastUtil.showLongToast(activity, R.string.comment_must_after_login);
        }else{
            // The text is trimmed before the check, so input of only spaces counts as empty.
            String content = mInputEt.getText().toString().trim();
            if( content.equals("")){
                ToastUtil.showLongToast(activity, R.string.please_enter_comment_content);
            }else{
                mDialogUtil.show();
                String addCommentUrl = APIURL.URL_ADD_COMMENT();
                JsonAbsRequest<BaseResponseBean> request = new JsonAbsRequest<BaseResponseBean>(addCommentUrl){};
                // Unlike the list request, this one is an explicit POST, and its JSON body is
                // attached after the listener, just before execution.
                request.setMethod(HttpMethods.Post).setHttpListener(new HttpListener<BaseResponseBean>() {
                    @Override
                    public void onSuccess(BaseResponseBean baseResponseBean, Response<BaseResponseBean> response) {
                        super.onSuccess(baseResponseBean, response);
                        mDialogUtil.dismiss();
                        // On success the input is cleared and the keyboard hidden, and loadData
                        // reloads the whole list so the new comment appears.
                        if (baseResponseBean.getErrorCode().equals("1")) {
                            mInputEt.setText("");
                            ToastUtil.showLongToast(activity,R.string.comment_success);
                            KeyBoardUtil.hideSystemKeyBoard(activity);
                            loadData();
                        }else{
                            ToastUtil.showLongToast(activity,baseResponseBean.getErrorMsg());
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<BaseResponseBean> response) {
                        super.onFailure(e, response);
                        mDialogUtil.dismiss();
                        ToastUtil.showLongToast(activity, R.string.comment_failed);
                    }
                });
                // The param carries parentId as a string and type as an int, and is wrapped
                // together with the token in AddCommentRequest.
                AddCommentRequest.Param param = new AddCommentRequest.Param(""+parentId,content,type);
                request.setHttpBody(new JsonBody(new AddCommentRequest(accessToken, param)));
                LiteHttpUtils.getInstance().executeAsync(request);
            }
        }
    }

    /**
     * Holds a row's views in the view tag, so recycled rows skip findViewById.
     */
    class ViewHolder{
        public ImageView headView;
        public TextView nameTv,timeTv,commentContentTv,faverNumTv;
    }

    class ScenicCmmentAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return comments==null?0:comments.size();
        }
        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A row is inflated only when no recycled view is offered; otherwise its holder is
            // taken back from the tag.
            if (view == null) {
                view = LayoutInflater.from(activity).inflate(R.layout.item_scenic_comment, null);
                holder = new ViewHolder();
                holder.nameTv = (TextView) view.findViewById(R.id.tv_name);

                holder.headView = (ImageView) view.findViewById(R.id.iv_headview);
                holder.commentContentTv = (TextView) view.findViewById(R.id.tv_comment);
                holder.timeTv = (TextView) view.findViewById(R.id.tv_comment_time);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            CommentsEntity entity = comments.get(position);
            holder.nameTv.setText(entity.getUser().getNick_name());
            holder.timeTv.setText(entity.getCreate_time());
            holder.commentContentTv.setText(entity.getContent());
            // A null avatar becomes an empty string, and any value without "http" is treated as
            // relative and prefixed with API_IMAGE_HOST, so an empty value resolves to the host
            // alone.
            String s = entity.getUser().getThird_img() == null ? "" : entity.getUser().getThird_img();
            if (!s.contains("http")) {
                s = APIURL.API_IMAGE_HOST + s;
            }
            XLog.i("ycc", "adfaccaomme==" + s);
            // ImageLoader loads the resolved avatar into the row using the circle image options.
            ImageLoader.getInstance().displayImage(s, holder.headView, DisplayImageOptionManager.getCircleImageOptions());
            return view;
        }
    }


}
