/*
 * Shows weather for one city: today's status, average temperature, high, low and icons, plus
 * temperature ranges and icons for the next two days. onCreate makes the status bar transparent on
 * newer devices, binds the views and requests weather for the default city. getWeather posts an
 * async JSON request whose listener stores the result in mWeathers and calls initUI to fill the
 * views. Tapping the city row opens SearchCityActivity, and its result replaces the city fields
 * and triggers a new request.
 */
package com.jalvino.thailandtong.view.activity.discover;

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

import com.jalvino.thailandtong.component.utils.view.DialogUtil;
import com.jalvino.thailandtong.model.bean.request.WeatherRequest;
import com.jalvino.thailandtong.model.bean.response.WeatherResponse;
import com.jalvino.thailandtong.model.bean.response.WeathersEntity;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.zennovex.peng.R;

public class WeatherActivity extends BaseActivity implements View.OnClickListener {

    private Activity activity;
    private ImageView mBackIv;
    private TextView mTitle;
    private ImageView mTomorrowIv;
    private ImageView mAfTomorrowIv;
    private ImageView mTodayIV;
    private TextView mTomWeaTv;
    private TextView mAfTomWeaTv;
    /**
     * These fields start on a default city and are overwritten from SearchCityActivity's result;
     * cityName is the displayed name, citySpell is shown beneath it and used as the query when
     * cityEn is empty.
     */
    private String cityName = "广州";
    private String citySpell = "GuangZhou";
    private String cityEn = "GuangZhou";
    private DialogUtil mDialog;
    private LinearLayout mCityLl;
    private ImageView mImageBg;
    private TextView mSpellCityTv;
    private TextView mCityNameTv;
    private TextView mWeatherTv;
    private TextView mTemperatureTv;
    /**
     * Last accepted result; it stays null until a response with error code 1 arrives, and initUI
     * does nothing while it or its day0 is null.
     */
    private WeathersEntity mWeathers;
    private TextView mTodayHightTV;
    private TextView mTodayLowTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // From API 21 on, the translucent flags are cleared and the layout is drawn behind a
        // transparent status bar, so the weather background reaches the top edge; older versions
        // keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS|
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    );
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_weather);
        mDialog = new DialogUtil(activity);
        initView();
        // The first request uses the default citySpell, and cityEn holds the same value at this
        // point.
        getWeather(citySpell);

    }

    private void initView() {
        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mBackIv.setOnClickListener(this);
        mTitle = (TextView) findViewById(R.id.tv_title);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setText(R.string.weather);
        RelativeLayout mWeatherRl = (RelativeLayout) findViewById(R.id.rl_weather);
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
        mTodayIV = (ImageView) findViewById(R.id.iv_today);

        // The font is loaded from assets on each creation; createFromAsset throws if the path
        // matches no asset.
        Typeface mTypeFace = Typeface.createFromAsset(getAssets(), "fonts/Helvetica LT 25 Ultra Light.ttf");
        mTemperatureTv.setTypeface(mTypeFace);

        mCityLl.setOnClickListener(this);

        mTodayHightTV = (TextView) findViewById(R.id.tv_high_t);
        mTodayLowTV = (TextView) findViewById(R.id.tv_low_t);
    }

    /**
     * The parameter shadows the cityEn field, so the request uses whatever name the caller passes,
     * which may be citySpell.
     */
    private void getWeather(String cityEn) {

        // The dialog is dismissed in every listener branch: after success, after an error code
        // other than 1, and on failure.
        mDialog.show();

        final String url = APIURL.URL_WEATHER();

        WeatherRequest weatherRequest = new WeatherRequest(cityEn);

        // The empty braces create an anonymous subclass, so WeatherResponse stays recorded as the
        // superclass's type argument and can be read by reflection at run time, which a plain
        // instance would lose to erasure.
        final JsonAbsRequest<WeatherResponse> request = new JsonAbsRequest<WeatherResponse>(url, weatherRequest) {
        };

        request.setHttpListener(new HttpListener<WeatherResponse>() {
            @Override
            public void onSuccess(WeatherResponse entity, Response<WeatherResponse> response) {
                super.onSuccess(entity, response);
                XLog.i("天气数据", entity.toString());
                // Only the code "1" counts as success; any other value shows the server's message
                // and leaves the previous data on screen.
                if (entity.getErrorCode().equals("1")) {
                    mWeathers = entity.getResult();
                    initUI();
                } else {
                    ToastUtil.showLongToast(activity, entity.getErrorMsg());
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
        // Only day0 is required; day1 and day2 are null-checked where they are used below.
        if (mWeathers != null && mWeathers.day0 != null) {
            mCityNameTv.setText(cityName);
            // The status line is shown only when temperature1 is present; otherwise a no-data text
            // takes its place.
            if (mWeathers.day0.getTemperature1() != null) {
                mWeatherTv.setText(mWeathers.day0.getStatus1());

            } else {
                mWeatherTv.setText("暂无天气数据");
            }

            if (mWeathers.day0.getTemperature1() != null) {
                // Today's temperature is the mean of temperature1 and temperature2 cut to an int,
                // e.g. 31 and 24 give 27.5 and show 27°; the cast truncates toward zero, so -3.5
                // shows as -3°.
                int temp = (int) ((Float.parseFloat(mWeathers.day0.getTemperature1()) + Float.parseFloat(mWeathers.day0.getTemperature2())) / 2);
                mTemperatureTv.setText(temp + "°");
            } else {
                mTemperatureTv.setText("0°");
            }


            mTodayHightTV.setText(mWeathers.day0.getTemperature1() + "°");
            mTodayLowTV.setText(mWeathers.day0.getTemperature2() + "°");

            if (mWeathers.day1 != null && mWeathers.day1.getTemperature1() != null) {
                // The next days show temperature2 first, e.g. 24°/31°, the reverse of the today
                // labels' order; a missing day or temperature1 shows the no-data text instead.
                mTomWeaTv.setText(mWeathers.day1.getTemperature2() + "°" + "/" + mWeathers.day1.getTemperature1() + "°");
            } else {
                mTomWeaTv.setText("暂无天气数据");
            }

            if (mWeathers.day2 != null && mWeathers.day2.getTemperature1() != null) {
                mAfTomWeaTv.setText(mWeathers.day2.getTemperature2() + "°" + "/" + mWeathers.day2.getTemperature1() + "°");
            } else {
                mAfTomWeaTv.setText("暂无天气数据");
            }

            mSpellCityTv.setText(citySpell);

            // Day0's icon1 fills the large background and its icon3 the small today icon; a
            // missing later day passes a null URI to ImageLoader rather than skipping the call.
            ImageLoader.getInstance().displayImage(mWeathers.day0.getIcon1(), mImageBg, DisplayImageOption.getSquareImageOptions());
            ImageLoader.getInstance().displayImage(mWeathers.day1 != null ? mWeathers.day1.getIcon1() : null, mTomorrowIv, DisplayImageOption.getSquareImageOptions());
            ImageLoader.getInstance().displayImage(mWeathers.day2 != null ? mWeathers.day2.getIcon1() : null, mAfTomorrowIv, DisplayImageOption.getSquareImageOptions());
            ImageLoader.getInstance().displayImage(mWeathers.day0.icon3, mTodayIV, DisplayImageOption.getSquareImageOptions());
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_exit) {
            finish();
        } else if (id == R.id.ll_city_name) {
            startActivityForResult(activity, SearchCityActivity.class);
        }
    }

    private void startActivityForResult(Context con, Class<?> cls) {
        Intent intent = new Intent(con, cls);
        startActivityForResult(intent, 202);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the city search is started for a result here, so RESULT_OK alone is taken as a city
        // choice.
        if (resultCode == RESULT_OK) {

            cityName = data.getStringExtra("city");
            citySpell = data.getStringExtra("citySpell");
            cityEn = data.getStringExtra("cityEn");

            XLog.i("选择城市", cityName);
            // A non-empty cityEn is preferred as the query; when it is null or empty, citySpell is
            // sent instead, and cityName is only for display.
            if (this.cityEn == null || this.cityEn.equals("")) {
                getWeather(this.citySpell);
            } else {
                getWeather(this.cityEn);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


}
