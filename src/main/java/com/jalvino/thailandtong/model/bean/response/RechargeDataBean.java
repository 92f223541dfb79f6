/*
 * Carries the recharge page data under result: the wallet balance in purse, a description in dis,
 * a count of usable coupons and the list of recharge tiers. Each PurseRechargeBean pairs an amount
 * with a donate_money amount. Nothing has a setter, and the nested objects and list stay null
 * unless supplied.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * 充值页：钱包余额和充值档位（充 money 送 donate_money）
 */
public class RechargeDataBean extends BaseResponseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result implements Serializable {

        private Purse purse;
        private Dis dis;
        private int coupon_can_use_num;
        private List<PurseRechargeBean> purse_recharge;

        public Purse getPurse() {
            return purse;
        }

        public Dis getDis() {
            return dis;
        }

        public int getCoupon_can_use_num() {
            return coupon_can_use_num;
        }

        public List<PurseRechargeBean> getPurse_recharge() {
            return purse_recharge;
        }

    }

    public static class Purse implements Serializable {

        /**
         * A float here, while the tiers use double and donate_money is a string; convert them to
         * one type before comparing.
         */
        private float money;

        public float getMoney() {
            return money;
        }

    }

    public static class Dis implements Serializable {

        private String description;

        public String getDescription() {
            return description;
        }

    }

    public static class PurseRechargeBean implements Serializable {

        private double money;
        private String donate_money;

        public double getMoney() {
            return money;
        }

        public String getDonate_money() {
            return donate_money;
        }

    }
}
