/*
 * Hosts a single DiscoverFragment in the fragment_group container. onCreate sets the layout before
 * any fragment manager work. initFragment then looks up or creates the fragment, and addFragment
 * adds it only if the manager doesn't already hold it. A final transaction shows it. onDestroy
 * drops the stored manager and transaction references.
 */
package com.zennovex.peng.view.activity.discover;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zennovex.peng.R;
import com.zennovex.peng.component.utils.base.ClipboardUtil;
import com.zennovex.peng.view.activity.base.BaseActivity;
import com.zennovex.peng.view.fragment.DiscoverFragment;
import com.zennovex.peng.view.widget.layout.CircleIndicatorViewPager;

import java.util.ArrayList;

public class ToolActivity extends BaseActivity  {
    private Activity activity;
    private LayoutInflater inflater;
    private FragmentManager fm;
    /**
     * The class name serves as the tag, so a recreated activity finds the restored fragment under
     * it.
     */
    public static final String DISCOVER_FRAG_TAG = DiscoverFragment.class.getName();
    private DiscoverFragment discoverFragment;
    private FragmentTransaction transaction;


    //控件声明
    private CircleIndicatorViewPager viewPager;

    private ArrayList<View> pageViews;
    private RelativeLayout root_view;

    /**
     * 生命周期的起始方法，用来初始化data和UI
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        new ClipboardUtil();
        setContentView(R.layout.activity_tool);
        initView();
        fm = getSupportFragmentManager();
        // A DiscoverFragment restored under the same tag is reused; otherwise a new one
        // is created.
        initFragment();
        addFragment();
        // A separate show transaction makes the fragment visible even if a restored instance had
        // been hidden.
        fm.beginTransaction()
                .show(discoverFragment)
                .commit();
    }

    /**
     * 实例化控件
     */
    private void initView() {
        root_view = (RelativeLayout) findViewById(R.id.root_view);
        inflater = this.getLayoutInflater();

    }





    private void initFragment() {
        discoverFragment = (DiscoverFragment) fm.findFragmentByTag(DISCOVER_FRAG_TAG);
        if (discoverFragment == null) {
            discoverFragment = new DiscoverFragment();
        }
    }


    private void addFragment() {
        transaction = fm.beginTransaction();
        // isAdded is true when the fragment was restored by the fragment manager.
        if (!discoverFragment.isAdded()) {
            // The fragment_group container must already exist, which is why setContentView runs
            // before this.
            transaction.add(R.id.fragment_group, discoverFragment, DISCOVER_FRAG_TAG);
        }
        // The transaction is committed whether or not anything was added to it.
        transaction.commit();
    }








    @Override
    protected void onDestroy() {
        super.onDestroy();
        transaction = null;
        fm = null;
    }
}
