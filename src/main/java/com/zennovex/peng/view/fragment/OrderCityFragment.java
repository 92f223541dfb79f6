/*
 * Shows the scenic spots, cities or countries in one order as a pageable list, with an optional
 * city filter. setConfig must set the type and order id before onResume, which clears the list and
 * asks OrderManager for the first page. The listener registered in onCreate receives every
 * response. It wraps each returned ScenicBean in its own OrderBean, appends it to orderBeens and
 * passes that list to ActivateAdapter. Load-more and the city selector send further requests
 * through the same manager, so all of their results arrive in that one callback.
 */
package com.zennovex.peng.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.widget.listView.XListView;
import com.zennovex.peng.R;
import com.zennovex.peng.model.bean.request.OrderCityRequest;
import com.zennovex.peng.model.bean.response.CityEntity;
import com.zennovex.peng.model.bean.response.OrderBean;
import com.zennovex.peng.model.bean.response.OrderCityBean;
import com.zennovex.peng.model.bean.response.ScenicBean;
import com.zennovex.peng.presenter.user.order.OrderManager;
import com.zennovex.peng.view.adapter.ActivateAdapter;
import com.zennovex.peng.view.widget.layout.SelectCityHorizontal;
import com.zennovex.peng.view.widget.view.ImageCheckBox;

import java.util.ArrayList;
import java.util.List;

public class OrderCityFragment extends BaseFragment implements XListView.IXListViewListener{
    /**
     * Chooses which package of the response the callback reads: single_package for scenic,
     * city_package for city, which also drives the city selector, and country_package for country.
     * Any other value reads no package, so scenicBeens stays an empty list.
     */
    public static int TYPE_SCENIC = 1;
    public static int TYPE_CITY = 2;
    public static int TYPE_COUNTRY = 3;

    private XListView pListView;
    private Activity activity;
    private ActivateAdapter adapter;

    private List<ScenicBean> scenicBeens;
    /**
     * Collects rows across pages. It is cleared before every first-page request (onResume and city
     * selection) and is only appended to by the response callback.
     */
    private List<OrderBean> orderBeens = new ArrayList<>();

    private OrderManager orderManager;

    private int type;
    private LinearLayout ll_city_select;
    private LinearLayout rl_nothing;

    private String cityId;
    private String orderId;
    /**
     * Empty until a city-type response arrives, after which it is "2". It is sent with cityId on
     * filtered requests and on load-more requests.
     */
    private String listtype = "";
    private ImageCheckBox icb_check_box;
    private SelectCityHorizontal selectCityHorizontal;
    private RecyclerView recyclerView;
    private TextView tv_select_city;
    private View mView;


    /**
     * Must be called before the fragment resumes: orderId goes with every request, and type
     * decides how each response is read.
     */
    public void setConfig(int type, String id) {
        XLog.i("ycc", "gaooyuuyoe==222");
        this.type = type;
        this.orderId = id;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        orderManager = new OrderManager(activity);
        orderManager.setOrderCityListener(new OrderManager.OrderCityListener() {
            @Override
            public void onSuccess(OrderCityBean orderCityBean) {
                // Runs for first pages, city-filtered pages and load-more pages alike.
                // stopLoadMore runs before the null check, so the footer stops loading even when
                // the result is missing.
                LoadingDialog.DDismiss();
                XLog.i("ycc", "gaaatyqogik==111==" + new Gson().toJson(orderCityBean));
                // Reset for each response, so a response without the expected package adds no rows
                // instead of re-adding the previous page.
                scenicBeens = new ArrayList<ScenicBean>();
                pListView.stopLoadMore();
                if (null != orderCityBean && null != orderCityBean.getResult()) {
                    XLog.i("ycc", "gaaatyqogik==222==" + new Gson().toJson(orderCityBean));
                    if (type == TYPE_SCENIC) {
                        if (orderCityBean.getResult().getSingle_package() != null) {
                            scenicBeens = orderCityBean.getResult().getSingle_package().getScenics();
                        }
                    } else if (type == TYPE_CITY) {
                        if (orderCityBean.getResult().getCity_package() != null) {
                            scenicBeens = orderCityBean.getResult().getCity_package().getScenics();

                            List<CityEntity> cityEntities = orderCityBean.getResult().getCity_package().getCitys();
                            // Every city-type response carries the city list, so the selector is
                            // refreshed each time, including on load-more pages.
                            selectCityHorizontal.refresh(cityEntities);
                        }
                        ll_city_select.setVisibility(View.VISIBLE);
                        listtype = "2" ;
                    } else if (type == TYPE_COUNTRY) {
                        if (orderCityBean.getResult().getCountry_package() != null) {
                            scenicBeens = orderCityBean.getResult().getCountry_package().getCountrys();
                        }
                    }


                    XLog.i("ycc", "gaowoyygogolla==" + new Gson().toJson(scenicBeens));
                    if (scenicBeens != null) {
                        for (ScenicBean scenicBean : scenicBeens) {
                            // Each scenic becomes its own OrderBean holding a one-element obj_info
                            // list. Scenic and city items are tagged "scenic" with map_pic set to
                            // "a"; countries are tagged "country".
                            List<ScenicBean> s = new ArrayList<ScenicBean>();
                            s.add(scenicBean);
                            OrderBean orderBean = new OrderBean();
                            orderBean.setObj_info(s);
                            if (type == TYPE_SCENIC || type == TYPE_CITY) {
                                scenicBean.setMap_pic("a");
                                orderBean.setObj_type("scenic");
                            } else if (type == TYPE_COUNTRY) {
                                orderBean.setObj_type("country");
                            }
                            orderBeens.add(orderBean);
                        }
                    }

                    // A null list, or a page shorter than OrderCityRequest.page_size, is treated
                    // as the last page. If nothing has been collected at all, the empty view is
                    // shown and the method returns before touching the adapter; otherwise only the
                    // load-more footer is hidden. For example, a first page of 0 items shows
                    // rl_nothing, while a third page of 3 items after two full pages hides the
                    // footer.
                    if (scenicBeens == null || scenicBeens.size() < OrderCityRequest.page_size) {
                        if (orderBeens == null || orderBeens.size() == 0) {
                            rl_nothing.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            pListView.setFooterViewVisible(false);
                        }
                    }
                    // The adapter gets the whole collected list, not just this page.
                    adapter.setBeens(orderBeens);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        XLog.i("ycc", "gaowoyMMMMMOAa==");
        // Each resume starts again from the unfiltered first page, so rows loaded earlier are
        // dropped rather than duplicated.
        orderBeens.clear();
        orderManager.getOrderCity(1, orderId,"","");
    }


    @Override
    public void onDestroy() {
        LoadingDialog.DDismiss();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_order_city, null);

        //顺带需要初始化一下城市选择控件
        mView = rootView.findViewById(R.id.view);
        ll_city_select = (LinearLayout) rootView.findViewById(R.id.ll_city_select);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_city_list);
        icb_check_box = (ImageCheckBox) rootView.findViewById(R.id.icb_check_box);
        tv_select_city = (TextView) rootView.findViewById(R.id.tv_select_city);

        selectCityHorizontal  = new SelectCityHorizontal(getActivity(),ll_city_select,recyclerView,mView,icb_check_box,tv_select_city);
        selectCityHorizontal.setSelectListener(new SelectCityHorizontal.SelectListener() {
            @Override
            public void onSelected(int position, CityEntity entity) {
                LoadingDialog.DShow(activity);
                orderBeens.clear();
                cityId = entity.getId()+"" ;
                // An earlier short page may have hidden the footer, so it is turned back on before
                // the new list loads. Position 0 requests without a filter; any other position
                // filters by listtype and the chosen city's id.
                pListView.setFooterViewVisible(true);
                if(position == 0 ){
                    orderManager.getOrderCity(1, orderId,"","");
                }else{
                    orderManager.getOrderCity(1, orderId, listtype,cityId);
                }


            }
        });



        pListView = (XListView) rootView.findViewById(R.id.list_view);
        pListView.setPullRefreshEnable(false);
        pListView.setAutoLoadEnable(false);
        pListView.setPullLoadEnable(true);
        pListView.setOverScrollMode(XListView.OVER_SCROLL_NEVER);
        pListView.setScrollBarStyle(XListView.SCROLLBARS_OUTSIDE_OVERLAY);
        pListView.setXListViewListener(this);
        pListView.setDividerHeight(0);
        pListView.setHeaderDividersEnabled(false);
        pListView.setFooterDividersEnabled(false);
        adapter = new ActivateAdapter(activity);
        pListView.setAdapter(adapter);

        rl_nothing = (LinearLayout) rootView.findViewById(R.id.rl_nothing);
        return rootView;
    }


    @Override
    public void notifyAdapter() {

    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        XLog.i("ycc", "gaoonpmoqoooe==222");
        // Passes -1 where first-page requests pass 1, along with the current listtype and cityId.
        // The response is appended because orderBeens is not cleared here.
        orderManager.getOrderCity(-1, orderId,listtype,cityId);
    }

    @Override
    public void onNoMore() {
        XLog.i("ycc", "gaoonpmoqoooe==222==nomoreaga");

    }

}
