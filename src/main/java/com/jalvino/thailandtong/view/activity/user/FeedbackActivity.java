/*
 * Shows one page of a survey and moves through the pages by opening a new instance of itself for
 * each page. onCreate reads page and id from the intent, shows a loading dialog and asks
 * FeedbackManager for the survey. The callback works out whether more pages follow, fills the grid
 * with a QuestionWrapAdapter for this page and sets the title. The confirm button opens the next
 * page or, on the last page, submits through FeedbackManager.setSurvey. When an ActivityEvent
 * arrives, earlier pages close and the last page shows a FeedbackDialog. Answers are read from the
 * static QuestionItemAdapter.questions, which all page instances share.
 */
package com.jalvino.thailandtong.view.activity.user;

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

import com.jalvino.thailandtong.model.bean.request.SurveySetRequest;
import com.jalvino.thailandtong.model.bean.response.SurveyResponse;
import com.jalvino.thailandtong.presenter.user.FeedbackManager;
import com.jalvino.thailandtong.view.adapter.QuestionItemAdapter;
import com.jalvino.thailandtong.view.adapter.QuestionWrapAdapter;
import com.jalvino.thailandtong.view.widget.customdialog.FeedbackDialog;
import com.bratetra.basecomponet.common.eventbean.ActivityEvent;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.widget.NoScrollGridView;
import com.zennovex.peng.R;

import java.util.List;

public class FeedbackActivity extends BaseActivity {
    private Activity activity;
    /***
     * 申明变量
     */
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.iv_exit)
    ImageView mBackIv;
    @BindView(R.id.ng_list)
    NoScrollGridView ng_list;
    private TextView tv_confirm;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    private FeedbackManager feedbackManager;
    /**
     * Zero-based index into getQuestions(), which holds one list of questions per page.
     */
    private int page=0;
    private SurveyResponse surveyResponse;
    private int id =0;
    /**
     * True only when this page is not the last one; it decides between opening the next page and
     * submitting.
     */
    private boolean hasnext=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity=this;
        // Shown before the layout is set and dismissed in both the success and error callbacks.
        LoadingDialog.DShow(this);
        page=getIntent().getIntExtra("page",0);
        id=getIntent().getIntExtra("id",0);
        setContentView(R.layout.activity_user_feedback);
        ButterKnife.bind(this);
        initView();
        feedbackManager=new FeedbackManager(activity);
        feedbackManager.setiGetSurvey(new FeedbackManager.IGetSurvey() {
            @Override
            public void onSuccess(SurveyResponse surveyResponse) {
                FeedbackActivity.this.surveyResponse=surveyResponse;
                LoadingDialog.DDismiss();
                //获取申请数据请求成功
                if (FeedbackActivity.this.surveyResponse==null||FeedbackActivity.this.surveyResponse.getResult()==null||surveyResponse.getResult().getQuestions()==null){
                    if (FeedbackActivity.this.surveyResponse != null && !"1".equals(FeedbackActivity.this.surveyResponse.getErrorCode())) {
                        FeedbackActivity.this.finish();
                        ToastUtil.showLongToast(activity,FeedbackActivity.this.surveyResponse.getErrorMsg());
                    }
                    return;
                }
                // For example, with three pages, pages 0 and 1 set hasnext, while page 2 leaves it
                // false and relabels the button to submit.
                if (FeedbackActivity.this.page<FeedbackActivity.this.surveyResponse.getResult().getQuestions().size()-1){
                    hasnext=true;
                }
                if(!hasnext){
                    tv_confirm.setText("提交");
                }
                if(FeedbackActivity.this.surveyResponse.getErrorCode().equals("1")){
                    if(FeedbackActivity.this.page==0) {
                        // The reward text is decoded twice: the first fromHtml turns escaped
                        // markup into plain text containing tags, and the second renders those
                        // tags. It is shown only on the first page.
                        tv_tips.setText(Html.fromHtml(Html.fromHtml(FeedbackActivity.this.surveyResponse
                                .getResult().getBasis().getReward_desc()).toString()));
                        tv_tips.setVisibility(View.VISIBLE);
                    }
                    QuestionWrapAdapter questionWrapAdapter = new QuestionWrapAdapter(activity,page);
                    questionWrapAdapter.setSurveyResponse(FeedbackActivity.this.surveyResponse);
                    ng_list.setAdapter(questionWrapAdapter);
                    mTitle.setText(FeedbackActivity.this.surveyResponse.getResult().getBasis().getName());
                }else {
                    FeedbackActivity.this.finish();
                    ToastUtil.showLongToast(activity,FeedbackActivity.this.surveyResponse.getErrorMsg());
                }
            }

            @Override
            public void onError() {
                //获取申请数据请求失败
                LoadingDialog.DDismiss();
                FeedbackActivity.this.finish();
                ToastUtil.showLongToast(activity,"加载失败");
            }
        });
        feedbackManager.getSurvey(id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * Each page is started as a new instance carrying its page index and the survey id.
     */
    public static void open(Activity activity,int page,int id) {
        Intent intent = new Intent(activity,FeedbackActivity.class);
        intent.putExtra("page",page);
        intent.putExtra("id",id);
        activity.startActivity(intent);
    }
    private void initView() {
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        // Confirm starts unclickable; this runs after ButterKnife.bind, so the click binding does
        // not re-enable it, and setNextButton turns it on later.
        tv_confirm.setClickable(false);
    }
    @OnClick({R.id.iv_exit,R.id.tv_confirm})
    void butterknifeOnItemClick(View view) {
        switch (view.getId()) {
            case R.id.iv_exit:
                FeedbackActivity.this.finish();
                break;
            case R.id.tv_confirm:
                // A page that is not the last never submits; it opens page+1 with the same survey
                // id and stays in the back stack until an ActivityEvent arrives.
                if(hasnext){
                  open(activity,page+1,id);
                  return;
                }
                new FeedbackManager(activity).setSurvey();
                break;
        }
    }
    /**
     * EventBus calls this on the main thread. Any page with hasnext closes on any ActivityEvent.
     * The last page reacts only when the event names "FeedbackActivity", showing a dialog with
     * param1 as its text and closing when it is confirmed.
     */
    public void onEventMainThread(ActivityEvent event) {
        if(hasnext){
            FeedbackActivity.this.finish();
            return;
        }
        if (event.getActivity().equals("FeedbackActivity")) {
            XLog.i("ycc","fieoodoodbbb===222");
            FeedbackDialog feedbackDialog = new FeedbackDialog(activity);
            feedbackDialog.setDialogInterface(new FeedbackDialog.DialogInterface() {
                @Override
                public void onConfirm() {
                    FeedbackActivity.this.finish();
                }
            });
            feedbackDialog.show();
            feedbackDialog.setTv_content(event.getParam1());
        }

    }

    /**
     * The background follows clickability: gray while a required answer is missing, green once all
     * are given.
     */
    public void setNextButton() {
        if (!checkQuestion()){
            tv_confirm.setClickable(false);
            tv_confirm.setBackgroundResource(R.mipmap.confirm_gray);
        }else {
            tv_confirm.setClickable(true);
            tv_confirm.setBackgroundResource(R.mipmap.confirm_green);
        }
    }
    private boolean checkQuestion(){
        // Takes this page's list from getQuestions(); a null list counts as complete.
        List<SurveyResponse.ResultQuestion> questions =  surveyResponse.getResult().getQuestions().get(page);
        if (questions==null){
            return true;
        }
        for (SurveyResponse.ResultQuestion question:questions) {
            // A required question counts as answered when QuestionItemAdapter.questions holds an
            // entry with the same id and at least one option. The method returns false at the
            // first required question without an answer.
            if (question.getIs_required().equals("1")){
                boolean result = false;//该必填题是否已作答
                for (SurveySetRequest.SurveySetValueRequest.Question  setQuestion:QuestionItemAdapter.questions) {
                    if (setQuestion.getId()==question.getId()){
                        if (setQuestion.getOptions()!=null&&setQuestion.getOptions().size()>0){
                            result = true;
                        }
                    }
                }
                if (!result){
                    return false;
                }
            }
        }
        return true;
    }
}
