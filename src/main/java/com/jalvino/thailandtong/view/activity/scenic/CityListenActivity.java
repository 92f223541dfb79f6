package com.jalvino.thailandtong.view.activity.scenic;

import com.bratetra.basecomponet.common.view.activity.BaseActivity;

/**
 * The audio stories of a city ("city_id", "country_id", "title"). Its screen is not part of the first commit: other screens only start it by
 * its class.
 */
public class CityListenActivity extends BaseActivity {
}
