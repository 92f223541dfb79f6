/*
 * Fills FeedbackActivity's bound view fields from the source and routes clicks on the exit and
 * confirm views to butterknifeOnItemClick; unbind() undoes all of it once.
 */
package com.jalvino.thailandtong.view.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bratetra.basecomponet.common.view.widget.NoScrollGridView;
import com.zennovex.peng.R;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept so unbind can detach their listeners after the fields are cleared.
   */
  private View ivExitView;

  private View tvConfirmView;

  public FeedbackActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.tv_tips = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.iv_exit, "field 'mBackIv' and method 'butterknifeOnItemClick'");
    target.mBackIv = finder.castView(view, R.id.iv_exit, "field 'mBackIv'", ImageView.class);
    ivExitView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.butterknifeOnItemClick(p0);
      }
    });
    target.ng_list = finder.findRequiredViewAsType(source, R.id.ng_list, "field 'ng_list'", NoScrollGridView.class);
    // tv_confirm gets only a click handler, with no field; the activity finds it itself in
    // initView.
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'butterknifeOnItemClick'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.butterknifeOnItemClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so a second unbind throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.tv_tips = null;
    target.mBackIv = null;
    target.ng_list = null;

    ivExitView.setOnClickListener(null);
    ivExitView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;

    this.target = null;
  }
}
