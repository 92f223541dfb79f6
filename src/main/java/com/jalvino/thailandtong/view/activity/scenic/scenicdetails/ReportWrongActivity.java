package com.jalvino.thailandtong.view.activity.scenic.scenicdetails;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.jalvino.thailandtong.model.bean.response.BroadCastPointBean;
import com.jalvino.thailandtong.presenter.user.SuggestManager;
import com.jalvino.thailandtong.view.adapter.ReportWrongAdapter;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Reporting wrong spots ("titleName", "broadCastPoints", "fromMuseum"; started for result): the
 * points in ReportWrongAdapter's check rows and a note, sent as a "报错" feedback by
 * SuggestManager; a report sent closes the screen with RESULT_OK.
 */
public class ReportWrongActivity extends BaseActivity {
    private ReportWrongAdapter adapter;
    private List<BroadCastPointBean> points;
    private EditText et_detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_wrong);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("titleName"));
        findViewById(R.id.iv_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_detail = (EditText) findViewById(R.id.et_detail);
        points = (List<BroadCastPointBean>) getIntent().getSerializableExtra("broadCastPoints");
        if (points == null) {
            points = new ArrayList<>();
        }
        adapter = new ReportWrongAdapter(this);
        adapter.setLs(points);
        ((ListView) findViewById(R.id.lv_spots)).setAdapter(adapter);
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /** The ids of the points ticked, their names as the errors, and the note. */
    private void submit() {
        List<String> ids = adapter.getIds();
        if (ids.isEmpty()) {
            ToastUtil.showLongToast(this, R.string.select_wrong_spot);
            return;
        }
        List<String> names = new ArrayList<>();
        for (BroadCastPointBean point : points) {
            if (ids.contains("" + point.getId())) {
                names.add(point.getName());
            }
        }
        SuggestManager suggestManager = new SuggestManager();
        suggestManager.setSubListener(new SuggestManager.SubListerer() {
            @Override
            public void onSub() {
                setResult(RESULT_OK);
                finish();
            }
        });
        suggestManager.ppost("报错", getIntent().getStringExtra("titleName"), "", TextUtils.join(",", ids), names,
                et_detail.getText().toString().trim());
    }
}
