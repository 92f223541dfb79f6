/*
 * Fills each of the Holder's ten view fields from the source by resource id, and unbind sets them
 * all back to null. The binding keeps the holder until then.
 */
package com.zennovex.peng.view.adapter;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zennovex.peng.R;
import com.zennovex.peng.view.widget.view.NoScrollGridView;

public class QuestionWrapAdapter$Holder_ViewBinding<T extends QuestionWrapAdapter.Holder> implements Unbinder {
  /**
   * This is the holder being bound; it becomes null once unbind has run.
   */
  protected T target;

  public QuestionWrapAdapter$Holder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the view is missing or
    // has another type, so the layout must contain all ten ids.
    target.iv_slider = finder.findRequiredViewAsType(source, R.id.iv_slider, "field 'iv_slider'", ImageView.class);
    target.sb_seekbar = finder.findRequiredViewAsType(source, R.id.sb_seekbar, "field 'sb_seekbar'", SeekBar.class);
    target.ll_slider = finder.findRequiredViewAsType(source, R.id.ll_slider, "field 'll_slider'", LinearLayout.class);
    target.et_textarea = finder.findRequiredViewAsType(source, R.id.et_textarea, "field 'et_textarea'", EditText.class);
    target.et_input = finder.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_tips = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.tv_slider = finder.findRequiredViewAsType(source, R.id.tv_slider, "field 'tv_slider'", TextView.class);
    target.gv_list = finder.findRequiredViewAsType(source, R.id.gv_list, "field 'gv_list'", NoScrollGridView.class);
    target.ll_question_wrap = finder.findRequiredViewAsType(source, R.id.ll_question_wrap, "field 'll_question_wrap'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind call throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The view references are dropped so the holder no longer keeps the row's views.
    target.iv_slider = null;
    target.sb_seekbar = null;
    target.ll_slider = null;
    target.et_textarea = null;
    target.et_input = null;
    target.tv_name = null;
    target.tv_tips = null;
    target.tv_slider = null;
    target.gv_list = null;
    target.ll_question_wrap = null;

    // Clearing the target is what makes a repeated unbind fail at the check above.
    this.target = null;
  }
}
