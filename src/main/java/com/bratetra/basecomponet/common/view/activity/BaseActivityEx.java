package com.bratetra.basecomponet.common.view.activity;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;

/**
 * BaseActivity for data-binding screens: the subclass names its layout in initContentView, gets
 * the binding in {@link #binding}, then initView and initData run.
 */
public abstract class BaseActivityEx<T extends ViewDataBinding> extends BaseActivity {
    protected T binding;
    protected Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        initView();
        initData();
    }

    public abstract int initContentView(Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void initData();
}
