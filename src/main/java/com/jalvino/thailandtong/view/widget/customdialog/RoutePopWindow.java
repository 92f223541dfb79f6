/*
 * Displays a full-width pop-up list of routes with a separate "no route" row, and reports the
 * user's choice to an OnRouteItemClickListener as a list position, or -1 for no route. Each Route
 * is wrapped in a RouteWrapper that carries a checked flag. The adapter draws checked rows in bold
 * with a tick, and setNoRouteStyle highlights the "no route" row whenever no wrapper is checked.
 * Either choice clears the other flags, restyles the rows and dismisses the window, so after any
 * choice at most one route is checked.
 */
package com.jalvino.thailandtong.view.widget.customdialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.RouteWrapper;
import com.jalvino.thailandtong.model.bean.response.Route;
import com.zennovex.peng.R;

import java.util.ArrayList;

public class RoutePopWindow extends PopupWindow{
    private LayoutInflater layoutInflater;
    private ListView lvRoutes;
    /**
     * Owned by this window and filled once in the constructor; the adapter and the click handlers
     * read and change its checked flags.
     */
    private ArrayList<RouteWrapper> routes = new ArrayList<RouteWrapper>();
    private OnRouteItemClickListener listener;
    private TextView noRoute;
    private View ivNoRoute;
    private View tvChoose;
    private View llNoRoute;

    public RoutePopWindow(Context context, ArrayList<Route> _routes) {
        super(context);
        // A null or empty list is rejected with IllegalArgumentException, so the list always has
        // at least one row.
        if (_routes == null || _routes.size() == 0){
            throw new IllegalArgumentException("routes can no be null");
        }
        for(Route route : _routes){
            RouteWrapper routeWrapper = new RouteWrapper();
            routeWrapper.setRoute(route);
            routes.add(routeWrapper);
        }

        init(context);
        setPopupWindow();
    }
    private void init(Context context)
    {
        layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.layout_route_pop_window,null);
        setContentView(view);
        tvChoose = view.findViewById(R.id.tv_choose);
        lvRoutes = (ListView) view.findViewById(R.id.lv_routes);
        llNoRoute = view.findViewById(R.id.ll_no_route);
        noRoute = (TextView) view.findViewById(R.id.tv_no_route);
        ivNoRoute = view.findViewById(R.id.iv_route_selected);
        // With a single route there is nothing to choose between, so the prompt is hidden.
        if (routes.size() == 1){
            tvChoose.setVisibility(View.GONE);
        }

        // Run once here so the "no route" row starts out matching the wrappers' initial flags.
        setNoRouteStyle();

        lvRoutes.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return routes.size();
            }

            @Override
            public Object getItem(int position) {
                return routes.get(position);
            }

            @Override
            public long getItemId(int position) {
                // Ids follow RouteWrapper.hashCode rather than the row position.
                return routes.get(position).hashCode();
            }

            @Override
            public View getView(int position, View view, ViewGroup viewGroup) {
                // A recycled row is reused as is, and both branches below reset colour, typeface
                // and tick visibility, so nothing from the route it showed before carries over.
                if (view == null){
                    view = layoutInflater.inflate(R.layout.item_route_pop,null);
                }
                TextView tvTitle = (TextView)view.findViewById(R.id.tv_route_title);
                TextView tvSpotCount = (TextView)view.findViewById(R.id.tv_route_spot_count);
                TextView tvDuration = (TextView)view.findViewById(R.id.tv_route_duration);
                ImageView iv = (ImageView)view.findViewById(R.id.iv_route_checked);
                boolean isChecked = routes.get(position).isChecked();
                Route route = routes.get(position).getRoute();
                if (isChecked){
                    tvTitle.setTextColor(context.getResources().getColor(R.color.text_color_4f));
                    tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
                    tvSpotCount.setTextColor(context.getResources().getColor(R.color.text_color_4f));
                    tvSpotCount.setTypeface(Typeface.DEFAULT_BOLD);
                    tvDuration.setTextColor(context.getResources().getColor(R.color.text_color_4f));
                    tvDuration.setTypeface(Typeface.DEFAULT_BOLD);
                    iv.setVisibility(View.VISIBLE);
                }else {
                    tvTitle.setTextColor(context.getResources().getColor(R.color.rout_text_color));
                    tvTitle.setTypeface(Typeface.DEFAULT);
                    tvSpotCount.setTextColor(context.getResources().getColor(R.color.rout_text_color));
                    tvSpotCount.setTypeface(Typeface.DEFAULT);
                    tvDuration.setTextColor(context.getResources().getColor(R.color.rout_text_color));
                    tvDuration.setTypeface(Typeface.DEFAULT);
                    iv.setVisibility(View.GONE);
                }
                tvTitle.setText(route.getTitle());
                // Label and value are joined directly: the spot label followed by a count of 12
                // gives the label text then "12", with no separator added here.
                tvSpotCount.setText(context.getResources().getString(R.string.spot__broad_count)+route.getSpot_cnt());
                tvDuration.setText(context.getResources().getString(R.string.play_duration)+route.getDuration());
                return view;
            }
        });
        lvRoutes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Clears every flag before checking the tapped row, so only one route is marked.
                for(RouteWrapper wrapper : routes){
                    wrapper.setChecked(false);
                }
                routes.get(position).setChecked(true);
                // The listener is optional for route taps; it receives the tapped row view and its
                // position.
                if (listener != null){
                    listener.setOnItemClick(view,position);
                }
                setNoRouteStyle();
                dismiss();
            }
        });
        llNoRoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike a route tap, this path calls the listener without a null check, so a
                // listener must be set before the "no route" row is tapped; it receives a null
                // view and position -1.
                listener.setOnItemClick(null, -1);
                for(RouteWrapper wrapper : routes){
                    wrapper.setChecked(false);
                }
                setNoRouteStyle();
                dismiss();
            }
        });

    }

    /**
     * Bolds the "no route" label and shows its tick when no wrapper is checked, and reverts both
     * otherwise; the loop stops at the first checked wrapper.
     */
    private void setNoRouteStyle() {
        boolean noneChecked = true;
        for (RouteWrapper wrapper : routes){
            if (wrapper.isChecked()){
                noneChecked = false;
                break;
            }
        }
        if (noneChecked){
            noRoute.setTypeface(Typeface.DEFAULT_BOLD);
            ivNoRoute.setVisibility(View.VISIBLE);
        }else {
            noRoute.setTypeface(Typeface.DEFAULT);
            ivNoRoute.setVisibility(View.GONE);
        }
    }

    @SuppressLint("InlinedApi")
    private void setPopupWindow() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置视图大小
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the window takes input focus while shown; the transparent drawable gives it
        // a background with no visible fill.
        this.setFocusable(true);// 设置是否获取到焦点
        this.setAnimationStyle(R.style.route_popwindow_anim_style);// 设置动画
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 设置透明背景
    }

    public interface OnRouteItemClickListener {
        void setOnItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnRouteItemClickListener listener) {
        this.listener = listener;
    }
}
