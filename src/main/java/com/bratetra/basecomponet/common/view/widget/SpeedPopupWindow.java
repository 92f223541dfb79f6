/*
 * Shows a list of speed options in a popup anchored to a given view, and reports which row is
 * tapped to an IListener. The constructor sets up the window and builds its ListView content once.
 * Each show(type) call then sizes the popup from the anchor's current width and the number of
 * options, and places it relative to the bottom of the screen. Rows are plain TextViews, and the
 * row at the starting index is drawn in the checked color. Dismissing the popup resets the
 * activity window's alpha to fully opaque.
 */
package com.bratetra.basecomponet.common.view.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bratetra.basecomponet.R;
import com.bratetra.basecomponet.common.utils.view.DisplayUtil;

import java.util.List;

public class SpeedPopupWindow extends PopupWindow {
    /**
     * Placement codes for show(type); a type that matches none of the four values sizes the popup
     * but never shows it.
     */
    public static int SCENIC_DETAIL = 0;//景区详情数据
    public static int SPOT_PLAY = 1;//景点播放数据
    public static int MUSEUM_DETAIL = 2;//博物馆详情数据
    public static int SPOT_DETAIL = 3;//景点详情数据

    private Context context;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    private Activity mActivity;
    private View view, mView;
    private List<String> strList;
    /**
     * Index of the row drawn in the checked color; it is set only in the constructor, so tapping
     * another row does not move the highlight.
     */
    int current_index;
    IListener listener;


    /**
     * The context argument must be an Activity, since it is cast for backgroundAlpha, while the
     * context used for resources and inflation is taken from the anchor v instead.
     */
    public SpeedPopupWindow(Context context, View v, View view, List<String> strs, IListener listener, int cindex) {
        // super(v) makes the anchor the initial content with zero width and height; initView later
        // replaces that content with the list.
        super(v);
        mView = v;
        this.view = view;
        this.context = v.getContext();
        this.mOnItemClickListener = mOnItemClickListener;
        this.strList = strs;
        mActivity = (Activity) context;
        current_index = cindex;
        this.listener = listener;

        init(v);
    }

    private void init(View view) {
        // Focus, outside touch and a non-null background together let a tap outside the popup or
        // the back key dismiss it.
        setFocusable(true);        //设置popwindow如果点击外面区域，便关闭。
        initView();
        this.update();
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOnDismissListener(new poponDismissListener());
    }

    public void show(int type) {

        // Width is read at show time, not in the constructor, so the anchor must already be laid
        // out or the width is 0.
        setWidth(mView.getWidth());

        int tabHeight = context.getResources().getDimensionPixelSize(R.dimen.speed_tab_height);

        // With a null or empty list the height keeps the constructor's zero, so nothing visible
        // appears; for example, 3 options with a 120 px tab height give 360 px.
        if (strList != null && strList.size() > 0) {

            setHeight(tabHeight * strList.size());
        }
        //在view的显示坐标
        int[] location = new int[2];
        mView.getLocationInWindow(location);
        int x = location[0];
        int y = location[1];

        int playViewHeight = DisplayUtil.getScreenMetrics(context).heightPixels;//总屏幕高度

        if (type == SCENIC_DETAIL) {
            showAtLocation(mView, Gravity.BOTTOM | Gravity.LEFT, x, DisplayUtil.dip2px(context, 48 + 6));//景区详情
        } else if (type == SPOT_PLAY) {
            // The y offset is measured up from the bottom, so screen height minus the anchor's top
            // puts the popup's bottom edge on that top; for example, 1920 − 1500 = 420 px.
            showAtLocation(mView, Gravity.BOTTOM | Gravity.LEFT, x, playViewHeight - y);//景点播放，在自定义播放器顶部显示
        } else if (type == MUSEUM_DETAIL) {
            showAtLocation(mView, Gravity.BOTTOM | Gravity.LEFT, x, DisplayUtil.dip2px(context, 48));//博物馆详情
        } else if (type == SPOT_DETAIL) {
            showAtLocation(mView, Gravity.BOTTOM | Gravity.LEFT, x, DisplayUtil.dip2px(context, 48));//景点详情
        }

    }

    private void initView() {
        //设置listView外观UI设置
        ListView mListView = (ListView) LayoutInflater.from(context).inflate(R.layout.listview, null);
        mListView.setBackgroundResource(R.drawable.speed_list_background);
        mListView.setDividerHeight(0);

        RankListAdapter rankListAdapter = new RankListAdapter();
        mListView.setAdapter(rankListAdapter);

        // A tap only forwards the row position; the popup stays open, so dismissing it is up to
        // the listener.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null)
                    listener.onClick(position);
            }
        });

        this.setContentView(mListView);


    }

    /**
     * Changes the alpha of the whole activity window; 1.0f is fully opaque, and lower values dim
     * everything behind the popup.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mActivity.getWindow().setAttributes(lp);
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1.0f);//弹窗消失时恢复透明度
        }
    }

    class RankListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return strList != null ? strList.size() : 0;
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(final int position, View convertView, ViewGroup arg2) {
            // A new TextView is built for every row and convertView is ignored, which keeps
            // highlight colors from leaking between recycled rows.
            TextView tv = new TextView(context);
            // Uses the same dimension that show() multiplies by the row count, so the popup height
            // fits the rows exactly.
            tv.setMinHeight(context.getResources().getDimensionPixelSize(R.dimen.speed_tab_height));
            tv.setText(strList.get(position));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.speed_text_size));
            tv.setGravity(Gravity.CENTER);
            if (position == current_index)
                tv.setTextColor(context.getResources().getColor(R.color.text_wheel_checked));
            else
                tv.setTextColor(context.getResources().getColor(R.color.color_99));
            return tv;
        }
    }


    public interface IListener {
        void onClick(int position);
    }

}
