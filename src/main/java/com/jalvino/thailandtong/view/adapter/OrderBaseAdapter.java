/*
 * Binds each OrderBean of an OrderListBean to an item_order row, showing the order's name,
 * picture, time, phone, price and one of the paid, unpaid or cancelled panels. getView stores the
 * OrderBean as the tag of each clickable part of the row and registers the adapter itself as
 * listener. onClick reads the order back from that tag and opens order details, payment, rebuy or
 * the item's own screen. Orders with id -2 are drawn as Broccoli placeholders instead of real
 * data.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.component.utils.ImageLoader.core.MainImageLoader;
import com.jalvino.thailandtong.component.utils.base.DateUtil;
import com.jalvino.thailandtong.model.bean.response.CartBean;
import com.jalvino.thailandtong.model.bean.response.OrderBean;
import com.jalvino.thailandtong.model.bean.response.OrderListBean;
import com.jalvino.thailandtong.model.bean.response.ScenicBean;
import com.jalvino.thailandtong.presenter.user.order.OrderManager;
import com.jalvino.thailandtong.view.activity.user.DownloadActivity;
import com.jalvino.thailandtong.view.activity.user.order.OrderDetailActivity;
import com.jalvino.thailandtong.view.activity.user.shoppingcart.CountOrderActivity;
import com.jalvino.thailandtong.view.activity.user.shoppingcart.PayOrderActivity;
import com.jalvino.thailandtong.view.adapter.holder.OrderBaseHolder;
import com.bratetra.basecomponet.broccoli.Broccoli;
import com.bratetra.basecomponet.common.config.glide.GlideWrapper;
import com.bratetra.basecomponet.common.view.PlaceholderHelper;
import com.zennovex.peng.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderBaseAdapter extends BaseAdapter implements View.OnClickListener {
  /**
   * Null means an empty list: getCount returns 0, but the other methods read
   * getResult().getOrder() with no check and so expect a non-null value.
   */
  private OrderListBean orders;
  private Activity activity;
  private LayoutInflater inflater;
  /**
   * Only row 0 shows the download link when this is set; the setter does not notify, so the change
   * appears on the next redraw.
   */
  private boolean showGotoDownload = false;
  /**
   * Recreated on every getView call, so it always refers to the placeholders of the row bound
   * last.
   */
  private Broccoli mBroccoli;

  public OrderBaseAdapter(Activity activity, OrderListBean orders) {
    this.activity = activity;
    this.orders = orders;
    inflater = LayoutInflater.from(activity);
    new MainImageLoader(this.activity, OrderBaseAdapter.class.getName());
  }

  public void setShowGotoDownload(boolean showGotoDownload) {
    this.showGotoDownload = showGotoDownload;
  }

  @Override
  public int getCount() {
    if (orders == null) {
      return 0;
    }
    return orders.getResult().getOrder().size();
  }

  @Override
  public Object getItem(int i) {
    return orders.getResult().getOrder().get(i);
  }

  @Override
  public long getItemId(int i) {
    return orders.getResult().getOrder().get(i).hashCode();
  }

  @Override
  public View getView(final int i, View view, ViewGroup viewGroup) {
    OrderBaseHolder holder;
    // Holder pattern: a new row is inflated and its child views looked up once, then the holder is
    // kept in the view's tag for reuse.
    if (view == null) {
      holder = new OrderBaseHolder();
      view = inflater.inflate(R.layout.item_order, null);
      holder.scenicIv = (ImageView) view.findViewById(R.id.iv_scenic);
      holder.tv_scenic_name = (TextView) view.findViewById(R.id.tv_scenic_name2);
      holder.tv_scenic_time_title = (TextView) view.findViewById(R.id.tv_scenic_time1);
      holder.tv_scenic_time = (TextView) view.findViewById(R.id.tv_scenic_time2);
      holder.tv_scenic_tel = (TextView) view.findViewById(R.id.tv_scenic_tel2);
      holder.tv_allprice = (TextView) view.findViewById(R.id.tv_allprice2);
      holder.divider = view.findViewById(R.id.view_divider);
      holder.ln_info1 = (LinearLayout) view.findViewById(R.id.ln_info1);
      holder.ln_info2 = (LinearLayout) view.findViewById(R.id.ln_info2);
      holder.goto_download = (LinearLayout) view.findViewById(R.id.goto_download);
      holder.ln_hadpay = (LinearLayout) view.findViewById(R.id.ln_hadpay);
      holder.ln_nopay = (LinearLayout) view.findViewById(R.id.ln_nopay);
      holder.ln_hadcancel = (LinearLayout) view.findViewById(R.id.ln_hadcancel);
      holder.tv_go_pay = (TextView) view.findViewById(R.id.tv_go_pay);
      holder.tv_rebuy = (TextView) view.findViewById(R.id.tv_rebuy);
      holder.tv_scenic_name1 = (TextView) view.findViewById(R.id.tv_scenic_name1);
      holder.iv_beoverdue = (ImageView) view.findViewById(R.id.iv_beoverdue);
      holder.layoutImage = (LinearLayout) view.findViewById(R.id.layoutImage);
      view.setTag(holder);
    } else {
      holder = (OrderBaseHolder) view.getTag();
    }
    // Placeholders are registered on the name, time and phone labels before the code decides
    // whether the order is real.
    mBroccoli = new Broccoli();
    mBroccoli.addPlaceholders(PlaceholderHelper.getParameter(holder.tv_scenic_name),
            PlaceholderHelper.getParameter(holder.tv_scenic_time),
            PlaceholderHelper.getParameter(holder.tv_scenic_tel));
    // Reset first because the view may be recycled from row 0, where the link may have been made
    // visible.
    holder.goto_download.setVisibility(View.GONE);

    if (i == 0 && showGotoDownload) {
      holder.goto_download.setVisibility(View.VISIBLE);
    }

    holder.goto_download.setOnClickListener(this);
    // The last row has no divider below it; every other row shows one.
    if (i == orders.getResult().getOrder().size() - 1) {
      holder.divider.setVisibility(View.GONE);
    } else {
      holder.divider.setVisibility(View.VISIBLE);
    }
    OrderBean order = orders.getResult().getOrder().get(i);
    try {
      // An id of -2 marks a placeholder order: the placeholders are shown and the method returns
      // early, leaving the rest of the row unbound. Real orders clear any placeholders left on a
      // recycled view. Exceptions in this block are printed and binding goes on.
      if (order.getId() == -2) {
        mBroccoli.show();
        return view;
      } else {
        mBroccoli.clearAllPlaceholders();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    // The name comes from obj_names, is replaced by the first linked item's name when obj_info is
    // not empty, and is then cut to 8 characters plus "..."; e.g. a 10-character name keeps its
    // first 8 characters and ends in an ellipsis.
    String scenic_name_tmp = "";
    if (order.getObj_names() != null) {
      scenic_name_tmp = order.getObj_names();
    }
    if (order.getObj_info() != null && order.getObj_info().size() > 0) {
      scenic_name_tmp = order.getObj_info().get(0).getName();
    }
    if (scenic_name_tmp != null) {
      if (scenic_name_tmp.length() > 8) {
        scenic_name_tmp = scenic_name_tmp.substring(0, 8) + "...";
      }
    }
    holder.tv_scenic_name.setText(scenic_name_tmp);

    // Type "2" orders show the default picture and leave the name and picture unclickable. Other
    // orders make the name clickable and load the first linked item's picture, falling back to the
    // default image as background when there is no linked item.
    if (order.getType().equals("2")) {
      holder.scenicIv.setImageResource(R.mipmap.order_default_pic);
      holder.tv_scenic_name.setOnClickListener(null);
      holder.layoutImage.setOnClickListener(null);
    } else {
      holder.tv_scenic_name.setOnClickListener(this);
      holder.tv_scenic_name.setTag(order);

      if (order.getObj_info() != null && order.getObj_info().size() > 0) {
        String pic = order.getObj_info().get(0).getIntro_pic_id();

        GlideWrapper.loadImage(activity, pic, holder.scenicIv);

        holder.layoutImage.setOnClickListener(this);
        holder.layoutImage.setTag(order);
      } else {
        holder.scenicIv.setBackgroundDrawable(activity.getResources().getDrawable(R.mipmap.order_default_pic));
        holder.layoutImage.setOnClickListener(null);
      }
    }
    // The label before the name reads city pack for obj_type "3", country pack for "2", and scenic
    // name for anything else.
    if (order.getObj_type().equals("3")) {
      holder.tv_scenic_name1.setText("城市包：");
    } else if (order.getObj_type().equals("2")) {
      holder.tv_scenic_name1.setText("国家包：");
    } else {
      holder.tv_scenic_name1.setText("景区名称：");
    }

        // The formatted creation time is only a default; the expiry block below may replace both
        // its label and this text.
        String create_time = DateUtil.timesToYMDHMS(order.getCreate_time());
        holder.tv_scenic_time.setText(create_time);
        holder.tv_scenic_tel.setText(order.getTelephone());

        DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        String price = decimalFormat.format(order.getShould_pay());//format 返回的是字符串
        // e.g. a should_pay of 12.5 shows as "12.50元".
        holder.tv_allprice.setText(price + "元");
        // Both info areas open the order details through onClick, which reads the order from the
        // tag.
        holder.ln_info1.setOnClickListener(this);
        holder.ln_info1.setTag(order);
        holder.ln_info2.setOnClickListener(this);
        holder.ln_info2.setTag(order);

        // Pay status "1" shows the paid panel, "0" shows the unpaid panel with its pay button, and
        // "2" shows the cancelled panel with its rebuy button; any other value changes none of the
        // three panels.
        if (order.getPay_status().equals("1")) {
          holder.ln_hadpay.setVisibility(View.VISIBLE);
          holder.ln_nopay.setVisibility(View.GONE);
          holder.ln_hadcancel.setVisibility(View.GONE);
        }
        if (order.getPay_status().equals("0")) {
          holder.ln_nopay.setVisibility(View.VISIBLE);
          holder.tv_go_pay.setOnClickListener(this);
          holder.tv_go_pay.setTag(order);
          holder.ln_hadpay.setVisibility(View.GONE);
          holder.ln_hadcancel.setVisibility(View.GONE);
        }

        if (order.getPay_status().equals("2")) {
          holder.ln_hadcancel.setVisibility(View.VISIBLE);
          holder.ln_hadpay.setVisibility(View.GONE);
          holder.ln_nopay.setVisibility(View.GONE);
          holder.tv_rebuy.setOnClickListener(this);
          holder.tv_rebuy.setTag(order);
        }

        // When is_expire is present, "0" hides the expired mark and any other value shows it. The
        // time then becomes the raw creation time under an order-time label when there is no end
        // date, and otherwise the end date under a valid-until label.
        if (order.getIs_expire() != null) {
          if (order.getIs_expire().equals("0")) {
            holder.iv_beoverdue.setVisibility(View.GONE);
          } else {
            holder.iv_beoverdue.setVisibility(View.VISIBLE);
          }
          if (order.getValid_end_date() == null) {
            holder.tv_scenic_time_title.setText("下单时间：");
            holder.tv_scenic_time.setText(order.getCreate_time());
          } else {
            holder.tv_scenic_time_title.setText("有效期至：");
            holder.tv_scenic_time.setText(order.getValid_end_date());
          }
        } else {
          // Without is_expire, the mark is hidden and a start date, when present, is shown as the
          // order time; with no start date the formatted creation time stays.
          holder.iv_beoverdue.setVisibility(View.GONE);
          if (order.getValid_start_date() != null) {
            holder.tv_scenic_time_title.setText("下单时间：");
            holder.tv_scenic_time.setText(order.getValid_start_date());
          }
    }
    return view;
  }

  @Override
  public void onClick(View view) {
    // The download link carries no order tag, so it is handled before the tag is read.
    if (view.getId() == R.id.goto_download) {
      DownloadActivity.open(activity, 0);
      return;
    }
    // Every other view that reaches here had an OrderBean set as its tag in getView.
    OrderBean order = (OrderBean) view.getTag();
    List<String> args = new ArrayList<>();
    // Collects the linked item ids when obj_info is present.
    if (order.getObj_info() != null) {
      for (int i = 0; i < order.getObj_info().size(); i++) {
        args.add(order.getObj_info().get(i).getId() + "");
      }
    }
    switch (view.getId()) {
      case R.id.layoutImage://图片/进入
      case R.id.tv_scenic_name2:
        // Opening the item needs at least one linked item. Type "2" orders return without opening
        // anything, matching getView, which never makes them clickable.
        if (order.getObj_info() == null || order.getObj_info().isEmpty()) {
          return;
        }
        ScenicBean tmp = order.getObj_info().get(0);
        if (order.getType().equals("2")) {
          return;
        } else {
          String isMuseumOnline = tmp.getIs_museum_online();
          String isGuiderAvailable = tmp.getIs_guider_available();
          // obj_id is parsed as an int here, so it must be numeric; the first linked item supplies
          // its id, museum and guider flags and map type.
          OrderManager.openByOrderType(activity, order.getObj_type(),
                  "" + order.getId(), Integer.parseInt(order.getObj_id()),
                  tmp.getId(), isMuseumOnline, isGuiderAvailable, tmp.getMap_type(),
                  "1");
        }
        break;
      case R.id.ln_info1:
      case R.id.ln_info2:
        // The order id is passed as a string. is_expire is added only when it is "0", so the extra
        // is absent for expired orders and for orders without the flag.
        Intent intent = new Intent(activity, OrderDetailActivity.class);

        intent.putExtra("obj_id", order.getObj_id());

        intent.putExtra("out_trade_no", order.getOut_trade_no());

        intent.putExtra("order_id", "" + order.getId());
        if (order.getIs_expire() != null) {
          if (order.getIs_expire().equals("0")) {
            intent.putExtra("is_expire", order.getIs_expire());
          }
        }
        activity.startActivity(intent);
        break;
      case R.id.tv_go_pay:
        // Joins the ids collected above, each followed by a comma.
        String obj_ids = "";
        for (String str : args) {
          obj_ids += str + ",";
        }

        // Drops the trailing comma, e.g. ids 3 and 7 give "3,7"; an empty obj_info gives an empty
        // string.
        String obj_id = obj_ids.isEmpty() ? "" : obj_ids.substring(0, obj_ids.lastIndexOf(","));
        // An empty obj_type counts as 1, and should_pay is passed as text.
        PayOrderActivity.open(activity, PayOrderActivity.OPENTYPE_CART,
                "" + order.getShould_pay(), obj_id, order.getTelephone(),
                "", order.getOut_trade_no(),
                TextUtils.isEmpty(order.getObj_type()) ? 1 : Integer.parseInt(order.getObj_type()),
                order.getProduct_no());
        break;
      case R.id.tv_rebuy:
        // Picks the name the same way getView does, but without the 8-character cut.
        String scenic_name_tmp = "";
        if (order.getObj_names() == null) {
          scenic_name_tmp = "";
        } else {
          scenic_name_tmp = order.getObj_names();
        }
        String rebuyPic = "";
        if (order.getObj_info() != null && order.getObj_info().size() > 0) {
          scenic_name_tmp = order.getObj_info().get(0).getName();
          rebuyPic = order.getObj_info().get(0).getIntro_pic_id();
        }
        // Rebuy builds a one-item cart, using the first linked item's picture when there is one.
        CartBean cartBean = new CartBean(String.valueOf(order.getObj_id()), scenic_name_tmp, "", "",
                rebuyPic, "" + order.getShould_pay(), TextUtils.isEmpty(order.getObj_type()) ? 1 : Integer.parseInt(order.getObj_type()),
                order.getProduct_no());
        ArrayList<CartBean> cartList = new ArrayList<>();
        cartList.add(cartBean);

        Intent intent1 = new Intent(activity, CountOrderActivity.class);
        intent1.putExtra("data", cartList);
        activity.startActivity(intent1);
        break;
    }
  }

  /**
   * Only delegates to the base class.
   */
  @Override
  public void notifyDataSetChanged() {
    super.notifyDataSetChanged();
  }



}
