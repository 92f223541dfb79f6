/*
 * Shows one order's details. onCreate reads the obj_id, out_trade_no and order_id extras, binds
 * the item grid to a shared OrderDetailBean and calls loadData. loadData's async callback fills
 * the text views, then copies the server result into that bean and refreshes the adapter. The
 * pay-status branch decides whether the pay button or the add-to-cart button becomes visible.
 * onClick later reads the same bean to collect the order's item ids and either hands them to the
 * CartManager built in onResume or joins them into one string for PayOrderActivity.
 */
package com.jalvino.thailandtong.view.activity.user.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.component.utils.base.DateUtil;
import com.jalvino.thailandtong.model.bean.request.MyOrderDetailRequest;
import com.jalvino.thailandtong.model.bean.response.AddCartResponse;
import com.jalvino.thailandtong.model.bean.response.OrderDetailBean;
import com.jalvino.thailandtong.model.bean.response.OrderDetailObjInfosBean;
import com.jalvino.thailandtong.presenter.user.CartListener;
import com.jalvino.thailandtong.presenter.user.CartManager;
import com.jalvino.thailandtong.view.activity.user.shoppingcart.PayOrderActivity;
import com.jalvino.thailandtong.view.adapter.OrderDetailObjInfosAdapter;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.presenter.EventManager;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.widget.NoScrollGridView;
import com.bratetra.basecomponet.common.view.widget.listView.XListView;
import com.zennovex.peng.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener,View.OnClickListener {

    private NoScrollGridView gridView;

    /**
     * Built once over detailBean, so it renders whatever result loadData later stores in that same
     * bean instance.
     */
    protected OrderDetailObjInfosAdapter adapter = null;
    private Activity activity;
    /**
     * Recreated in every onResume; onClick uses it for rl_tocar, which becomes visible only after
     * a load succeeds, so it is set by then.
     */
    private CartManager mCartManager;

    public TextView mTitle;
    private ImageView mBackIv;

    public TextView tv_trade_no;
    public TextView tv_create_time;
    public TextView tv_telephone;
    public TextView tv_allprice;
    private TextView tv_discount;
    private TextView tv_should_pay;
    private TextView tv_order_status;
    private RelativeLayout rl_tocar;
    private RelativeLayout rl_topay;
    private TextView tv_end_time;
    private LinearLayout od_endtime;

    /**
     * Order keys from the launching intent, sent unchanged in the detail request; a missing extra
     * stays null.
     */
    private String obj_id;
    private String out_trade_no;
    private String order_id;
    private String is_expire;

    /**
     * Starts with no result, and only loadData's success callback fills it; until then onClick
     * builds an empty id list.
     */
    private OrderDetailBean detailBean=new OrderDetailBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity=this;
        obj_id = getIntent().getStringExtra("obj_id");
        out_trade_no = getIntent().getStringExtra("out_trade_no");
        order_id = getIntent().getStringExtra("order_id");
        if(null != is_expire) {
            is_expire = getIntent().getStringExtra("is_expire");
        }
        setContentView(R.layout.activity_orderdetail);
        gridView = (NoScrollGridView) findViewById(R.id.gv_orderitem);

        // The adapter must exist before setAdapter and before loadData's callback calls
        // notifyDataSetChanged on it.
        if (null == adapter) {
            adapter = new OrderDetailObjInfosAdapter(activity,detailBean);
        }
        gridView.setAdapter(adapter);
        // initView must run before loadData so the views and buttons the response callback writes
        // to are already looked up.
        initView();
        loadData();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // On a successful multi-item add, the listener shows a toast before the count update.
        mCartManager = new CartManager(activity, new CartListener() {
            @Override
            public void onAddSuccess(AddCartResponse response) {
                ToastUtil.showLongToast(activity, R.string.add_cart_success);
                //更新我的界面
                EventManager.updateMineNum();
            }
        });
    }

    private void initView() {
        mTitle= (TextView) findViewById(R.id.tv_title);
        mTitle.setText(R.string.order_detail);
        mBackIv= (ImageView) findViewById(R.id.iv_exit);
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

        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        od_endtime= (LinearLayout) findViewById(R.id.od_endtime);

        rl_tocar.setOnClickListener(this);
        rl_topay.setOnClickListener(this);
    }


    /**
     * Sends the token and the three intent keys to the order-detail endpoint asynchronously. The
     * views change only in onSuccess; a failure reaches only the base listener and leaves the
     * screen as laid out.
     */
    public void loadData(){
        String token=EncryptionManager.getAccessToken();
        XLog.i("ycc","order-token==="+token);
        String url = APIURL.URL_ORDERDETAIL();
        MyOrderDetailRequest request = new MyOrderDetailRequest(token, out_trade_no, obj_id, order_id);
        // The empty anonymous subclass keeps OrderDetailBean as a generic type argument that
        // reflection can read, which a plain erased instance would not keep.
        AbstractRequest<OrderDetailBean> jsonRequest = new JsonAbsRequest<OrderDetailBean>(url, request){};
        jsonRequest.setHttpListener(new HttpListener<OrderDetailBean>() {

            @Override
            public void onSuccess(OrderDetailBean data, Response<OrderDetailBean> response) {
                super.onSuccess(data, response);
                XLog.i("ycc","ORDDDD==="+response);
                // A null body or null result skips every update, so detailBean keeps no result and
                // the grid stays empty.
                if(null != data && null != data.getResult()){
                    // Status "1" only sets the paid text. "0" also reveals the pay button, and "2"
                    // reveals the add-to-cart button. Any other value leaves the status text and
                    // both buttons as the layout set them.
                    if(data.getResult().getOrder().getPay_status().equals("1")){
                        tv_order_status.setText(R.string.order_hadpay);
                    }else if(data.getResult().getOrder().getPay_status().equals("0")){
                        rl_topay.setVisibility(View.VISIBLE);
                        tv_order_status.setText(R.string.order_nopay);
                    }else if(data.getResult().getOrder().getPay_status().equals("2")){
                        rl_tocar.setVisibility(View.VISIBLE);
                        tv_order_status.setText(R.string.order_hadcancel);
                    }

                    tv_trade_no.setText(data.getResult().getOrder().getOut_trade_no());
                    tv_create_time.setText(DateUtil.timesToYMDHMS(data.getResult().getOrder().getCreate_time()));
                    tv_telephone.setText(data.getResult().getOrder().getTelephone());

                    // Two fixed decimals with a mandatory leading digit: 12.5 shows as "12.50" and
                    // 0 as "0.00".
                    DecimalFormat df = new DecimalFormat("0.00");
                    String allPrice = df.format(data.getResult().getOrder().getPrice());
                    String discountPrice = df.format(data.getResult().getOrder().getDiscount());
                    String shouldPrice = df.format(data.getResult().getOrder().getShould_pay());

                    // Total and discount get the yuan suffix; the amount due is shown as the bare
                    // number.
                    tv_allprice.setText(allPrice+"元");
                    tv_discount.setText(discountPrice + "元");
                    tv_should_pay.setText(""+shouldPrice);

                    // The validity row shows only when the server sends an end date and is hidden
                    // when it is absent.
                    if(null != data.getResult().getOrder().getValid_end_date()){
                        od_endtime.setVisibility(View.VISIBLE);
                        tv_end_time.setText(""+data.getResult().getOrder().getValid_end_date());
                    }else {
                       od_endtime.setVisibility(View.GONE);
                    }

                    // Fills the bean the adapter already holds instead of replacing it, then
                    // notifies so the grid rebuilds from the new result.
                    detailBean.setResult(data.getResult());
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(HttpException e, Response<OrderDetailBean> response) {
                super.onFailure(e, response);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(jsonRequest);
    }


    @Override
    public void onClick(View v) {
        // Rebuilt on every click, back button included, from the current order's obj_infos.
        List<String> isCarList=new ArrayList<String>();
        if (null != detailBean.getResult()) {
            for (int i = 0; i < detailBean.getResult().getOrder().getObj_infos().size(); i++) {
                isCarList.add(""+((OrderDetailObjInfosBean) detailBean.getResult().getOrder().getObj_infos().get(i)).getObj_id());
            }
        }

        int viewId = v.getId();
        if (viewId == R.id.iv_exit) {
            finish();
        } else if (viewId == R.id.rl_tocar) {
            // Adds every item of a cancelled order back to the cart in a single call.
            mCartManager.addCartMutil(EncryptionManager.getAccessToken(),isCarList);
        } else if (viewId == R.id.rl_topay) {
            String idJoin = "";
            for (String id : isCarList) {
                idJoin += id + ",";
            }
            //去掉最后一个分隔符
            String objIds = idJoin.substring(0, idJoin.lastIndexOf(","));

            // Opens payment in cart mode with the amount due as text, the joined ids, the order's
            // phone and its trade number.
            PayOrderActivity.open(this, PayOrderActivity.OPENTYPE_CART, detailBean.getResult().getOrder().getShould_pay()+"", objIds,
                    detailBean.getResult().getOrder().getTelephone(), "",detailBean.getResult().getOrder().getOut_trade_no(),1,"");
        }
    }

    /**
     * The item-click and list callbacks below only log, and notifyAdapter and onNoMore have empty
     * bodies, so none of them changes the screen.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        XLog.i("ycc","ddddaaaa-click--");
    }

    @Override
    public void onRefresh() {
        XLog.i("ycc","rrrfffffssss===");
    }

    @Override
    public void onLoadMore() {
        XLog.i("ycc","rrrfffffssss===mmore--");
    }

    @Override
    public void notifyAdapter() {

    }

    @Override
    public void onNoMore() {

    }
}
