/*
 * Lists scenic spots passed in through fragment arguments and opens the detail screen for a tapped
 * row. onCreate reads two optional arguments: a SenicListBean under "coscenic" and a ready-made
 * ActivateScenicBean list under "beans". onCreateView picks which one feeds the
 * RecommendBaseAdapter, and shows the empty view when neither has data.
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

import com.jalvino.thailandtong.model.bean.ActivateScenicBean;
import com.jalvino.thailandtong.model.bean.response.ScenicBean;
import com.jalvino.thailandtong.model.bean.response.SenicListBean;
import com.jalvino.thailandtong.presenter.scenic.TransformScenicbean;
import com.jalvino.thailandtong.view.activity.scenic.scenicdetails.ScenicDetailActivity;
import com.jalvino.thailandtong.view.adapter.RecommendBaseAdapter;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

public class SearchScenicListFragment extends BaseFragment implements AdapterView.OnItemClickListener{
    private ListView listView;
    private List<ScenicBean> scenics=new ArrayList<>();
    private TransformScenicbean transformScenicbean=new TransformScenicbean();
    private List<ActivateScenicBean> active_beans=new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity();
        // Each check guards the next: the arguments, the serialized bean and its result must all
        // be non-null before scenics is replaced.
        if(getArguments()!=null&&getArguments().getSerializable("coscenic")!=null&&((SenicListBean)getArguments().getSerializable("coscenic")).getResult()!=null){
            scenics=((SenicListBean)getArguments().getSerializable("coscenic")).getResult().getScenics();
        }
        if(getArguments()!=null&&getArguments().getSerializable("beans")!=null){
            active_beans=(List<ActivateScenicBean>)getArguments().getSerializable("beans");
        }
    }
    private LinearLayout ll_nothing;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_scenic_list, null);
        ll_nothing = (LinearLayout) view.findViewById(R.id.ll_nothing);
        listView = (ListView) view.findViewById(R.id.listview);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setHeaderDividersEnabled(false);
        listView.setBackgroundResource(R.color.theme_bg_color);
        listView.setOnItemClickListener(this);
        // The adapter is built from the converted scenics only the first time the view is created.
        // A non-empty active_beans list then takes over and replaces it on every view creation.
        if(adapter==null){
            List<ActivateScenicBean> beans = transformScenicbean.ScenicToActivateList(scenics);
            adapter = new RecommendBaseAdapter(getActivity(),beans);
        }
        // Example: 3 active beans shows those 3. No active beans and 5 scenics keeps the adapter
        // of 5 converted items. If both are empty, the list is hidden and ll_nothing is shown.
        if(active_beans!=null){
            if(active_beans.size()>0){
                adapter = new RecommendBaseAdapter(getActivity(),active_beans);
            }else {
                if(0==scenics.size()){
                    ll_nothing.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            }
        }

        listView.setAdapter(adapter);
        return view;

    }
   /**
    * This field outlives view recreation, so the scenics are converted only once per fragment
    * instance.
    */
   private RecommendBaseAdapter adapter;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Clicks index the adapter's list, so rows built from active_beans open their own
            // scenic; an out-of-range index is caught and logged.
            ActivateScenicBean bean = (ActivateScenicBean) adapter.getItem(position);
            ScenicDetailActivity.open(getActivity(), bean.getId(),0,false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
