/*
 * Shows the details of one order. onCreate reads the trade number and object id from the launching
 * Intent, builds the layout and an item grid backed by a shared OrderDetailBean, then sends an
 * asynchronous detail request. On success the header fields and amounts are filled in, the result
 * is copied into the shared bean and the grid adapter is refreshed. The pay status decides which
 * action row becomes visible. Clicking a row uses the item ids gathered from the shared bean,
 * either to re-add them to the cart through the CartManager built in onResume or to open the
 * payment screen.
 */
package com.zennovex.peng.view.activity.user.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.presenter.EventManager;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.widget.listView.XListView;
import com.zennovex.peng.R;
import com.zennovex.peng.component.utils.base.DateUtil;
import com.zennovex.peng.model.bean.request.MyOrderDetailRequest;
import com.zennovex.peng.model.bean.response.AddCartResponse;
import com.zennovex.peng.model.bean.response.OrderDetailBean;
import com.zennovex.peng.presenter.user.CartListener;
import com.zennovex.peng.presenter.user.CartManager;
import com.zennovex.peng.view.activity.base.BaseActivity;
import com.zennovex.peng.view.activity.user.shoppingcart.PayOrderActivity;
import com.zennovex.peng.view.adapter.OrderDetailObjInfosAdapter;
import com.zennovex.peng.view.widget.view.NoScrollGridView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener, View.OnClickListener {

    private Activity activity;

    private NoScrollGridView gridView;

    public TextView mTitle;
    private ImageView mBackIv;

    public TextView tv_trade_no, tv_create_time, tv_telephone, tv_allprice, tv_order_status, tv_should_pay;

    private TextView tv_discount;
    private RelativeLayout rl_tocar, rl_topay;

    protected OrderDetailObjInfosAdapter adapter = null;
    /**
     * This instance is handed to the adapter and also read by onClick, so both see whatever result
     * the response later stores here. Until then its result is null.
     */
    private OrderDetailBean detailBean = new OrderDetailBean();

    private String obj_id;
    private String out_trade_no;

    private CartManager mCartManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (Activity) this;
        // Either extra may be absent; both are passed unchanged into the request built in
        // loadData.
        obj_id = getIntent().getStringExtra("obj_id");
        out_trade_no = getIntent().getStringExtra("out_trade_no");
        setContentView(R.layout.activity_orderdetail);

        gridView = (NoScrollGridView) findViewById(R.id.gv_orderitem);

        if (adapter == null) {
            adapter = new OrderDetailObjInfosAdapter(activity, detailBean);
        }
        gridView.setAdapter(adapter);

        initView();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new CartManager and listener replace the previous ones on every resume. Since onResume
        // follows onCreate, one exists before any click reaches onClick. A successful add shows a
        // toast and calls EventManager.updateMineNum.
        mCartManager = new CartManager(activity, new CartListener() {
            @Override
            public void onAddSuccess(AddCartResponse addCartResponse) {
                ToastUtil.showLongToast(activity, R.string.add_cart_success);
                EventManager.updateMineNum();
            }
        });
    }

    // 初始化View
    private void initView() {

        mTitle = (TextView) findViewById(R.id.tv_title);
        mTitle.setText(R.string.order_detail);
        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mBackIv.setOnClickListener(this);

        tv_trade_no = (TextView) findViewById(R.id.tv_trade_no);
        tv_create_time = (TextView) findViewById(R.id.tv_create_time);
        tv_telephone = (TextView) findViewById(R.id.tv_telephone);
        tv_allprice = (TextView) findViewById(R.id.tv_allprice);
        tv_order_status = (TextView) findViewById(R.id.tv_order_status);

        tv_should_pay = (TextView) findViewById(R.id.tv_should_pay);
        tv_discount = (TextView) findViewById(R.id.tv_discount);

        rl_tocar = (RelativeLayout) findViewById(R.id.rl_tocar);
        rl_topay = (RelativeLayout) findViewById(R.id.rl_topay);
        rl_tocar.setOnClickListener(this);
        rl_topay.setOnClickListener(this);
    }


    public void loadData() {
        final String access_token = EncryptionManager.getAccessToken();
        XLog.i("ycc", "order-token===");
        String mUrl = APIURL.URL_ORDERDETAIL();

        // The request body carries the current access token together with the two values taken
        // from the Intent.
        final MyOrderDetailRequest bean = new MyOrderDetailRequest(access_token, out_trade_no, obj_id);
        JsonAbsRequest<OrderDetailBean> request = new JsonAbsRequest<OrderDetailBean>(mUrl, bean) {
        };
        request.setHttpListener(new HttpListener<OrderDetailBean>() {
            @Override
            public void onSuccess(final OrderDetailBean orderDetailBean, Response<OrderDetailBean> response) {
                super.onSuccess(orderDetailBean, response);
                XLog.i("ycc", "ORDDDD===" + response);
                if (orderDetailBean != null && orderDetailBean.getResult() != null) {
                    // Status "1" means paid and shows no action row. "0" means unpaid and reveals
                    // the pay row. "2" means cancelled and reveals the re-add-to-cart row. Any
                    // other value leaves the status text and both rows as they were.
                    if (orderDetailBean.getResult().getOrder().getPay_status().equals("1")) {
                        tv_order_status.setText(R.string.order_hadpay);
                    } else if (orderDetailBean.getResult().getOrder().getPay_status().equals("0")) {
                        rl_topay.setVisibility(View.VISIBLE);
                        tv_order_status.setText(R.string.order_nopay);
                    } else if (orderDetailBean.getResult().getOrder().getPay_status().equals("2")) {
                        rl_tocar.setVisibility(View.VISIBLE);
                        tv_order_status.setText(R.string.order_hadcancel);
                    }

                    tv_trade_no.setText(orderDetailBean.getResult().getOrder().getOut_trade_no());
                    tv_create_time.setText(DateUtil.timesToYMDHMS(orderDetailBean.getResult().getOrder().getCreate_time()));
                    tv_telephone.setText(orderDetailBean.getResult().getOrder().getTelephone());

                    // The "0.00" pattern always prints two decimals: 12.5 becomes "12.50" and 3
                    // becomes "3.00". The price and discount get the 元 suffix, while the amount
                    // due is shown without it.
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    String price = decimalFormat.format(orderDetailBean.getResult().getOrder().getPrice());
                    String discount = decimalFormat.format(orderDetailBean.getResult().getOrder().getDiscount());
                    String should_pay = decimalFormat.format(orderDetailBean.getResult().getOrder().getShould_pay());

                    tv_allprice.setText(price + "元");
                    tv_discount.setText(discount + "元");
                    tv_should_pay.setText(should_pay + "");

                    // The result is copied into the bean the adapter already holds rather than
                    // handing over the response object. This keeps the adapter's reference valid,
                    // so notifyDataSetChanged redraws the grid with the new items.
                    detailBean.setResult(orderDetailBean.getResult());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(HttpException e, Response<OrderDetailBean> response) {
                super.onFailure(e, response);
                // On failure the error is shown to the user and no new request is issued.
                ToastUtil.showLongToast(activity, R.string.load_data_error);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    @Override
    public void onClick(View v) {
        // 收集订单内所有商品的 id
        List<String> arrs = new ArrayList<>();
        // A click that arrives before the detail response leaves the id list empty.
        if (detailBean.getResult() != null) {
            for (int i = 0; i < detailBean.getResult().getOrder().getObj_infos().size(); i++) {
                arrs.add(detailBean.getResult().getOrder().getObj_infos().get(i).getObj_id() + "");
            }
        }
        switch (v.getId()) {
            case R.id.iv_exit:
                finish();
                break;
            case R.id.rl_tocar:
                mCartManager.addCartMutil(EncryptionManager.getAccessToken(), arrs);
                break;
            case R.id.rl_topay:
                // The ids are joined with commas and the trailing one is cut off. For example, ids
                // 12 and 34 give "12,34," and then "12,34".
                String codes = "";
                for (String str : arrs) {
                    codes = codes + str + ",";
                }
                codes = codes.substring(0, codes.lastIndexOf(","));

                // Opens the payment screen in cart mode. It passes the amount due as a string, the
                // joined ids, the telephone, an empty string and the order's trade number.
                PayOrderActivity.open(OrderDetailActivity.this, PayOrderActivity.OPENTYPE_CART,
                        (detailBean.getResult().getOrder().getShould_pay()) + "", codes,
                        detailBean.getResult().getOrder().getTelephone(), "",detailBean.getResult().getOrder().getOut_trade_no());

                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only writes a log line; nothing else changes.
        XLog.i("ycc", "ddddaaaa-click--");

    }

    /**
     * Empty on purpose: the grid is refreshed in the success callback of loadData instead.
     */
    @Override
    public void notifyAdapter() {
    }


    @Override
    public void onRefresh() {
        // Only logs; no new request is sent.
        XLog.i("ycc", "rrrfffffssss===");
    }

    @Override
    public void onLoadMore() {
        // Only logs; nothing more is loaded.
        XLog.i("ycc", "rrrfffffssss===mmore--");
    }

    @Override
    public void onNoMore() {
    }

}
