/*
 * Shows a list of strings as a drop-down under an anchor view, with the entry at current_index
 * colored differently. The constructor builds a ListView with a RankListAdapter and sets the
 * caller's item click listener on it. show() sizes the popup to the anchor's width and to six or
 * two rows, dims the activity window to 0.8 alpha and opens below the anchor. The dismiss listener
 * sets the alpha back to 1.
 */
package com.jalvino.thailandtong.view.widget.view;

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

import com.zennovex.peng.R;

import java.util.List;

public class PopupWindows extends PopupWindow {

    private List<String> strList;
    private Context context;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    private View mView;
    private Activity mActivity;
    private View view;
    int current_index;

    /**
     * 构造方法传入所需的数据
     *
     * @param context
     * @param view
     * @param strList
     * @param onItemClickListener
     */
    public PopupWindows(Context context, View view, View parent, List<String> strList, AdapterView.OnItemClickListener onItemClickListener, int current_index) {
        // The view given to super is only the anchor; initView replaces the content with the
        // ListView.
        super(view);
        this.mView = view;
        this.view = parent;
        this.context = view.getContext();
        this.mOnItemClickListener = onItemClickListener;
        this.strList = strList;
        // Requires an Activity context; backgroundAlpha changes that activity's window.
        mActivity = (Activity) context;
        this.current_index = current_index;
        init(view);

    }

    private void init(View view) {
        this.setFocusable(true);
        initView();

        this.update();

        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOnDismissListener(new poponDismissListener());
    }

    /**
     * 超过6项时显示6行的高度，否则显示2行的高度
     */
    public void show() {
        // Width is read when show is called, so the anchor must already be laid out or getWidth
        // returns 0.
        this.setWidth(mView.getWidth());
        int child_height = context.getResources().getDimensionPixelSize(R.dimen.rank_tab_height);
        // Example: 8 items give 6 row heights and the list scrolls; 4 items, or a null list, give
        // 2 row heights.
        if (strList != null && strList.size() > 6) {
            this.setHeight(child_height * 6);
        } else {
            this.setHeight(child_height * 2);
        }
        // Dims the whole activity before showing; poponDismissListener sets it back to 1 when the
        // popup closes.
        backgroundAlpha(0.8f);
        this.showAsDropDown(mView);
    }

    /**
     * 初始化内容
     */
    private void initView() {

        ListView listView = (ListView) LayoutInflater.from(context).inflate(R.layout.listview, null);
        listView.setBackgroundResource(R.drawable.rank_list_background);
        listView.setDivider(context.getResources().getDrawable(R.color.color_broke_line));
        listView.setHeaderDividersEnabled(false);
        int divider_height = context.getResources().getDimensionPixelSize(R.dimen.divider_size);
        listView.setDividerHeight(divider_height);
        listView.setAdapter(new RankListAdapter());
        // Left, right and bottom padding equal the divider height; the top has none.
        listView.setPadding(divider_height, 0, divider_height, divider_height);
        // The listener gets the clicked position to index strList; a click does not dismiss the
        // popup by itself.
        listView.setOnItemClickListener(mOnItemClickListener);
        this.setContentView(listView);
    }


    class RankListAdapter extends BaseAdapter {



        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new TextView is built on every call instead of reusing convertView, with its
            // height at least one row and its text centered.
            TextView rank_tab_tv = new TextView(context);

            int minheight = context.getResources().getDimensionPixelSize(R.dimen.rank_tab_height);
            rank_tab_tv.setMinHeight(minheight);
            rank_tab_tv.setText(strList.get(position));
            rank_tab_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.content_size));
            rank_tab_tv.setGravity(Gravity.CENTER);
            // Only the row at current_index gets colorPrimary; the others are gray.
            if (position == current_index) {
                rank_tab_tv.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            } else {
                rank_tab_tv.setTextColor(context.getResources().getColor(R.color.txt_gray));
            }

            return rank_tab_tv;
        }

        @Override
        public int getCount() {
            // A null list gives zero rows.
            return strList != null ? strList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns no item and an id of 0 for every position, so the position is the only key
            // into strList.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    }


    class poponDismissListener implements OnDismissListener {

        @Override
        public void onDismiss() {

            backgroundAlpha(1f);
        }
    }

    /**
     * Sets the alpha of the entire activity window, from 0.0 transparent to 1.0 opaque.
     */
    public void backgroundAlpha(float bgAlpha) {//0.0-1.0
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mActivity.getWindow().setAttributes(lp);
    }

}
