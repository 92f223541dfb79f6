/*
 * Lists strategy entries, passed as a serialized ActivityEntity list under the "costategy"
 * argument, and opens a tapped entry's page in WebActivity. onCreateView builds the view, and
 * onActivityCreated attaches the adapter once listView exists.
 */
package com.jalvino.thailandtong.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jalvino.thailandtong.model.bean.response.ActivityEntity;
import com.jalvino.thailandtong.view.activity.base.WebActivity;
import com.jalvino.thailandtong.view.adapter.StategyAdapter;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

public class SearchStategyFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    ListView listView;
    private List<ActivityEntity> stategys = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            // When arguments exist, this replaces the empty default list, and with null if the key
            // is absent.
            stategys=(List<ActivityEntity>)getArguments().getSerializable("costategy");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_scenic_list, null);
        LinearLayout ll_nothing = (LinearLayout) view.findViewById(R.id.ll_nothing);
        listView = (ListView) view.findViewById(R.id.listview);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setHeaderDividersEnabled(false);
        listView.setBackgroundResource(R.color.theme_bg_color);
        listView.setOnItemClickListener(this);

        return view;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is created once and reused when the view is recreated, then attached to each
        // new ListView.
        if(stategyAdapter==null){
            stategyAdapter = new StategyAdapter(getActivity(),stategys);
        }
        listView.setAdapter(stategyAdapter);
    }

    private StategyAdapter stategyAdapter;
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The entry comes from the tag on the row's iv_stategy_bg view, not from the position, so
        // the adapter must set that tag when it binds the row.
        View v = view.findViewById(R.id.iv_stategy_bg);
        ActivityEntity bean = (ActivityEntity) v.getTag();
        WebActivity.open(getActivity(), bean.getName(), bean.getPage_url(), 0);
    }
}
