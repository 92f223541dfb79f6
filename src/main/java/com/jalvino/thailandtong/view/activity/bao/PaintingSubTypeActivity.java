/*
 * Shows the sub-types of one main painting type in a grid, using a serializable list passed in the
 * launching intent. Tapping a cell opens PaintingListByTypeActivity with the main id, the tapped
 * sub-type's id and a title built from its name and count. onCreate sets up the status bar, reads
 * the extras and then builds the views.
 */
package com.jalvino.thailandtong.view.activity.bao;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvino.thailandtong.config.event.BaoGridItemClickEvent;
import com.jalvino.thailandtong.model.bean.response.PaintingSubTypeBean;
import com.jalvino.thailandtong.view.adapter.PaintingSubTypeGridAdapter;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.widget.NoScrollGridView;
import com.zennovex.peng.R;

import java.util.ArrayList;

/**
 * 上品，列表筛选的子分类
 */
public class PaintingSubTypeActivity extends BaseActivity{

    private ImageView mBackIv;
    private TextView mTitle;
    Activity activity;

    NoScrollGridView gv_type;
    ArrayList<PaintingSubTypeBean> beans = new ArrayList<>();

    String main_id;
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // From Marshmallow on, the flags are replaced with a fullscreen layout and a light status
        // bar, so the status bar icons are drawn dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            View decorView = activity.getWindow().getDecorView();
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_painting_subtype);
        // The caller has to supply "id", "title" and "data"; "data" is cast without a check to a
        // list of PaintingSubTypeBean.
        main_id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        beans = (ArrayList<PaintingSubTypeBean>) getIntent().getSerializableExtra("data");
        initView();
    }

    private void initView() {
        gv_type = (NoScrollGridView)findViewById(R.id.gv_type);
        gv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes directly into beans; for example, name A with num 12 gives the
                // title A(12).
                PaintingSubTypeBean bean = beans.get(position);
                String title = bean.getName() + "(" + bean.getNum() + ")";
                PaintingListByTypeActivity.open(activity, main_id, bean.getId(), title);
            }
        });
        mTitle = (TextView) findViewById(R.id.tv_title);
        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mTitle.setTextColor(activity.getResources().getColor(R.color.text_color_4f));
        mBackIv.setImageResource(R.mipmap.icon_back_black);
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The grid adapter is set only when there is a title and at least one bean; otherwise the
        // grid stays empty and the click listener cannot fire on a null list.
        if (title != null) {
            mTitle.setText(title);

            if (beans != null && beans.size() > 0){
                PaintingSubTypeGridAdapter adapter = new PaintingSubTypeGridAdapter(activity, main_id);
                adapter.setbeans(beans);
                gv_type.setAdapter(adapter);
            }
        }

    }


    /**
     * Takes BaoGridItemClickEvent and does nothing with it.
     */
    public void onEventMainThread(BaoGridItemClickEvent event) {

    }

}
