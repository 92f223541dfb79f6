/*
 * Supplies the binder for MineFragment; bind creates a MineFragment_ViewBinding, which wires the
 * clicks and is returned as the Unbinder.
 */
package com.jalvino.thailandtong.view.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MineFragment_ViewBinder implements ViewBinder<MineFragment> {
  @Override
  public Unbinder bind(Finder finder, MineFragment target, Object source) {
    return new MineFragment_ViewBinding<>(target, finder, source);
  }
}
