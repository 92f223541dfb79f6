/*
 * Holds an order-list response: the outer bean inherits errorCode and errorMsg from its base, and
 * its Result carries a count string, a list of OrderBean entries and a pagination object. Result
 * and its list are created eagerly, so getResult and getOrder return non-null values unless the
 * fields are reassigned from outside.
 */
package com.jalvino.thailandtong.model.bean.response;

import com.bratetra.basecomponet.audioPlayer.FmPagination;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderListBean extends com.bratetra.basecomponet.umeng.BaseResponseBean {

    private Result result=new Result();

    public Result getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "errorCode=="+errorCode+"errorMsg=="+errorMsg+"SenicListBean{" +
                "result=" + result +
                '}';
    }

    public static class Result implements Serializable {
        private String not_pay_num;
        private List<OrderBean> order=new ArrayList<>();
        private FmPagination pagination;

        public String getNot_pay_num() {
            return not_pay_num;
        }

        public List<OrderBean> getOrder() {
            return order;
        }

        public FmPagination getPagination() {
            return pagination;
        }
    }
}
