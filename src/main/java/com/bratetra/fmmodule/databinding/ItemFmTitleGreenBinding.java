/*
 * Declares the view references that the item_fm_title_green binding exposes.
 */
package com.bratetra.fmmodule.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ItemFmTitleGreenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivExit;
  @NonNull
  public final RelativeLayout llTitle;
  @NonNull
  public final TextView tvRight;
  @NonNull
  public final TextView tvTitle;
  /**
   * Takes eight views but stores only four; ivCollect, ivDownload, ivShare and tvDownload are
   * accepted and not kept, so they cannot be reached through this class.
   */
  protected ItemFmTitleGreenBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCollect,
      ImageView ivDownload, ImageView ivExit, ImageView ivShare, RelativeLayout llTitle, TextView tvDownload,
      TextView tvRight, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivExit = ivExit;
    this.llTitle = llTitle;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }
}
