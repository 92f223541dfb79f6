package com.jalvino.thailandtong.view.activity.scenic;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.fmmodule.model.FmAudioResponse;
import com.bratetra.fmmodule.view.audio.AudioListAdapter;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.zennovex.peng.R;

/**
 * The audio stories of a scenic area ("id"), from the map's story button: the FM audios of
 * URL_SCENIC_STORY in the FM audio list rows; a row opens the audio, its button plays it.
 */
public class ScenicStoryActivity extends BaseActivity {
    private TextView tv_title;
    private TextView tv_empty;
    private AudioListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scenic_story);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        findViewById(R.id.iv_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new AudioListAdapter(this, 999);
        ((ListView) findViewById(R.id.lv_story)).setAdapter(adapter);
        loadStories(getIntent().getIntExtra("id", 0));
    }

    private void loadStories(int id) {
        JsonAbsRequest<FmAudioResponse> request = new JsonAbsRequest<FmAudioResponse>(APIURL.URL_SCENIC_STORY() + "?id=" + id) {
        };
        request.setHttpListener(new HttpListener<FmAudioResponse>() {
            @Override
            public void onSuccess(FmAudioResponse data, Response<FmAudioResponse> response) {
                super.onSuccess(data, response);
                if (data == null || data.getResult() == null) {
                    tv_empty.setVisibility(View.VISIBLE);
                    return;
                }
                if (data.getResult().getTitle() != null) {
                    tv_title.setText(data.getResult().getTitle().getMain_title());
                }
                adapter.setBeans(data.getResult().getItems());
                adapter.notifyDataSetChanged();
                tv_empty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(HttpException e, Response<FmAudioResponse> response) {
                super.onFailure(e, response);
                ToastUtil.showLongToast(ScenicStoryActivity.this, R.string.network_unusable);
            }
        });
        LiteHttpUtils.getInstance().executeAsync(request);
    }
}
