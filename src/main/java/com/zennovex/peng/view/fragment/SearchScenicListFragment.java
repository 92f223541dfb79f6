/*
 * Shows scenic search results as a list and opens a scenic's details on tap. Results come either
 * from a serialized "coscenic" list response in the arguments, read in onCreate, or from
 * passSearchArgument later. Each time the ScenicBean list is converted to ActivateScenicBean items
 * for the adapter, while taps look up the original beans by position.
 */
package com.zennovex.peng.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bratetra.basecomponet.common.utils.data.XLog;
import com.zennovex.peng.R;
import com.zennovex.peng.model.bean.ActivateScenicBean;
import com.zennovex.peng.model.bean.response.ScenicBean;
import com.zennovex.peng.model.bean.response.SenicListBean;
import com.zennovex.peng.presenter.scenic.TransformScenicbean;
import com.zennovex.peng.view.activity.scenic.scenicdetails.ScenicDetailActivity;
import com.zennovex.peng.view.adapter.RecommendBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchScenicListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private Context mContext;
    /**
     * Source beans in display order; onItemClick indexes into this list, so it must match the
     * adapter's items.
     */
    private List<ScenicBean> scenics = new ArrayList<ScenicBean>();
    private ListView listView;
    private TransformScenicbean transformScenicbean = new TransformScenicbean();

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // Taken only when the arguments hold a list response with a non-null result; otherwise the
        // list starts empty.
        if (getArguments() != null&&getArguments().getSerializable("coscenic")!=null && ((SenicListBean)getArguments().getSerializable("coscenic")).getResult()!= null) {
            scenics = ((SenicListBean)getArguments().getSerializable("coscenic")).getResult().getScenics();
        }
    }

    /**
     * Replaces the shown results; listView must already exist, as a new adapter is set on it
     * directly.
     */
    public void passSearchArgument(SenicListBean.Result result){
        scenics.clear();
        scenics.addAll(result.getScenics());
        XLog.i("ycc","asdfaasdf");
        List<ActivateScenicBean> aa= transformScenicbean.ScenicToActivateList(scenics);
        adapter =new RecommendBaseAdapter(getActivity(), aa);
        listView.setAdapter(adapter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView=new ListView(mContext);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setHeaderDividersEnabled(false);
        listView.setBackgroundResource(R.color.theme_bg_color);
        listView.setOnItemClickListener(this);
        // An adapter built by an earlier passSearchArgument is reused, so results survive view
        // recreation.
        if (adapter == null) {
            List<ActivateScenicBean> aa= transformScenicbean.ScenicToActivateList(scenics);
            adapter = new RecommendBaseAdapter(getActivity(), aa);
        }
        listView.setAdapter(adapter);

        return listView;

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        ScenicBean scenicBean=scenics.get(position);
        // Opens the details of the tapped scenic with fixed values 0 and false for the other
        // arguments.
        ScenicDetailActivity.open(getActivity(), scenicBean.getId(), 0, false);
    }


}
