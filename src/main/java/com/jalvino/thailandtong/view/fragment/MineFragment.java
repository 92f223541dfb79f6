/*
 * Drives a user profile page: it shows membership status, wallet, coupon, task and message counts,
 * order shortcuts and several menu grids, and routes taps to other screens. onCreate creates the
 * managers and their callbacks and registers with EventBus, and onCreateView then finds the views,
 * fills the grids with fixed entries and draws the stored user. Each onResume asks SmuserManager
 * for user info and, when logged in, asks MineManager for page data, whose callbacks feed
 * refreshUI and refreshNumUI; when logged out the counters are reset instead. A tap that needs
 * login stores a jump_type code and opens the login screen, and a later JumpEvent replays that
 * destination. Other events reattach grid adapters so badges redraw.
 */
package com.jalvino.thailandtong.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.jalvino.thailandtong.component.utils.view.DialogUtil;
import com.jalvino.thailandtong.config.event.HideRedDotEvent;
import com.jalvino.thailandtong.config.event.RefreshCouponEvent;
import com.jalvino.thailandtong.config.event.UpdateMineScoreEvent;
import com.jalvino.thailandtong.model.bean.response.MemberProductBean;
import com.jalvino.thailandtong.model.bean.response.MineDataBean;
import com.jalvino.thailandtong.model.bean.response.OrderListBean;
import com.jalvino.thailandtong.model.bean.response.RechargeDataBean;
import com.jalvino.thailandtong.presenter.user.MineManager;
import com.jalvino.thailandtong.presenter.user.order.OrderManager;
import com.jalvino.thailandtong.view.activity.base.GuiderHomePageActivity;
import com.jalvino.thailandtong.view.activity.base.WebActivity;
import com.jalvino.thailandtong.view.activity.course.OrderCourseActivity;
import com.jalvino.thailandtong.view.activity.user.BindPhoneActivity;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.jalvino.thailandtong.view.activity.user.MineWalletActivity;
import com.jalvino.thailandtong.view.activity.user.PersonDataActivity;
import com.jalvino.thailandtong.view.activity.user.SettingActivity;
import com.jalvino.thailandtong.view.activity.user.coupon.CouponActivity;
import com.jalvino.thailandtong.view.activity.user.order.OrderActivity;
import com.jalvino.thailandtong.view.activity.user.shoppingcart.ShoppingCartActivity;
import com.jalvino.thailandtong.view.adapter.MineHorizontalAdapter;
import com.jalvino.thailandtong.view.adapter.MineVerticalAdapter;
import com.jalvino.thailandtong.view.dialog.DialogMemberPay;
import com.jalvino.thailandtong.view.dialog.VipDialog;
import com.jalvino.thailandtong.view.widget.customdialog.DialogInputActivecode;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.bratetra.basecomponet.arouter.interceptor.LoginNavigationCallbackImpl;
import com.bratetra.basecomponet.common.bean.LocationParams;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.config.glide.GlideWrapper;
import com.bratetra.basecomponet.common.eventbean.JumpEvent;
import com.bratetra.basecomponet.common.eventbean.MessageEvent;
import com.bratetra.basecomponet.common.eventbean.MineNumEvent;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.utils.StringUtils;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.base.BaseApplication;
import com.bratetra.basecomponet.common.view.base.Displayer;
import com.bratetra.basecomponet.common.view.widget.NoScrollGridView;
import com.bratetra.basecomponet.download.DownloadEvent;
import com.bratetra.basecomponet.mmkv.MainMMKV;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.bratetra.basecomponet.user.model.CouponListBean;
import com.bratetra.basecomponet.user.model.Member_vipBean;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Its views are assigned by findViewById in initView, so every view field is null until
 * onCreateView has run, and code reached before that either null-checks or catches the failure.
 */
public class MineFragment extends BaseFragment {

    /**
     * Order shortcuts grid (scenic orders, course orders, activation code), filled once in
     * initData and reattached on MineNumEvent.
     */
    NoScrollGridView gv_mine_horizontal1;

    /**
     * Wallet grid with a coin entry starting at "0.00" and a coupon entry starting at "0".
     */
    NoScrollGridView gv_mine_horizontal2;

    /**
     * Single-entry invite list, rebuilt by the order callback and by UpdateMineScoreEvent.
     */
    NoScrollGridView gv_mine_vertical;
    /**
     * Tools list; initData puts one entry in it, and the order callback puts the history entry
     * ahead of it.
     */
    NoScrollGridView gv_mine_vertical_tool;


    /**
     * Twelve-entry icon grid; reattached by MessageEvent, HideRedDotEvent, DownloadEvent and
     * MineNumEvent so its badges redraw.
     */
    NoScrollGridView gv_mine_horizontal3;

    /**
     * Feedback, rating, help and pricing list; reattached by MessageEvent with badge location 4
     * and once by refreshUI.
     */
    NoScrollGridView gv_mine_vertical2;
    /**
     * Shows the member receive count followed by "个待领取", set in refreshNumUI.
     */
    TextView tv_num_zl;

    /**
     * Single-entry business cooperation list.
     */
    NoScrollGridView gv_mine_vertical3;
    TextView mine_bindphone_tip;

    /**
     * The three horizontal adapters are created in initData and are assumed non-null by the event
     * handlers that call resetPositionArr on them.
     */
    private MineHorizontalAdapter mineHorizontalAdapter1;
    private MineHorizontalAdapter mineHorizontalAdapter2;
    private MineHorizontalAdapter mineHorizontalAdapter3;
    MineVerticalAdapter mineVerticalAdapter;
    /**
     * Membership card, made visible only when member_vip_ad is present and the stored show flag is
     * "1".
     */
    ConstraintLayout cltVip;

    MineVerticalAdapter mineVerticalAdapter2;

    /**
     * Header background, recoloured in initView only for APP_VEST 7 or 12.
     */
    RelativeLayout rl_minedate;

    /**
     * Null-checked before each write, unlike most other view fields.
     */
    TextView tv_uesrname;
    ImageView iv_head;
    RelativeLayout mine_bindphone_wrap;
    /**
     * Pending-payment badge for scenic orders; hidden when the count is below 1, cannot be parsed,
     * or the user is logged out.
     */
    TextView topRightNum_scenic;
    /**
     * Same badge for course orders.
     */
    TextView topRightNum_course;
    TextView topRightNum_cart;
    private TextView tvTime;
    TextView tvVipTitle;
    /**
     * tvCount shows unread counts of two or more characters, and tvCount2 shows single-digit
     * counts; only one of them is visible at a time.
     */
    TextView tvCount;
    TextView tvCount2;
    RelativeLayout layout_cart;
    RelativeLayout layout_unpay;
    RelativeLayout layout_code;
    RelativeLayout layout_course;
    RelativeLayout layout_order;
    /**
     * Visible only when member info reports is_guider == 1, and hidden on logout.
     */
    LinearLayout lltjjy;
    /**
     * Coin balance, written as two decimals plus "金币", or "0金币" when logged out.
     */
    TextView tv_num_coin;
    /**
     * Tapping it opens the member pay dialog.
     */
    private TextView tvKthy;

    /**
     * Shown only for an active membership (status 1); tapping it opens intro_url.
     */
    TextView tvVipQy;
    ImageView imgVipLog;

    /**
     * Shows task_num plus "个待完成".
     */
    private TextView tvrwjl;
    /**
     * Shows coupon_num plus "张".
     */
    private TextView tvyhq;
    LinearLayout layout_coin;
    ConstraintLayout layout_coupon;
    LinearLayout layout_myzl;
    LinearLayout lltyhq;
    /**
     * Banner shown by loadgetmember_vip; tapping it opens lhhyUrl.
     */
    LinearLayout lltLhhy;
    ImageView imgLhhy;
    /**
     * Root layout passed to openImmersionBar on resume and when the fragment is shown again.
     */
    RelativeLayout panrent_view;

    /**
     * Image options for the avatar, built in onCreate.
     */
    private DisplayImageOptions options;
    /**
     * Set from member info in refreshNumUI and opened by OpenZl; it stays null until page data has
     * arrived.
     */
    String receive_url;
    /**
     * Set from the first ad entry; the banner tap falls back to APIURL.URL_LHHY() while it is
     * empty.
     */
    String lhhyUrl;

    private MineManager mineManager;
    private SmuserManager smuserManager;
    /**
     * Its callback rebuilds the vertical lists; the only request comes from MineNumEvent.
     */
    private OrderManager orderManager;
//0：无，1：点击购物车菜单，2：点击待付款，3：点击全部订单，4：点击激活码
    int jump_type = 0;
    /**
     * Set to 1 when a JumpEvent replays code 4; onResume then shows the activation code dialog and
     * clears it.
     */
    int jump_type_dialog = 0;
    /**
     * Static, so these flags are shared by every instance; MessageEvent sets isNewComment for
     * badge location 2 and isNewZan for location 3.
     */
    public static boolean isNewZan, isNewComment, isNewFeedback, isNewMessage;
    VipDialog mVipDialog;
    /**
     * Tracks onHiddenChanged so that onResume applies the immersion bar only while the fragment is
     * shown.
     */
    boolean mhidden = false;
    /**
     * Guider id from member info, opened by the lltjjy tap; it stays 0 until page data with
     * is_guider == 1 has arrived.
     */
    private int guider_uid;
    /**
     * Captured in onCreate and used as the Context by nearly every click handler and dialog.
     */
    private Activity activity;
    /**
     * Membership intro page from member info, used by tvVipQy and passed to VipDialog.
     */
    public String intro_url;

    /**
     * Creates everything that does not need views. It runs before onCreateView, so the pay dialog,
     * the managers and their callbacks already exist when initView attaches click listeners that
     * use them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        XLog.i("ycc", "oncreatega===adgaga111");
        super.onCreate(savedInstanceState);
        activity = getActivity();
        mDialogMemberPay = new DialogMemberPay(getActivity());

        // Avatar images are cached in memory and on disk, show head_fail on a load failure or an
        // empty URI, and are not scaled.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.showImageOnFail(R.mipmap.head_fail);
        builder.showImageForEmptyUri(R.mipmap.head_fail);
        builder.imageScaleType(ImageScaleType.NONE);
        builder.displayer(new Displayer(0));
        options = builder.build();

        // Pairs with the unregister in onDestroy; the onEventMainThread methods below receive the
        // posted events on the main thread.
        EventBus.getDefault().register(this);
        smuserManager = new SmuserManager(getActivity());
        smuserManager.setManagerInterface(new SmuserManager.ManagerInterface() {
            @Override
            public void loadUserInfoSuccess(AccountInfoBean accountInfoBean) {
                SharedPreference.setUserInfo(accountInfoBean);
                try {
                    refreshUI();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void loadgetmember_vip(Member_vipBean member_vip) {
                // Only element 0 of ad_info is used. A null or empty list leaves the banner as it
                // is.
                if (member_vip.getResult().getAd_info() != null && !member_vip.getResult().getAd_info().isEmpty() && member_vip.getResult().getAd_info().get(0) != null) {
                    // The image loads whenever an ad exists, but the banner only becomes visible
                    // when the stored flag is "1"; nothing here hides it again.
                    lhhyUrl =member_vip.getResult().getAd_info().get(0).getUrl();

                    GlideWrapper.loadImage(getActivity(), member_vip.getResult().getAd_info().get(0).getImg_url(), imgLhhy);
                    if (MainMMKV.get().getIs_show_vip_ad().equals("1")){
                        lltLhhy.setVisibility(View.VISIBLE);
                    }
                }
            }
        });


        orderManager = new OrderManager(getActivity());
        orderManager.setListener(new OrderManager.Listener() {
            @Override
            public void onSuccess(OrderListBean orderListBean) {
                MineVerticalAdapter.Param param0 = new MineVerticalAdapter.Param("mine_invite", "邀请朋友", R.mipmap.icon_invite, "赚金币");
                MineVerticalAdapter.Param param1 = new MineVerticalAdapter.Param("mine_score", "评价得5元", R.mipmap.icon_flower, "");
                MineVerticalAdapter.Param param2 = new MineVerticalAdapter.Param("mine_history", "浏览记录", R.mipmap.icon_history, "");
                MineVerticalAdapter.Param param4 = new MineVerticalAdapter.Param("mine_use_help", "使用帮助", R.mipmap.icon_help, "");
                MineVerticalAdapter.Param param5 = new MineVerticalAdapter.Param("mine_feedback", "意见反馈", R.mipmap.icon_feedback_new, "");
                MineVerticalAdapter.Param param3 = new MineVerticalAdapter.Param("mine_pay_spec", "收费说明", R.mipmap.icon_pay_discrip, "");
                MineVerticalAdapter.Param param00 = new MineVerticalAdapter.Param("mine_bissness", "商务合作", R.mipmap.icon_mine_bissness, "");

                MineVerticalAdapter.Param param_tool = new MineVerticalAdapter.Param("mine_tool", "实用工具", R.mipmap.tool_icon, "天气、汇率、翻译");
                MineVerticalAdapter.Param param_call_customer_service = new MineVerticalAdapter.Param("mine_kefu", "联系客服", R.mipmap.icon_kefu_green, "");
                List<MineVerticalAdapter.Param> data00 = new ArrayList<>();
                List<MineVerticalAdapter.Param> data0 = new ArrayList<>();
                List<MineVerticalAdapter.Param> data0q = new ArrayList<>();
                List<MineVerticalAdapter.Param> data1 = new ArrayList<>();
                data0q.add(param2);
                data0q.add(param_tool);
                data0.add(param0);
                data1.add(param5);
                // The rating entry appears only while SharedPreference reports the user has not
                // rated; the same rule is used in initData.
                if (!SharedPreference.isScoredReal(activity))
                    data1.add(param1);
                data1.add(param4);
                data1.add(param3);
                data00.add(param00);
                mineVerticalAdapter = new MineVerticalAdapter(getActivity(), data0);
                // The grids can still be null if this callback arrives before onCreateView.
                if (gv_mine_vertical != null) {
                    gv_mine_vertical.setAdapter(mineVerticalAdapter);
                    mineVerticalAdapter.notifyDataSetChanged();
                }

                BaseAdapter mineVerticalAdapter0q = new MineVerticalAdapter(getActivity(), data0q);
                if (gv_mine_vertical_tool != null) {
                    gv_mine_vertical_tool.setAdapter(mineVerticalAdapter0q);
                    mineVerticalAdapter0q.notifyDataSetChanged();
                }

                mineVerticalAdapter2 = new MineVerticalAdapter(getActivity(), data1);
                if (gv_mine_vertical2 != null) {
                    gv_mine_vertical2.setAdapter(mineVerticalAdapter2);
                    mineVerticalAdapter2.notifyDataSetChanged();
                }
                BaseAdapter mineVerticalAdapter00 = new MineVerticalAdapter(getActivity(), data00);
                if (gv_mine_vertical3 != null) {
                    gv_mine_vertical3.setAdapter(mineVerticalAdapter00);
                    mineVerticalAdapter00.notifyDataSetChanged();
                }
            }
        });
        mineManager = new MineManager(getActivity());
        mineManager.getMemberProduct();
        // onSuccess answers getMyPageData; onSuccessMemberProduct hands product data to the pay
        // dialog that tvKthy and VipDialog open.
        mineManager.setListener(new MineManager.Listener() {
            @Override
            public void onSuccess(MineDataBean mineDataBean) {
                if (mineDataBean != null) {
                    // A null bean leaves every counter as it was.
                    refreshNumUI(mineDataBean);
                }

            }

            @Override
            public void onSuccessMemberProduct(MemberProductBean bean) {

                mDialogMemberPay.setMineDataBean(bean);
            }
        });


    }
    /**
     * Created in onCreate and shared by the tvKthy tap, VipDialog and the product callback.
     */
    DialogMemberPay mDialogMemberPay;
    /**
     * Draws, in order, the membership card, the unread message badge, coins, coupons and tasks,
     * the guider link and the two pending-payment badges. Coins, coupons and the badges sit in
     * their own try blocks, so a missing section is skipped without stopping later ones; the
     * unguarded sections throw to the manager's caller.
     */
    private void refreshNumUI(MineDataBean mineDataBean) {

        // Presence of member_vip_ad decides between drawing membership status from member_info and
        // falling back to the non-member texts in the else branch.
        if(mineDataBean.getResult().getMember_vip_ad()!=null){
            tv_num_zl.setText(mineDataBean.getResult().getMember_info().getResult().getReceive_num()+ "个待领取");
            receive_url = mineDataBean.getResult().getMember_info().getResult().getReceive_url();

            Log.e("lu", "getIs_show_vip_ad====="+MainMMKV.get().getIs_show_vip_ad());
            if (MainMMKV.get().getIs_show_vip_ad().equals("1")) {
                cltVip.setVisibility(View.VISIBLE);
            } else {
                cltVip.setVisibility(View.GONE);
            }
            imgVipLog.setVisibility(View.GONE);
            tvVipQy.setVisibility(View.GONE);
            imgVipLog.setVisibility(View.VISIBLE);

            intro_url = mineDataBean.getResult().getMember_info().getResult().getIntro_url();
            /**
             * 0未成为会员
             * 1正常使用期
             * 2已过期
             */
            int status = mineDataBean.getResult().getMember_info().getResult().getStatus();
            // The VIP dialog opens only for a logged-in user and only while the store says it has
            // not been shown for this status, and the status is recorded right after, so later
            // refreshes with the same status skip it.
            if(!MainMMKV.get().getShowVIPDialog(status)){
                if(SmuserManager.isLogin()){
                    mVipDialog = new VipDialog(getActivity(),status,intro_url,mDialogMemberPay);
                    mVipDialog.show();
                    MainMMKV.get().setShowVIPDialog(status);
                }
            }
            // Cleared before the status branches so that only status 1 leaves ISVIP true; any
            // status other than 0, 1 or 2 keeps the texts already on screen.
            MainMMKV.get().setISVIP(false);
            if (status == 0) {
                imgVipLog.setVisibility(View.GONE);
                imgVipLog.setImageResource(R.mipmap.icon_vipgq);
                tvKthy.setText("开通会员");
                tvVipTitle.setText("VIP限时优惠");
                tvTime.setText("购买会员，VIP内容免费听");
            } else if (status == 1) {
                // End time is appended as the server sends it.
                tvTime.setText("会员权益有效期至:" + mineDataBean.getResult().getMember_info().getResult().getEnd_time());
                tvKthy.setText("立即续费");
                tvVipTitle.setText("VIP权益畅享中");
                tvVipQy.setVisibility(View.VISIBLE);
                imgVipLog.setVisibility(View.VISIBLE);
                imgVipLog.setImageResource(R.mipmap.icon_vip);
                MainMMKV.get().setISVIP(true);
            } else if (status == 2) {
                imgVipLog.setImageResource(R.mipmap.icon_vipgq);
                tvKthy.setText("立即续费");
                tvVipTitle.setText("VIP权益已过期");
                tvTime.setText("续费立享VIP特权");
            }
        }else{
            imgVipLog.setVisibility(View.GONE);
            tvVipQy.setVisibility(View.GONE);
            tvKthy.setText("开通会员");
            tvVipTitle.setText("VIP限时优惠");
            tvTime.setText("购买会员，VIP内容免费听");
        }


        // Each level of the message-count chain may be null; if any is, both count views keep
        // their previous state.
        if (mineDataBean.getResult().getUser_msg_count() != null &&
                mineDataBean.getResult().getUser_msg_count().getResult() != null &&
                mineDataBean.getResult().getUser_msg_count().getResult().getAll() != null) {

            if (mineDataBean.getResult().getUser_msg_count().getResult().getAll().getNo_read_count() > 0) {
                tvCount.setVisibility(View.VISIBLE);
                String text = "" + mineDataBean.getResult().getUser_msg_count().getResult().getAll().getNo_read_count();
                // Counts above 99 are capped: 150 becomes "99+", while 42 stays "42".
                if (mineDataBean.getResult().getUser_msg_count().getResult().getAll().getNo_read_count() > 99) {
                    text = "99+";
                }
                tvCount.setText(text);
                tvCount2.setText(text);
                // Both views receive the text, and the length picks which one shows: 7 puts "7" in
                // tvCount2, while 42 or "99+" go to tvCount.
                if (text.length() == 1) {
                    tvCount.setVisibility(View.GONE);
                    tvCount2.setVisibility(View.VISIBLE);
                } else {
                    tvCount.setVisibility(View.VISIBLE);
                    tvCount2.setVisibility(View.GONE);
                }
            } else {
                tvCount.setVisibility(View.GONE);
                tvCount2.setVisibility(View.GONE);
            }
        }
        // A null charge_info throws inside refreshCoinUI and is caught here, leaving the previous
        // coin text.
        try {
            refreshCoinUI(mineDataBean.getResult().getCharge_info());
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Coupon text changes only when coupon_info and its coupon_num are present.
        if(mineDataBean.getResult().getCoupon_info()!=null&&mineDataBean.getResult().getCoupon_info().getResult().getCoupon_num()!=null){
            tvyhq.setText(mineDataBean.getResult().getCoupon_info().getResult().getCoupon_num() + "张");
        }
        if(mineDataBean.getResult().getTask_info()!=null){
            tvrwjl.setText(mineDataBean.getResult().getTask_info().getResult().getTask_num() + "个待完成");
        }
        try {
            refrehCouponUI(mineDataBean.getResult().getCoupon_info());
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (mineDataBean.getResult().getMember_info() != null) {
            if (mineDataBean.getResult().getMember_info().getResult().getIs_guider() == 1) {
                guider_uid = mineDataBean.getResult().getMember_info().getResult().getGuider_uid();
                lltjjy.setVisibility(View.VISIBLE);
            } else {
                lltjjy.setVisibility(View.GONE);
            }
        }


        // not_pay_num is a string; "0" hides the badge, "3" shows "3", and a null section or a
        // non-numeric value throws and is caught, which also hides the badge.
        try {
            OrderListBean waitpay_info = mineDataBean.getResult().getWaitpay_info();
            if (Integer.parseInt(waitpay_info.getResult().getNot_pay_num()) < 1) {
                topRightNum_scenic.setVisibility(View.GONE);
            } else {
                topRightNum_scenic.setVisibility(View.VISIBLE);
                topRightNum_scenic.setText(waitpay_info.getResult().getNot_pay_num());
                topRightNum_scenic.setTextColor(activity.getResources().getColor(R.color.text_bg_fa));
            }
        } catch (Exception e) {
            e.printStackTrace();
            topRightNum_scenic.setVisibility(View.GONE);
        }

        try {
            OrderListBean course_waitpay_info = mineDataBean.getResult().getCourse_waitpay_info();
            if (Integer.parseInt(course_waitpay_info.getResult().getNot_pay_num()) < 1) {
                topRightNum_course.setVisibility(View.GONE);
            } else {
                topRightNum_course.setVisibility(View.VISIBLE);
                topRightNum_course.setText(course_waitpay_info.getResult().getNot_pay_num());
                topRightNum_course.setTextColor(activity.getResources().getColor(R.color.text_bg_fa));
            }
        } catch (Exception e) {
            e.printStackTrace();
            topRightNum_course.setVisibility(View.GONE);
        }
    }

    /**
     * Formats the balance with "0.00", so 12.5 shows as "12.50金币" and 0 as "0.00金币".
     */
    private void refreshCoinUI(RechargeDataBean charge_info) {
        DecimalFormat df = new DecimalFormat("0.00");
        String format = df.format(charge_info.getResult().getPurse().getMoney());
        XLog.i("ycc", "waooqoboa==" + format);
        tv_num_coin.setText(format + "金币");
    }

    private void refrehCouponUI(CouponListBean coupon_list) {
        int size = coupon_list.getResult().getCoupon().size();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (jump_type_dialog == 1) {
            new DialogInputActivecode(activity).show();
        }
        jump_type = 0;
        jump_type_dialog = 0;
        // Requested on every resume; its callback stores the account and redraws via refreshUI.
        smuserManager.loadUserInfo();
        // Logged-in users get fresh page data through refreshNumUI; logged-out users get zeroed
        // counters at once.
        if (SmuserManager.isLogin()) {
            mineManager.getMyPageData();
        } else {
            refreshNumUI_not_login();
        }
        if (!mhidden) {
            if (getUserVisibleHint())
                openImmersionBar(panrent_view, true);
        }
        XLog.i("ycc", "gaogssresoome==222");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mhidden = hidden;
        if (!hidden) {
            smuserManager.getmember_vip();
            openImmersionBar(panrent_view, true);
        }
    }

    /**
     * 未登陆的时候显示
     */
    private void refreshNumUI_not_login() {
        topRightNum_cart.setVisibility(View.GONE);
        topRightNum_scenic.setVisibility(View.GONE);
        topRightNum_course.setVisibility(View.GONE);

        tvyhq.setText("0张");
        tv_num_coin.setText("0金币");
        tvrwjl.setText("0个待完成");
        tvVipQy.setVisibility(View.GONE);
        tvKthy.setText("开通会员");
        tvVipTitle.setText("VIP限时优惠");
        tvTime.setText("购买会员，VIP内容免费听");
        if (tv_uesrname != null) {
            tv_uesrname.setText(R.string.login_and_sign);
        }
        iv_head.setImageResource(R.mipmap.head_fail);
        imgVipLog.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        XLog.i("ycc", "gaogssresoome==333");
    }

    @Override
    public void onDestroy() {
        // Unregistered before super so that no event reaches a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        XLog.i("ycc", "oncreatega===adgaga222");
        DialogUtil dialogUtil = new DialogUtil(activity);
        View rootView = inflater.inflate(R.layout.fragment_mine, null);
        initView(rootView);
        unbinder = ButterKnife.bind(this, rootView);
        XLog.i("ycc", "gaoowoooao==111init");
        initData();


        // The tip shows only when a stored phone exists and is not 11 characters long, so "" shows
        // it, while a null phone leaves the layout's default.
        AccountInfoBean user = SharedPreference.getUserInfo();
        if (user != null &&
                user.getTelephone() != null &&
                user.getTelephone().length() != 11
        ) {
            mine_bindphone_tip.setVisibility(View.VISIBLE);
        }

        // refreshUI dereferences the stored user, so a missing account makes it throw; the
        // exception is caught and the view is still returned.
        try {
            refreshUI();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * Login-gated taps share one pattern: when checkLogin fails they store a jump_type code and
     * return, and the JumpEvent handler later opens the same destination.
     */
    private void initView(View view) {

        tv_num_zl = (TextView) view.findViewById(R.id.tv_num_zl);
        tvVipQy = (TextView) view.findViewById(R.id.tvVipQy);
        tvVipTitle = (TextView) view.findViewById(R.id.tvVipTitle);
        imgVipLog = (ImageView) view.findViewById(R.id.imgVipLog);
        imgLhhy = (ImageView) view.findViewById(R.id.imgLhhy);
        tvTime = (TextView) view.findViewById(R.id.tvTime);
        tvKthy = (TextView) view.findViewById(R.id.tvKthy);
        tvrwjl = (TextView) view.findViewById(R.id.tvrwjl);
        tvyhq = (TextView) view.findViewById(R.id.tvyhq);
        tvCount = (TextView) view.findViewById(R.id.tvCount);
        tvCount2 = (TextView) view.findViewById(R.id.tvCount2);
        panrent_view = (RelativeLayout) view.findViewById(R.id.panrent_view);
        topRightNum_scenic = (TextView) view.findViewById(R.id.topRightNum_scenic);
        topRightNum_course = (TextView) view.findViewById(R.id.topRightNum_course);
        topRightNum_cart = (TextView) view.findViewById(R.id.topRightNum_cart);
        TextView topRightNum_unpay = (TextView) view.findViewById(R.id.topRightNum_unpay);
        layout_cart = (RelativeLayout) view.findViewById(R.id.layout_cart);
        layout_unpay = (RelativeLayout) view.findViewById(R.id.layout_unpay);
        layout_order = (RelativeLayout) view.findViewById(R.id.layout_order);
        layout_code = (RelativeLayout) view.findViewById(R.id.layout_code);
        layout_course = (RelativeLayout) view.findViewById(R.id.layout_course);

        lltLhhy = (LinearLayout) view.findViewById(R.id.lltLhhy);
        // Uses the ad URL when one has arrived, otherwise the fixed fallback page.
        lltLhhy.setOnClickListener(v->{
            if(StringUtils.isEmpty(lhhyUrl)){
                lhhyUrl = APIURL.URL_LHHY();
            }
            WebActivity.open(activity,"",lhhyUrl,0);
        });
        tvKthy.setOnClickListener(v->{
            mDialogMemberPay.show();
        });
        layout_cart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!checkLogin()) {
                    jump_type = 1;
                    return;
                }
                Intent intent = new Intent(activity, ShoppingCartActivity.class);
                getActivity().startActivity(intent);
            }
        });
        layout_unpay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!checkLogin()) {
                    jump_type = 2;
                    return;
                }
                OrderActivity.open(activity, "0");
            }
        });
        layout_order.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!checkLogin()) {
                    jump_type = 3;
                    return;
                }
                OrderActivity.open(activity, "-1");
            }
        });
        // The activation dialog is not opened from the JumpEvent handler; code 4 only sets
        // jump_type_dialog, and onResume opens it.
        layout_code.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (!checkLogin()) {
                    jump_type = 4;
                    return;
                }

                new DialogInputActivecode(activity).show();
            }
        });
        layout_course.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!checkLogin()) {
                    jump_type = 5;
                    return;
                }

                OrderCourseActivity.open(activity);
            }
        });
        // intro_url is null until page data has arrived.
        tvVipQy.setOnClickListener(v->{
            WebActivity.open(activity,"",intro_url,0);
        });
        //余额充值
        tv_num_coin = (TextView) view.findViewById(R.id.tv_num_coin);
        layout_coin = (LinearLayout) view.findViewById(R.id.layout_coin);
        layout_coupon = (ConstraintLayout) view.findViewById(R.id.layout_coupon);

        lltyhq = (LinearLayout) view.findViewById(R.id.lltyhq);
        lltyhq.setOnClickListener(v->{
            if (!checkLogin()) {
                jump_type = 9;
                return;
            }
            TOCouponActivity();
        });

        layout_myzl = (LinearLayout) view.findViewById(R.id.layout_myzl);
        layout_myzl.setOnClickListener(v -> {
            if (!checkLogin()) {
                jump_type = 10;
                return;
            }
            OpenZl();
        });
        cltVip = (ConstraintLayout) view.findViewById(R.id.cltVip);

        lltjjy = (LinearLayout) view.findViewById(R.id.lltjjy);
        // guider_uid is turned into a string, so before page data this opens id "0".
        lltjjy.setOnClickListener(view1 -> {
            GuiderHomePageActivity.open(getActivity(), guider_uid + "");
        });

        layout_coin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //跳转金币余额页
                if (!checkLogin()) {
                    jump_type = 6;
                    return;
                }
                Intent intent = new Intent(activity, MineWalletActivity.class);
                startActivity(intent);
            }


        });
        // This card opens the task web page through goToTask, with code 8 for the deferred case.
        layout_coupon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!checkLogin()) {
                    jump_type = 8;
                    return;
                }
                goToTask();
            }
        });
        rl_minedate = (RelativeLayout) view.findViewById(R.id.rl_minedate);
        // Vest 7 and 12 get their own header colours; every other value keeps the layout
        // background.
        if (BaseApplication.APP_VEST == 7) {
            rl_minedate.setBackgroundColor(getResources().getColor(R.color.color_709080));
        } else if (BaseApplication.APP_VEST == 12) {
            rl_minedate.setBackgroundColor(getResources().getColor(R.color.color_fa0628));
        }

        mine_bindphone_wrap = (RelativeLayout) view.findViewById(R.id.mine_bindphone_wrap);
        gv_mine_horizontal1 = (NoScrollGridView) view.findViewById(R.id.gv_mine_horizontal1);
        gv_mine_horizontal2 = (NoScrollGridView) view.findViewById(R.id.gv_mine_horizontal2);
        gv_mine_horizontal3 = (NoScrollGridView) view.findViewById(R.id.gv_mine_horizontal3);
        gv_mine_vertical = (NoScrollGridView) view.findViewById(R.id.gv_mine_vertical);
        gv_mine_vertical_tool = (NoScrollGridView) view.findViewById(R.id.gv_mine_vertical_tool);
        tv_uesrname = (TextView) view.findViewById(R.id.tv_uesrname);
        iv_head = (ImageView) view.findViewById(R.id.iv_head);

        mine_bindphone_tip = (TextView)view.findViewById(R.id.mine_bindphone_tip) ;
        gv_mine_vertical2 = (NoScrollGridView)view.findViewById(R.id.gv_mine_vertical2);
        gv_mine_vertical3 = (NoScrollGridView)view.findViewById(R.id.gv_mine_vertical3);
    }


    /**
     * Keeps the wallet entry; the local of the same name declared later in initData is a separate
     * entry for the follow item.
     */
    private MineHorizontalAdapter.Param param21;

    /**
     * Fills the three horizontal grids and four vertical lists with fixed entries. Adapters are
     * always built, even when a grid is null, because the event handlers call resetPositionArr on
     * the horizontal ones.
     */
    private void initData() {

        MineHorizontalAdapter.Param param00 = new MineHorizontalAdapter.Param("mine_allorder", "景区订单", "", R.mipmap.icon_scenic_mine);
        MineHorizontalAdapter.Param param01 = new MineHorizontalAdapter.Param("mine_courseorder", "课程订单", "", R.mipmap.icon_course_mine);
        MineHorizontalAdapter.Param param22 = new MineHorizontalAdapter.Param("mine_activate", "激活码激活", "", R.mipmap.icon_activate_mine);

        List<MineHorizontalAdapter.Param> orderData = new ArrayList<>();
        orderData.add(param00);
        orderData.add(param01);
        orderData.add(param22);
        mineHorizontalAdapter1 = new MineHorizontalAdapter(getActivity(), orderData, MineHorizontalAdapter.ITEMTYPE_IMAGE);
        if (gv_mine_horizontal1 != null) {
            gv_mine_horizontal1.setAdapter(mineHorizontalAdapter1);
        }
        mineHorizontalAdapter1.notifyDataSetChanged();


        param21 = new MineHorizontalAdapter.Param("mine_wallet", "金币", "0.00", 0);
        MineHorizontalAdapter.Param param12 = new MineHorizontalAdapter.Param("mine_coupon", "优惠券", "0", 0);


        List<MineHorizontalAdapter.Param> walletData = new ArrayList<>();
        walletData.add(param21);
        walletData.add(param12);
        mineHorizontalAdapter2 = new MineHorizontalAdapter(getActivity(), walletData, MineHorizontalAdapter.ITEMTYPE_TEXT);
        if (gv_mine_horizontal2 != null) {
            gv_mine_horizontal2.setAdapter(mineHorizontalAdapter2);
        }
        mineHorizontalAdapter2.notifyDataSetChanged();


        MineHorizontalAdapter.Param param77 = new MineHorizontalAdapter.Param("mine_history", "浏览记录", "", R.mipmap.icon_history_new);

        MineHorizontalAdapter.Param param17 = new MineHorizontalAdapter.Param("mine_download", "下载", "", R.mipmap.icon_xiazai_huang);

        MineHorizontalAdapter.Param param16 = new MineHorizontalAdapter.Param("mine_invite", "邀请有奖", "", R.mipmap.icon_invite_new);
        MineHorizontalAdapter.Param param03 = new MineHorizontalAdapter.Param("mine_business", "商务合作", "", R.mipmap.icon_business);
        MineHorizontalAdapter.Param param18 = new MineHorizontalAdapter.Param("mine_zan", "赞", "", R.mipmap.icon_zan_huang);
        MineHorizontalAdapter.Param param19 = new MineHorizontalAdapter.Param("mine_comment", "评论", "", R.mipmap.icon_pinlun_huang);
        MineHorizontalAdapter.Param param20 = new MineHorizontalAdapter.Param("mine_collect", "收藏", "", R.mipmap.icon_shoucang_huang);

        MineHorizontalAdapter.Param param21 = new MineHorizontalAdapter.Param("mine_notification", "关注", "", R.mipmap.icon_my_follow);

        MineHorizontalAdapter.Param param_download = new MineHorizontalAdapter.Param("mine_download", "下载", "", R.mipmap.icon_xiazai_huang);

        MineHorizontalAdapter.Param param23 = new MineHorizontalAdapter.Param("mine_weather", "天气", "", R.mipmap.icon_weather);
        MineHorizontalAdapter.Param param24 = new MineHorizontalAdapter.Param("mine_rate", "汇率", "", R.mipmap.icon_rate);
        MineHorizontalAdapter.Param param25 = new MineHorizontalAdapter.Param("mine_translate", "翻译", "", R.mipmap.icon_translate);
        MineHorizontalAdapter.Param param26 = new MineHorizontalAdapter.Param("mine_kefu", "联系客服", "", R.mipmap.icon_kefu_new);

        // Insertion order fixes each entry's position in the twelve-cell grid.
        List<MineHorizontalAdapter.Param> data3 = new ArrayList<>();
        data3.add(param77);
        data3.add(param_download);
        data3.add(param16);
        data3.add(param03);
        data3.add(param18);
        data3.add(param19);
        data3.add(param20);
        data3.add(param21);
        data3.add(param23);
        data3.add(param24);
        data3.add(param25);
        data3.add(param26);

        mineHorizontalAdapter3 = new MineHorizontalAdapter(getActivity(), data3, MineHorizontalAdapter.ITEMTYPE_IMAGE);
        if (gv_mine_horizontal3 != null) {
            gv_mine_horizontal3.setAdapter(mineHorizontalAdapter3);
        }
        mineHorizontalAdapter3.notifyDataSetChanged();

        XLog.i("ycc", "gfffoeod===111==");
        MineVerticalAdapter.Param param0 = new MineVerticalAdapter.Param("mine_invite", "邀请朋友", R.mipmap.icon_invite, "赚金币");
        MineVerticalAdapter.Param param1 = new MineVerticalAdapter.Param("mine_score", "评价得5元", R.mipmap.icon_flower, "");
        MineVerticalAdapter.Param param4 = new MineVerticalAdapter.Param("mine_use_help", "使用帮助", R.mipmap.icon_help, "");
        MineVerticalAdapter.Param param5 = new MineVerticalAdapter.Param("mine_feedback", "意见反馈", R.mipmap.icon_feedback_new, "");
        MineVerticalAdapter.Param param3 = new MineVerticalAdapter.Param("mine_pay_spec", "收费说明", R.mipmap.icon_pay_discrip, "");
        MineVerticalAdapter.Param param_bissness = new MineVerticalAdapter.Param("mine_bissness", "商务合作", R.mipmap.icon_mine_bissness, "");

        MineVerticalAdapter.Param param_tool = new MineVerticalAdapter.Param("mine_tool", "实用工具", R.mipmap.tool_icon, "天气、汇率、翻译");
        List<MineVerticalAdapter.Param> data0q = new ArrayList<>();
        data0q.add(param_tool);
        List<MineVerticalAdapter.Param> data0 = new ArrayList<>();
        List<MineVerticalAdapter.Param> data1 = new ArrayList<>();
        List<MineVerticalAdapter.Param> data2 = new ArrayList<>();

        data0.add(param0);
        data1.add(param5);
        if (!SharedPreference.isScoredReal(activity)) {
            data1.add(param1);
        }
        data1.add(param4);
        data1.add(param3);

        data2.add(param_bissness);

        mineVerticalAdapter = new MineVerticalAdapter(getActivity(), data0);
        if (gv_mine_vertical != null) {
            gv_mine_vertical.setAdapter(mineVerticalAdapter);
            mineVerticalAdapter.notifyDataSetChanged();
        }

        BaseAdapter mineVerticalAdapter0q = new MineVerticalAdapter(getActivity(), data0q);
        if (gv_mine_vertical_tool != null) {
            gv_mine_vertical_tool.setAdapter(mineVerticalAdapter0q);
            mineVerticalAdapter0q.notifyDataSetChanged();
        }

        mineVerticalAdapter2 = new MineVerticalAdapter(getActivity(), data1);
        if (gv_mine_vertical2 != null) {
            gv_mine_vertical2.setAdapter(mineVerticalAdapter2);
            mineVerticalAdapter2.notifyDataSetChanged();
        }
        BaseAdapter mineVerticalAdapter00 = new MineVerticalAdapter(getActivity(), data2);
        if (gv_mine_vertical3 != null) {
            gv_mine_vertical3.setAdapter(mineVerticalAdapter00);
            mineVerticalAdapter00.notifyDataSetChanged();
        }
    }

    /**
     * Opens the task page with access_token and cpl query parameters, both URL-encoded as UTF-8.
     * If encoding throws, whichever value is not yet encoded goes into the URL as it is.
     */
    private void goToTask() {
        String lcp = new LocationParams().toString();
        String access = EncryptionManager.getAccessToken();
        try {
            access = URLEncoder.encode(access, "UTF-8");
            lcp = URLEncoder.encode(lcp, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        WebActivity.open(activity, "", APIURL.URL_TASK()+"?access_token="+access+"&cpl="+lcp, 0);
    }

    /**
     * Routes by view id: head or name opens login when logged out, otherwise the profile screen
     * with request code 1003; the close button only hides the bind-phone wrap.
     */
    @OnClick
    void butterknifeOnItemClick(View v) {
        boolean islogin = SmuserManager.isLogin();
        switch (v.getId()) {
            case R.id.iv_head:
            case R.id.tv_uesrname:
                if (!islogin) {
                    BaseActivity.open(activity, LoginActivity.class);
                    return;
                }
                startActivityForResult(activity, PersonDataActivity.class);
                break;
            case R.id.ll_setting:
                SettingActivity.open(activity, SettingActivity.class);
                break;
            case R.id.mine_bindphone_tip:
                startActivityForResult(activity, BindPhoneActivity.class);
                break;
            case R.id.mine_bindphone_close:
                mine_bindphone_wrap.setVisibility(View.GONE);
                break;
            case R.id.ll_share:
                // ARouter navigation with the login callback, so routing to the message screen
                // goes through LoginNavigationCallbackImpl.
                ARouter.getInstance()
                        .build("/User/path/MessageActivity_New")
                        .navigation(getActivity(),
                                new LoginNavigationCallbackImpl());
                break;
        }
    }


    /**
     * Resetting position arrays and reattaching the adapters makes the grids redraw from scratch;
     * the order request then rebuilds the vertical lists through the order callback.
     */
    public void onEventMainThread(MineNumEvent event) {
        XLog.i("ycc", "Asdfasdfadaf==" + event.getIsUpdate());
        if (event.getIsUpdate()) {
            mineHorizontalAdapter1.resetPositionArr();
            gv_mine_horizontal1.setAdapter(mineHorizontalAdapter1);
            mineHorizontalAdapter2.resetPositionArr();
            gv_mine_horizontal2.setAdapter(mineHorizontalAdapter2);
            mineHorizontalAdapter3.resetPositionArr();
            gv_mine_horizontal3.setAdapter(mineHorizontalAdapter3);
            orderManager.getOrder("1");
        }
    }

    /**
     * Acts only when show_red_dot is true. Location 1 sets no flag and location 4 reattaches the
     * feedback list, and any red-dot event redraws the twelve-entry grid.
     */
    public void onEventMainThread(MessageEvent event) {
        if (event.isShow_red_dot()) {
            if (event.getBadge_loc() == 1) {
            } else if (event.getBadge_loc() == 2) {
                isNewComment = true;
            } else if (event.getBadge_loc() == 3) {
                isNewZan = true;
            } else if (event.getBadge_loc() == 4) {
                gv_mine_vertical2.setAdapter(mineVerticalAdapter2);
            }
            mineHorizontalAdapter3.resetPositionArr();
            gv_mine_horizontal3.setAdapter(mineHorizontalAdapter3);
        }
    }

    /**
     * Exceptions are caught because the adapter or grid may not exist yet when the event is
     * posted.
     */
    public void onEventMainThread(HideRedDotEvent event) {
        try {
            mineHorizontalAdapter3.resetPositionArr();
            gv_mine_horizontal3.setAdapter(mineHorizontalAdapter3);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds the invite list with a fresh adapter, which also replaces the mineVerticalAdapter
     * field.
     */
    public void onEventMainThread(UpdateMineScoreEvent event) {
        try {
            List<MineVerticalAdapter.Param> data0 = new ArrayList<>();
            MineVerticalAdapter.Param param0 = new MineVerticalAdapter.Param("mine_invite", "邀请朋友", R.mipmap.icon_invite, "赚金币");
            data0.add(param0);
            mineVerticalAdapter = new MineVerticalAdapter(getActivity(), data0);
            if (gv_mine_vertical != null) {
                gv_mine_vertical.setAdapter(mineVerticalAdapter);
                mineVerticalAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Passes the stored account as the "info" extra and always uses request code 1003; the context
     * argument only builds the Intent.
     */
    public void startActivityForResult(Context context, Class cls) {
        Intent intent = new Intent(context, cls);
        AccountInfoBean info = SharedPreference.getUserInfo();
        intent.putExtra("info", info);
        startActivityForResult(intent, 1003);
    }

    /**
     * Redraws name, avatar and bind-phone wrap from the stored account, which must be non-null or
     * the first line throws. A logged-out state overwrites the store with an empty
     * AccountInfoBean.
     */
    private void refreshUI() {
        AccountInfoBean user = SharedPreference.getUserInfo();
        // is_advice_set latches this reattach, so it happens at most once per fragment instance.
        if (user.getIs_advice() == 1 && !is_advice_set) {
            if (mineVerticalAdapter2 != null && mineVerticalAdapter.getCount() > 0) {
                try {
                    is_advice_set = true;
                    gv_mine_vertical2.setAdapter(mineVerticalAdapter2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String json = new Gson().toJson(user);
        XLog.i("ycc", "gqoalgl==" + json);
        if (SmuserManager.isLogin()) {
            if (user.thirdImg == null)
                user.thirdImg = "";
            // Relative avatar paths get the image host prefix, so "a/1.png" becomes API_IMAGE_HOST
            // + "a/1.png", while full URLs containing "http" are used as they are.
            if (!user.thirdImg.contains("http")) {
                user.thirdImg = APIURL.API_IMAGE_HOST + user.thirdImg;
            }
            try {
                ImageLoader.getInstance().displayImage(user.thirdImg, iv_head, options);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (tv_uesrname != null) {
                tv_uesrname.setText(user.nickName);
            }
        } else {
            SharedPreference.setUserInfo(new AccountInfoBean());
            if (tv_uesrname != null) {
                tv_uesrname.setText(R.string.login_and_sign);

            }
            iv_head.setImageResource(R.mipmap.head_fail);
            lltjjy.setVisibility(View.GONE);
        }
        XLog.i("ycc", "ogogo99eouierio==" + new Gson().toJson(SharedPreference.getUserInfo()));
        // 判断是否显示绑定手机提示
        if (SmuserManager.isLogin()) {
            // A logged-in user sees the bind-phone wrap unless the stored phone is exactly 11
            // characters; logged-out users never see it.
            if (user.getTelephone() != null &&
                    user.getTelephone().length() == 11
            ) {
                mine_bindphone_wrap.setVisibility(View.GONE);
            } else {
                mine_bindphone_wrap.setVisibility(View.VISIBLE);
            }
        } else {
            mine_bindphone_wrap.setVisibility(View.GONE);
        }

    }


    /**
     * Only status 5 redraws the grid; other download states are ignored.
     */
    public void onEventMainThread(DownloadEvent event) {
        if (event.getStatus() == 5) {
            mineHorizontalAdapter3.resetPositionArr();
            gv_mine_horizontal3.setAdapter(mineHorizontalAdapter3);
        }
    }

    /**
     * When logged out, it shows a toast and opens LoginActivity, then returns false so the caller
     * can store its jump_type.
     */
    private boolean checkLogin() {
        boolean islogin = SmuserManager.isLogin();
        if (!islogin) {
            ToastUtil.showLongToast(activity, R.string.please_login_first);
            Intent intent = new Intent(activity, LoginActivity.class);
            getActivity().startActivity(intent);
        }
        return islogin;
    }
    /**
     * Refetches the whole page, not just coupons, and only when logged in and the manager exists.
     */
    private void refreshCoupon() {
        if (SmuserManager.isLogin()&&mineManager!=null) {
            mineManager.getMyPageData();
        }
    }
    /**
     * Replays the destination stored by the last gated tap, then resets the code, so a second
     * JumpEvent does nothing. Code 7 opens the coupon list the same way code 9 does, and code 0
     * opens nothing.
     */
    public void onEventMainThread(JumpEvent event) {
        if (jump_type == 1) {
            Intent intent = new Intent(activity, ShoppingCartActivity.class);
            getActivity().startActivity(intent);
        } else if (jump_type == 2) {
            OrderActivity.open(activity, "0");
        } else if (jump_type == 3) {
            OrderActivity.open(activity, "-1");
        } else if (jump_type == 5) {
            OrderCourseActivity.open(activity);
        } else if (jump_type == 4) {
            jump_type_dialog = 1;
        } else if (jump_type == 6) {
            Intent intent = new Intent(activity, MineWalletActivity.class);
            startActivity(intent);
        } else if (jump_type == 7) {
            Intent intent = new Intent(activity, CouponActivity.class);
            startActivity(intent);
        }else if (jump_type == 8) {
            goToTask();
        }else if (jump_type == 9) {
            TOCouponActivity();
        }else if (jump_type == 10) {
            OpenZl();
        }

        jump_type = 0;
    }
    private void TOCouponActivity() {
        Intent intent = new Intent(activity, CouponActivity.class);
        activity.startActivity(intent);
    }
    /**
     * receive_url is null until page data has arrived.
     */
    private void OpenZl() {

        WebActivity.open(activity, "", receive_url, 0);

    }
    /**
     * One-shot latch for the reattach in refreshUI; nothing in this class resets it.
     */
    boolean is_advice_set = false;

    /**
     * The exception is caught because the request can fail if the page manager is not ready.
     */
    public void onEventMainThread(RefreshCouponEvent event) {
        try {
            refreshCoupon();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
