/*
 * Binds MineFragment's views. The constructor looks up each required view through the Finder and
 * stores it in the target's fields. It attaches a debouncing click listener to six of those views,
 * and each listener forwards the click to target.butterknifeOnItemClick. Views that have a
 * listener are also kept in this object's own fields so that unbind can detach the listeners
 * later. unbind clears both sets of references and can run only once, because a second call throws
 * IllegalStateException.
 */
package com.zennovex.peng.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zennovex.peng.R;
import com.zennovex.peng.view.widget.view.NoScrollGridView;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value means the bindings were already cleared.
   */
  protected T target;

  /**
   * This and the five similar fields below exist only so unbind can remove the click listener from
   * the exact view instance it was set on.
   */
  private View view2131493516;

  private View view2131493265;

  private View view2131493518;

  private View view2131493515;

  private View view2131493475;

  private View view2131493519;

  public MineFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Plain fields are found and type-checked in one step; the quoted text describes the field if
    // the required view cannot be found or has another type.
    target.rl_minedate = finder.findRequiredViewAsType(source, R.id.rl_minedate, "field 'rl_minedate'", RelativeLayout.class);
    target.mine_bindphone_wrap = finder.findRequiredViewAsType(source, R.id.mine_bindphone_wrap, "field 'mine_bindphone_wrap'", RelativeLayout.class);
    target.gv_mine_horizontal1 = finder.findRequiredViewAsType(source, R.id.gv_mine_horizontal1, "field 'gv_mine_horizontal1'", NoScrollGridView.class);
    target.gv_mine_horizontal2 = finder.findRequiredViewAsType(source, R.id.gv_mine_horizontal2, "field 'gv_mine_horizontal2'", NoScrollGridView.class);
    target.gv_mine_horizontal3 = finder.findRequiredViewAsType(source, R.id.gv_mine_horizontal3, "field 'gv_mine_horizontal3'", NoScrollGridView.class);
    target.gv_mine_vertical = finder.findRequiredViewAsType(source, R.id.gv_mine_vertical, "field 'gv_mine_vertical'", NoScrollGridView.class);
    // A view that is both a field and a click source is looked up once without a type and then
    // cast, so the stored field, the listener and the unbind reference all refer to the same
    // instance.
    view = finder.findRequiredView(source, R.id.tv_uesrname, "field 'tv_uesrname' and method 'butterknifeOnItemClick'");
    target.tv_uesrname = finder.castView(view, R.id.tv_uesrname, "field 'tv_uesrname'", TextView.class);
    view2131493516 = view;
    // ButterKnife's debouncing listener filters out rapid repeated clicks before doClick is
    // reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // All six listeners call the same method with the clicked view, so the fragment must tell
        // them apart from that view.
        target.butterknifeOnItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'butterknifeOnItemClick'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'", ImageView.class);
    view2131493265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.butterknifeOnItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_bindphone_tip, "field 'mine_bindphone_tip' and method 'butterknifeOnItemClick'");
    target.mine_bindphone_tip = finder.castView(view, R.id.mine_bindphone_tip, "field 'mine_bindphone_tip'", TextView.class);
    view2131493518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.butterknifeOnItemClick(p0);
      }
    });
    // These last three views get only a listener and no field in the target, so this class's
    // stored reference is the only way to detach them.
    view = finder.findRequiredView(source, R.id.ll_setting, "method 'butterknifeOnItemClick'");
    view2131493515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.butterknifeOnItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share, "method 'butterknifeOnItemClick'");
    view2131493475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.butterknifeOnItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_bindphone_close, "method 'butterknifeOnItemClick'");
    view2131493519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.butterknifeOnItemClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise hit the already-nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_minedate = null;
    target.mine_bindphone_wrap = null;
    target.gv_mine_horizontal1 = null;
    target.gv_mine_horizontal2 = null;
    target.gv_mine_horizontal3 = null;
    target.gv_mine_vertical = null;
    target.tv_uesrname = null;
    target.iv_head = null;
    target.mine_bindphone_tip = null;

    // Each anonymous listener captures target, so it is removed before the reference is dropped;
    // otherwise a view kept alive elsewhere would keep the fragment reachable.
    view2131493516.setOnClickListener(null);
    view2131493516 = null;
    view2131493265.setOnClickListener(null);
    view2131493265 = null;
    view2131493518.setOnClickListener(null);
    view2131493518 = null;
    view2131493515.setOnClickListener(null);
    view2131493515 = null;
    view2131493475.setOnClickListener(null);
    view2131493475 = null;
    view2131493519.setOnClickListener(null);
    view2131493519 = null;

    // Cleared last; the null target is what makes any later unbind call throw.
    this.target = null;
  }
}
