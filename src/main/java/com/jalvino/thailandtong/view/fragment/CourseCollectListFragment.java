/*
 * Shows a list of courses handed in through passData and opens a course's detail screen when a row
 * is clicked; it loads nothing itself. passData replaces the list, builds a new adapter and
 * switches between the list and the empty view.
 */
package com.jalvino.thailandtong.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.model.bean.response.TuanDetailBean;
import com.jalvino.thailandtong.view.activity.course.CourseDetailActivity;
import com.jalvino.thailandtong.view.adapter.CourseCollectListAdapter;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

public class CourseCollectListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private Context mContext;
    private ListView listView;
    private LinearLayout ll_nothing;
    CourseCollectListAdapter adapter;
    private List<TuanDetailBean> beans = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_scenic_list, null);
        ll_nothing=(LinearLayout)view.findViewById(R.id.ll_nothing);
        listView=(ListView)view.findViewById(R.id.listview);
        listView.setDivider(null);
        // The default divider is removed and only its height kept, giving a 10 dp gap between rows
        // on the theme background.
        listView.setDividerHeight(DisplayUtil.dip2px(mContext, 10.0F));
        listView.setHeaderDividersEnabled(false);
        listView.setBackgroundResource(R.color.theme_bg_color);
        listView.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes beans, the list last handed to the adapter by passData.
        TuanDetailBean bean = beans.get(position);
        CourseDetailActivity.open(getActivity(), bean.getId());
    }

    /**
     * Needs onCreateView to have run, since it uses listView and ll_nothing. The fragment's list
     * is cleared and refilled from the argument; null or empty input shows the empty view and
     * hides the list.
     */
    public void passData(List<TuanDetailBean> beans) {
        if(this.beans == null){
            this.beans = new ArrayList<>();
        }
        this.beans.clear();
        if(beans != null){
            this.beans.addAll(beans);
        }
        if(this.beans != null && this.beans.size() > 0){
            // A new adapter is created on every call. The empty-state view is hidden again
            // here if an earlier call made it visible.
            adapter = new CourseCollectListAdapter(getActivity(), this.beans);
            listView.setAdapter(adapter);
            ll_nothing.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }else{
            ll_nothing.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

}
