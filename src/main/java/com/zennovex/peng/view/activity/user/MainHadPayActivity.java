/*
 * Shows the user's purchased items as three grids, sorted by each order's object type ("1" scenic,
 * "2" country, "3" city), from one order list held in orderListBean. On create it either loads
 * page 1 from the local cache when there is no network, or shows a loading dialog and asks
 * OrderManager for page 1, whose listener stores the result and redraws. showPage and the search
 * box's watcher both call showItem for the three categories and reveal the empty-state view only
 * when all three counts sum to zero. Each grid first shows at most five items, with a "look more"
 * link that swaps in the full list.
 */
package com.zennovex.peng.view.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.zennovex.peng.R;
import com.jalvino.thailandtong.model.bean.response.OrderBean;
import com.jalvino.thailandtong.model.bean.response.OrderListBean;
import com.jalvino.thailandtong.presenter.base.AcacheManager;
import com.jalvino.thailandtong.presenter.user.order.OrderManager;
import com.zennovex.peng.view.activity.base.BaseActivity;
import com.jalvino.thailandtong.view.adapter.ActivateAdapter;
import com.jalvino.thailandtong.view.activity.user.DownloadActivity;
import com.bratetra.basecomponet.common.view.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class MainHadPayActivity extends BaseActivity implements View.OnClickListener {

    private NoScrollGridView gv_scenic;
    private NoScrollGridView gv_country;
    private NoScrollGridView gv_city;

    private TextView tv_download;

    private LinearLayout ll_country_hadbuy;
    private LinearLayout ll_city_hadbuy;
    private LinearLayout ll_look_more_country;
    private LinearLayout ll_look_more_city;
    private LinearLayout ll_look_more_scenic;
    private TextView tv_scenic_hadbuy;
    private LinearLayout mNothingRl;
    private Activity activity;
    private EditText mEditText;

    private AcacheManager acacheManager;
    private OrderManager orderManager;
    /**
     * Shared source for every grid and the search filter; it stays null when there is no network
     * and nothing was cached, in which case each category yields an empty list.
     */
    private OrderListBean orderListBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_main_had_pay);
        // initView must run before anything reaches showItem, since showItem writes to the grids
        // and links that initView looks up.
        initView();
        acacheManager=new AcacheManager(this);
        orderManager= new OrderManager(this);
        // The listener is set before getOrder is called so that the response always has somewhere
        // to go.
        orderManager.setListener(new OrderManager.Listener() {
            @Override
            public void onSuccess(OrderListBean bean) {
                LoadingDialog.DDismiss();
                // A response without a nested order list only dismisses the dialog and leaves the
                // current page and cache untouched.
                if (bean != null && bean.getResult() != null && bean.getResult().getOrder() != null) {
                    orderListBean = bean;
                    showPage();
                }
            }
        });
        // Offline, the cached page 1 is shown at once and no network request is made.
        if (!NetUtils.isConnected(this)) {
            orderListBean = acacheManager.getOrderHadPay(1);
            showPage();
            ToastUtil.showLongToast(this, R.string.network_unusable);
        } else {
            LoadingDialog.DShow(this);
            orderManager.getOrder("1");
        }
    }

    private void showPage() {
        // Every display, cached or fresh, is written back to the cache under page 1, so the next
        // offline start sees the latest list.
        acacheManager.setOrderHadPay(1, orderListBean);
        int a = showItem("scenic", "", false);
        int b = showItem("country", "", false);
        int c = showItem("city", "", false);
        mNothingRl.setVisibility(View.GONE);
        // Uses the full filtered counts, not the five-item previews, so the empty-state view
        // appears only when no order of any of the three types exists.
        if (a + b + c < 1) {
            mNothingRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a new list of the orders whose type code matches Keyword and, when s is non-empty,
     * whose name contains s; an unknown Keyword or a null list or result returns an empty list.
     */
    private List<OrderBean> getActivateBeen(String Keyword, String s, OrderListBean orderListBean) {

        List<OrderBean> orderBeens = new ArrayList<OrderBean>();
        if (orderListBean != null && orderListBean.getResult() != null) {
            // Each branch differs only in the type code it matches: "scenic" takes "1", "country"
            // "2", "city" "3".
            if (Keyword.equals("scenic")) {
                for (OrderBean car : orderListBean.getResult().getOrder()) {
                    if (car.getObj_type().equals("1")) {
                        // A null or empty filter string keeps every order of the type, which is
                        // how showPage and the look-more clicks get the unfiltered list.
                        if (s != null && !s.equals("")) {
                            if (car.getObj_names().contains(s)) {
                                orderBeens.add(car);
                            }
                        } else {
                            orderBeens.add(car);
                        }
                    }
                }
            } else if (Keyword.equals("country")) {
                for (OrderBean car : orderListBean.getResult().getOrder()) {
                    if (car.getObj_type().equals("2")) {
                        if (s != null && !s.equals("")) {
                            if (car.getObj_names().contains(s)) {
                                orderBeens.add(car);
                            }
                        } else {
                            orderBeens.add(car);
                        }
                    }
                }
            } else if (Keyword.equals("city")) {
                for (OrderBean car : orderListBean.getResult().getOrder()) {
                    if (car.getObj_type().equals("3")) {
                        if (s != null && !s.equals("")) {
                            if (car.getObj_names().contains(s)) {
                                orderBeens.add(car);
                            }
                        } else {
                            orderBeens.add(car);
                        }
                    }
                }
            }
        } else {
            orderBeens = new ArrayList<OrderBean>();
        }
        return orderBeens;
    }

    /**
     * Fills one category's grid and returns its full matching count; when isLookMore is false the
     * grid gets only the first five matches.
     */
    private int showItem(String Keyword, String s, boolean isLookMore) {
        List<OrderBean> orderBeens = getActivateBeen(Keyword, s, orderListBean);
        ActivateAdapter adapter = new ActivateAdapter(this);
        // For example 7 matching orders put orders 0 to 4 in the grid, show the look-more link
        // since 7 is over 5, and return 7.
        if (!isLookMore) {
            List<OrderBean> temp = new ArrayList<OrderBean>();
            if (orderBeens.size() > 0) {
                temp.add(orderBeens.get(0));
            }
            if (orderBeens.size() > 1) {
                temp.add(orderBeens.get(1));
            }
            if (orderBeens.size() > 2) {
                temp.add(orderBeens.get(2));
            }
            if (orderBeens.size() > 3) {
                temp.add(orderBeens.get(3));
            }
            if (orderBeens.size() > 4) {
                temp.add(orderBeens.get(4));
            }
            adapter.setBeens(temp);
        } else {
            adapter.setBeens(orderBeens);
        }

        // Header and look-more views are hidden first and then re-shown from the counts, so a grid
        // that shrinks to zero after a search loses its header.
        if (Keyword.equals("scenic")) {
            ll_look_more_scenic.setVisibility(View.GONE);
            tv_scenic_hadbuy.setVisibility(View.GONE);
            if (orderBeens.size() > 0) {
                tv_scenic_hadbuy.setVisibility(View.VISIBLE);
            }
            if (orderBeens.size() > 5) {
                ll_look_more_scenic.setVisibility(View.VISIBLE);
            }
            gv_scenic.setAdapter(adapter);
        } else if (Keyword.equals("country")) {
            ll_look_more_country.setVisibility(View.GONE);
            ll_country_hadbuy.setVisibility(View.GONE);
            if (orderBeens.size() > 0) {
                ll_country_hadbuy.setVisibility(View.VISIBLE);
            }
            if (orderBeens.size() > 5) {
                ll_look_more_country.setVisibility(View.VISIBLE);
            }
            gv_country.setAdapter(adapter);
        } else if (Keyword.equals("city")) {
            ll_look_more_city.setVisibility(View.GONE);
            ll_city_hadbuy.setVisibility(View.GONE);
            if (orderBeens.size() > 0) {
                ll_city_hadbuy.setVisibility(View.VISIBLE);
            }
            if (orderBeens.size() > 5) {
                ll_look_more_city.setVisibility(View.VISIBLE);
            }
            gv_city.setAdapter(adapter);
        }
        // Closes the loading dialog opened by onCreate or by a look-more click; the call happens
        // once per category.
        LoadingDialog.DDismiss();
        return orderBeens.size();
    }

    private void initView() {
        mNothingRl = (LinearLayout) findViewById(R.id.rl_nothing);
        tv_download = (TextView) findViewById(R.id.tv_download);
        ((TextView) findViewById(R.id.tv_title)).setText("已购买景区");
        tv_download.setVisibility(View.VISIBLE);
        tv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadActivity.open(activity, DownloadActivity.class);
            }
        });
        tv_scenic_hadbuy = (TextView) findViewById(R.id.tv_scenic_hadbuy);
        ll_country_hadbuy = (LinearLayout) findViewById(R.id.ll_country_hadbuy);
        ll_city_hadbuy = (LinearLayout) findViewById(R.id.ll_city_hadbuy);
        gv_scenic = (NoScrollGridView) findViewById(R.id.gv_scenic);
        gv_country = (NoScrollGridView) findViewById(R.id.gv_country);
        ll_look_more_scenic = (LinearLayout) findViewById(R.id.ll_look_more_scenic);
        ll_look_more_scenic.setOnClickListener(this);
        ll_look_more_country = (LinearLayout) findViewById(R.id.ll_look_more_country);
        ll_look_more_country.setOnClickListener(this);
        gv_city = (NoScrollGridView) findViewById(R.id.gv_city);
        ll_look_more_city = (LinearLayout) findViewById(R.id.ll_look_more_city);
        ll_look_more_city.setOnClickListener(this);
        findViewById(R.id.iv_exit).setOnClickListener(this);
        mEditText = (EditText) findViewById(R.id.et_search);
        // The search box is kept to one line of plain text with a search action key.
        mEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        mEditText.setSingleLine(true);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Runs on every edit, filtering all three categories by the trimmed, upper-cased
                // text and showing each in full with no five-item cap.
                String mSearchText = mEditText.getText().toString().trim().toUpperCase();
                int a = showItem("scenic", mSearchText, true);
                int b = showItem("country", mSearchText, true);
                int c = showItem("city", mSearchText, true);
                mNothingRl.setVisibility(View.GONE);
                if (a + b + c < 1) {
                    mNothingRl.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Opens this screen from any activity without extras; everything it shows is fetched or cached
     * here.
     */
    public static void open(Activity activity) {
        Intent intent = new Intent(activity, MainHadPayActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_exit:
                finish();
                break;
            case R.id.ll_look_more_scenic:
                // Redraws just this category with its full list, then hides the link, since
                // showItem leaves it visible when more than five exist.
                LoadingDialog.DShow(this);
                showItem("scenic", "", true);
                ll_look_more_scenic.setVisibility(View.GONE);
                break;
            case R.id.ll_look_more_country:
                LoadingDialog.DShow(this);
                showItem("country", "", true);
                ll_look_more_country.setVisibility(View.GONE);
                break;
            case R.id.ll_look_more_city:
                LoadingDialog.DShow(this);
                showItem("city", "", true);
                ll_look_more_city.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
