/*
 * Shows a list of hot courses in a pull-to-refresh, load-more list, filled either from a list
 * passed in the arguments or page by page from CourseManager. getPassedArguments runs in onCreate,
 * so a passed list is already in beans when onCreateView builds the adapter on it. In server mode
 * onCreateView asks for page 1, and the ICourseList callback registered in onCreate appends each
 * page, sets the no-more-data footer and switches between the list and the empty view. The page
 * counter lives in CourseManager and is set to -1 after the last page, which stops onLoadMore.
 */
package com.jalvino.thailandtong.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalvino.thailandtong.component.utils.data.HistoryUtil;
import com.jalvino.thailandtong.model.bean.response.CourseListResponse;
import com.jalvino.thailandtong.model.bean.response.HotCourseBean;
import com.jalvino.thailandtong.presenter.course.CourseManager;
import com.jalvino.thailandtong.view.adapter.CoursePriceListAdapter;
import com.bratetra.basecomponet.common.view.widget.listView.XListView;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

public class CoursePriceListFragment extends BaseFragment implements XListView.IXListViewListener{
    private LinearLayout ll_nothing;
    private XListView pListView;
    /**
     * True when the rows come from the arguments; it turns off pull-refresh and makes onRefresh
     * and onLoadMore send no requests.
     */
    boolean isSetCourseList = false;
    /**
     * Backing list for the adapter; once the adapter exists it is only cleared and appended in
     * place, because the only reassignment happens in onCreate.
     */
    List<HotCourseBean> beans = new ArrayList<>();///热门课程列表对象
    CoursePriceListAdapter adapter;
    String id;
    CourseManager courseManager;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPassedArguments();
        courseManager = new CourseManager(getActivity());
        courseManager.setiCourseList(new CourseManager.ICourseList(){
            ///课程列表数据加载成功
            @Override
            public void onSuccess(CourseListResponse object) {
                // A pull-refresh reloads from page 1, so old rows are dropped only when the reply
                // ends a refresh; load-more replies are added after the rows already shown.
                if (pListView.ismPullRefreshing()){
                    pListView.stopRefresh();
                    if (beans!=null)
                        beans.clear();
                }
                pListView.noMoreData(false,true);
                int total_page = 0;
                try {
                    // If any level of the nested reply is missing, total_page stays 0 and the
                    // check below takes the end-of-list branch.
                    total_page = object.getResult().getCourse().getResult().getPagination().getTotal_pages();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // More pages remain while the counter is at most total_page; with 3 total pages, a
                // counter of 3 passes (3 < 4) and 4 falls to the else branch.
                if (object!=null && courseManager.getPage_fromme()<(total_page+1)) {//更多加载
                } else{//没有更多了
                    if ((courseManager.getPage_fromme()-1)==1) {//说明没有数据
                        pListView.noMoreData(true,false);
                    }else {//说明已经加载了所有数据
                        pListView.noMoreData(true,true);
                    }
                    // -1 marks the end of the list; onLoadMore sends no more requests until
                    // onRefresh or onCreateView sets the counter back to 1.
                    courseManager.setPage_fromme(-1);
                }

                if (object != null){
                    try {
                        List<HotCourseBean> items = object.getResult().getCourse().getResult().getItems();
                        if (items!=null&&items.size()>0){
                            beans.addAll(items);
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // Shows the empty layout instead of the list whenever no rows have been collected,
                // for example after an empty first page.
                if (beans!=null&&beans.size()>0){
                    ll_nothing.setVisibility(View.GONE);
                    pListView.setVisibility(View.VISIBLE);
                }else{
                    ll_nothing.setVisibility(View.VISIBLE);
                    pListView.setVisibility(View.GONE);
                }
            }
        });

    }
    public void getPassedArguments(){
            Bundle bundle = getArguments();
            if (bundle!=null){
                // Course id sent with every request; "0" when the argument is absent.
                id = bundle.getString("id","0");
                isSetCourseList = bundle.getBoolean("transfer_course_list",false);
                if (isSetCourseList){
                    List beans_filter = (List) bundle.getSerializable("beans");
                    if (beans_filter!=null&&beans_filter.size()>0){
                        // Converts the passed items into HotCourseBean rows; a missing or empty
                        // list leaves beans as the empty list created with the field.
                        beans = new HistoryUtil().detailToHotList(beans_filter);

                    }
                }


            }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_audio_list, null);

        ll_nothing = (LinearLayout)layout.findViewById(R.id.rl_nothing);
        pListView = (XListView) layout.findViewById(R.id.xlistview);

        pListView.getmFooterView();
        if (isSetCourseList)
            pListView.setPullRefreshEnable(false);
        else
            pListView.setPullRefreshEnable(true);
        pListView.setPullLoadEnable(true);
        pListView.setAutoLoadEnableNew(true);
        pListView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        pListView.setXListViewListener(this);
        pListView.setHeaderDividersEnabled(false);
        adapter = new CoursePriceListAdapter(getActivity(),beans,3);
        pListView.setAdapter(adapter);
        // Server mode starts at page 1 with an empty list; transfer mode sends no request and
        // picks the list or empty view only once, here.
        if (!isSetCourseList){
            courseManager.setPage_fromme(1);
            beans.clear();
            courseManager.getCourseList(id);
        }else {
            pListView.noMoreData(false,false);
            if (beans!=null&&beans.size()>0){
                ll_nothing.setVisibility(View.GONE);
                pListView.setVisibility(View.VISIBLE);
            }else {
                ll_nothing.setVisibility(View.VISIBLE);
                pListView.setVisibility(View.GONE);
            }
        }
        return layout;
    }

    @Override
    public void notifyAdapter() {

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        if (!isSetCourseList){
            courseManager.setPage_fromme(1);
            beans.clear();
            adapter.notifyDataSetChanged();
            pListView.noMoreData(false,false);
            courseManager.getCourseList(id);
        }


    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        if (!isSetCourseList){
            // Skips the request while one is already loading, or after the last page has set the
            // counter to -1.
            if (!courseManager.isLoading()&&courseManager.getPage_fromme()!=-1){
                courseManager.getCourseList(id);
            }
        }


    }

    @Override
    public void onNoMore() {

    }
}
