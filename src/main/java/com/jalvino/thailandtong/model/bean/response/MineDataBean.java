/*
 * Holds the data for the "mine" page, where Result bundles member info, a VIP ad, two
 * pending-payment order summaries, coupons, cart count, message count, recharge info and task
 * info. The outer bean parcels its superclass fields and then the whole Result as one
 * Serializable, so everything inside Result crosses a Parcel through Java serialization, not
 * through the nested CREATORs. result starts as an empty Result, so getResult is non-null until
 * something replaces it.
 */
package com.jalvino.thailandtong.model.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetra.basecomponet.user.model.AccountInfoBean;

import java.io.Serializable;
import java.util.List;

public class MineDataBean extends com.bratetra.basecomponet.umeng.BaseResponseBean {

  private Result result = new Result();

  public Result getResult() {
    return result;
  }

  /**
   * Writes the superclass fields first, then result as a Serializable; the Parcel constructor
   * reads them back in the same order.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeSerializable(this.result);
  }

  public MineDataBean() {
  }

  /**
   * Reads the base fields first, then casts what readSerializable returns back to Result; a result
   * that was null when written comes back as null.
   */
  protected MineDataBean(Parcel in) {
    super(in);
    this.result = (Result) in.readSerializable();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<MineDataBean> CREATOR = new Parcelable.Creator<MineDataBean>() {
    @Override
    public MineDataBean createFromParcel(Parcel source) {
      return new MineDataBean(source);
    }

    @Override
    public MineDataBean[] newArray(int size) {
      return new MineDataBean[size];
    }
  };

  /**
   * Static, as are Member_info and User_msg_count, which a parcel rebuilds through their static
   * CREATORs; the other classes are inner, and serializing them takes their enclosing instance
   * too, which is serializable.
   */
  public static class Result implements Serializable {

    Member_info member_info;

    public Member_vip_ad getMember_vip_ad() {
      return member_vip_ad;
    }

    Member_vip_ad member_vip_ad;
    /**
     * waitpay_info and course_waitpay_info share the OrderListBean type but are separate fields,
     * each with its own getter.
     */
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
     * Writes the superclass fields, then result as a Serializable.
     */
    public static class Member_info extends BaseResponseBean {

      public static final Parcelable.Creator<Member_info> CREATOR = new Parcelable.Creator<Member_info>() {
        @Override
        public Member_info createFromParcel(Parcel source) {
          return new Member_info(source);
        }

        @Override
        public Member_info[] newArray(int size) {
          return new Member_info[size];
        }
      };

      public AccountInfoBean result;

      public Member_info() {
      }

      /**
       * Mirrors writeToParcel by reading the base fields and then casting the deserialized object
       * to AccountInfoBean; any other type in the stream throws ClassCastException.
       */
      protected Member_info(Parcel in) {
        super(in);
        this.result = (AccountInfoBean) in.readSerializable();
      }

      @Override
      public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(this.result);
      }

      public AccountInfoBean getResult() {
        return result;
      }
    }


    /**
     * TaskInfo and TaskInfoResult are inner classes, so creating one directly needs an outer
     * instance, as in result.new TaskInfo().
     */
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
     * Is both Serializable and Parcelable: inside Result it travels through Java serialization,
     * and when parcelled alone it writes its result with writeSerializable, which also serializes
     * the enclosing User_msg_count that the inner result refers to.
     */
    public static class User_msg_count implements Serializable , Parcelable {
      public User_msg_count_result result;

      public User_msg_count() {
      }

      /**
       * Reads back the single value writeToParcel wrote and casts it to User_msg_count_result.
       */
      protected User_msg_count(Parcel in) {
        this.result = (User_msg_count_result) in.readSerializable();
      }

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

          /**
           * Returns an int that stays 0 when no value was set.
           */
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

      public static final Parcelable.Creator<User_msg_count> CREATOR = new Parcelable.Creator<User_msg_count>() {
        @Override
        public User_msg_count createFromParcel(Parcel source) {
          return new User_msg_count(source);
        }

        @Override
        public User_msg_count[] newArray(int size) {
          return new User_msg_count[size];
        }
      };
    }

    /**
     * ad_info is a list of Object, so each element must be Serializable at run time whenever
     * Result is serialized.
     */
    public class Member_vip_ad implements Serializable {
      public Result1 result;

      public class Result1 implements Serializable {
        List<Object> ad_info;
      }
    }
  }


}
