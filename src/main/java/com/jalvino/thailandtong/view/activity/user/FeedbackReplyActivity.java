/*
 * Shows the feedback-reply screen. onCreate inflates the layout and then calls initView, which
 * sets the title and wires the back button to finish. initView then calls addFragment, which
 * places one ReplyListFragment into the fragment_group container. If the fragment manager already
 * holds a fragment under FRAG_TAG, that one is reused instead of a new one being added.
 */
package com.jalvino.thailandtong.view.activity.user;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvino.thailandtong.view.fragment.ReplyListFragment;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.zennovex.peng.R;

/**
 * 类描述：反馈回复
 */

public class FeedbackReplyActivity extends BaseActivity {
    private ImageView mBackIv;
    private TextView mTitle;

    /**
     * Tag under which the fragment is stored, so addFragment can look up an instance the fragment
     * manager already holds instead of adding a second one.
     */
    public static final String FRAG_TAG = ReplyListFragment.class.getName();
    private ReplyListFragment fragment;
    private FragmentManager fm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        need_keyboardevent = false;
        initView();
    }
    private void initView(){
        mTitle = (TextView) findViewById(R.id.tv_title);
        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackReplyActivity.this.finish();
            }
        });
        mTitle.setText(getResources().getString(R.string.my_feedback));
        fm = getSupportFragmentManager();

        addFragment();
    }

    /**
     * 添加Fragment
     */
    private void addFragment() {
        // A fragment restored by the fragment manager is reused by tag; otherwise a fresh one
        // is created and added below.
        fragment = (ReplyListFragment) fm.findFragmentByTag(FRAG_TAG);
        if (fragment == null) {
            fragment = new ReplyListFragment();
        }
        FragmentTransaction ft = fm.beginTransaction();
        // The add is skipped when the fragment is already attached, because adding the same
        // instance again makes the fragment manager throw; commit still runs on the possibly empty
        // transaction.
        if (!fragment.isAdded()) {
            ft.add(R.id.fragment_group, fragment, FRAG_TAG);
        }
        ft.commit();
        // A separate transaction makes the fragment visible in case it was hidden; it is committed
        // after the add, so the show applies to the attached fragment.
        fm.beginTransaction().show(fragment).commit();
    }
}
