/*
 * Collects a star rating and a text comment for a course and submits them through CourseManager.
 * The course id and title come from the intent and are sent with the comment. Typing updates the
 * send button color and a remaining-character counter capped at max_length. Both tv_right and
 * tv_send submit, and a server result with errorCode "1" sets RESULT_OK and finishes. Exit and
 * back never close the screen directly: they show GiveUpCommentDialog, whose cancel action
 * finishes.
 */
package com.jalvino.thailandtong.view.activity.course;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.BaseResponseBean;
import com.jalvino.thailandtong.presenter.course.CourseManager;
import com.jalvino.thailandtong.view.widget.customdialog.GiveUpCommentDialog;
import com.jalvino.thailandtong.view.widget.view.RatingBarView;
import com.bratetra.basecomponet.common.eventbean.ActivityEvent;
import com.bratetra.basecomponet.common.utils.DialogUtil;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

public class CommentCourseActivity extends BaseActivity {
    Activity activity;
   RatingBarView ratingBar;
    TextView tv_rate_desc;
    TextView tv_title;
    TextView tv_send;
    TextView tv_right;
    ImageView iv_exit;
    EditText et_comment;
    /**
     * Drives both the input LengthFilter and the counter text, so changing it changes both.
     */
    int max_length = 140;
    TextView tv_length;
    CourseManager manager;
    String id;
    String title;
    String content;
    GiveUpCommentDialog giveUpCommentDialog ;
    private DialogUtil mDialogUtil;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_comment_course);
        // Extras are read before initView and are only used later by addComment.
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        initView();
        initListener();
    }

    private void initView() {
        mDialogUtil=new DialogUtil(activity);
        tv_length = (TextView)findViewById(R.id.tv_length);
       tv_rate_desc =(TextView) findViewById(R.id.tv_rate_desc);
       tv_right =(TextView) findViewById(R.id.tv_right);
       // tv_right and tv_send both call addComment, so either one submits.
       tv_right.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               addComment();
           }
       });
        tv_send =(TextView) findViewById(R.id.tv_send);
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addComment();
            }
        });
        et_comment =(EditText) findViewById(R.id.et_comment);
        // The LengthFilter truncates typed or pasted input beyond 140 characters.
        et_comment.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(max_length) {
                }
        });
        tv_title =(TextView) findViewById(R.id.tv_title);
        tv_title.setText("写评价");

       iv_exit = (ImageView)findViewById(R.id.iv_exit);
       iv_exit.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               back();
           }
       });
       ratingBar =(RatingBarView) findViewById(R.id.custom_ratingbar);
       ratingBar.setOnRatingListener(new RatingBarView.OnRatingListener() {
           @Override
           public void onRating(Object bar, int RatingCount) {
               // Counts 1 to 5 map to the five description strings; any other count leaves the
               // text unchanged.
               switch (RatingCount){
                   case 1:
                       tv_rate_desc.setText(getResources().getString(R.string.desc_course_rate1));
                       break;
                   case 2:
                       tv_rate_desc.setText(getResources().getString(R.string.desc_course_rate2));
                       break;
                   case 3:
                       tv_rate_desc.setText(getResources().getString(R.string.desc_course_rate3));
                       break;
                   case 4:
                       tv_rate_desc.setText(getResources().getString(R.string.desc_course_rate4));
                       break;
                   case 5:
                       tv_rate_desc.setText(getResources().getString(R.string.desc_course_rate5));
                       break;
               }
           }
       });
       et_comment.addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {
               // isEmpty does not trim, so whitespace-only input turns the button green even
               // though addComment rejects it after trim.
               if(!TextUtils.isEmpty(s)){
                   tv_send.setBackgroundResource(R.drawable.button_green_oval_50);
               }else {
                   tv_send.setBackgroundResource(R.drawable.button_gray_oval_50);
               }
               try{
                   // onTextChanged runs after the edit, so getText already has the new length. For
                   // example, 25 characters typed gives 140-25=115.
                   int maxval = max_length-et_comment.getText().length();
                   tv_length.setText("你还能输入"+maxval+"/"+max_length+"个字");
               }catch (Exception e){
                   e.printStackTrace();
               }

           }

           @Override
           public void afterTextChanged(Editable s) {

           }
       });
        giveUpCommentDialog=new GiveUpCommentDialog(activity);
        // Only cancel acts, and it finishes the activity; confirm keeps the user on the page.
        giveUpCommentDialog.setDialogInterface(new GiveUpCommentDialog.DialogInterface() {
            @Override
            public void confirm() {

            }

            @Override
            public void cancel() {
                finish();
            }
        });
    }

    private void initListener() {
        manager=new CourseManager(activity);
        manager.setiAddComment(new CourseManager.IAddComment() {
            @Override
            public void onSuccess(BaseResponseBean bean) {
                // The progress dialog is dismissed first, for both success and failure.
                mDialogUtil.dismiss();
                // A null response is reported as a network or submit failure, and the screen stays
                // open.
                if (bean == null) {
                    ToastUtil.showLongToast(activity, "提交失败，请检查网络或重新提交");
                    return;
                }
                // Only errorCode "1" counts as success; any other code shows the server's error
                // message.
                if (bean.getErrorCode().equals("1")) {
                    ToastUtil.showLongToast(activity, "评论成功");
                    Intent intent=new Intent();
                    setResult(RESULT_OK,intent);
                    finish();
                } else {
                    ToastUtil.showLongToast(activity, bean.getErrorMsg());
                }
            }
        });
    }

    private void addComment(){
        // When the user is not logged in, a request to open LoginActivity is posted and submission
        // stops; the typed text is kept.
        if(!SmuserManager.isLogin()){
            ActivityEvent activityEvent = new ActivityEvent("open","LoginActivity");
            EventBus.getDefault().post(activityEvent);
            return;
        }
        // Trimming makes whitespace-only input count as empty.
        content = et_comment.getText().toString().trim();
        if(content.equals("")){
            ToastUtil.showLongToast(activity,R.string.toast_course_comment_empty);
        }else {
            mDialogUtil.show();
            // The star count is sent as a string, together with the course id and title.
            manager.addCourseComment(id,ratingBar.getStarCount()+"",content,title);
        }
    }
    public static void open(Activity activity,String id,String title){
        Intent intent = new Intent(activity,CommentCourseActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("title",title);
        activity.startActivity(intent);
    }
    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        if(giveUpCommentDialog!=null){
            // The isShowing check stops a second show while the dialog is already open.
            if(!giveUpCommentDialog.isShowing()){
                giveUpCommentDialog.show();
            }
        }
    }
}
