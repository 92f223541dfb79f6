/*
 * Renders each OrderBean of an OrderListBean as a row and handles every tap on it in one onClick.
 * getView writes the bean into the tags of the clickable views and makes the adapter their
 * listener, so onClick needs only the view id and tag. The image or name opens the ordered item
 * through OrderManager, and the two info areas open the order detail screen. Rebuy sends all the
 * order's item ids to CartManager, and pay opens the payment screen with those ids joined by
 * commas. A successful cart add shows a toast, opens the shopping cart and calls
 * EventManager.updateMineNum.
 */
package com.zennovex.peng.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.presenter.EventManager;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.zennovex.peng.R;
import com.zennovex.peng.component.utils.ImageLoader.core.MainImageLoader;
import com.zennovex.peng.component.utils.base.DateUtil;
import com.zennovex.peng.model.bean.response.AddCartResponse;
import com.zennovex.peng.model.bean.response.OrderBean;
import com.zennovex.peng.model.bean.response.OrderListBean;
import com.zennovex.peng.model.bean.response.ScenicBean;
import com.zennovex.peng.presenter.user.CartListener;
import com.zennovex.peng.presenter.user.CartManager;
import com.zennovex.peng.presenter.user.order.OrderManager;
import com.zennovex.peng.view.activity.user.DownloadActivity;
import com.zennovex.peng.view.activity.user.order.OrderDetailActivity;
import com.zennovex.peng.view.activity.user.shoppingcart.PayOrderActivity;
import com.zennovex.peng.view.activity.user.shoppingcart.ShoppingCartActivity;
import com.zennovex.peng.view.adapter.holder.OrderBaseHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderBaseAdapter extends BaseAdapter implements View.OnClickListener {
    private Activity activity;
    /**
     * When null, the list is empty. Once set, each call reads getResult().getOrder() again, so a
     * non-null bean must carry a result and an order list.
     */
    private OrderListBean orders;
    private LayoutInflater inflater;
    private MainImageLoader imageLoader;
    /**
     * Built once with a listener that handles only a successful add, then reused by every rebuy
     * tap.
     */
    private CartManager mCartManager;
    /**
     * When true, only the first row shows the download link. A change shows once the rows are
     * bound again, for example after notifyDataSetChanged.
     */
    private boolean showGotoDownload = false;

    public OrderBaseAdapter(Activity activity, OrderListBean orderListBean) {
        this.activity = activity;
        this.orders = orderListBean;
        inflater = LayoutInflater.from(activity);
        imageLoader = new MainImageLoader(activity, this.getClass().getName());
        mCartManager = new CartManager(activity, new CartListener() {
            @Override
            public void onAddSuccess(AddCartResponse arg0) {
                ToastUtil.showLongToast(activity, R.string.add_cart_success);
                Intent intent = new Intent(activity, ShoppingCartActivity.class);
                activity.startActivity(intent);
                EventManager.updateMineNum();
            }
        });
    }
    public boolean isShowGotoDownload() {
        return showGotoDownload;
    }

    public void setShowGotoDownload(boolean showGotoDownload) {
        this.showGotoDownload = showGotoDownload;
    }

    @Override
    public int getCount() {
        return orders == null ? 0 : orders.getResult().getOrder().size();
    }

    @Override
    public Object getItem(int position) {
        return orders.getResult().getOrder().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from each bean's hashCode rather than its position.
        return orders.getResult().getOrder().get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderBaseHolder myViewHolder;
        if (convertView == null) {
            myViewHolder = new OrderBaseHolder();

            convertView = inflater.inflate(R.layout.item_order, null);
            myViewHolder.scenicIv = (ImageView) convertView.findViewById(R.id.iv_scenic);
            myViewHolder.tv_scenic_name = (TextView) convertView.findViewById(R.id.tv_scenic_name2);
            myViewHolder.tv_scenic_time = (TextView) convertView.findViewById(R.id.tv_scenic_time2);
            myViewHolder.tv_scenic_tel = (TextView) convertView.findViewById(R.id.tv_scenic_tel2);
            myViewHolder.tv_allprice = (TextView) convertView.findViewById(R.id.tv_allprice2);
            myViewHolder.divider = (View) convertView.findViewById(R.id.view_divider);

            myViewHolder.ln_info1 = (LinearLayout) convertView.findViewById(R.id.ln_info1);//订单详情页
            myViewHolder.ln_info2 = (LinearLayout) convertView.findViewById(R.id.ln_info2);//订单详情页

            myViewHolder.goto_download = (LinearLayout) convertView.findViewById(R.id.goto_download);
            myViewHolder.ln_hadpay = (LinearLayout) convertView.findViewById(R.id.ln_hadpay);
            myViewHolder.ln_nopay = (LinearLayout) convertView.findViewById(R.id.ln_nopay);
            myViewHolder.ln_hadcancel = (LinearLayout) convertView.findViewById(R.id.ln_hadcancel);
            myViewHolder.tv_go_pay = (TextView) convertView.findViewById(R.id.tv_go_pay);
            myViewHolder.tv_rebuy = (TextView) convertView.findViewById(R.id.tv_rebuy);
            myViewHolder.tv_scenic_name1 = (TextView) convertView.findViewById(R.id.tv_scenic_name1);

            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (OrderBaseHolder) convertView.getTag();
        }
        // Reset to GONE on every bind because row views are recycled; otherwise a view last used
        // for the first row would keep the link elsewhere.
        myViewHolder.goto_download.setVisibility(View.GONE);
        if (position == 0 && showGotoDownload) {
            myViewHolder.goto_download.setVisibility(View.VISIBLE);
        }
        // The listener is attached whether or not the link is visible.
        myViewHolder.goto_download.setOnClickListener(this);

        // The divider is hidden on the last row and set visible on all others, since a recycled
        // view may come from the last row.
        if (position == orders.getResult().getOrder().size() - 1) {
            myViewHolder.divider.setVisibility(View.GONE);
        } else {
            myViewHolder.divider.setVisibility(View.VISIBLE);
        }
        OrderBean orderBean = orders.getResult().getOrder().get(position);
        // The name starts as obj_names or empty, and the first obj_info entry's name overrides it
        // when that list is non-empty.
        String name = "";
        if (orderBean.getObj_names() == null) {
            name = "";
        } else {
            name = orderBean.getObj_names();
        }
        if (orderBean.getObj_info() != null && orderBean.getObj_info().size() > 0) {
            name = orderBean.getObj_info().get(0).getName();
        }
        // Names over 8 characters keep their first 8 and gain "...". For example, a 10-character
        // name shows 8 characters followed by the dots; names of 8 or fewer are shown whole.
        if (name != null && name.length() > 8) {
            name = name.substring(0, 8) + "...";
        }
        myViewHolder.tv_scenic_name.setText(name);

        // Type "2" orders use the default picture and get no name or image click listeners; any
        // listeners a recycled view kept from an earlier row are cleared.
        if (orderBean.getType().equals("2")) {
            myViewHolder.scenicIv.setImageResource(R.mipmap.order_default_pic);
            myViewHolder.tv_scenic_name.setOnClickListener(null);
            myViewHolder.scenicIv.setOnClickListener(null);
        } else {
            // Other types take name taps and carry the bean in the name view's tag.
            myViewHolder.tv_scenic_name.setOnClickListener(this);
            myViewHolder.tv_scenic_name.setTag(orderBean);
            if (orderBean.getObj_info() != null && orderBean.getObj_info().size() > 0) {
                String url = orderBean.getObj_info().get(0).getIntro_pic_id();
                // The first item's intro_pic_id goes to the image loader for this row's picture.
                imageLoader.displayImage(url, myViewHolder.scenicIv);
                myViewHolder.scenicIv.setOnClickListener(this);
                myViewHolder.scenicIv.setTag(orderBean);
            } else {
                // With no items, the default picture is applied as the background, and no image
                // listener is attached here.
                myViewHolder.scenicIv.setBackgroundDrawable(activity.getResources().getDrawable(R.mipmap.order_default_pic));
            }
        }
        if (orderBean.getObj_type().equals("3")) {//城市
            myViewHolder.tv_scenic_name1.setText("城市包：");
        } else if (orderBean.getObj_type().equals("2")) {//国家
            myViewHolder.tv_scenic_name1.setText("国家包：");
        } else {//景区
            myViewHolder.tv_scenic_name1.setText("景区名称：");
        }

        myViewHolder.tv_scenic_time.setText(DateUtil.timesToYMDHMS(orderBean.getCreate_time()));
        myViewHolder.tv_scenic_tel.setText(orderBean.getTelephone());
        // The "0.00" pattern always prints two decimals, e.g. 12.5 becomes "12.50" and 3 becomes
        // "3.00", and then "元" is appended.
        DecimalFormat decimalFormat = new java.text.DecimalFormat("0.00");
        String price = decimalFormat.format(orderBean.getShould_pay());
        myViewHolder.tv_allprice.setText(price + "元");
        // Both info areas get the bean as tag so either opens the order detail.
        myViewHolder.ln_info1.setOnClickListener(this);
        myViewHolder.ln_info1.setTag(orderBean);
        myViewHolder.ln_info2.setOnClickListener(this);
        myViewHolder.ln_info2.setTag(orderBean);
        // Each recognised pay_status shows its own footer and hides the other two. Only the "0"
        // and "2" footers wire a button to onClick with the bean as tag.
        if (orderBean.getPay_status().equals("1")) {
            myViewHolder.ln_hadpay.setVisibility(View.VISIBLE);
            myViewHolder.ln_nopay.setVisibility(View.GONE);
            myViewHolder.ln_hadcancel.setVisibility(View.GONE);
        }
        if (orderBean.getPay_status().equals("0")) {
            myViewHolder.ln_nopay.setVisibility(View.VISIBLE);
            myViewHolder.tv_go_pay.setOnClickListener(this);
            myViewHolder.tv_go_pay.setTag(orderBean);
            myViewHolder.ln_hadpay.setVisibility(View.GONE);
            myViewHolder.ln_hadcancel.setVisibility(View.GONE);

        }
        if (orderBean.getPay_status().equals("2")) {
            myViewHolder.ln_hadcancel.setVisibility(View.VISIBLE);
            myViewHolder.ln_hadpay.setVisibility(View.GONE);
            myViewHolder.ln_nopay.setVisibility(View.GONE);
            myViewHolder.tv_rebuy.setOnClickListener(this);
            myViewHolder.tv_rebuy.setTag(orderBean);
        }
        // The image tag is set for every row, type "2" included, though only rows with items get
        // the image listener.
        myViewHolder.scenicIv.setTag(orderBean);

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // Adds nothing to BaseAdapter's behaviour.
        super.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Cases that read the tag rely on getView having set an OrderBean on that view.
        switch (v.getId()) {
            case R.id.iv_scenic:
            case R.id.tv_scenic_name2:
                OrderBean orderBean = (OrderBean) v.getTag();
                // An order with empty obj_info has no item to open.
                if (orderBean.getObj_info().isEmpty()) {
                    break;
                }
                ScenicBean scenicBean = orderBean.getObj_info().get(0);
                // Type "2" orders open nothing. Others pass obj_type, the order id as a string,
                // obj_id parsed as an int, and the first item's id to OrderManager, so obj_id must
                // be a decimal integer string or parseInt throws NumberFormatException.
                if (!orderBean.getType().equals("2")) {
                    OrderManager.openByOrderType(activity, orderBean.getObj_type(), orderBean.getId() + "", Integer.parseInt(orderBean.getObj_id()), scenicBean.getId());
                }
                break;
            case R.id.goto_download:
                DownloadActivity.open(activity, DownloadActivity.class);
                break;
            case R.id.ln_info1:
            case R.id.ln_info2:
            case R.id.tv_rebuy:
            case R.id.tv_go_pay: {
                // Assigns the variable declared in the earlier case, since all cases of a switch
                // share one scope.
                orderBean = (OrderBean) v.getTag();
                List<String> arrs = new ArrayList<>();
                // Every obj_info item id is collected as a string for the rebuy and pay paths.
                for (int i = 0; i < orderBean.getObj_info().size(); i++) {
                    arrs.add(orderBean.getObj_info().get(i).getId()+"");
                }
                // Detail and rebuy return from inside this switch; tv_go_pay matches no case and
                // continues to the payment code below.
                switch (v.getId()) {
                    case R.id.ln_info1:
                    case R.id.ln_info2:

                        Intent intent = new Intent(activity, OrderDetailActivity.class);
                        // The detail screen is keyed by obj_id and out_trade_no.
                        intent.putExtra("obj_id", orderBean.getObj_id());
                        intent.putExtra("out_trade_no", orderBean.getOut_trade_no());
                        activity.startActivity(intent);
                        return;
                    case R.id.tv_rebuy:
                        // Adds all the order's items in one call with the current access token;
                        // success is handled by the listener set in the constructor.
                        mCartManager.addCartMutil(EncryptionManager.getAccessToken(), arrs);
                        return;
                }
                String ids = "";
                for (String sid : arrs) {
                    ids += sid + ",";
                }
                // Drops the trailing comma, e.g. ["5","7"] gives "5,7". With no items ids stays
                // empty.
                if (ids.length() > 0) {
                    ids = ids.substring(0, ids.lastIndexOf(","));
                }
                // Payment opens in cart mode with should_pay as text, the joined ids, the order's
                // telephone, an empty string and out_trade_no.
                PayOrderActivity.open(activity, PayOrderActivity.OPENTYPE_CART, orderBean.getShould_pay() + "",
                        ids, orderBean.getTelephone(),

                        "", orderBean.getOut_trade_no());
                break;
            }
        }
    }
}
