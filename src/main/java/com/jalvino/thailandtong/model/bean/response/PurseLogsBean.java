/*
 * Carries wallet history under result.purses_logs, one PurseLogs entry per movement, with a note,
 * a creation time, an action code and an amount.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * 钱包流水，action 为 "1" 时是收入
 */
public class PurseLogsBean extends BaseResponseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result implements Serializable {

        /**
         * Stays null unless filled in; there is no default list.
         */
        private List<PurseLogs> purses_logs;

        public List<PurseLogs> getPurses_logs() {
            return purses_logs;
        }

    }

    public static class PurseLogs implements Serializable {

        private String note;
        private String create_time;
        private String action;
        /**
         * The amount as text, so it is shown as given and must be parsed for arithmetic.
         */
        private String money;

        public String getNote() {
            return note;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getAction() {
            return action;
        }

        public String getMoney() {
            return money;
        }

    }
}
