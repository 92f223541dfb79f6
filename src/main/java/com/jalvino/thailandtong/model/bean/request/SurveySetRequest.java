/*
 * Builds the request body for submitting survey answers. The constructor reads an access token
 * from EncryptionManager, wraps the answered questions in a SurveySetValueRequest, and stores that
 * object as the payload. The wrapper also carries the current basis value taken from
 * QuestionItemAdapter. Each Question holds an id and its chosen options, and each option is added
 * through addOption.
 */
package com.jalvino.thailandtong.model.bean.request;

import com.jalvino.thailandtong.view.adapter.QuestionItemAdapter;
import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SurveySetRequest extends BaseRequestBean {

    private SurveySetValueRequest payload;

    /**
     * The access token and the basis value are both read while this constructor runs. A request
     * built earlier keeps whatever values were current at that time.
     */
    public SurveySetRequest(List<SurveySetValueRequest.Question> questionList) {
        this.accessToken = EncryptionManager.getAccessToken();
        SurveySetValueRequest surveySet = new SurveySetValueRequest();
        surveySet.setQuestions(questionList);
        payload = surveySet;
    }

    @Override
    public String toParams() {
        return null;
    }

    public static class SurveySetValueRequest implements Serializable{
        private List<Question> questions = new ArrayList<>();
        /**
         * Copied from the static field when the value object is created, so later changes to
         * QuestionItemAdapter.basis do not reach an existing request.
         */
        private int basis = QuestionItemAdapter.basis;

        public static class Question{
            private int ID;
            private List<QuestionOption> options = new ArrayList<>();

            public int getId() {
                return ID;
            }

            public void setId(int id) {
                this.ID = id;
            }

            public Question(int id) {
                this.ID = id;
            }

            public List<QuestionOption> getOptions() {
                return options;
            }

            public void addOption(QuestionOption option) {
                this.options.add(option);
            }
        }

        public static class QuestionOption{
            private int ID;
            private String value;

            public int getId() {
                return ID;
            }

            public void setId(int id) {
                this.ID = id;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Keeps the caller's list object, not a copy, so questions added to that list afterwards
         * also end up in the payload.
         */
        public void setQuestions(List<Question> questions) {
            this.questions = questions;
        }
    }
}
