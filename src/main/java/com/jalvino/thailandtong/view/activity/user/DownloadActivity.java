/*
 * Hosts two download lists in a ViewPager driven by a two-button header instead of tabs. The left
 * button shows page 0 and the right button shows page 1, and each click restyles both buttons. The
 * "page" extra chooses the starting page: 0 for the left one, any other value for the right. The
 * back button first checks the page-0 fragment held by the adapter: while that fragment is in
 * check mode, back calls its toggle instead of closing.
 */
package com.jalvino.thailandtong.view.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvino.thailandtong.view.adapter.DownloadPageAdapter;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.zennovex.peng.R;

/**
 * 下载管理activity
 */
public class DownloadActivity extends BaseActivity {
    private ImageView mBackIv;
    private DownloadPageAdapter downloadPageAdapter;
    private Activity activity;
    private ViewPager viewPager;
    private TextView tv_fm;
    private TextView tv_scenic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_my_download);
        // initView must run before the adapter is attached because it assigns viewPager last.
        initView();
        downloadPageAdapter = new DownloadPageAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(downloadPageAdapter);
        // A missing extra defaults to 0, so the left page is shown.
        int page = getIntent().getIntExtra("page", 0);
        if(page == 0) {
            scenicChecked();
        } else {
            fmChecked();
        }
    }

    /**
     * Launch helper; page 0 opens the left list and any other value opens the right one.
     */
    public static void open(Activity context,int page){
        Intent intent = new Intent(context,DownloadActivity.class);
        intent.putExtra("page",page);
        context.startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        tv_scenic = (TextView) findViewById(R.id.tv_scenic);
        tv_fm = (TextView) findViewById(R.id.tv_fm);
        tv_scenic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scenicChecked();
            }
        });
        tv_fm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fmChecked();
            }
        });

        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XLog.i("ycc","gwioccll=="+viewPager.getCurrentItem());
                // On page 0 in check mode, back keeps the screen open and calls toggle("all") on
                // that fragment. On page 1, or outside check mode, back closes the screen.
                if(viewPager.getCurrentItem()==0 && downloadPageAdapter.getDownloadScenicFragment().isShowCheck()){
                    downloadPageAdapter.getDownloadScenicFragment().toggle("all");
                }else {
                    finish();
                }
            }
        });
        viewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    /**
     * Gives the left button the selected style and primary text color, and the right button the
     * plain style and white text, then shows page 0. fmChecked mirrors this for page 1.
     */
    private void scenicChecked(){
        tv_scenic.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.item_tablayout_left_selected));
        tv_scenic.setTextColor(getResources().getColor(R.color.colorPrimary));

        tv_fm.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.item_tablayout_right));
        tv_fm.setTextColor(getResources().getColor(R.color.white));
        viewPager.setCurrentItem(0);
    }

    private void fmChecked() {
        tv_scenic.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.item_tablayout_left));
        tv_scenic.setTextColor(getResources().getColor(R.color.white));

        tv_fm.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.item_tablayout_right_selected));
        tv_fm.setTextColor(getResources().getColor(R.color.colorPrimary));
        viewPager.setCurrentItem(1);
    }

}
