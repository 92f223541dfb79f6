/*
 * Shows the object entries of one order's detail as list rows. Each row shows a name cut to eight
 * characters, country, city, price and a picture. The location block is hidden for entries of type
 * "3". Every count, item and click reads the same chain,
 * detailBean.getResult().getOrder().getObj_infos(). getView puts each entry bean on its row's
 * clickable view as a tag. onClick reads that tag back and hands the entry's type, the order id
 * and the object id to OrderManager.openByOrderType.
 */
package com.zennovex.peng.view.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.zennovex.peng.R;
import com.zennovex.peng.component.utils.ImageLoader.core.MainImageLoader;
import com.zennovex.peng.model.bean.response.OrderDetailBean;
import com.zennovex.peng.model.bean.response.OrderDetailObjInfosBean;
import com.zennovex.peng.presenter.user.order.OrderManager;
import com.zennovex.peng.view.adapter.holder.OrderDetailObjInfosHolder;

public class OrderDetailObjInfosAdapter extends BaseAdapter implements View.OnClickListener {
    private MainImageLoader imageLoader;
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * The only data source; only getCount checks it for null, so the other methods need a non-null
     * bean with a result, an order and an entry list.
     */
    private OrderDetailBean detailBean;

    public OrderDetailObjInfosAdapter(Activity activity, OrderDetailBean detailBean) {
        this.activity = activity;
        this.detailBean = detailBean;
        inflater = LayoutInflater.from(this.activity);
        this.imageLoader = new MainImageLoader(activity, this.getClass().getName());
    }

    @Override
    public int getCount() {
        // A null bean gives an empty list, so the list can be shown before data arrives.
        return this.detailBean == null ? 0 : detailBean.getResult().getOrder().getObj_infos().size();
    }

    @Override
    public Object getItem(int position) {
        return this.detailBean.getResult().getOrder().getObj_infos().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the entry's hashCode, so two equal entries get the same id.
        return this.detailBean.getResult().getOrder().getObj_infos().get(position).hashCode();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        OrderDetailObjInfosHolder myViewHolder;
        // The row's views are looked up once and kept in a holder on the row's tag; recycled rows
        // reuse that holder.
        if (convertView == null) {
            myViewHolder = new OrderDetailObjInfosHolder();
            convertView = inflater.inflate(R.layout.item_orderdetail, null);
            myViewHolder.detailItem = (LinearLayout) convertView.findViewById(R.id.detailitem);
            myViewHolder.scenicIv = (ImageView) convertView.findViewById(R.id.iv_scenic_pic);
            myViewHolder.tv_scenic_name = (TextView) convertView.findViewById(R.id.tv_scenic_name2);
            myViewHolder.tv_scenic_country = (TextView) convertView.findViewById(R.id.tv_scenic_country);
            myViewHolder.tv_scenic_city = (TextView) convertView.findViewById(R.id.tv_scenic_city);

            myViewHolder.tv_scenic_price = (TextView) convertView.findViewById(R.id.tv_scenic_price);
            myViewHolder.ll_location = (LinearLayout) convertView.findViewById(R.id.ll_location);
            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (OrderDetailObjInfosHolder) convertView.getTag();
        }
        OrderDetailObjInfosBean objInfosBean = this.detailBean.getResult().getOrder().getObj_infos().get(position);
        String name = objInfosBean.getName();
        // A ten-character name "ABCDEFGHIJ" becomes "ABCDEFGH..."; a name of eight or fewer
        // characters is shown whole.
        if (name != null && name.length() > 8) name = name.substring(0, 8) + "...";
        myViewHolder.tv_scenic_name.setText(name);
        myViewHolder.detailItem.setOnClickListener(this);
        // The tag carries the entry to onClick, since one listener serves every row.
        myViewHolder.detailItem.setTag(objInfosBean);
        // The block is made visible again first, because a recycled row may have hidden it for an
        // earlier type "3" entry.
        myViewHolder.ll_location.setVisibility(View.VISIBLE);
        // getObj_type must be non-null here.
        if (objInfosBean.getObj_type().equals("3")) {
            myViewHolder.ll_location.setVisibility(View.GONE);
        }
        myViewHolder.tv_scenic_country.setText(objInfosBean.getCountry_name());
        myViewHolder.tv_scenic_city.setText(objInfosBean.getCity_name());
        myViewHolder.tv_scenic_price.setText(objInfosBean.getPrice());
        String url = objInfosBean.getIntro_pic_id();
        imageLoader.displayImage(url, myViewHolder.scenicIv);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Only the row's detail view is handled; clicks from other ids do nothing.
        switch (v.getId()) {
            case R.id.detailitem:
                OrderDetailObjInfosBean objInfosBean = (OrderDetailObjInfosBean) v.getTag();
                XLog.i("ycc", "gaogqoogdd==" + new Gson().toJson(objInfosBean));
                // The object id is passed as both of the last two arguments.
                OrderManager.openByOrderType(activity, objInfosBean.getObj_type(), this.detailBean.getResult().getOrder().getOrder_id(), objInfosBean.getObj_id(), objInfosBean.getObj_id());
                break;
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

}
