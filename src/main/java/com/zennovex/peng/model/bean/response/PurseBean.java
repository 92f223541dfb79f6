/*
 * Models a wallet as a Serializable bean with several float balances, a String flag that decides
 * whether a recharge prompt is shown, and an optional MaxPurseRecharge holding the floats excharge
 * and give. No method here combines the balances, so callers sum them themselves.
 */
package com.zennovex.peng.model.bean.response;

import java.io.Serializable;

public class PurseBean implements Serializable {
    /**
     * id : " 1 "
     * uid : " 1 "
     * money : 10
     * share_money : 3
     */

    private int id;
    private String uid;
    /**
     * All five balances are floats, so adding them is rounded binary arithmetic; round the total
     * before showing it or comparing it.
     */
    private float money;//零钱（充值的钱）保留
    private float give_money;//赠送的钱
    private float recharge_money;//充值的钱
    private float share_money;//钱包（余额）=money+share_money+give_money+recharge_money+invite_money

    /**
     * Returns the flag as a String, so test it with "1".equals(getHas_rechare()), which is false
     * for both null and "0".
     */
    public String getHas_rechare() {
        return has_rechare;
    }

    public void setHas_rechare(String has_rechare) {
        this.has_rechare = has_rechare;
    }

    /**
     * Non-static inner class, so it can only be created with an enclosing PurseBean.
     */
    public class MaxPurseRecharge implements Serializable {
        /**
         * excharge : 1.6
         * give : 1.7
         */
        private float excharge;
        private float give;

        public float getExcharge() {
            return excharge;
        }

        public void setExcharge(float excharge) {
            this.excharge = excharge;
        }

        public float getGive() {
            return give;
        }

        public void setGive(float give) {
            this.give = give;
        }
    }

    /**
     * 再次充值标志 1:弹框,0:不弹框
     */
    private String has_rechare;//1：弹出去充值最大金额      0、：普通展示

    /**
     * Serialized together with the enclosing PurseBean.
     */
    private MaxPurseRecharge max_purse_recharge;

    private float invite_money;//钱包余额（推广）

    private String create_time;
    /**
     * scale is text, so numeric use needs parsing; for example Float.parseFloat("1.5") gives 1.5f,
     * while a null value throws NullPointerException.
     */
    private String scale;
    private String max_scale;

    /**
     * Returns null when no max_purse_recharge was filled in, so check it before reading
     * getExcharge() or getGive().
     */
    public MaxPurseRecharge getMax_purse_recharge() {
        return max_purse_recharge;
    }

    public void setMax_purse_recharge(MaxPurseRecharge max_purse_recharge) {
        this.max_purse_recharge = max_purse_recharge;
    }

    /**
     * id is an int, so a missing id reads as 0, not null.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public float getShare_money() {
        return share_money;
    }

    public void setShare_money(float share_money) {
        this.share_money = share_money;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public float getRecharge_money() {
        return recharge_money;
    }

    public void setRecharge_money(float recharge_money) {
        this.recharge_money = recharge_money;
    }

    public float getGive_money() {
        return give_money;
    }

    public void setGive_money(float give_money) {
        this.give_money = give_money;
    }

    public float getInvite_money() {
        return invite_money;
    }

    public void setInvite_money(float invite_money) {
        this.invite_money = invite_money;
    }

    @Override
    public String toString() {
        return "";
    }


}
