/*
 * Displays TagBean items in a vertical RecyclerView. Callers push data with passSearchArgument,
 * which can run before or after the view exists. The items always go into beans. They reach the
 * adapter at once only if onCreateView has already built it; otherwise setData in onCreateView
 * applies them later.
 */
package com.jalvino.thailandtong.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvino.thailandtong.model.bean.response.TagBean;
import com.jalvino.thailandtong.view.adapter.SearchListAdapter;
import com.sina.weibo.sdk.utils.LogUtil;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

public class SearchListFragment extends BaseFragment {
    RecyclerView rv_search_list;
    SearchListAdapter adapter;
    List<TagBean> beans = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_list, null);
        initRecyclerView(view);
        setData();
        return view;
    }

    /**
     * Gives the current list to the adapter and attaches the adapter to the RecyclerView again
     * each time, so the view redraws from the new data.
     */
    private void setData() {
        LogUtil.e("courselist", "setdata");
        if (beans != null) {
            adapter.setData(beans);
            rv_search_list.setAdapter(adapter);
        }
    }

    private void initRecyclerView(View view) {
        rv_search_list = (RecyclerView) view.findViewById(R.id.rv_search_list);
        adapter = new SearchListAdapter(getActivity());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv_search_list.setLayoutManager(mLayoutManager);
    }

    /**
     * A null list is ignored and the previous items stay. A non-null list replaces the contents of
     * beans in place.
     */
    public void passSearchArgument(List<TagBean> list) {
        if(list!=null){
            beans.clear();
            beans.addAll(list);
            if(adapter!=null){
                setData();
            }
        }
    }
}
