/*
 * Runs a horizontal city strip and a full-screen grid popup that list the same cities. Choosing a
 * city in either one marks it in the strip adapter, stores the CityEntity as the tag of
 * ll_city_select and scrolls the strip so the item sits near the middle. It then reports the
 * position and entity to SelectListener. refresh must supply the list that both views read, and
 * setSelectListener must be called before the first tap because both selection paths call the
 * listener directly. The checkbox starts checked; unchecking it shows the hint text and opens the
 * popup, and every dismissal checks it again.
 */
package com.zennovex.peng.view.widget.layout;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bratetra.basecomponet.common.utils.data.XLog;
import com.zennovex.peng.R;
import com.zennovex.peng.component.utils.view.DisplayUtil;
import com.zennovex.peng.model.bean.response.CityEntity;
import com.zennovex.peng.view.adapter.GridviewCityAdapter;
import com.zennovex.peng.view.adapter.ScenicCitySelectAdapter;
import com.zennovex.peng.view.widget.item.SpaceItemDecoration;
import com.zennovex.peng.view.widget.view.ImageCheckBox;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择控件
 */
public class SelectCityHorizontal {

    /**
     * Replaced by reference in refresh. Adapter positions index straight into this list, so it
     * must be the same list the strip adapter holds.
     */
    private List<CityEntity> mCitys = new ArrayList<>();
    private RecyclerView recyclerView;
    private ScenicCitySelectAdapter scenicCitySelectAdapter;
    /**
     * A 30dp margin in pixels, subtracted from half the strip width so that the selected item
     * starts a little left of centre.
     */
    private int padding;
    private ImageCheckBox icb_check_box;
    private TextView tv_select_city;
    private LinearLayout ll_city_select;
    private View mView;
    /**
     * Set by both selection paths to the position last chosen.
     */
    private int mPosition;
    private PopupWindow popupWindow;
    private Activity activity;
    private SelectListener selectListener;

    public SelectCityHorizontal(Activity activity, final LinearLayout ll_city_select, RecyclerView recyclerView, View view, ImageCheckBox icb_check_box, TextView tv_select_city) {
        this.activity = activity;
        this.ll_city_select = ll_city_select;
        this.recyclerView = recyclerView;
        this.mView = view;
        this.icb_check_box = icb_check_box;
        this.tv_select_city = tv_select_city;
        // Checked means the popup is closed, which is the starting state.
        this.icb_check_box.setChecked(true);
        padding = DisplayUtil.dip2px(activity, 30);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL,false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(activity,30)));
        icb_check_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                XLog.i("citydev","cccbox===toggle");
                SelectCityHorizontal.this.icb_check_box.toggle();
                // The state is read after toggling. Checked hides the hint, while unchecked shows
                // it and opens the popup below mView.
                if (SelectCityHorizontal.this.icb_check_box.getIsChecked()) {
                    SelectCityHorizontal.this.tv_select_city.setVisibility(View.GONE);
                } else {
                    SelectCityHorizontal.this.tv_select_city.setVisibility(View.VISIBLE);
                    showPopupWindow(SelectCityHorizontal.this.mView);
                }
            }
        });
        initScenicCitySelectAdapter();
        recyclerView.setAdapter(scenicCitySelectAdapter);
    }

    private void initScenicCitySelectAdapter() {
        scenicCitySelectAdapter = new ScenicCitySelectAdapter(activity);
        scenicCitySelectAdapter.setOnItemClickListener(new ScenicCitySelectAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter must tag each item view with a numeric city id. A tag that is not
                // numeric makes parseInt throw NumberFormatException.
                int cityId = Integer.parseInt(((TextView)view).getTag().toString());
                mPosition = position;
                scenicCitySelectAdapter.setCityId(cityId);
                scenicCitySelectAdapter.notifyDataSetChanged();
                CityEntity cityEntity = mCitys.get(position);
                ll_city_select.setTag(cityEntity);
                // Example: a strip 1080px wide at density 3 gives 540 - 90 = 450, so the item's
                // start lands 450px from the left edge.
                final int scrollPositon = (recyclerView.getWidth() / 2);
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, scrollPositon - padding);
                selectListener.onSelected(position,cityEntity);
            }
        });
    }


    public interface SelectListener{
        void onSelected(int position,CityEntity cityEntity);
    }

    public void setSelectListener(SelectListener selectListener){
        this.selectListener = selectListener;
    }

    /**
     * Stores the list itself rather than a copy, so any popup opened later shows the same entries.
     */
    public void refresh(List<CityEntity> citys) {
        this.mCitys = citys;
        scenicCitySelectAdapter.setmCitys(citys);
        scenicCitySelectAdapter.notifyDataSetChanged();
    }

    private void showPopupWindow(View view) {
        // Inflated without a parent, so the popup's own size arguments below set its dimensions.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.select_city_popupwindow, null);
        GridView gvSelectCity = (GridView) contentView.findViewById(R.id.gv_select_city);

        // A tap on the area around the grid closes the popup. onDismiss then sets the checkbox
        // back to checked whatever this toggle produced.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                icb_check_box.toggle();
                tv_select_city.setVisibility(View.GONE);
                popupWindow.dismiss();
            }
        });
        GridviewCityAdapter gridviewCityAdapter = new GridviewCityAdapter(activity);
        gridviewCityAdapter.setmCitys(mCitys);
        gridviewCityAdapter.setTextviewListener(new GridviewCityAdapter.TextviewListener() {
            @Override
            public void onSelected(int position,CityEntity cityEntity) {
                // Takes the same steps as a strip click, but the id comes from the entity rather
                // than from a view tag.
                ll_city_select.setTag(cityEntity);
                mPosition = position;
                int cityCode = cityEntity.getId();
                popupWindow.dismiss();
                int scrollPositon = recyclerView.getWidth() / 2;
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, scrollPositon - padding);
                scenicCitySelectAdapter.setCityId(cityCode);
                scenicCitySelectAdapter.notifyDataSetChanged();
                selectListener.onSelected(position,cityEntity);
            }
        });
        gvSelectCity.setAdapter(gridviewCityAdapter);

        // Fills the screen and is focusable, so it takes all touches until it is dismissed.
        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.translucence_bg));
        // Every way of closing the popup passes through here, which keeps the checkbox and the
        // hint in step with the popup.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                icb_check_box.setChecked(true);
                tv_select_city.setVisibility(View.GONE);
            }
        });
        popupWindow.showAsDropDown(view);
    }
}
