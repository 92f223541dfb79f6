/*
 * A list adapter shows broadcast points as name rows with a checkbox and tracks the ticked points
 * as a list of id strings. getView checks a row when its bean's id, as a string, is in ids.
 * Tapping a row flips its checkbox and adds or removes that id, so ids is the selection state
 * shared by rendering and clicks. Callers supply rows through setLs and read or replace the
 * selection through getIds and setIds.
 */
package com.zennovex.peng.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zennovex.peng.R;
import com.zennovex.peng.model.bean.response.BroadCastPointBean;

import java.util.ArrayList;
import java.util.List;

public class ReportWrongAdapter extends BaseAdapter implements View.OnClickListener {
	List<String> ids=new ArrayList<String>();
	List<BroadCastPointBean> spots =new ArrayList<BroadCastPointBean>();

	public List<String> getIds() {
		return ids;
	}

	public void setIds(List<String> ids) {
		this.ids = ids;
	}
	public List<BroadCastPointBean> getSpots() {
		return spots;
	}

	public void setLs(List<BroadCastPointBean> spots) {
		this.spots = spots;
	}


	private Context mContext;

	public ReportWrongAdapter(Context context) {
		mContext=context;
	}

	@Override
	public int getCount() {
		return spots.size();
	}

	@Override
	public Object getItem(int i) {
		// Returns the position itself, not the bean, so callers wanting the bean must go through
		// getSpots.
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		Holder holder=null;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(
					R.layout.item_reportwrong, null);
			holder=new Holder();
			holder.checkBox= (CheckBox) view.findViewById(R.id.cb_item_choose);
			holder.nameTv= (TextView) view.findViewById(R.id.tv_scenic_name);
			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}
		BroadCastPointBean bean=spots.get(i);
		holder.nameTv.setText(bean.getName());
		// The bean rides on the name view's tag so onClick can tell which point the tapped row
		// shows without a position.
		holder.nameTv.setTag(bean);
		// ids holds strings, so the numeric id is joined with "" before comparing; an id of 12
		// matches "12".
		if(ids.contains(""+bean.getId())){
			holder.checkBox.setChecked(true);
		}else{
			holder.checkBox.setChecked(false);
		}
		view.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View view) {
		// Relies on the row's tag being the Holder set in getView.
		Holder holder=(Holder)view.getTag();
		BroadCastPointBean bean= (BroadCastPointBean) holder.nameTv.getTag();
		if(holder.checkBox.isChecked()){
			holder.checkBox.setChecked(false);
		}else{
			holder.checkBox.setChecked(true);
		}
		String id=bean.getId()+"";
		if(holder.checkBox.isChecked()){
			// Both contains checks keep each id in the list at most once and make removal of an
			// absent id a no-op.
			if(!ids.contains(id)){
				ids.add(id);
			}
		}else{
			if(ids.contains(id)){
				ids.remove(id);
			}
		}
	}

	class Holder{
		public CheckBox checkBox;
		public TextView nameTv;
	}
}
