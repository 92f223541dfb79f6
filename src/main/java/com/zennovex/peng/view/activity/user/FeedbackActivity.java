/*
 * Shows one page of a survey per activity instance. The page index and survey id come from the
 * launching intent; FeedbackManager loads the survey and its callback fills the grid with a
 * QuestionWrapAdapter for that page. Confirm either opens a new FeedbackActivity for page + 1 or,
 * on the last page, asks a fresh FeedbackManager to submit. hasnext sets the confirm label and
 * decides how an ActivityEvent is handled: earlier pages finish, while the last page shows a
 * FeedbackDialog. checkQuestion reads answers from the static QuestionItemAdapter.questions list.
 */
package com.zennovex.peng.view.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratetra.basecomponet.common.eventbean.ActivityEvent;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.zennovex.peng.R;
import com.zennovex.peng.model.bean.request.SurveySetRequest;
import com.zennovex.peng.model.bean.response.SurveyResponse;
import com.zennovex.peng.presenter.user.FeedbackManager;
import com.zennovex.peng.view.activity.base.BaseActivity;
import com.zennovex.peng.view.adapter.QuestionItemAdapter;
import com.zennovex.peng.view.adapter.QuestionWrapAdapter;
import com.zennovex.peng.view.widget.customdialog.FeedbackDialog;
import com.zennovex.peng.view.widget.view.NoScrollGridView;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Description：用户反馈
 */
public class FeedbackActivity extends BaseActivity {

    private Activity activity;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.iv_exit)
    ImageView mBackIv;
    @BindView(R.id.ng_list)
    NoScrollGridView ng_list;

    private SurveyResponse surveyResponse;
    private FeedbackManager feedbackManager;
    /**
     * Zero-based index into the survey's list of question pages; page 0 also shows the reward
     * text.
     */
    private int page = 0;
    private int id = 0;
    private TextView tv_confirm;

    /**
     * True when another page follows this one; it stays false until the survey loads.
     */
    private boolean hasnext = false;

    /**
     * ButterKnife.bind must follow setContentView so the bound views exist. initView must come
     * after bind, because setting a click listener makes a view clickable again and initView is
     * what turns confirm off.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        EventBus.getDefault().register(this);
        LoadingDialog.DShow(activity);
        page = getIntent().getIntExtra("page",0);
        id = getIntent().getIntExtra("id",0);
        setContentView(R.layout.activity_user_feedback);
        ButterKnife.bind(this);
        initView();


        feedbackManager = new FeedbackManager(activity);
        feedbackManager.setiGetSurvey(new FeedbackManager.IGetSurvey() {
            @Override
            public void onSuccess(SurveyResponse surveyResponse) {
                FeedbackActivity.this.surveyResponse = surveyResponse;
                LoadingDialog.DDismiss();

                if (FeedbackActivity.this.surveyResponse != null && FeedbackActivity.this.surveyResponse.getResult() != null && FeedbackActivity.this.surveyResponse.getResult().getQuestions() != null) {

                    // With 3 pages, pages 0 and 1 set hasnext, and page 2 is last, so its button
                    // reads "提交" (submit).
                    if(page<FeedbackActivity.this.surveyResponse.getResult().getQuestions().size()-1){
                        hasnext = true;
                    }

                    if(!hasnext){
                        tv_confirm.setText("提交");
                    }

                    // Error code "1" is the only path that fills the page; any other code closes
                    // the screen and toasts the server's message.
                    if(FeedbackActivity.this.surveyResponse.getErrorCode().equals("1")){
                        if(page==0){
                            // The reward description is parsed as HTML twice: the inner pass turns
                            // escaped tags into plain tag text, and the outer pass renders them.
                            tv_tips.setText(Html.fromHtml(Html.fromHtml(FeedbackActivity.this.surveyResponse.getResult().getBasis().getReward_desc()).toString()));
                            tv_tips.setVisibility(View.VISIBLE);
                        }

                        QuestionWrapAdapter questionWrapAdapter = new QuestionWrapAdapter(activity,page);
                        questionWrapAdapter.setSurveyResponse(FeedbackActivity.this.surveyResponse);
                        ng_list.setAdapter(questionWrapAdapter);
                        mTitle.setText(FeedbackActivity.this.surveyResponse.getResult().getBasis().getName());
                    }else{
                        FeedbackActivity.this.finish();
                        ToastUtil.showLongToast(activity,FeedbackActivity.this.surveyResponse.getErrorMsg());
                    }
                } else if (FeedbackActivity.this.surveyResponse != null && !"1".equals(FeedbackActivity.this.surveyResponse.getErrorCode())) {
                    FeedbackActivity.this.finish();
                    ToastUtil.showLongToast(activity,FeedbackActivity.this.surveyResponse.getErrorMsg());
                }

            }

            @Override
            public void onError() {
                LoadingDialog.DDismiss();
                FeedbackActivity.this.finish();
                ToastUtil.showLongToast(activity,"加载失败");
            }
        });
        feedbackManager.getSurvey(id);

    }

    /**
     * On a page that is not last, any ActivityEvent finishes the screen whatever it names. On the
     * last page, only events naming "FeedbackActivity" open the dialog, with param1 as its text;
     * confirm finishes the screen and cancel leaves it open.
     */
    public void onEventMainThread(final ActivityEvent activityEvent) {
        if(hasnext){
            finish();
        }else{
            if (activityEvent.getActivity().equals("FeedbackActivity")) {
                XLog.i("ycc","fieoodoodbbb===222");
                FeedbackDialog feedbackDialog = new FeedbackDialog(activity);
                feedbackDialog.setDialogInterface(new FeedbackDialog.DialogInterface() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        finish();
                    }
                });
                feedbackDialog.show();
                feedbackDialog.setTv_content(activityEvent.getParam1());
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public static void open(Activity activity, int page, int id){
        Intent intent = new Intent(activity, FeedbackActivity.class);
        intent.putExtra("page",page);
        intent.putExtra("id",id);
        activity.startActivity(intent);
    }

    private void initView() {
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_confirm.setClickable(false);
    }

    @OnClick({R.id.iv_exit, R.id.tv_confirm})
    void butterknifeOnItemClick(View view) {
        switch (view.getId()) {
            case R.id.iv_exit:
                finish();
                break;
            case R.id.tv_confirm:
                // Each step is a new activity; this one stays on the back stack until an
                // ActivityEvent finishes it.
                if(hasnext){
                    open(activity,page+1,id);
                }else{
                    // Last page: submits through a new FeedbackManager that has no survey callback
                    // set.
                    FeedbackManager feedbackManager = new FeedbackManager(activity);
                    feedbackManager.setSurvey();
                }

                break;
        }
    }

    /**
     * Makes confirm green and clickable only when checkQuestion passes; otherwise it becomes gray
     * and unclickable.
     */
    public void setNextButton(){
        if(!checkQuestion()){
            tv_confirm.setClickable(false);
            tv_confirm.setBackgroundResource(R.mipmap.confirm_gray);
        }else{
            tv_confirm.setClickable(true);
            tv_confirm.setBackgroundResource(R.mipmap.confirm_green);
        }
    }

    /**
     * For each required question (is_required "1") on the current page, looks in
     * QuestionItemAdapter.questions for an answer with the same id and at least one option. The
     * first required question with no answer returns false, and a null page counts as complete. It
     * reads surveyResponse directly, so it must not run before the survey loads.
     */
    private boolean checkQuestion(){
        List<SurveyResponse.ResultQuestion> resultQuestions = surveyResponse.getResult().getQuestions().get(page);
        if(resultQuestions!=null){
            for (SurveyResponse.ResultQuestion question : resultQuestions) {
                if(question.getIs_required().equals("1")){
                    boolean hadSet = false;
                    for (SurveySetRequest.SurveySetValueRequest.Question q : QuestionItemAdapter.questions) {
                        if(q.getId()==question.getId()&&q.getOptions()!=null&&q.getOptions().size()>0){
                            hadSet = true;
                        }
                    }
                    if(!hadSet)return false;
                }
            }
        }
        return true;
    }
}
