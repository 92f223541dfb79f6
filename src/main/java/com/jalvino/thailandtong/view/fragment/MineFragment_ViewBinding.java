/*
 * Attaches a debounced click listener to each of six required views in a MineFragment layout.
 * Every listener calls the fragment's butterknifeOnItemClick with the tapped view, so that method
 * tells them apart by the view. The constructor keeps each view so unbind can detach its listener.
 * findRequiredView fails when a view is absent, and unbind works only once.
 */
package com.jalvino.thailandtong.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zennovex.peng.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Stays non-null until unbind; a null value marks that the bindings were released.
   */
  protected T target;

  private View view2131297292;

  private View view2131297294;

  private View view2131296870;

  private View view2131298444;

  private View view2131297453;

  private View view2131297452;

  public MineFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The string names the bound method and is used in the error message if the view is missing.
    view = finder.findRequiredView(source, R.id.ll_setting, "method 'butterknifeOnItemClick'");
    view2131297292 = view;
    // DebouncingOnClickListener drops rapid repeated clicks before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.butterknifeOnItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share, "method 'butterknifeOnItemClick'");
    view2131297294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.butterknifeOnItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_head, "method 'butterknifeOnItemClick'");
    view2131296870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.butterknifeOnItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_uesrname, "method 'butterknifeOnItemClick'");
    view2131298444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.butterknifeOnItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_bindphone_tip, "method 'butterknifeOnItemClick'");
    view2131297453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.butterknifeOnItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_bindphone_close, "method 'butterknifeOnItemClick'");
    view2131297452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.butterknifeOnItemClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of touching views that have already been released.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing the listeners and view references stops the views from keeping the fragment
    // reachable after unbind.
    view2131297292.setOnClickListener(null);
    view2131297292 = null;
    view2131297294.setOnClickListener(null);
    view2131297294 = null;
    view2131296870.setOnClickListener(null);
    view2131296870 = null;
    view2131298444.setOnClickListener(null);
    view2131298444 = null;
    view2131297453.setOnClickListener(null);
    view2131297453 = null;
    view2131297452.setOnClickListener(null);
    view2131297452 = null;

    this.target = null;
  }
}
