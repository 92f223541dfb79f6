/*
 * Shows a list of ActivityEntity entries in a plain ListView and opens a tapped entry's page in
 * WebActivity. Entries come either from the serialized "costategy" argument at creation or later
 * from passSearchStategyArgument, which refills the same list the adapter was built on. Whichever
 * of passSearchStategyArgument or onActivityCreated runs first creates the adapter, and
 * onActivityCreated attaches it to the list.
 */
package com.zennovex.peng.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zennovex.peng.R;
import com.zennovex.peng.model.bean.response.ActivityEntity;
import com.zennovex.peng.view.activity.base.WebActivity;
import com.zennovex.peng.view.adapter.StategyAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 搜索攻略 fragment
 */
public class SearchStategyFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    public static final int STATEGY = 0x5; // 攻略
    private ListView pListView;
    private StategyAdapter stategyAdapter;

    /**
     * The adapter is built on this list instance, so it is refilled in place rather than replaced.
     */
    private List<ActivityEntity> stategys = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            stategys = (List<ActivityEntity>) getArguments().getSerializable("costategy");
        }
    }

    public void passSearchStategyArgument(List<ActivityEntity> result) {
        if (stategys == null) stategys = new ArrayList<>();
        // clear plus addAll keeps the instance the adapter holds, so the adapter and this field
        // stay in step.
        stategys.clear();
        stategys.addAll(result);

        if (stategyAdapter == null)
            stategyAdapter = new StategyAdapter(getActivity(), stategys);
        stategyAdapter.notifyDataSetChanged(stategys);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pListView = new ListView(getActivity());
        pListView.setBackgroundColor(Color.WHITE);
        DisplayMetrics dm = new DisplayMetrics();
        //取得窗口属性
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The theme background resource replaces the white color set above.
        pListView.setBackgroundResource(R.color.theme_bg_color);
        pListView.setDividerHeight(0);
        pListView.setOnItemClickListener(this);
        return pListView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (stategyAdapter == null)
            stategyAdapter = new StategyAdapter(getActivity(), stategys);
        pListView.setAdapter(stategyAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The entity is taken from the tag on the row's iv_stategy_bg view rather than from
        // position, so this depends on the adapter tagging that view.
        ActivityEntity ae = (ActivityEntity) view.findViewById(R.id.iv_stategy_bg).getTag();
        WebActivity.open(getActivity(), ae.getName(), ae.getPage_url(), 0);
    }
}
