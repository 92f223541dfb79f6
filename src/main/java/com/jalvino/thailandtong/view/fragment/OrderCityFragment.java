/*
 * Lists the items of one order as scenic spots, cities or countries, chosen by the type passed to
 * setConfig. Each onResume clears the accumulated rows and requests page 1, and onLoadMore asks
 * for more with the current listtype and cityId. The OrderCityListener callback wraps each
 * returned item in its own OrderBean, appends it and refreshes ActivateAdapter. For city orders
 * the response also fills a horizontal city picker, and choosing a city clears the rows and
 * fetches again. setConfig has to run before onResume, because both the request and the response
 * handling read orderId and type.
 */
package com.jalvino.thailandtong.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvino.thailandtong.model.bean.request.OrderCityRequest;
import com.jalvino.thailandtong.model.bean.response.CityEntity;
import com.jalvino.thailandtong.model.bean.response.OrderBean;
import com.jalvino.thailandtong.model.bean.response.OrderCityBean;
import com.jalvino.thailandtong.model.bean.response.ScenicBean;
import com.jalvino.thailandtong.presenter.user.order.OrderManager;
import com.jalvino.thailandtong.view.adapter.ActivateAdapter;
import com.jalvino.thailandtong.view.widget.layout.SelectCityHorizontal;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.widget.ImageCheckBox;
import com.bratetra.basecomponet.common.view.widget.listView.XListView;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

public class OrderCityFragment extends BaseFragment implements XListView.IXListViewListener {
    /**
     * Compared against type, which setConfig supplies.
     */
    public static int TYPE_SCENIC = 1;//景点
    public static int TYPE_CITY = 2;//城市
    public static int TYPE_COUNTRY = 3;//国家


    private int type;
    private String orderId;
    private OrderManager orderManager;
    private XListView pListView;
    private Activity activity;
    private List<OrderBean> orderBeens = new ArrayList<>();
    private List<ScenicBean> scenicBeens;
    private ActivateAdapter adapter;
    private LinearLayout rl_nothing,ll_city_select;
    private String listtype = "";
    private String cityId;
    private RecyclerView recyclerView;
    private ImageCheckBox icb_check_box;
    private TextView tv_select_city;
    private View mView;

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        XLog.i("ycc", "gaoonpmoqoooe==222");
        orderManager.getOrderCity(-1, orderId, listtype, cityId);
    }

    private SelectCityHorizontal selectCityHorizontal;
    @Override
    public void notifyAdapter() {

    }

    @Override
    public void onNoMore() {
        XLog.i("ycc", "gaoonpmoqoooe==222==nomoreaga");
    }

    public void setConfig(int type, String orderId) {
        XLog.i("ycc", "gaooyuuyoe==222");
        this.type = type;
        this.orderId = orderId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        orderManager = new OrderManager(activity);
        orderManager.setOrderCityListener(new OrderManager.OrderCityListener() {
            @Override
            public void onSuccess(OrderCityBean orderScenic) {
                // The loading dialog and footer state are settled before the null checks, so a
                // null response still ends the loading UI.
                LoadingDialog.DDismiss();
                pListView.noMoreData(false, true);
                XLog.i("ycc", "gaaatyqogik==111==" + new Gson().toJson(orderScenic));
                // Replaced on every response, so scenicBeens holds only the latest page while
                // orderBeens keeps accumulating across pages.
                scenicBeens = new ArrayList<>();
                pListView.stopLoadMore();
                if (orderScenic == null) return;
                if (orderScenic.getResult() == null) return;
                XLog.i("ycc", "gaaatyqogik==222==" + new Gson().toJson(orderScenic));
                // Each type reads its own package from the result; a missing package leaves
                // scenicBeens as the empty list created above.
                if (type == OrderCityFragment.TYPE_SCENIC) {
                    if (orderScenic.getResult().getSingle_package() != null) {
                        scenicBeens = orderScenic.getResult().getSingle_package().getScenics();
                    }
                } else if (type == OrderCityFragment.TYPE_CITY) {
                    if (orderScenic.getResult().getCity_package() != null) {
                        scenicBeens = orderScenic.getResult().getCity_package().getScenics();
                        List<CityEntity> citys = orderScenic.getResult().getCity_package().getCitys();
                        // Every city response carries the city list, so the picker is refilled on
                        // each page.
                        selectCityHorizontal.refresh(citys);
                    }
                    // listtype becomes "2" so later loads keep the city filter.
                    ll_city_select.setVisibility(View.VISIBLE);
                    listtype = "2";
                } else if (type == OrderCityFragment.TYPE_COUNTRY) {
                    if (orderScenic.getResult().getCountry_package() != null) {
                        scenicBeens = orderScenic.getResult().getCountry_package().getCountrys();
                    }
                }
                XLog.i("ycc", "gaowoyygogolla==" + new Gson().toJson(scenicBeens));
                if (scenicBeens != null) {
                    // Each item becomes its own OrderBean with a one-element obj_info list. Scenic
                    // and city items are tagged scenic and get map_pic set to a fixed value, and
                    // country items are tagged country.
                    for (ScenicBean scenicBean : scenicBeens) {
                        List<ScenicBean> scenicBeanList = new ArrayList<>();
                        scenicBeanList.add(scenicBean);
                        OrderBean orderBean1 = new OrderBean();
                        orderBean1.setObj_info(scenicBeanList);
                        if (type == TYPE_SCENIC||type == TYPE_CITY) {
                            scenicBean.setMap_pic("a");
                            orderBean1.setObj_type("scenic");
                        } else if (type == TYPE_COUNTRY) {
                            orderBean1.setObj_type("country");
                        }
                        orderBeens.add(orderBean1);
                    }
                }
                // A page shorter than page_size is taken as the last one. Example: if page_size is
                // 10 and 4 rows arrive, the footer is hidden. If nothing has accumulated at all,
                // the empty view is shown instead and the adapter is given the empty list.
                if (scenicBeens == null || scenicBeens.size() < OrderCityRequest.page_size) {
                    if (orderBeens == null || orderBeens.size() == 0) {
                        rl_nothing.setVisibility(View.VISIBLE);
                        adapter.setBeens(orderBeens);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    pListView.setFooterViewVisible(false);
                }
                rl_nothing.setVisibility(View.GONE);
                adapter.setBeens(orderBeens);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        XLog.i("ycc", "gaowoyMMMMMOAa==");
        // Clearing first keeps rows from an earlier visit from being appended again, and the
        // page-1 request carries empty listtype and cityId, so it is unfiltered.
        orderBeens.clear();
        orderManager.getOrderCity(1, orderId, "", "");
    }

    @Override
    public void onDestroy() {
        // Dismisses any loading dialog left open by a city selection.
        LoadingDialog.DDismiss();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_order_city, null);
        mView = v.findViewById(R.id.view);
        ll_city_select = v.findViewById(R.id.ll_city_select);
        recyclerView = v.findViewById(R.id.rv_city_list);
        icb_check_box = v.findViewById(R.id.icb_check_box);
        tv_select_city = v.findViewById(R.id.tv_select_city);
        selectCityHorizontal = new SelectCityHorizontal(getActivity(), ll_city_select, recyclerView,mView,icb_check_box,tv_select_city);
        selectCityHorizontal.setSelectListener(new SelectCityHorizontal.SelectListener() {
            @Override
            public void onSelected(int position, CityEntity city) {
                // Position 0 clears cityId and reloads page 1 unfiltered, while any other position
                // reloads page 1 with listtype and the chosen city's id. The footer is shown again
                // because a short earlier page may have hidden it.
                LoadingDialog.DShow(activity);
              orderBeens.clear();
              cityId = position == 0 ? null : city.getId()+"";
              pListView.setFooterViewVisible(true);

              if (position == 0){
                  orderManager.getOrderCity(1, orderId, "", "");
              }else {
                  orderManager.getOrderCity(1, orderId, listtype, cityId);
              }
            }
        });
        pListView = v.findViewById(R.id.list_view);
        // The footer text is replaced only when the list exposes a footer view.
        if (pListView.getmFooterView()!=null){
            pListView.getmFooterView().setFooter_text_view("点击加载更多");
        }
        // Pull-to-refresh is enabled, but onRefresh is empty, so only loading more (onLoadMore)
        // requests data.
        pListView.setPullRefreshEnable(true);
        pListView.setAutoLoadEnable(true);
        pListView.setPullLoadEnable(true);
        pListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        pListView.setScrollBarStyle(XListView.SCROLLBARS_OUTSIDE_OVERLAY);
        pListView.setXListViewListener(this);
        pListView.setDividerHeight(0);
        pListView.setHeaderDividersEnabled(false);
        pListView.setFooterDividersEnabled(false);
        adapter = new ActivateAdapter(activity);
        pListView.setAdapter(adapter);
        rl_nothing = v.findViewById(R.id.rl_nothing);
        return v;
    }
}
