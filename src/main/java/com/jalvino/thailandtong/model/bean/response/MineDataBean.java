package com.jalvino.thailandtong.model.bean.response;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.user.model.AccountInfoBean;

import java.io.Serializable;
import java.util.List;

public class MineDataBean extends com.bratetra.basecomponet.umeng.BaseResponseBean {

  /**
   * Pre-built so getResult is non-null, but its members stay null until parsed.
   */
  private Result result = new Result();

  public Result getResult() {
    return result;
  }

  /**
   * Inner classes throughout; serializing requires the enclosing instance to be serializable too,
   * which holds since the outer classes are serializable.
   */
  public class Result implements Serializable {

    Member_info member_info;

    public Member_vip_ad getMember_vip_ad() {
      return member_vip_ad;
    }

    Member_vip_ad member_vip_ad;
    OrderListBean waitpay_info;
    com.bratetra.basecomponet.user.model.CouponListBean coupon_info;
    com.jalvino.thailandtong.model.bean.response.CartCountResponse shoppingcart_info;
    User_msg_count user_msg_count;
    OrderListBean course_waitpay_info;
    RechargeDataBean charge_info;

    public User_msg_count getUser_msg_count() {
      return user_msg_count;
    }


    public TaskInfo getTask_info() {
      return task_info;
    }

    TaskInfo task_info;

    public Member_info getMember_info() {
      return member_info;
    }



    public OrderListBean getCourse_waitpay_info() {
      return course_waitpay_info;
    }

    public RechargeDataBean getCharge_info() {
      return charge_info;
    }

    public OrderListBean getWaitpay_info() {
      return waitpay_info;
    }

    public com.bratetra.basecomponet.user.model.CouponListBean getCoupon_info() {
      return coupon_info;
    }

    /**
     * CREATOR lint is suppressed; no creator is declared here.
     */
    @SuppressLint("ParcelCreator")
    public class Member_info extends BaseResponseBean {

      public AccountInfoBean result;

      public AccountInfoBean getResult() {
        return result;
      }
    }


    public class TaskInfo implements Serializable {
      public TaskInfoResult result;

      public TaskInfoResult getResult() {
        return result;
      }


      public class TaskInfoResult implements Serializable {

        private String task_num;

        public String getTask_num() {
          return task_num;
        }
      }
    }

    /**
     * Both Serializable and Parcelable; the parcel form writes only result, as a Serializable.
     */
    public class User_msg_count implements Serializable , Parcelable {
      public User_msg_count_result result;

      public User_msg_count_result getResult() {
        return result;
      }

      public class User_msg_count_result implements Serializable {
        public All all;

        public All getAll() {
          return all;
        }

        public class All implements Serializable {
          private int no_read_count;

          public int getNo_read_count() {
            return no_read_count;
          }
        }
      }

      @Override
      public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.result);
      }

      @Override
      public int describeContents() {
        return 0;
      }

      /**
       * Never assigned, so it is always null.
       */
      public Parcelable.Creator<User_msg_count> CREATOR;
    }

    /**
     * No getter is shown for result or ad_info.
     */
    public class Member_vip_ad implements Serializable {
      public Result1 result;

      public class Result1 implements Serializable {
        List<Object> ad_info;
      }
    }
  }


}
