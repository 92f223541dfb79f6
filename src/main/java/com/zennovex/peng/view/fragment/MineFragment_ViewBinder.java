/*
 * Binds MineFragment's views by creating a MineFragment_ViewBinding from the target, finder and
 * source.
 */
package com.zennovex.peng.view.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MineFragment_ViewBinder implements ViewBinder<MineFragment> {
  @Override public Unbinder bind(Finder finder, MineFragment target, Object source) {
    return new MineFragment_ViewBinding(target, finder, source);
  }
}
