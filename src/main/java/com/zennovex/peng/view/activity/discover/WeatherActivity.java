/*
 * Shows a three-day weather forecast for one city, starting with Guangzhou. onCreate makes the
 * status bar transparent, binds the views and requests weather for the default spelling.
 * getWeather sends a WeatherRequest asynchronously; a response with error code "1" is kept in
 * mWeathers, and initUI fills today's (day0), tomorrow's (day1) and the next day's (day2) views.
 * Tapping the city row opens SearchCityActivity, and the city it returns starts a new request.
 */
package com.zennovex.peng.view.activity.discover;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.zennovex.peng.R;
import com.zennovex.peng.component.utils.view.DialogUtil;
import com.zennovex.peng.model.bean.request.WeatherRequest;
import com.zennovex.peng.model.bean.response.WeatherResponse;
import com.zennovex.peng.model.bean.response.WeathersEntity;
import com.zennovex.peng.presenter.base.DisplayImageOptionManager;
import com.zennovex.peng.view.activity.base.BaseActivity;

/**
 * 天气
 */
public class WeatherActivity extends BaseActivity implements View.OnClickListener {
    private Activity activity;
    private ImageView mBackIv, mImageBg;
    private TextView mTitle, mTemperatureTv,  mAfTomWeaTv;
    private RelativeLayout mBgRl;
    private TextView mTomWeaTv, mSpellCityTv, mCityNameTv, mWeatherTv;
    private LinearLayout mCityLl;
    /**
     * Request code for SearchCityActivity; onActivityResult does not compare against it.
     */
    private static final int CODE = 202;
    private WeathersEntity.Day0Entity mDay0;
    private WeathersEntity.Day1Entity mDay1;
    private WeathersEntity.Day2Entity mDay2;
    /**
     * cityName is the displayed name, citySpell is shown under it and used as the fallback query,
     * and cityEn is the preferred query when it is non-empty.
     */
    private String cityName = "广州";
    private String citySpell = "GuangZhou";//默认显示广州
    private String cityEn = "GuangZhou";//英文名
    private WeathersEntity mWeathers;
    private ImageView mTomorrowIv, mAfTomorrowIv,mTodayIV;
    private DialogUtil mDialog;
    private TextView mTodayHightTV, mTodayLowTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // setStatusBarColor exists from API 21. Clearing the translucent flags and adding
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the transparent color apply, and the layout flags
        // extend content behind the status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // 设置状态栏颜色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_weather);
        mDialog = new DialogUtil(activity);
        initView();
        getWeather(citySpell);
    }

    private void initView() {
        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mBackIv.setOnClickListener(this);
        mTitle = (TextView) findViewById(R.id.tv_title);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setText(R.string.weather);
        mBgRl = (RelativeLayout) findViewById(R.id.rl_weather);
        mImageBg = (ImageView) findViewById(R.id.iv_weather_bg);
        mCityLl = (LinearLayout) findViewById(R.id.ll_city_name);
        mSpellCityTv = (TextView) findViewById(R.id.tv_spell);
        mCityNameTv = (TextView) findViewById(R.id.tv_city_name);
        mWeatherTv = (TextView) findViewById(R.id.tv_weather);
        mTomorrowIv = (ImageView) findViewById(R.id.iv_tomorrow);
        mTomWeaTv = (TextView) findViewById(R.id.tv_tomorrow_wea);
        mAfTomorrowIv = (ImageView) findViewById(R.id.iv_af_tomorrow);
        mAfTomWeaTv = (TextView) findViewById(R.id.tv_af_tomorrow_wea);
        mTemperatureTv = (TextView) findViewById(R.id.tv_temperature);
        mTodayIV= (ImageView) findViewById(R.id.iv_today);
        // The font file must be present under assets, or createFromAsset fails.
        Typeface tf=Typeface.createFromAsset(getAssets(), "fonts/Helvetica LT 25 Ultra Light.ttf");
        mTemperatureTv.setTypeface(tf);
        mCityLl.setOnClickListener(this);
        mTodayHightTV = (TextView) findViewById(R.id.tv_high_t);
        mTodayLowTV = (TextView) findViewById(R.id.tv_low_t);
    }

    private void getWeather(String cityName) {
        mDialog.show();
        String url = APIURL.URL_WEATHER();
        WeatherRequest bean = new WeatherRequest(cityName);
        // The empty anonymous body creates a subclass whose type argument is the concrete
        // WeatherResponse.
        JsonAbsRequest<WeatherResponse> request = new JsonAbsRequest<WeatherResponse>(url, bean) {
        };
        request.setHttpListener(new HttpListener<WeatherResponse>() {
            @Override
            public void onSuccess(WeatherResponse weatherResponse, Response<WeatherResponse> response) {
                super.onSuccess(weatherResponse, response);
                XLog.i("天气数据", weatherResponse.toString());
                // Only "1" counts as success; any other code shows the server's error message, and
                // the dialog is dismissed in both cases.
                if(weatherResponse.getErrorCode().equals("1")){
                    mWeathers = weatherResponse.getResult();
                    initUI();
                }else{
                    ToastUtil.showLongToast(activity,weatherResponse.getErrorMsg());
                }
                mDialog.dismiss();
            }

            @Override
            public void onFailure(HttpException e, Response<WeatherResponse> response) {
                super.onFailure(e, response);
                mDialog.dismiss();
                XLog.i("获取天气数据失败返回", response.toString());
                ToastUtil.showLongToast(activity, R.string.load_weather_failed);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }

    private void initUI() {
        // Without day0 nothing is updated, so the views keep what they showed before.
        if (mWeathers != null && mWeathers.day0 != null) {
            mCityNameTv.setText(cityName);
            // Whether temperature1 is present decides between status1 and the placeholder text.
            if (mWeathers.day0.getTemperature1() != null) {
                mWeatherTv.setText(mWeathers.day0.getStatus1());
            } else {
                mWeatherTv.setText("暂无天气数据");
            }

            if (mWeathers.day0.getTemperature1() != null) {
                float t1 = Float.parseFloat(mWeathers.day0.getTemperature1());
                float t2 = Float.parseFloat(mWeathers.day0.getTemperature2());
                // The displayed temperature is the mean of the two values, truncated by the int
                // cast: "30" and "22" give 26°, and "30" and "21" give 25° (25.5 truncated).
                int num = (int) ((t1+t2)/2);
                mTemperatureTv.setText(num + "°");
            } else {
                mTemperatureTv.setText("0°");
            }

            mTodayHightTV.setText(mWeathers.day0.getTemperature1() +"°");
            mTodayLowTV.setText(mWeathers.day0.getTemperature2() +"°");

            // Tomorrow and the next day read temperature2 first, so values 30 and 22 show as
            // "22°/30°".
            if(mWeathers.day1.getTemperature1() != null){
                mTomWeaTv.setText(mWeathers.day1.getTemperature2()+ "°/" + mWeathers.day1.getTemperature1() + "°");
            }else{
                mTomWeaTv.setText("暂无天气数据");
            }
            if(mWeathers.day2.getTemperature1() != null){
                mAfTomWeaTv.setText(mWeathers.day2.getTemperature2() + "°/" + mWeathers.day2.getTemperature1() + "°");
            }else{
                mAfTomWeaTv.setText("暂无天气数据");
            }
            mSpellCityTv.setText(citySpell);
            // day0's icon1 fills the background image, and its icon3 is shown as today's icon.
            ImageLoader.getInstance().displayImage(mWeathers.day0.getIcon1(), mImageBg, DisplayImageOptionManager.getSquareImageOptions());
            ImageLoader.getInstance().displayImage(mWeathers.day1.getIcon1(), mTomorrowIv, DisplayImageOptionManager.getSquareImageOptions());
            ImageLoader.getInstance().displayImage(mWeathers.day2.getIcon1(), mAfTomorrowIv, DisplayImageOptionManager.getSquareImageOptions());
            ImageLoader.getInstance().displayImage(mWeathers.day0.icon3,mTodayIV,DisplayImageOptionManager.getSquareImageOptions());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_exit:
                finish();
                break;
            case R.id.ll_city_name:
                startActivityForResult(activity, SearchCityActivity.class);
                break;
            default:
                break;
        }
    }

    private void startActivityForResult(Context context, Class c) {
        Intent intent = new Intent(context, c);
        startActivityForResult(intent, CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // cityName and citySpell are updated before the request, so initUI shows the new city.
            // The English name is queried when present, otherwise the spelling.
            cityName = data.getStringExtra("city");
            citySpell = data.getStringExtra("citySpell");
            cityEn = data.getStringExtra("cityEn");
            XLog.i("选择城市", cityName);
            if(cityEn != null && ! cityEn.equals("")){
                getWeather(cityEn);
            }else{
                getWeather(citySpell);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
