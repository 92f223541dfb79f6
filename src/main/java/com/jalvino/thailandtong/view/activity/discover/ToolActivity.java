/*
 * Hosts a DiscoverFragment in fragment_group. onCreate first gets the fragment manager, then
 * reuses or creates the fragment, adds it under its class-name tag if it is not already attached,
 * and finally shows it. fm must be assigned before initFragment and addFragment, since both read
 * it.
 */
package com.jalvino.thailandtong.view.activity.discover;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.jalvino.thailandtong.component.utils.base.ClipboardUtil;
import com.jalvino.thailandtong.view.fragment.DiscoverFragment;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.zennovex.peng.R;

public class ToolActivity extends BaseActivity {
    /**
     * The class name serves as the tag, so lookups after recreation find the instance that was
     * added earlier.
     */
    public static final String DISCOVER_FRAG_TAG = DiscoverFragment.class.getName();

    private FragmentManager fm;
    private FragmentTransaction transaction;

    private DiscoverFragment discoverFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ClipboardUtil  clipboardUtil = new ClipboardUtil();
        setContentView(R.layout.activity_tool);

        initView();
        fm = getSupportFragmentManager();
        // A fragment restored by the manager is reused; a new instance is created only when none
        // exists, so isAdded is checked on the fragment the manager actually holds.
        initFragment();
        addFragment();
        // Showing in a separate transaction makes the fragment visible even if a restored instance
        // was saved in a hidden state.
        fm.beginTransaction().show(discoverFragment).commit();
    }


    private void initView() {
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.root_view);
        LayoutInflater inflater = getLayoutInflater();

    }

    private void initFragment() {

        // Returns the restored instance when one exists; otherwise a new fragment is created
        // below.
        discoverFragment = (DiscoverFragment) fm.findFragmentByTag(DISCOVER_FRAG_TAG);
        if (discoverFragment == null) {
            discoverFragment = new DiscoverFragment();
        }

    }

    private void addFragment() {
        transaction = fm.beginTransaction();

        // The add is skipped for a restored fragment that is already attached, which avoids adding
        // it a second time.
        if (!discoverFragment.isAdded()) {
            transaction.add(R.id.fragment_group, discoverFragment, DISCOVER_FRAG_TAG);
        }

        // Committed even when nothing was added, in which case the transaction is empty.
        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the references to the manager and transaction once the activity is destroyed.
        transaction = null;
        fm = null;
    }
}
