/*
 * Lists the scenic areas of one sales package and offers to buy it. onCreate reads the package,
 * its goodType and the country name from the Intent, shows the package name and a buy bar, and
 * calls loadData. loadData picks the country or the city endpoint by goodType, converts the
 * returned items with TransformScenicbean and appends them to the list the adapter shows. Tapping
 * the bar needs a login, then packs the package into a one-item CartBean list for
 * CountOrderActivity.
 */
package com.jalvino.thailandtong.view.activity.discover;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.SalesPackage;
import com.jalvino.thailandtong.model.bean.ActivateScenicBean;
import com.jalvino.thailandtong.model.bean.response.CartBean;
import com.jalvino.thailandtong.model.bean.response.GoodList;
import com.jalvino.thailandtong.presenter.scenic.TransformScenicbean;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.jalvino.thailandtong.view.activity.user.shoppingcart.CountOrderActivity;
import com.jalvino.thailandtong.view.adapter.RecommendBaseAdapter;
import com.jalvino.thailandtong.view.widget.SalesPkgLinearLayout;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The scenic areas of a sales package ("sp") from ScenicListFragment: a country package (goodType
 * 2, "countryId") from scenics/package3, a city package (goodType 3, "productNo") from
 * scenics/package2, with a bar that buys the package as ScenicListFragment does.
 */
public class GoodListActivity extends BaseActivity implements View.OnClickListener {

    private Activity activity;
    private SalesPackage sp;
    /**
     * 2 selects the country endpoint; any other value, including the default 0, selects the city
     * one.
     */
    private int goodType;
    private String countryName;
    private ListView lv_goods;
    private SalesPkgLinearLayout sale_pkg;
    private RecommendBaseAdapter adapter;
    /**
     * Shared with the adapter; loadData appends into it.
     */
    private List<ActivateScenicBean> scenics = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_good_list);
        sp = (SalesPackage) getIntent().getSerializableExtra("sp");
        goodType = getIntent().getIntExtra("goodType", 0);
        countryName = getIntent().getStringExtra("countryName");

        ((TextView) findViewById(R.id.tv_title)).setText(sp.getProduct_name());
        ImageView mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mBackIv.setOnClickListener(this);
        lv_goods = (ListView) findViewById(R.id.lv_goods);
        adapter = new RecommendBaseAdapter(activity, scenics, true);
        lv_goods.setAdapter(adapter);
        sale_pkg = (SalesPkgLinearLayout) findViewById(R.id.sale_pkg);
        sale_pkg.setSp(sp);
        sale_pkg.setOnClickListener(this);
        loadData();
    }

    private void loadData() {
        String url;
        // Example: goodType 2 with countryId 7 asks URL_COUNTRY_GOOD_LIST() with "?country_id=7";
        // if the countryId extra is absent, 0 is sent.
        if (goodType == 2) {
            url = APIURL.URL_COUNTRY_GOOD_LIST() + "?country_id=" + getIntent().getIntExtra("countryId", 0);
        } else {
            // Any other goodType sends the productNo extra as a query parameter instead.
            url = APIURL.URL_CITY_GOOD_LIST() + "?product_no=" + getIntent().getStringExtra("productNo");
        }
        // The empty braces make an anonymous subclass, which records GoodList as its type
        // argument.
        AbstractRequest<GoodList> request = new JsonAbsRequest<GoodList>(url, new BaseRequestBean()) {
        };
        request.setHttpListener(new HttpListener<GoodList>() {
            @Override
            public void onSuccess(GoodList data, Response<GoodList> response) {
                super.onSuccess(data, response);
                // Any errorCode other than "1" shows the server's message, and nothing is added to
                // the list.
                if (!data.getErrorCode().equals("1")) {
                    ToastUtil.showLongToast(activity, data.getErrorMsg());
                    return;
                }
                // Appended, so the list grows by each answer's converted items.
                scenics.addAll(new TransformScenicbean().ScenicToActivateList(data.getItems()));
                adapter.notifyDataSetChanged();
                // A package already bought has nothing left to buy.
                if (data.getGoods_info() != null && data.getGoods_info().getHas_pay() == 1) {
                    sale_pkg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<GoodList> response) {
                super.onFailure(e, response);
                // Any transport failure shows the generic network message, and the list stays as
                // it was.
                ToastUtil.showLongToast(activity, R.string.network_unusable);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exit:
                finish();
                break;
            case R.id.sale_pkg:
                // Without a login the login screen opens and nothing is added to an order.
                if (!SmuserManager.isLogin()) {
                    BaseActivity.open(activity, LoginActivity.class);
                    return;
                }
                // The package's obj_id becomes the cart item's id as a string; the third argument
                // is left empty and countryName fills the next one.
                CartBean cartBean = new CartBean(String.valueOf(sp.getObj_id()), sp.getProduct_name(), "", countryName, sp.getPic_url(), sp.getPrice(), sp.getObj_type(), sp.getProduct_no());
                ArrayList<CartBean> list = new ArrayList<>();
                list.add(cartBean);
                Intent intent = new Intent(activity, CountOrderActivity.class);
                // CountOrderActivity gets a one-element list under "data", the same key
                // CourseOrderActivity reads its list from.
                intent.putExtra("data", list);
                startActivity(intent);
                break;
        }
    }
}
