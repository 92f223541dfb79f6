/*
 * A drop-down popup that lists AreaZip entries, with an arrow image above a rounded list. Tapping
 * a row dismisses the popup and reports the matching entry, and showing it through showAsDropDown
 * with offsets reports onOpen. The listener is optional and checked for null before each use.
 */
package com.zennovex.peng.view.widget.layout;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zennovex.peng.R;
import com.zennovex.peng.model.bean.response.AreaZip;

import java.util.ArrayList;
import java.util.List;

public class FilterPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {

	private List<AreaZip> areaZips = new ArrayList<>();
	private Context context;
	private CustomListView customListView;

	public FilterPopupWindow(Context context, List<AreaZip> cs) {
		super(context);
		// The entries are copied into a list owned by this popup, so later changes to cs do not
		// reach the adapter.
		areaZips.addAll(cs);
		// The "all" entry, with id -1, is put first only when there are entries. An empty input
		// gives an empty list.
		if (areaZips.size() > 0) {
			AreaZip areaZip = new AreaZip();
			areaZip.setName(context.getResources().getString(R.string.all));
			areaZip.setId(-1);
			areaZips.add(0, areaZip);
		}
		
		this.context = context;
		init();
	}

	public void setOnFilterClickListener(OnFilterClickListener listener) {
		this.listener = listener;
	}

	private OnFilterClickListener listener;

	public interface OnFilterClickListener {
		void onItemClick(AreaZip aa);
		void onOpen();
	}

	
	private void init() {
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置背景
		setBackgroundDrawable(new ColorDrawable(0));
		// 点击外部可消失
		setOutsideTouchable(true);
		
		 // 设置可以获取集点
        setFocusable(true);
		
		customListView = new CustomListView(context);
		customListView.setBackgroundResource(R.drawable.white_cornor_bg);
		
		PopAdapter ar = new PopAdapter();
		customListView.setAdapter(ar);
		customListView.setOnItemClickListener(this);

		customListView.setDivider(context.getResources().getDrawable(R.color.color_gray));
		// With a divider height of 0 the list draws no divider; row separators come from the
		// divider_line view in each row instead.
		customListView.setDividerHeight(0);

		customListView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

		ImageView iv = new ImageView(context);
		iv.setScaleType(ImageView.ScaleType.CENTER);
		iv.setImageResource(R.mipmap.icon_tip_indicator_up);
		LinearLayout ll = new LinearLayout(context);
		ll.setBackgroundResource(R.color.transparent);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.addView(iv);
		ll.addView(customListView);
		
		setContentView(ll);
		
		// Measuring with zero specs, which equal MeasureSpec.UNSPECIFIED, gives the content its
		// natural size before the popup is shown.
		ll.measure(0, 0);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The popup is dismissed before the listener runs. position indexes areaZips, so 0 is the
		// "all" entry whenever the input was not empty.
		dismiss();
		if (listener != null) {
			listener.onItemClick(areaZips.get(position));
		}
	}

	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff) {
		super.showAsDropDown(anchor, xoff, yoff);
		if (listener != null) {
			listener.onOpen();
		}
	}

	private class PopAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return areaZips.size();
		}

		@Override
		public Object getItem(int position) {
			return areaZips.get(position);
		}

		@Override
		public long getItemId(int item) {
			// Row ids come from each entry's hashCode.
			return areaZips.get(item).hashCode();
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			// A recycled row view is reused; only its text and divider visibility are rebound.
			if (view == null) {
				view = LayoutInflater.from(context).inflate(R.layout.layout_pop_city_item, null);

			}
			TextView cityName = (TextView) view.findViewById(R.id.city_name);
			View vv = (View) view.findViewById(R.id.divider_line);
			// The last row hides its divider line, so no line is drawn under the final entry.
			if (position == areaZips.size() - 1) {
				vv.setVisibility(View.GONE);
			} else {
				vv.setVisibility(View.VISIBLE);
			}
			cityName.setText(areaZips.get(position).getName());
			return view;
		}

	}

}
