/*
 * Extends BaseResponseBean with a result holding one city's ids, name, three counts and a city
 * flag. The counts and ids are all Strings, so callers must parse them before doing arithmetic.
 */
package com.bratetra.basecomponet.common.bean.response;

import com.bratetra.basecomponet.umeng.BaseResponseBean;

import java.io.Serializable;

public class CityInfoBean extends BaseResponseBean {
    private CityBean result;

    /**
     * pid, scenic_num, museum_num and zhanlan_num have getters only, so they can't be changed
     * through this class.
     */
    public static class CityBean implements Serializable {
        private String id;
        private String pid;
        private String province_id;
        private String name;
        private String scenic_num;
        private String museum_num;
        private String zhanlan_num;
        /**
         * isCity reads false until setCity or some outside source sets it.
         */
        private boolean city;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPid() {
            return pid;
        }

        public String getProvince_id() {
            return province_id;
        }

        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getScenic_num() {
            return scenic_num;
        }

        public String getMuseum_num() {
            return museum_num;
        }

        public String getZhanlan_num() {
            return zhanlan_num;
        }

        public boolean isCity() {
            return city;
        }

        public void setCity(boolean city) {
            this.city = city;
        }
    }

    public CityBean getResult() {
        return result;
    }

    public void setResult(CityBean result) {
        this.result = result;
    }
}
