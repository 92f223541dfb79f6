/*
 * Shows a personal-center screen: a header with avatar and nickname, three horizontal grids of
 * entry tiles and a vertical menu list. onCreate builds the avatar image options, registers with
 * EventBus and sets up a user manager and an order manager whose callbacks update the screen;
 * onCreateView inflates and binds the layout, then fills every grid through initData. Each
 * onResume reloads user info, redraws the header from the cached account in SharedPreference and
 * queries orders. The order result rebuilds the vertical menu, keeping the feedback row only when
 * at least one order exists. A MineNumEvent resets the horizontal adapters and queries orders
 * again.
 */
package com.zennovex.peng.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.eventbean.MineNumEvent;
import com.bratetra.basecomponet.common.presenter.EventManager;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.umeng.ShareDialog;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.zennovex.peng.R;
import com.zennovex.peng.component.utils.view.DialogUtil;
import com.zennovex.peng.component.utils.view.DisplayUtil;
import com.zennovex.peng.model.bean.ShareAppBean;
import com.zennovex.peng.model.bean.response.OrderListBean;
import com.zennovex.peng.presenter.user.order.OrderManager;
import com.zennovex.peng.view.activity.user.BindPhoneActivity;
import com.zennovex.peng.view.activity.user.LoginActivity;
import com.zennovex.peng.view.activity.user.PersonDataActivity;
import com.zennovex.peng.view.activity.user.SettingActivity;
import com.zennovex.peng.view.adapter.MineHorizontalAdapter;
import com.zennovex.peng.view.adapter.MineVerticalAdapter;
import com.zennovex.peng.view.widget.view.NoScrollGridView;
import com.zennovex.peng.view.widget.viewpagerindicator.Displayer;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心
 */
public class MineFragment extends BaseFragment {

    @BindView(R.id.iv_head)
    ImageView iv_head;

    @BindView(R.id.tv_uesrname)
    TextView tv_uesrname;

    @BindView(R.id.gv_mine_horizontal1)
    NoScrollGridView gv_mine_horizontal1;

    @BindView(R.id.gv_mine_horizontal2)
    NoScrollGridView gv_mine_horizontal2;

    @BindView(R.id.gv_mine_horizontal3)
    NoScrollGridView gv_mine_horizontal3;

    @BindView(R.id.gv_mine_vertical)
    NoScrollGridView gv_mine_vertical;

    @BindView(R.id.rl_minedate)
    RelativeLayout rl_minedate;

    @BindView(R.id.mine_bindphone_wrap)
    RelativeLayout mine_bindphone_wrap;

    @BindView(R.id.mine_bindphone_tip)
    TextView mine_bindphone_tip;

    /**
     * Avatar loading settings built once in onCreate; a failed load and an empty URI both show
     * head_fail.
     */
    private DisplayImageOptions options;
    /**
     * Host activity captured in onCreate and used as the context for the dialog, toasts and
     * navigation.
     */
    private Activity activity;
    /**
     * Loading dialog created in onCreateView, shown while the share request runs and dismissed on
     * both success and failure.
     */
    private DialogUtil dialog;
    /**
     * Request code used by every launch made through the startActivityForResult(Context, Class)
     * overload.
     */
    private final static int MINE_CODE = 1003;
    /**
     * Set back to true on every pause.
     */
    private boolean isLoadData = true;
    /**
     * Replaced by a new dialog each time a share response with error code "1" arrives.
     */
    protected ShareDialog shareDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        XLog.i("ycc", "oncreatega===adgaga111");
        super.onCreate(savedInstanceState);
        activity = getActivity();
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
                .showImageOnFail(R.mipmap.head_fail)  //设置图片加载失败时显示的图片
                .showImageForEmptyUri(R.mipmap.head_fail) //请求的URL为空时
                .displayer(new Displayer(0))  //设置图片显示方式
                .build();
        // Registering here lets onEventMainThread receive MineNumEvent; the matching unregister is
        // in onDestroy, so events stop reaching a destroyed fragment.
        EventBus.getDefault().register(this);

        smuserManager = new SmuserManager(getActivity());
        // Once the account loads, it is saved to SharedPreference before refreshUI runs, because
        // refreshUI reads the header data from there rather than from the callback argument.
        smuserManager.setManagerInterface(new SmuserManager.ManagerInterface() {
            @Override
            public void loadUserInfoSuccess(final AccountInfoBean info) {
                SharedPreference.setUserInfo(info);
                refreshUI();
                EventManager.updateMineNum();
            }
        });

        orderManager = new OrderManager(getActivity());

        // Rebuilds the whole vertical menu from the order query, so the list from initData is only
        // shown until the first response arrives.
        orderManager.setListener(new OrderManager.Listener() {
            @Override
            public void onSuccess(OrderListBean bean) {
                MineVerticalAdapter.Param param1 = new MineVerticalAdapter.Param("mine_invite", "邀请朋友", R.mipmap.icon_invite, "赚金币");
                MineVerticalAdapter.Param param2 = new MineVerticalAdapter.Param("mine_share", "分享免费用", R.mipmap.icon_share, "");
                MineVerticalAdapter.Param param3 = new MineVerticalAdapter.Param("mine_use_help", "使用帮助", R.mipmap.icon_use_help, "");
                MineVerticalAdapter.Param param5 = new MineVerticalAdapter.Param("mine_pay_spec", "收费说明", R.mipmap.icon_pay_spec, "");
                MineVerticalAdapter.Param param6 = new MineVerticalAdapter.Param("mine_bissness", "商务合作", R.mipmap.icon_mine_bissness, "");
                List<MineVerticalAdapter.Param> params = new ArrayList<>();
                params.add(param1);
                params.add(param2);
                params.add(param3);

                // Feedback is inserted between help and pay spec only for a non-empty order list:
                // a result with 2 orders gives 6 rows, while a null result, a null list or an
                // empty list gives 5.
                if(bean.getResult() != null && bean.getResult().getOrder() != null && bean.getResult().getOrder().size() > 0){
                    MineVerticalAdapter.Param param4 = new MineVerticalAdapter.Param("mine_feedback", "意见反馈", R.mipmap.icon_feedback, "");
                    params.add(param4);
                }
                params.add(param5);
                params.add(param6);
                MineVerticalAdapter mineVerticalAdapter = new MineVerticalAdapter(getActivity(), params);
                // When the bound grid field is null, the new adapter is dropped and the response
                // changes nothing on screen.
                if(gv_mine_vertical != null) {
                    gv_mine_vertical.setAdapter(mineVerticalAdapter);
                    mineVerticalAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user load runs asynchronously, so refreshUI first draws the cached account right
        // away; the success callback then redraws the header with the fresh data.
        smuserManager.loadUserInfo();
        refreshUI();
        orderManager.getOrder("1");
        XLog.i("ycc", "gaogssresoome==222");
    }

    @Override
    public void onPause() {
        super.onPause();
        isLoadData = true;
        XLog.i("ycc", "gaogssresoome==333");
    }

    @Override
    public void onDestroy() {
        // Unregisters before the superclass teardown so that no further MineNumEvent reaches this
        // instance.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        XLog.i("ycc", "oncreatega===adgaga222");
        // Depends on activity, which onCreate has already set, because onCreate runs before
        // onCreateView.
        dialog = new DialogUtil(activity);
        View view = inflater.inflate(R.layout.fragment_mine, null);
        // Binding must come before initData, which sets adapters on the bound grid fields.
        unbinder = ButterKnife.bind(this, view);
        XLog.i("ycc", "gaoowoooao==111init");
        initData();

        // Shows the bind tip when the cached phone is present but not 11 characters long;
        // refreshUI decides later whether its wrapper is visible.
        AccountInfoBean info = SharedPreference.getUserInfo();
        if (info != null && info.getTelephone() != null && info.getTelephone().length() != 11) {
            mine_bindphone_tip.setVisibility(View.VISIBLE);
        }
        return view;
    }


    /**
     * 初始化数据
     */
    private void initData() {
        //我的购物车
        MineHorizontalAdapter.Param param11 = new MineHorizontalAdapter.Param("mine_cart", "购物车", "", R.mipmap.icon_cart);
        //我的待付款
        MineHorizontalAdapter.Param param12 = new MineHorizontalAdapter.Param("mine_nopay", "待付款", "", R.mipmap.mine_nopay);
        //全部订单
        MineHorizontalAdapter.Param param13 = new MineHorizontalAdapter.Param("mine_allorder", "全部订单", "", R.mipmap.mine_allorder);
        //激活码激活
        MineHorizontalAdapter.Param param14 = new MineHorizontalAdapter.Param("mine_activate", "激活码激活", "", R.mipmap.icon_activate);
        // First grid: four image tiles in a fixed order (cart, unpaid, all orders, activation).
        List<MineHorizontalAdapter.Param> params1 = new ArrayList<>();
        params1.add(param11);
        params1.add(param12);
        params1.add(param13);
        params1.add(param14);
        mineHorizontalAdapter1 = new MineHorizontalAdapter(getActivity(), params1, MineHorizontalAdapter.ITEMTYPE_IMAGE);
        gv_mine_horizontal1.setAdapter(mineHorizontalAdapter1);
        mineHorizontalAdapter1.notifyDataSetChanged();

        //金币
        param21 = new MineHorizontalAdapter.Param("mine_wallet", "金币", "0.00", 0);
        //优惠券
        MineHorizontalAdapter.Param param22 = new MineHorizontalAdapter.Param("mine_coupon", "优惠券", "0", 0);
        //已购买
        MineHorizontalAdapter.Param param23 = new MineHorizontalAdapter.Param("mine_hadpay", "已购买", "0", 0);
        List<MineHorizontalAdapter.Param> params2 = new ArrayList<>();
        params2.add(param21);
        params2.add(param22);
        params2.add(param23);
        mineHorizontalAdapter2 = new MineHorizontalAdapter(getActivity(), params2, MineHorizontalAdapter.ITEMTYPE_TEXT);
        gv_mine_horizontal2.setAdapter(mineHorizontalAdapter2);
        mineHorizontalAdapter2.notifyDataSetChanged();

        //下载管理
        MineHorizontalAdapter.Param param31 = new MineHorizontalAdapter.Param("mine_download", "下载管理", "", R.mipmap.icon_download);
        //在线客服
        MineHorizontalAdapter.Param param32 = new MineHorizontalAdapter.Param("mine_kefu", "在线客服", "", R.mipmap.icon_kefu);
        //我的评论
        MineHorizontalAdapter.Param param33 = new MineHorizontalAdapter.Param("mine_comment", "我的评论", "", R.mipmap.icon_comment);
        //我的收藏
        MineHorizontalAdapter.Param param34 = new MineHorizontalAdapter.Param("mine_collect", "我的收藏", "", R.mipmap.icon_collect);
        // Third grid: four image tiles (downloads, support, comments, favorites).
        List<MineHorizontalAdapter.Param> params3 = new ArrayList<>();
        params3.add(param31);
        params3.add(param32);
        params3.add(param33);
        params3.add(param34);
        mineHorizontalAdapter3 = new MineHorizontalAdapter(getActivity(), params3, MineHorizontalAdapter.ITEMTYPE_IMAGE);
        gv_mine_horizontal3.setAdapter(mineHorizontalAdapter3);
        mineHorizontalAdapter3.notifyDataSetChanged();
        XLog.i("ycc", "gfffoeod===111==");
        //邀请朋友
        MineVerticalAdapter.Param param1 = new MineVerticalAdapter.Param("mine_invite", "邀请朋友", R.mipmap.icon_invite, "赚金币");
        //分享免费用
        MineVerticalAdapter.Param param2 = new MineVerticalAdapter.Param("mine_share", "分享免费用", R.mipmap.icon_share, "");
        //使用帮助
        MineVerticalAdapter.Param param3 = new MineVerticalAdapter.Param("mine_use_help", "使用帮助", R.mipmap.icon_use_help, "");
        //收费说明
        MineVerticalAdapter.Param param5 = new MineVerticalAdapter.Param("mine_pay_spec", "收费说明", R.mipmap.icon_pay_spec, "");
        //商务合作
        MineVerticalAdapter.Param param6 = new MineVerticalAdapter.Param("mine_bissness", "商务合作", R.mipmap.icon_mine_bissness, "");
        // The first list always has 6 rows, with feedback included; the order callback may later
        // drop that row.
        List<MineVerticalAdapter.Param> params = new ArrayList<>();
        params.add(param1);
        params.add(param2);
        params.add(param3);
        MineVerticalAdapter.Param param4 = new MineVerticalAdapter.Param("mine_feedback", "意见反馈", R.mipmap.icon_feedback, "");
        params.add(param4);

        params.add(param5);
        params.add(param6);
        MineVerticalAdapter mineVerticalAdapter = new MineVerticalAdapter(getActivity(), params);
        gv_mine_vertical.setAdapter(mineVerticalAdapter);
        mineVerticalAdapter.notifyDataSetChanged();

    }


    /**
     * Handles the clicks in two passes. The first pass sends avatar or name clicks to login and
     * returns when the user is logged out. The second pass dispatches every id, so settings, share
     * and the bind tip open without a login check.
     */
    @OnClick({R.id.iv_head, R.id.tv_uesrname, R.id.ll_setting, R.id.mine_bindphone_tip, R.id.mine_bindphone_close, R.id.ll_share})
    void butterknifeOnItemClick(View view) {
        boolean isLogin = SmuserManager.isLogin();
        switch (view.getId()) {
            case R.id.iv_head:
            case R.id.tv_uesrname:
                if (!isLogin) {
                    LoginActivity.open(activity, LoginActivity.class);
                    return;
                }
        }

        switch (view.getId()) {
            case R.id.iv_head:
            case R.id.tv_uesrname:
                startActivityForResult(activity, PersonDataActivity.class);
                break;
            case R.id.ll_share:
                loadShareApp();
                break;
            case R.id.ll_setting:
                SettingActivity.open(activity, SettingActivity.class);
                break;
            case R.id.mine_bindphone_tip:
                startActivityForResult(activity, BindPhoneActivity.class);
                break;
            case R.id.mine_bindphone_close:
                // Closing the tip shrinks the header to 131dp and hides the wrapper; the next
                // refreshUI shows it again if the phone is still not 11 characters.
                rl_minedate.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(getActivity(), 131)));
                mine_bindphone_wrap.setVisibility(View.GONE);
                break;
        }
    }


    private MineHorizontalAdapter mineHorizontalAdapter1;
    private MineHorizontalAdapter mineHorizontalAdapter2;
    private MineHorizontalAdapter mineHorizontalAdapter3;

    /**
     * Called on the main thread for each posted MineNumEvent. When getIsUpdate is false the event
     * is ignored. Otherwise each horizontal adapter clears its position array and is attached
     * again so the grid redraws, then orders are queried again to rebuild the vertical menu.
     */
    public void onEventMainThread(MineNumEvent mineNumEvent) {
        XLog.i("ycc", "Asdfasdfadaf==" + mineNumEvent.getIsUpdate());
        if (mineNumEvent.getIsUpdate()) {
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
     * start share App
     */
    public void loadShareApp() {
        // Shows the loading dialog, then sends an asynchronous request for share content; only a
        // response with error code "1" opens the share dialog.
        dialog.show();
        // The empty braces make an anonymous subclass, so ShareAppBean stays recorded at runtime
        // as the generic argument of its superclass.
        JsonAbsRequest<ShareAppBean> request = new JsonAbsRequest<ShareAppBean>(APIURL.URL_APP_SHARE()) {
        };
        request.setHttpListener(new HttpListener<ShareAppBean>() {
            @Override
            public void onSuccess(final ShareAppBean shareAppBean, Response<ShareAppBean> response) {
                super.onSuccess(shareAppBean, response);
                dialog.dismiss();
                if (shareAppBean.getErrorCode().equals("1")) {
                    final ShareAppBean.Result result = shareAppBean.getResult();
                    // Builds the dialog from the title, URL and content in the result, with an
                    // empty string as the fourth argument.
                    shareDialog = new ShareDialog(getActivity(), 301, result.getShare_title(), "", result.getShare_url(), result.getShare_content());
                    shareDialog.show();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<ShareAppBean> response) {
                super.onFailure(e, response);
                // On failure the dialog is dismissed and a long toast with the network_unusable
                // message is shown.
                dialog.dismiss();
                ToastUtil.showLongToast(activity, R.string.network_unusable);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }


    /**
     * start other Activity
     *
     * @param context
     * @param clz
     */
    public void startActivityForResult(Context context, Class clz) {
        // Passes the cached account to the new screen as the "info" extra and starts it with
        // MINE_CODE; this overload serves the profile screen and the phone-binding screen.
        Intent intent = new Intent(context, clz);
        AccountInfoBean info = SharedPreference.getUserInfo();
        intent.putExtra("info", info);
        startActivityForResult(intent, MINE_CODE);
    }

    private OrderManager orderManager;
    private SmuserManager smuserManager;
    private MineHorizontalAdapter.Param param21;

    /**
     * Redraws the header from the cached account. Logged in: the avatar URL is resolved and
     * loaded, and the nickname is shown. Logged out: the cache is replaced with an empty
     * AccountInfoBean, and a login prompt and the fallback avatar are shown. The header height is
     * then set from the login state and the phone length.
     */
    private void refreshUI() {
        AccountInfoBean info = SharedPreference.getUserInfo();
        XLog.i("ycc", "gqoalgl==" + new Gson().toJson(info));
        if (SmuserManager.isLogin()) {
            info.thirdImg = info.thirdImg == null ? "" : info.thirdImg;
            if (!info.thirdImg.contains("http")) {
                info.thirdImg = APIURL.API_IMAGE_HOST + info.thirdImg;
            }
            ImageLoader.getInstance().displayImage(info.thirdImg, iv_head, options);
            tv_uesrname.setText(info.nickName);

        } else {
            AccountInfoBean info1 = new AccountInfoBean();
            SharedPreference.setUserInfo(info1);
            tv_uesrname.setText(R.string.login_and_sign);
            iv_head.setImageResource(R.mipmap.head_fail);
        }
        XLog.i("ycc", "ogogo99eouierio==" + new Gson().toJson(SharedPreference.getUserInfo()));
        if (!SmuserManager.isLogin()) {
            // Logged out: the header is 132dp and the bind-phone wrapper is hidden.
            rl_minedate.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(getActivity(), 132)));
            mine_bindphone_wrap.setVisibility(View.GONE);
        } else {
            // Logged in with an 11-character phone: the header is 131dp and the wrapper is hidden.
            // Any other phone, including a null one, gives a 150dp header with the wrapper
            // visible.
            if (info.getTelephone() != null && info.getTelephone().length() == 11) {
                rl_minedate.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(getActivity(), 131)));
                mine_bindphone_wrap.setVisibility(View.GONE);
            } else {
                rl_minedate.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(getActivity(), 150)));
                mine_bindphone_wrap.setVisibility(View.VISIBLE);
            }
        }
    }

}
