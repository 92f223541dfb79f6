/*
 * Displays a list of CourseBean items in a vertical RecyclerView through CourseListAdapter. Items
 * come either from the "beans" argument read in onCreate or later from passSearchArgument, which
 * also sets has_pay and fromCourseDetail. setData pushes these values to the adapter and attaches
 * it, and runs once from onCreateView and again on every later pass.
 */
package com.jalvino.thailandtong.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvino.thailandtong.model.bean.response.CourseBean;
import com.jalvino.thailandtong.view.adapter.section.CourseListAdapter;
import com.jalvino.thailandtong.view.widget.slidebar.DensityUtil;
import com.sina.weibo.sdk.utils.LogUtil;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

public class CourseListFragment extends BaseFragment {
    List<CourseBean> beans = new ArrayList<>();
    RecyclerView rv_course_list;
    CourseListAdapter adapter;

    int has_pay;
    boolean fromCourseDetail = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPassedArguments();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_course_list, null);
        initRecyclerView(v);
        setData();

        return v;
    }

    private void setData() {
        LogUtil.e("courselist", "setdata");
        // If the arguments held no "beans" list, beans is null and the adapter is never attached
        // until passSearchArgument supplies data.
        if (beans != null) {
            adapter.setData(beans, has_pay, fromCourseDetail);
            if (fromCourseDetail) {
                // Adds 60dp of bottom padding only when opened from course detail; the padding is
                // not cleared if the flag later becomes false.
                rv_course_list.setPadding(0, 0, 0, DensityUtil.dipToPixels(60));
            }
            rv_course_list.setAdapter(adapter);
        }
    }

    public void getPassedArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Replaces the initial empty list with the argument's list through an unchecked cast.
            beans = (List<CourseBean>) bundle.getSerializable("beans");
        }
    }


    private void initRecyclerView(View v) {
        rv_course_list = (RecyclerView) v.findViewById(R.id.rv_course_list);
        adapter = new CourseListAdapter(getActivity());
        rv_course_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }


    /**
     * A null list is ignored entirely, so has_pay and fromCourseDetail keep their old values.
     * Before onCreateView the adapter is null, so the data is only stored and is applied by
     * setData when the view is built.
     */
    public void passSearchArgument(List<CourseBean> course_beans, int has_pay, boolean fromCourseDetail) {
        if (course_beans != null) {
            this.fromCourseDetail = fromCourseDetail;
            this.has_pay = has_pay;
            if (beans == null) {
                beans = new ArrayList<>();
            }
            beans.clear();
            beans.addAll(course_beans);
            if (adapter != null) {
                setData();
            }
        }
    }
}
