/*
 * Builds the rows of a "mine" menu from a list of Param entries, showing either an icon
 * (ITEMTYPE_IMAGE) or a number with a divider (ITEMTYPE_TEXT) for each. The first time getView
 * binds a position, setDataFromNet picks a loader by the entry's id: cart, unpaid orders, paid
 * orders, coupons or wallet. The loader runs asynchronously through a manager class or LiteHttp,
 * and its callback writes the count into that row's Holder views. positionArr records the
 * positions already loaded, so rebinding a row does not send another request until
 * resetPositionArr is called. Clicks come back to onClick, which checks login for the protected
 * ids, maps the id to an index and opens the matching screen or dialog.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.user.model.CouponListBean;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.zennovex.peng.R;
import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.model.bean.request.MyOrderRequest;
import com.jalvino.thailandtong.model.bean.response.CartCountResponse;
import com.jalvino.thailandtong.model.bean.response.OrderListBean;
import com.jalvino.thailandtong.model.bean.response.RechargeDataBean;
import com.jalvino.thailandtong.presenter.user.CartManager;
import com.jalvino.thailandtong.presenter.user.CouponManager;
import com.jalvino.thailandtong.presenter.user.WalletManager;
import com.jalvino.thailandtong.view.activity.base.FavGuiderActivity;
import com.jalvino.thailandtong.view.activity.base.WebActivity;
import com.jalvino.thailandtong.view.activity.course.OrderCourseActivity;
import com.jalvino.thailandtong.view.activity.discover.MoneyActivity;
import com.jalvino.thailandtong.view.activity.discover.TranslateActivity;
import com.jalvino.thailandtong.view.activity.discover.WeatherActivity;
import com.jalvino.thailandtong.view.activity.user.DiggActivity;
import com.jalvino.thailandtong.view.activity.user.HistoryActivity;
import com.jalvino.thailandtong.view.activity.user.DownloadActivity;
import com.jalvino.thailandtong.view.activity.user.InviteFriendActivity;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.jalvino.thailandtong.view.activity.user.MineWalletActivity;
import com.jalvino.thailandtong.view.activity.user.MyCollectActivity;
import com.jalvino.thailandtong.view.activity.user.MyCommentActivity;
import com.jalvino.thailandtong.view.activity.user.coupon.CouponActivity;
import com.jalvino.thailandtong.view.activity.user.order.OrderActivity;
import com.jalvino.thailandtong.view.activity.user.shoppingcart.ShoppingCartActivity;
import com.jalvino.thailandtong.view.widget.customdialog.DialogInputActivecode;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 横的
 */

public class MineHorizontalAdapter extends BaseAdapter implements View.OnClickListener {
    //定线性布局的显示
    public static int ITEMTYPE_IMAGE = 1;
    //定义GridView的显示
    public static int ITEMTYPE_TEXT = 2;

    /**
     * Chooses the layout: ITEMTYPE_TEXT shows a number with a divider line, ITEMTYPE_IMAGE shows
     * an icon.
     */
    public int itemType = ITEMTYPE_IMAGE;
    /**
     * The constructor replaces this list with the caller's own reference, so later changes to that
     * list change what getCount and getView see; a null list would make getCount throw.
     */
    private List<Param> params = new ArrayList<>();
    /**
     * Positions that have already started a network load. getView adds a position on every call,
     * so entries repeat, and contains() blocks a second load until resetPositionArr clears the
     * list.
     */
    private List<Integer> positionArr=new ArrayList<>();
    /**
     * Used to inflate rows, read colours, build the managers, show toasts and dialogs, and start
     * every screen opened from onClick.
     */
    private Activity activity;
    /**
     * Created once in the constructor and reused by every wallet load, unlike the cart and coupon
     * managers, which are built anew for each request.
     */
    private WalletManager walletManager;

    /**
     * type should be ITEMTYPE_IMAGE or ITEMTYPE_TEXT; any other value makes getView touch neither
     * the number nor the icon view.
     */
    public MineHorizontalAdapter(Activity activity, List<Param> params, int type) {
        this.activity = activity;
        this.params = params;
        walletManager = new WalletManager(activity);

        this.itemType = type;
        XLog.i("ycc","gaoaogwuiii===2323");
    }

    @Override
    public int getCount() {
        // One row per Param, in list order.
        return params.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the Param; getItemId does the same, so ids are just row
        // indexes.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        Holder holder;
        // Views are inflated once and their child lookups cached in a Holder kept as the view's
        // tag; recycled views reuse that Holder.
        if (view == null) {
            holder = new Holder();
            // With a null parent, the root element's layout_ attributes from the XML are not
            // applied to the inflated view.
            view = LayoutInflater.from(activity).inflate(R.layout.item_mine_horizontal, null);
            holder.rl_wrap = (RelativeLayout) view.findViewById(R.id.rl_wrap);
            holder.name = (TextView) view.findViewById(R.id.tv_name);
            holder.num = (TextView) view.findViewById(R.id.tv_num);
            holder.icon = (ImageView) view.findViewById(R.id.iv_icon);
            holder.topRightNum = (TextView) view.findViewById(R.id.topRightNum);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        // The row itself is the click target; onClick reads its Holder tag and, through it, the id
        // stored on the name view.
        view.setOnClickListener(this);
        // The id is stored on the name view because onClick receives only the row view and reaches
        // the id through the Holder tag.
        holder.name.setTag(params.get(position).getId());
        holder.name.setText(params.get(position).getName());
        // Only "mine_activate" sets a colour, and nothing resets it, so a recycled row can keep
        // the red text.
        if (params.get(position).getId().equals("mine_activate")) {
            holder.name.setTextColor(activity.getResources().getColor(R.color.text_color_red));
        }
        if (itemType == ITEMTYPE_TEXT) {
            holder.num.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams wrapParams = holder.rl_wrap.getLayoutParams();
            // Text rows are given a fixed height of 45dp, converted to pixels for the current
            // screen density.
            wrapParams.height = DisplayUtil.dip2px(activity, 45);
            // Every cell except the last gets the right-hand divider; a recycled view keeps
            // whatever background it already had.
            if (position != params.size() - 1) {
                view.setBackgroundResource(R.drawable.right_line);
            }
        } else if (itemType == ITEMTYPE_IMAGE) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(params.get(position).getIcon());
        }

        // Prevents repeated requests when the list rebinds rows. Callers must call
        // resetPositionArr to refresh the counts.
        if(!positionArr.contains(position)) {
            // The holder passed here is captured by the callbacks, which write into it later, once
            // the reply comes back.
            setDataFromNet(params.get(position), holder);
        }
        // Added on every bind, including repeats, so the list can hold the same position many
        // times; only contains() is ever asked of it.
        positionArr.add(position);
        return view;
    }
    /**
     * Clears the loaded-position record, so the next getView for each position fetches its count
     * again.
     */
    public void resetPositionArr(){
        positionArr=new ArrayList<>();
    }
    /**
     * 网络请求返回
     */
    public void setDataFromNet(Param param, final Holder holder) {
        // Read once per load; null or empty counts as logged out, and each case then shows an
        // empty state instead of sending a request.
        String mAccessToken = EncryptionManager.getAccessToken();
        // Ids without a case here, such as "mine_download" or "mine_kefu", fall to default and
        // load nothing.
        switch (param.getId()) {
            case "mine_cart":
                // With no token, each case clears its display or shows "0" instead of sending a
                // request.
                if (mAccessToken == null || mAccessToken.equals("")) {
                    holder.topRightNum.setVisibility(View.GONE);
                } else {
                    // A fresh CartManager per load, with its listener set before updateCartCount
                    // is called, since that call reports only through the listener.
                    CartManager cartManager = new CartManager(activity);
                    cartManager.setiGetCartCount(new CartManager.IGetCartCount() {
                        @Override
                        public void onSuccess(CartCountResponse cartCountResponse) {
                            // The cart count arrives as a string; the badge shows only when it
                            // parses to 1 or more. A non-numeric value throws here.
                            if (cartCountResponse != null && cartCountResponse.getResult() != null && (Integer.parseInt(cartCountResponse.getResult()) >= 1)) {
                                holder.topRightNum.setVisibility(View.VISIBLE);
                                holder.topRightNum.setText(cartCountResponse.getResult());
                            } else {
                                holder.topRightNum.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onError() {
                            holder.topRightNum.setVisibility(View.GONE);
                        }
                    });
                    cartManager.updateCartCount();
                }
                break;
            case "mine_nopay":
                if (mAccessToken == null || mAccessToken.equals("")) {
                    holder.topRightNum.setVisibility(View.GONE);
                } else {

                    // Unpaid orders show in the topRightNum badge, while paid orders, coupons and
                    // wallet write into num.
                    String mUrl = APIURL.URL_MYORDER();
                    // Asks for unpaid orders (status "0"), page 1, 100 per page, and reads the
                    // unpaid total from the result.
                    MyOrderRequest bean = new MyOrderRequest(mAccessToken, "0", 1, 100);
                    // The empty braces make an anonymous subclass, so OrderListBean stays in its
                    // generic superclass where reflection can read it at runtime.
                    JsonAbsRequest<OrderListBean> request = new JsonAbsRequest<OrderListBean>(mUrl, bean) {
                    };
                    request.setHttpListener(new HttpListener<OrderListBean>() {
                        @Override
                        public void onSuccess(OrderListBean data, Response<OrderListBean> response) {
                            XLog.i("ycc", "asdfasdfa==111==" + data.getErrorCode());
                            // An error reply (an expired token) has no result: no badge then.
                            if (data.getResult() == null || Integer.parseInt(data.getResult().getNot_pay_num()) < 1) {
                                holder.topRightNum.setVisibility(View.GONE);
                            } else {
                                holder.topRightNum.setVisibility(View.VISIBLE);
                                holder.topRightNum.setText(data.getResult().getNot_pay_num());
                            }

                        }

                        @Override
                        public void onFailure(HttpException e, Response<OrderListBean> response) {
                            XLog.i("ycc", "asdfasdfa==222==");
                            holder.topRightNum.setVisibility(View.GONE);
                            // The badge is hidden first, then the listener's default failure
                            // handling runs.
                            super.onFailure(e, response);
                        }
                    });
                    // executeAsync returns at once; onSuccess or onFailure runs when the reply
                    // arrives.
                    LiteHttpUtils.getInstance().executeAsync(request);
                }
                break;
            case "mine_hadpay":

                if (mAccessToken == null || mAccessToken.equals("")) {
                    // Logged out, the paid-order cell shows "0" rather than a count.
                    holder.num.setText("0");
                } else {
                    String mUrl = APIURL.URL_MYORDER();
                    // Paid orders (status "1"), page 1, 300 per page. The number shown is the size
                    // of the returned list, so it stops at 300.
                    MyOrderRequest bean = new MyOrderRequest(EncryptionManager.getAccessToken(), "1", 1, 300);
                    JsonAbsRequest<OrderListBean> request = new JsonAbsRequest<OrderListBean>(mUrl, bean) {
                    };
                    request.setHttpListener(new HttpListener<OrderListBean>() {
                        @Override
                        public void onSuccess(OrderListBean data, Response<OrderListBean> response) {
                            // When the reply has no result or no order list, num keeps whatever it
                            // showed before.
                            if (data.getResult() != null && data.getResult().getOrder() != null) {
                                holder.num.setText(data.getResult().getOrder().size() + "");
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, Response<OrderListBean> response) {
                            // Only the default failure handling runs; num keeps its previous text.
                            super.onFailure(e, response);
                        }
                    });
                    LiteHttpUtils.getInstance().executeAsync(request);
                }
                break;
            case "mine_coupon":
                if (mAccessToken == null || mAccessToken.equals("")) {
                    // Logged out, the coupon cell shows "0".
                    holder.num.setText("0");
                } else {
                    // The manager calls back only with at least one coupon, so "0" stands until
                    // then: an empty list (or a failed request) shows it rather than a blank or an
                    // earlier count.
                    holder.num.setText("0");
                    CouponManager couponManager = new CouponManager(activity);
                    couponManager.setICouponList(new CouponManager.ICouponList() {
                        @Override
                        public void onSuccess(CouponListBean bean) {
                            // The count shown is the number of coupons in the returned list, e.g.
                            // three coupons show "3".
                            if (bean.getResult().getCoupon().size() > 0) {
                                holder.num.setText(bean.getResult().getCoupon().size() + "");
                            }
                        }
                    });
                    couponManager.getCouponList();
                }
                break;
            case "mine_wallet":
                if (mAccessToken == null || mAccessToken.equals("")) {
                    holder.num.setText("0");
                } else {
                    // The listener is set on the shared walletManager right before
                    // getPurseRechargeData, so it is the one in place when this request reports
                    // back.
                    walletManager.setPurseRechargeDataInterface(new WalletManager.PurseRechargeDataInterface() {
                        @Override
                        public void onSuccess(RechargeDataBean rechargeDataBean) {

                            // Pattern "0" formats the balance as a whole number with no decimals.
                            final DecimalFormat DF = new DecimalFormat("0");
                            // DecimalFormat rounds half to even by default, so a balance of 12.6
                            // shows "13" and 12.5 shows "12".
                            String waoao = DF.format(rechargeDataBean.getResult().getPurse().getMoney());
                            XLog.i("ycc", "waooqoboa==" + waoao);
                            holder.num.setText(waoao);
                        }
                    });
                    XLog.i("ycc", "gaoowoooao==111==" + param.getId());
                    walletManager.getPurseRechargeData();
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void onClick(View view) {
        // The clicked view is the row whose tag is the Holder set in getView.
        Holder holder = (Holder) view.getTag();
        Intent intent = new Intent();
        // Login state is read once per click and used only by the gate below.
        boolean isLogin = SmuserManager.isLogin();

        // These ids need a login; without one, the user sees a toast, the login screen opens and
        // nothing else happens.
        switch (holder.name.getTag().toString()) {
            case "mine_cart":
            case "mine_nopay":
            case "mine_allorder":
            case "mine_activate":
            case "mine_wallet":
            case "mine_coupon":
            case "mine_hadpay":
            case "mine_comment":
            case "mine_collect":
            case "mine_courseorder":
            case "mine_invite":
            case "mine_zan":
            case "mine_notification":
                if (!isLogin) {
                    ToastUtil.showLongToast(activity, R.string.please_login_first);
                    Intent intentLogin = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intentLogin);
                    return;
                }
                break;
            default:
                break;
        }
        // Stays -1 for an id with no case, which leads to the default branch and opens nothing.
        int index = -1;
        // Maps each id to a fixed index used by the next switch; an unknown id stays at -1.
        switch (holder.name.getTag().toString()) {
            case "mine_cart":
                index = 0;
                break;
            case "mine_allorder":
                index = 1;
                break;
            case "mine_hadpay":
                index = 2;
                break;
            case "mine_nopay":
                index = 3;
                break;
            case "mine_activate":
                index = 4;
                break;
            case "mine_wallet":
                index = 5;
                break;
            case "mine_coupon":
                index = 6;
                break;
            case "mine_download":
                index = 7;
                break;
            case "mine_kefu":
                index = 8;
                break;
            case "mine_comment":
                index = 9;
                break;
            case "mine_collect":
                index = 10;
                break;
            case "mine_courseorder":
                index = 11;
                break;
            case "mine_history":
                index = 12;
                break;
            case "mine_invite":
                index = 13;
                break;
            case "mine_business":
                index = 14;
                break;
            case "mine_zan":
                index = 15;
                break;
            case "mine_notification":
                index = 16;
                break;
            case "mine_weather":
                index = 17;
                break;
            case "mine_rate":
                index = 18;
                break;
            case "mine_translate":
                index = 19;
                break;
            default:
                break;
        }
        // Cases that open their own screen return early; the others set intent for the shared
        // startActivity call below.
        switch (index) {
            case 0:// 购物车
                intent = new Intent(activity, ShoppingCartActivity.class);
                break;
            case 1:// 全部订单
                // The status codes match those sent by MyOrderRequest in setDataFromNet: "-1" for
                // all orders, "1" paid, "0" unpaid.
                OrderActivity.open(activity, "-1");
                return;
            case 2:// 已付款
                OrderActivity.open(activity, "1");
                return;
            case 3:// 未支付
                OrderActivity.open(activity, "0");
                return;
            case 4:// 激活码
                // The activation code is entered in a dialog over the current screen; no activity
                // is started.
                DialogInputActivecode dialogInputActivecode = new DialogInputActivecode(activity);
                dialogInputActivecode.show();
                return;
            case 5:// 我的钱包
                intent = new Intent(activity, MineWalletActivity.class);
                break;
            case 6:// 我的优惠券 coupon
                intent = new Intent(activity, CouponActivity.class);
                break;
            case 7:// 下载管理
                DownloadActivity.open(activity, DownloadActivity.class);
                return;
            case 8:// 在线客服
                // Customer service opens as a web page with an empty title, unlike the business
                // page below, which passes one.
                WebActivity.open(activity, "", APIURL.URL_SERVICE(), 0);
                return;
            case 9:// 我的评论
                intent = new Intent(activity, MyCommentActivity.class);
                break;
            case 10:// 我的收藏
                intent = new Intent(activity, MyCollectActivity.class);
                break;
            case 11:// 课程订单
                OrderCourseActivity.open(activity);
                return;
            case 12:// 浏览记录
                intent = new Intent(activity, HistoryActivity.class);
                break;
            case 13:// 邀请有奖
                goToInvite(activity);
                return;
            case 14:// 商务合作
                WebActivity.open(activity, "商务合作", APIURL.URL_BISSNESS(), 0);
                return;
            case 15:// 赞
                DiggActivity.open(activity, "0");
                return;
            case 16:// 关注
                intent = new Intent(activity, FavGuiderActivity.class);
                break;
            case 17:// 天气
                intent = new Intent(activity, WeatherActivity.class);
                break;
            case 18:// 汇率
                intent = new Intent(activity, MoneyActivity.class);
                break;
            case 19:// 翻译
                intent = new Intent(activity, TranslateActivity.class);
                break;
            default:
                // Reached only with index -1, i.e. an id not listed above; the click does nothing.
                return;
        }

        // Reached only by the cases that built an explicit intent and broke out of the switch.
        activity.startActivity(intent);

    }




    /**
     * Opens the invite-friends screen (the "invite" link and its return from login, in MainActivity).
     */
    public static void goToInvite(Activity activity) {
        // Static, so it can be called without an adapter; it takes no login check, unlike the
        // "mine_invite" click path, which runs the login gate first.
        activity.startActivity(new Intent(activity, InviteFriendActivity.class));
    }

    /**
     * One per inflated row, stored as the row's tag; async callbacks and onClick both work through
     * it.
     */
    class Holder {
        public RelativeLayout rl_wrap;
        public TextView name;
        public TextView num;
        public TextView topRightNum;
        public ImageView icon;
    }

    /**
     * Describes one entry: its id drives the loading and click handling, name is the label, icon
     * is a drawable resource. num is stored but getView never reads it.
     */
    public static class Param {
        private String id;
        private String name;
        private String num;
        private int icon;

        /**
         * id must not be null: getView calls equals on it, and a switch on a null String throws
         * NullPointerException in setDataFromNet and onClick.
         */
        public Param(String id,String name, String num, int icon) {
            this.id=id;
            this.name = name;
            this.num = num;
            this.icon = icon;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Read only for ITEMTYPE_IMAGE rows, where it is passed to setImageResource as a drawable
         * resource id.
         */
        public int getIcon() {
            return icon;
        }
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }

}
