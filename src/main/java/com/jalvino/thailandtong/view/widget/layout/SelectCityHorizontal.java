/*
 * Drives a city picker made of views the caller supplies: a horizontal RecyclerView strip of
 * cities plus a checkbox that opens a full grid in a PopupWindow. refresh hands the city list to
 * the strip adapter and is read by setCityId and the popup. A pick in either the strip or the grid
 * highlights the city through ScenicCitySelectAdapter.setCityId. It then tags ll_city_select with
 * the CityEntity, scrolls the strip to place the item near the centre and calls the
 * SelectListener. The checkbox state tracks the popup: checked means collapsed, unchecked means
 * the grid is showing.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.model.bean.response.CityEntity;
import com.jalvino.thailandtong.view.adapter.GridviewCityAdapter;
import com.jalvino.thailandtong.view.adapter.ScenicCitySelectAdapter;
import com.jalvino.thailandtong.view.widget.item.SpaceItemDecoration;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.widget.ImageCheckBox;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表选项
 */

public class SelectCityHorizontal {

    /**
     * Strip of city items. Each item view is a TextView whose tag holds the city id as a string.
     */
    private RecyclerView            recyclerView;    // 横向城市选择列表
    private ImageCheckBox           icb_check_box;
    private ScenicCitySelectAdapter scenicCitySelectAdapter;
    private PopupWindow             popupWindow;
    private TextView                tv_select_city;
    /**
     * Anchor the popup drops down from.
     */
    private View                    mView;
    private Activity                activity;
    /**
     * Shared list of cities; refresh replaces the reference, and the strip adapter and grid read
     * the same list.
     */
    private List<CityEntity>        mCitys = new ArrayList<>();
    // 选中的城市下标
    private int mPosition;
    private int cityId;

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Called on every pick without a null check, so setSelectListener must be called before the
     * user can pick.
     */
    private SelectListener selectListener;
    /**
     * 30dip in pixels, used both as the strip's item spacing and to shift the centring scroll.
     */
    private int            padding;
    private LinearLayout   ll_city_select;

    public SelectCityHorizontal(Activity activity, LinearLayout ll_city_select, RecyclerView
            recyclerView, View mView, ImageCheckBox icb_check_box, TextView tv_select_city) {
        this.activity = activity;
        this.ll_city_select = ll_city_select;
        this.recyclerView = recyclerView;
        this.mView = mView;
        this.icb_check_box = icb_check_box;
        this.tv_select_city = tv_select_city;
        // Starts checked, which this class treats as the collapsed state with the label hidden.
        icb_check_box.setChecked(true);
        padding = DisplayUtil.dip2px(this.activity, 30);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager
                .HORIZONTAL, false));
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(DisplayUtil.dip2px
                (this.activity, 30));
        recyclerView.addItemDecoration(spaceItemDecoration);
        // 设置选中的监听
        this.icb_check_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                XLog.i("ycc", "cccbox===toggle");
                // Toggles the box manually, then reads the new state: unchecked shows the label
                // and opens the grid popup, checked only hides the label.
                SelectCityHorizontal.this.icb_check_box.toggle();
                if (SelectCityHorizontal.this.icb_check_box.getIsChecked()) {
                    // 设置为下拉的状态
                    SelectCityHorizontal.this.tv_select_city.setVisibility(View.GONE);
                } else {
                    // 向上
                    SelectCityHorizontal.this.tv_select_city.setVisibility(View.VISIBLE);
                    showPopupWindow(SelectCityHorizontal.this.mView);
                }
            }
        });
        // The adapter must exist before setAdapter here and before setCityId or refresh, which use
        // it directly.
        initScenicCitySelectAdapter();
        recyclerView.setAdapter(scenicCitySelectAdapter);
    }

    /**
     * Highlights cityId in the strip and scrolls to the list index whose entity has that id. Call
     * it after refresh, or no index matches and only the highlight changes. If several entities
     * share the id, the last one's scroll wins.
     */
    public void setCityId(int cityId) {
        scenicCitySelectAdapter.setCityId(cityId);
        scenicCitySelectAdapter.notifyDataSetChanged();
        if (mCitys != null) {
            if (mCitys.size() > 0) {
                for (int i = 0; i < mCitys.size(); i++) {
                    CityEntity entity = mCitys.get(i);
                    if (entity.getId() == cityId) {
                        // 定位该城市
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                                .getLayoutManager();
                        layoutManager.scrollToPosition(i);
                    }
                }
            }
        }
    }

    private void initScenicCitySelectAdapter() {
        scenicCitySelectAdapter = new ScenicCitySelectAdapter(activity);
        scenicCitySelectAdapter.setOnItemClickListener(new ScenicCitySelectAdapter
                .MyItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // 点击某一item，更改背景颜色
                TextView tv = (TextView) view;
                // The item's tag must hold a numeric string, or parseInt throws.
                String tag = tv.getTag().toString();
                int cityId = Integer.parseInt(tag);
                SelectCityHorizontal.this.mPosition = position;
                SelectCityHorizontal.this.cityId = cityId;
                scenicCitySelectAdapter.setCityId(cityId);
                scenicCitySelectAdapter.notifyDataSetChanged();
                CityEntity cityEntity = mCitys.get(position);
                ll_city_select.setTag(cityEntity);
                // Offsets the chosen item by half the strip width minus padding. Example: a 1080px
                // strip at density 3 gives 540 - 90 = 450px from the start edge, so the item sits
                // near the middle.
                int measuredWidth = recyclerView.getWidth();
                int mm = measuredWidth / 2;
                //居中显示
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();
                layoutManager.scrollToPositionWithOffset(position, mm - padding);

                selectListener.onSelected(position, cityEntity);
            }
        });
    }

    /**
     * 刷新
     *
     * @param mCitys
     */
    public void refresh(List<CityEntity> mCitys) {
        // Stores the caller's list itself, so later changes the caller makes to it also show up
        // here.
        this.mCitys = mCitys;
        scenicCitySelectAdapter.setmCitys(mCitys);
        scenicCitySelectAdapter.notifyDataSetChanged();
    }

    public interface SelectListener {
        void onSelected(int position, CityEntity cityEntity);
    }

    /**
     * 显示Popupwindow
     */
    private void showPopupWindow(View parent) {
        // A new popup and grid adapter are built on each open, so the grid always reflects the
        // current mCitys.
        View popupView = LayoutInflater.from(activity).inflate(R.layout.select_city_popupwindow,
                null);
        GridView gv_select_city = (GridView) popupView.findViewById(R.id.gv_select_city);
        // Tapping the popup's background collapses it. onDismiss also sets the box checked, so the
        // state ends collapsed either way.
        popupView.setOnClickListener(new View.OnClickListener() {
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
            public void onSelected(int position, CityEntity cityEntity) {
                // Tags the chosen city, like the strip click.
                ll_city_select.setTag(cityEntity);
                mPosition = position;
                int selectCityId = cityEntity.getId();
                // The popup closes first; the strip then scrolls and highlights exactly as a strip
                // tap does.
                popupWindow.dismiss();

                int measuredWidth = recyclerView.getWidth();
                int mm = measuredWidth / 2;
                //居中显示
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();
                layoutManager.scrollToPositionWithOffset(position, mm - padding);
                scenicCitySelectAdapter.setCityId(selectCityId);
                scenicCitySelectAdapter.notifyDataSetChanged();
                selectListener.onSelected(position, cityEntity);
            }
        });
        gv_select_city.setAdapter(gridviewCityAdapter);
        // Full-screen and focusable, so the popup takes touches away from the screen behind it
        // while it is open.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable
                .translucence_bg));
        // Resets the box to checked and hides the label however the popup closes, keeping the
        // checkbox in step with the popup.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                icb_check_box.setChecked(true);
                tv_select_city.setVisibility(View.GONE);
            }
        });
        showPopupWindowDown(parent);
    }

    /**
     * 朝下
     *
     * @param parent
     */
    private void showPopupWindowDown(View parent) {
        showAsDropDown(popupWindow, parent, 0, 0);
    }

    /**
     * 解决在7.0上面的兼容问题，高度问题
     *
     * @param popupWindow
     * @param anchor
     * @param xoff
     * @param yoff
     */
    public static void showAsDropDown(PopupWindow popupWindow, View anchor, int xoff, int yoff) {
        // On Android 7.0 (N) and above, the popup height is set to the screen height minus the
        // bottom of the anchor's visible area. Example: 1920 - 400 gives 1520px, so the
        // MATCH_PARENT popup fills only the space below the anchor. Older versions show it with
        // its own height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame
                    .bottom;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        } else {
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        }
    }
}
