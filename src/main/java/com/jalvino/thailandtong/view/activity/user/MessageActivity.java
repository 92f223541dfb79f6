/*
 * Shows a plain message screen with a fixed title and a back button that finishes it, and puts a
 * MessageListFragment into the fragment_group container. onCreate sets the layout and calls
 * initView, which wires the views and then adds and shows the fragment under FRAG_TAG.
 */
package com.jalvino.thailandtong.view.activity.user;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvino.thailandtong.view.fragment.MessageListFragment;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.zennovex.peng.R;

public class MessageActivity extends BaseActivity {

    private FragmentManager fm;
    private MessageListFragment fragment;

    private TextView mTitle;
    private ImageView mBackIv;

    /**
     * The fragment's class name is used as its tag, so the fragment manager can look it up by that
     * name.
     */
    public static final String FRAG_TAG = MessageListFragment.class.getName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        initView();
    }

    private void initView() {
        mTitle = findViewById(R.id.tv_title);
        mBackIv = findViewById(R.id.iv_exit);

        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTitle.setText(getResources().getString(R.string.txt_message));
        fm = getSupportFragmentManager();
        addFragment();
    }

    private void addFragment() {
        // A new instance is made on every call, so isAdded() is false here and the add always
        // runs.
        fragment = new MessageListFragment();

        FragmentTransaction transaction = fm.beginTransaction();
        if (!fragment.isAdded()) {
            transaction.add(R.id.fragment_group, fragment, FRAG_TAG);
        }
        transaction.commit();

        // A second transaction shows the fragment after the add has been committed.
        fm.beginTransaction().show(fragment).commit();
    }
}
