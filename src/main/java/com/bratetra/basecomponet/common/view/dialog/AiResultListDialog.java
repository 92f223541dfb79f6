/*
 * Bottom-anchored, full-screen list of several recognition results. setBeans hands the list to
 * ExhibitListAdapter, and tapping a row passes that row's bean to the listener. Back finishes the
 * host activity directly, and touching outside does not close the dialog.
 */
package com.bratetra.basecomponet.common.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.bratetra.basecomponet.R;
import com.bratetra.basecomponet.common.bean.response.RecognizeResultBean;
import com.bratetra.basecomponet.common.utils.ScreenUtil;
import com.bratetra.basecomponet.common.view.widget.adapter.ExhibitListAdapter;

import java.util.ArrayList;
import java.util.List;

public class AiResultListDialog extends Dialog {

 private ListView listview;
    /**
     * The item click indexes this list, so it must hold the same items, in the same order, as the
     * adapter's rows; setBeans sets both from one list.
     */
    public List<RecognizeResultBean> beans = new ArrayList<RecognizeResultBean>();
    ExhibitListAdapter adapter;
    ImageView iv_back;
 OnUserOperateListener listener;

    private Activity activity;

    public AiResultListDialog(Activity context) {
        super(context, R.style.weixinPayDialog);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.ai_result_list_layout);
        initView(ScreenUtil.getDisplayMetrics(activity));
    }

    private void initView(DisplayMetrics dm) {
        Window dialogWindow = getWindow();
        // 38 px horizontal padding leaves a side margin inside the full-width window.
        dialogWindow.getDecorView().setPadding(38, 0, 38, 0);

        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = dm.widthPixels;// 设置宽度
        lp.height = dm.heightPixels;
        dialogWindow.setAttributes(lp);
        listview = (ListView) findViewById(R.id.listview);
        adapter = new ExhibitListAdapter(activity);
        listview.setAdapter(adapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The row position indexes beans directly. For example, tapping the third row
                // passes beans.get(2).
                if(listener!=null)
                    listener.onMainClick(beans.get(position));
            }
        });

        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes the activity without calling dismiss first.
                activity.finish();
            }
        });
    }


    public List<RecognizeResultBean> getBeans() {
        return beans;
    }

    /**
     * adapter is created in initView, so call this only after the dialog has been created.
     */
    public void setBeans(List<RecognizeResultBean> beans) {
        this.beans = beans;
        adapter.setBeans(beans);
        adapter.notifyDataSetChanged();
    }




    public OnUserOperateListener getListener() {
        return listener;
    }

    public void setListener(OnUserOperateListener listener) {
        this.listener = listener;
    }

    public interface OnUserOperateListener {
        void onMainClick(RecognizeResultBean bean);


    }


}
