/*
 * Base for fragments built with data binding. onCreateView inflates the subclass's layout without
 * attaching it, stores the binding, calls initView, and returns the binding root as the fragment's
 * view. mActivity is captured in onAttach, so it is already set when onCreateView runs.
 */
package com.jalvino.thailandtong.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the data-bound pages: the page names its layout in initContentView, and this class
 * inflates it into binding before the page's initView runs (the inflater is kept for the page's
 * other views).
 */
public abstract class BaseFragmentEx<T extends ViewDataBinding> extends Fragment {

    protected T binding;
    protected Activity mActivity;
    protected LayoutInflater inflater;

    /**
     * The layout id of the page.
     */
    public abstract int initContentView();

    /**
     * Binds the views of binding; runs once the layout is inflated.
     */
    protected abstract void initView();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, initContentView(), container, false);
        // initView runs before the view is returned, so binding is set but the view is not yet
        // attached to the container.
        initView();
        return binding.getRoot();
    }
}
