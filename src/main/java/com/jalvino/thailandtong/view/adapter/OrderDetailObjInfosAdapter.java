/*
 * Shows the items of one order in a ListView, reading every row from the result → order →
 * obj_infos list of the bean given to the constructor. getView inflates item_orderdetail only when
 * no view is recycled and keeps its child views in a holder stored as the view's tag, then fills
 * name, location, price and picture. Each row's clickable area carries its item bean as a tag and
 * this adapter as listener. onClick reads the item back from the tag and passes its type, ids and
 * flags, with the order id and expiry flag, to OrderManager.openByOrderType.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.google.gson.Gson;
import com.jalvino.thailandtong.component.utils.ImageLoader.core.MainImageLoader;
import com.jalvino.thailandtong.model.bean.response.OrderDetailBean;
import com.jalvino.thailandtong.model.bean.response.OrderDetailObjInfosBean;
import com.jalvino.thailandtong.presenter.user.order.OrderManager;
import com.jalvino.thailandtong.view.adapter.holder.OrderDetailObjInfosHolder;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.zennovex.peng.R;

/**
 * @desc 景点列表
 */
public class OrderDetailObjInfosAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Source of every row; getCount gives 0 when it is null, so the other accessors are only
     * reached once it is set.
     */
    private OrderDetailBean detailBean;
    private LayoutInflater inflater;
    private Activity activity;
    private MainImageLoader imageLoader;

    public OrderDetailObjInfosAdapter(Activity activity, OrderDetailBean orderdetailpoi) {
        this.activity = activity;
        this.detailBean = orderdetailpoi;

        inflater = LayoutInflater.from(activity);
        // One loader for the whole list, keyed by this class name, used in getView to load each
        // row's picture.
        imageLoader = new MainImageLoader(activity, OrderDetailObjInfosAdapter.class.getName());

    }

    @Override
    public int getCount() {
        // A non-null bean must also have non-null result, order and obj_infos, or this call
        // throws.
        return detailBean == null ? 0 : detailBean.getResult().getOrder().getObj_infos().size();
    }

    @Override
    public Object getItem(int position) {
        return detailBean.getResult().getOrder().getObj_infos().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the item's hashCode rather than its position.
        return detailBean.getResult().getOrder().getObj_infos().get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderDetailObjInfosHolder holder;
        // A null convertView means a fresh row is inflated and its children looked up once;
        // recycled rows reuse the holder from their tag.
        if (convertView == null) {
            holder = new OrderDetailObjInfosHolder();
            convertView = inflater.inflate(R.layout.item_orderdetail, null);
            //初始化item
            holder.detailItem = convertView.findViewById(R.id.detailitem);
            holder.scenicIv = convertView.findViewById(R.id.iv_scenic_pic);
            holder.tv_scenic_name = convertView.findViewById(R.id.tv_scenic_name2);
            holder.tv_scenic_country = convertView.findViewById(R.id.tv_scenic_country);
            holder.tv_scenic_city = convertView.findViewById(R.id.tv_scenic_city);
            holder.tv_scenic_price = convertView.findViewById(R.id.tv_scenic_price);
            holder.ll_location = convertView.findViewById(R.id.ll_location);
            convertView.setTag(holder);
        } else {
            holder = (OrderDetailObjInfosHolder) convertView.getTag();
        }
        OrderDetailObjInfosBean bean = detailBean.getResult().getOrder().getObj_infos().get(position);

        String obj_name = bean.getName();
        String obj_nm;
        // Example: "ABCDEFGHIJ" (10 chars) shows as "ABCDEFGH..."; names of 8 chars or fewer, and
        // null, pass through unchanged.
        if ((obj_name != null) && (obj_name.length() > 8)) {
            obj_nm = obj_name.substring(0, 8) + "...";
        } else {
            obj_nm = obj_name;
        }
        holder.tv_scenic_name.setText(obj_nm);
        holder.detailItem.setOnClickListener(this);
        // The bean is re-tagged on every bind because rows are recycled, so onClick always reads
        // the item now shown.
        holder.detailItem.setTag(bean);
        holder.ll_location.setVisibility(View.VISIBLE);
        // The visibility set here is replaced by the country check below, so the final state
        // depends only on whether country_name is null.
        if (bean.getObj_type().equals("3")) {
            holder.ll_location.setVisibility(View.GONE);
        }
        if (bean.getCountry_name() != null) {
            holder.ll_location.setVisibility(View.VISIBLE);
            holder.tv_scenic_country.setText(bean.getCountry_name());
        } else {
            holder.ll_location.setVisibility(View.GONE);
        }
        holder.tv_scenic_city.setText(bean.getCity_name());
        holder.tv_scenic_price.setText(bean.getPrice());
        String imgurl = bean.getIntro_pic_id();
        // The intro picture id is handed to the loader as the image address for this row's picture
        // view.
        imageLoader.displayImage(imgurl, holder.scenicIv);
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Only the detailitem view of each row has this adapter as its listener.
        switch (v.getId()) {
            case R.id.detailitem:
                // The order-level expiry flag is passed on unchanged, null included, as the last
                // argument.
                String is_expire = detailBean.getResult().getOrder().getIs_expire();
                if (is_expire != null) {
                    is_expire.equals("0");
                }
                OrderDetailObjInfosBean bean = (OrderDetailObjInfosBean) v.getTag();
                XLog.i("ycc", "gaogqoogdd==" + new Gson().toJson(bean));
                String openOnline = bean.getIs_museum_online();
                String canRecommendComm = bean.getIs_guider_available();
                // The item's obj_id fills two argument slots; the order id comes from the shared
                // detail bean, not from the item.
                OrderManager.openByOrderType(activity, bean.getObj_type(), detailBean.getResult().getOrder().getOrder_id(),
                        bean.getObj_id(),
                        bean.getObj_id(),
                        openOnline,
                        canRecommendComm,
                        bean.getMap_type(),
                        is_expire);
                break;
        }
    }


}
