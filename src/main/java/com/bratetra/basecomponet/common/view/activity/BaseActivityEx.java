/*
 * Runs the subclass hooks in a fixed order during onCreate and refreshes the notification flag on
 * every resume. openAppSet sends the user to the system page where that flag can change.
 */
package com.bratetra.basecomponet.common.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

/**
 * BaseActivity for data-binding screens: the subclass names its layout in initContentView, gets
 * the binding in {@link #binding}, then initView and initData run. {@link #areNotificationsEnabled}
 * is read again on every onResume, so a screen that offers to turn notifications on (openAppSet)
 * sees the new state when the user comes back from the settings page.
 */
public abstract class BaseActivityEx<T extends ViewDataBinding> extends BaseActivity {
    protected T binding;
    protected Activity activity;
    protected boolean areNotificationsEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets subclasses and their anonymous listeners use this screen as a Context without
        // qualifying this.
        activity = this;
        // binding is assigned before initView runs, so both hooks can use it. The layout id comes
        // from the subclass, which also receives the saved state.
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        // onResume has not run yet at this point, so areNotificationsEnabled still holds false
        // while initView and initData execute.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        areNotificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
    }

    /**
     * Opens this app's page in the system settings, where its notifications can be turned on.
     */
    protected void openAppSet() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    public abstract int initContentView(Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void initData();
}
