package com.jalvino.thailandtong.view.activity.destination;

import android.app.Activity;
import android.content.Intent;

import com.bratetra.basecomponet.common.view.activity.BaseActivity;

/**
 * All topics of a destination, opened by its city id with the header image and the place name.
 * Its screen is not part of the first commit: this class carries what the other screens call.
 */
public class Topic_ListActivity extends BaseActivity {

    public static void open(Activity activity, String city_id, String topic_url, String title_name) {
        Intent intent = new Intent(activity, Topic_ListActivity.class);
        intent.putExtra("city_id", city_id);
        intent.putExtra("topic_url", topic_url);
        intent.putExtra("title_name", title_name);
        activity.startActivity(intent);
    }
}
