/*
 * Builds a survey submission. The constructor reads the current access token from
 * EncryptionManager. It then wraps the caller's question list in a payload that also records
 * QuestionItemAdapter.basis. Each Question holds an id and a list of QuestionOption entries added
 * one at a time, and each option pairs an id with a text value. toParams returns null.
 */
package com.zennovex.peng.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.zennovex.peng.view.adapter.QuestionItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class SurveySetRequest extends BaseRequestBean {

    private SurveySetValueRequest payload;

    public SurveySetRequest(List<SurveySetValueRequest.Question> questions) {
        // The token is read once here; a token refreshed later does not reach this request.
        accessToken = EncryptionManager.getAccessToken();
        payload = new SurveySetValueRequest();
        // The given list itself is stored, not copied, so changes the caller makes to it
        // afterwards show up in the payload.
        payload.setQuestions(questions);
    }

    @Override
    public String toParams() {
        return null;
    }

    public static class SurveySetValueRequest {

        private List<Question> questions = new ArrayList<>();
        /**
         * Copied from the adapter's static field when the payload is created; later changes to
         * that field are not seen here.
         */
        private int basis = QuestionItemAdapter.basis;

        public List<Question> getQuestions() {
            return questions;
        }

        public void setQuestions(List<Question> questions) {
            this.questions = questions;
        }

        public static class Question {

            private int ID;
            private List<QuestionOption> options = new ArrayList<>();

            public int getId() {
                return ID;
            }

            public void setId(int id) {
                this.ID = id;
            }

            public Question(int id) {
                ID = id;
            }

            public List<QuestionOption> getOptions() {
                return options;
            }

            public void addOption(QuestionOption option) {
                options.add(option);
            }
        }

        public static class QuestionOption {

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
    }
}
