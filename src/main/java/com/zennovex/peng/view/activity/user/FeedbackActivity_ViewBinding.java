/*
 * Fills FeedbackActivity's bound view fields from the layout and routes clicks on the exit and
 * confirm views to butterknifeOnItemClick; unbind clears both.
 */
package com.zennovex.peng.view.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zennovex.peng.R;
import com.zennovex.peng.view.widget.view.NoScrollGridView;

public class FeedbackActivity_ViewBinding<T extends com.zennovex.peng.view.activity.user.FeedbackActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the exit view's listener.
   */
  private View view2131493046;

  /**
   * Kept so unbind can detach the confirm view's listener.
   */
  private View view2131493054;

  /**
   * The findRequired calls throw when a view is missing or has the wrong type, naming the field or
   * method in the message. The exit view is looked up once and serves both as the mBackIv field
   * and as a click source.
   */
  public FeedbackActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.tv_tips = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_exit, "field 'mBackIv' and method 'butterknifeOnItemClick'");
    target.mBackIv = finder.castView(view, R.id.iv_exit, "field 'mBackIv'", ImageView.class);
    view2131493046 = view;
    // DebouncingOnClickListener drops repeat clicks until its posted reset runs, so a fast double
    // tap on confirm opens only one next page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.butterknifeOnItemClick(p0);
      }
    });
    target.ng_list = finder.findRequiredViewAsType(source, R.id.ng_list, "field 'ng_list'", NoScrollGridView.class);
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'butterknifeOnItemClick'");
    view2131493054 = view;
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
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.tv_tips = null;
    target.mBackIv = null;
    target.ng_list = null;

    view2131493046.setOnClickListener(null);
    view2131493046 = null;
    view2131493054.setOnClickListener(null);
    view2131493054 = null;

    this.target = null;
  }
}
