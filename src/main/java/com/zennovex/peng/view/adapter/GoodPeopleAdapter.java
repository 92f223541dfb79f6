/*
 * Shows a list of GoodPeople, inflating one item_good_person row per entry. Each row gets a head
 * picture through a MainImageLoader, plus the person's name, info and intro text.
 */
package com.zennovex.peng.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennovex.peng.R;
import com.zennovex.peng.component.utils.ImageLoader.core.MainImageLoader;
import com.zennovex.peng.model.bean.response.GoodPeople;

import java.util.List;

public class GoodPeopleAdapter extends BaseAdapter {
    private Context mContext;
    private List<GoodPeople> mGoodPeopleList;
    private MainImageLoader imageLoader;


    public GoodPeopleAdapter(Context context, List<GoodPeople> goodPeopleList) {
        mContext = context;
        mGoodPeopleList = goodPeopleList;
        // One loader instance, built with this adapter's class name, serves every row.
        imageLoader = new MainImageLoader(mContext, this.getClass().getName());
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView's list access is never reached.
        return mGoodPeopleList == null ? 0 : mGoodPeopleList.size();
    }

    @Override
    public Object getItem(int i) {
        // Both getItem and getItemId return the position itself rather than the GoodPeople entry.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        GoodPeople goodPeople = mGoodPeopleList.get(i);
        // Each call inflates its own row and ignores the view passed in. Inflating with a null
        // parent means the root's layout params aren't resolved against the list.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_good_person, null);
        ImageView iv_head = (ImageView) inflate.findViewById(R.id.iv_head);
        TextView tv_name = (TextView) inflate.findViewById(R.id.tv_name);
        TextView tv_address = (TextView) inflate.findViewById(R.id.tv_address);
        TextView tv_talk = (TextView) inflate.findViewById(R.id.tv_talk);
        imageLoader.displayImage(goodPeople.getHead_pic(), iv_head);
        tv_name.setText(goodPeople.getName());
        tv_address.setText(goodPeople.getInfo());
        tv_talk.setText(goodPeople.getIntro());
        return inflate;
    }
}
