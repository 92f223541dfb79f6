/*
 * Collects a coupon code and submits it with the current access token to the coupon-exchange
 * endpoint as an asynchronous JSON request. The submit button starts exchangeCoupon. The close
 * area and a successful exchange both end in dismiss, which also clears the input, so the same
 * instance opens empty next time. When the reply's error code is "1", the host's UpdataData
 * callback runs, so setUpdataData must be called before a successful exchange can arrive.
 */
package com.jalvino.thailandtong.view.widget.customdialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.umeng.BaseResponseBean;
import com.zennovex.peng.R;
import com.jalvino.thailandtong.model.bean.request.ExchangeCouponRequest;

public class ExchangeCouponDialog extends BaseDialog implements View.OnClickListener {
    private Activity mContext;
    private EditText mEditText;
    private Button mEnterBtn;
    private ImageView mClose;
    private RelativeLayout closeRl;
    private UpdataData updataData;

    public void setUpdataData(UpdataData updataData) {
        this.updataData = updataData;
    }

    /**
     * The host implements this callback to reload its own data once a code has been redeemed.
     */
    public interface UpdataData {
        void loadDataDialog();
    }

    public ExchangeCouponDialog(Activity context) {
        super(context, R.style.shareDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_exchange_coupon);
        this.getWindow().setBackgroundDrawableResource(                   //设置dialog背景透明
                android.R.color.transparent);

        mEditText = (EditText) findViewById(R.id.et_exchange_code);
        mEnterBtn = (Button) findViewById(R.id.btn_submit);
        mEnterBtn.setOnClickListener(this);
        closeRl = (RelativeLayout) findViewById(R.id.rl_close);
        closeRl.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_close:
                dismiss();
                break;
            case R.id.btn_submit:
                exchangeCoupon();
                break;
        }
    }

    @Override
    public void dismiss() {
        // Clearing the code before closing means a reopened dialog never shows the last code; this
        // runs both for the close area and after a successful exchange.
        mEditText.setText("");
        super.dismiss();
    }

    /**
     * 兑换优惠券
     */
    private void exchangeCoupon() {
        String access_token = EncryptionManager.getAccessToken();
        String mUrl = APIURL.URL_EXCHANGE_COUPON();
        String code = mEditText.getText().toString();
        // Only an exactly empty string is refused, with a toast and no request; a code made of
        // spaces is sent unchanged.
        if (code.equals("")) {
            ToastUtil.showLongToast(activity, "兑换码不能为空");
        } else {
            ExchangeCouponRequest requestBean = new ExchangeCouponRequest(access_token, code);

            // The empty braces make an anonymous subclass, which keeps BaseResponseBean as its
            // generic type argument at runtime so the reply can be mapped to that class.
            JsonAbsRequest<BaseResponseBean> request = new JsonAbsRequest<BaseResponseBean>(mUrl, requestBean) {};
            request.setHttpListener(new HttpListener<BaseResponseBean>() {
                @Override
                public void onSuccess(BaseResponseBean exchangeCouponBean, Response<BaseResponseBean> response) {
                    super.onSuccess(exchangeCouponBean, response);
                    XLog.i("ycc", "yhqqq==ss==" + response);
                    // On any code other than "1" the server message is still shown, but the dialog
                    // stays open with the typed code so it can be corrected.
                    if (exchangeCouponBean.getErrorCode().equals("1")) {
                        // 兑换成功
                        ToastUtil.showLongToast(activity, exchangeCouponBean.getErrorMsg());
                        updataData.loadDataDialog();
                        dismiss();
                    } else {
                        ToastUtil.showLongToast(activity, exchangeCouponBean.getErrorMsg());
                    }
                }

                @Override
                public void onFailure(HttpException e, Response<BaseResponseBean> response) {
                    super.onFailure(e, response);
                    // A request failure shows a fixed resource message instead of a server one and
                    // leaves the dialog open.
                    ToastUtil.showLongToast(activity, R.string.exchange_failed);
                }
            });

            // The call returns before any reply, so exchangeCoupon does not wait; the listener
            // above handles the outcome.
            LiteHttpUtils.getInstance().executeAsync(request);
        }
    }
}
