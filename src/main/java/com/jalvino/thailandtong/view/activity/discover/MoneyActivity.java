package com.jalvino.thailandtong.view.activity.discover;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.jalvino.thailandtong.model.bean.db.ExRateEntity;
import com.jalvino.thailandtong.model.bean.response.MoneyResponse;
import com.jalvino.thailandtong.model.list.ListRateCountry;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.zennovex.peng.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * The currency converter: two currencies of ListRateCountry (tap one to pick another), an
 * amount, and the amount converted at the rate the exchange-rate service (URL_TRANSLATE) gives
 * for the pair.
 */
public class MoneyActivity extends BaseActivity implements View.OnClickListener {

    private final List<ExRateEntity> currencies = new ListRateCountry().rateEntity;
    private ExRateEntity from = currencies.get(0);
    private ExRateEntity to = currencies.get(13);
    private EditText mAmountEt;
    private TextView mResultTv;
    private TextView mRateTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.str_exchange_rate);
        mAmountEt = (EditText) findViewById(R.id.et_amount);
        mResultTv = (TextView) findViewById(R.id.tv_result);
        mRateTv = (TextView) findViewById(R.id.tv_rate);
        findViewById(R.id.iv_exit).setOnClickListener(this);
        findViewById(R.id.ll_from).setOnClickListener(this);
        findViewById(R.id.ll_to).setOnClickListener(this);
        findViewById(R.id.tv_convert).setOnClickListener(this);
        showCurrencies();
    }

    private void showCurrencies() {
        ((ImageView) findViewById(R.id.iv_from_flag)).setImageResource(from.countryFlag);
        ((TextView) findViewById(R.id.tv_from)).setText(from.currencyName + " " + from.currencyCode);
        ((ImageView) findViewById(R.id.iv_to_flag)).setImageResource(to.countryFlag);
        ((TextView) findViewById(R.id.tv_to)).setText(to.currencyName + " " + to.currencyCode);
        mResultTv.setText("");
        mRateTv.setText("");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_exit) {
            finish();
        } else if (id == R.id.ll_from || id == R.id.ll_to) {
            String[] names = new String[currencies.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = currencies.get(i).currencyName + " " + currencies.get(i).currencyCode;
            }
            new AlertDialog.Builder(this).setItems(names, (dialog, which) -> {
                if (id == R.id.ll_from) {
                    from = currencies.get(which);
                } else {
                    to = currencies.get(which);
                }
                showCurrencies();
            }).show();
        } else if (id == R.id.tv_convert) {
            convert();
        }
    }

    private void convert() {
        final BigDecimal amount;
        try {
            amount = new BigDecimal(mAmountEt.getText().toString().trim());
        } catch (NumberFormatException e) {
            ToastUtil.showLongToast(this, R.string.str_enter_amount);
            return;
        }
        final ExRateEntity f = from, t = to;
        JsonAbsRequest<MoneyResponse> request = new JsonAbsRequest<MoneyResponse>(
                APIURL.URL_TRANSLATE() + "?from=" + f.currencyCode + "&to=" + t.currencyCode) {
        };
        request.setHttpListener(new HttpListener<MoneyResponse>() {
            @Override
            public void onSuccess(MoneyResponse data, Response<MoneyResponse> response) {
                super.onSuccess(data, response);
                // The first entry is the pair as asked (from -> to); the second is the reverse.
                if (data.getResult() == null || data.getResult().isEmpty()) {
                    ToastUtil.showLongToast(MoneyActivity.this, R.string.str_rate_failed);
                    return;
                }
                MoneyResponse.Result rate = data.getResult().get(0);
                BigDecimal converted = amount.multiply(new BigDecimal(rate.getExchange())).setScale(2, RoundingMode.HALF_UP);
                mResultTv.setText(amount.toPlainString() + " " + rate.getCurrencyF_Name() + " = " + converted.toPlainString() + " " + rate.getCurrencyT_Name());
                mRateTv.setText("1 " + rate.getCurrencyF() + " = " + rate.getExchange() + " " + rate.getCurrencyT() + "  " + rate.getUpdateTime());
            }

            @Override
            public void onFailure(HttpException e, Response<MoneyResponse> response) {
                super.onFailure(e, response);
                ToastUtil.showLongToast(MoneyActivity.this, R.string.str_rate_failed);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }
}
