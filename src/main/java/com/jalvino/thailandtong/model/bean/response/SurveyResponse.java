/*
 * Mirrors a questionnaire reply: result.basis gives its id, name and reward text, and
 * result.questions is a list of pages, each a list of ResultQuestion. A question has an id, a
 * title, an is_required string and its ResultOption list. Each option has an id, a title and a
 * field_type naming the kind of input it takes.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * 问卷：basis 为问卷本身，questions 按页分组；选项的 field_type 为 input、textarea、slider、radio 或 checkbox
 */
public class SurveyResponse extends BaseResponseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result implements Serializable {

        private Basis basis;
        /**
         * The outer list is pages and the inner list the questions on one page; for example
         * questions.get(1).get(0) is the first question of the second page.
         */
        private List<List<ResultQuestion>> questions;

        public Basis getBasis() {
            return basis;
        }

        public List<List<ResultQuestion>> getQuestions() {
            return questions;
        }

    }

    public static class Basis implements Serializable {

        private int id;
        private String name;
        private String reward_desc;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getReward_desc() {
            return reward_desc;
        }

    }

    public static class ResultQuestion implements Serializable {

        private int id;
        private String title;
        /**
         * A string, not a boolean, so it is compared as text.
         */
        private String is_required;
        private List<ResultOption> option;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getIs_required() {
            return is_required;
        }

        public List<ResultOption> getOption() {
            return option;
        }

    }

    public static class ResultOption implements Serializable {

        private int id;
        private String title;
        private String field_type;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getField_type() {
            return field_type;
        }

    }
}
