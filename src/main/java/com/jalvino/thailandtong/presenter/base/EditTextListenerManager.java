/*
 * Watches one survey text field and reports each finished edit to a ChangeListener together with
 * the fixed question id and option id. That lets one listener serve many fields and still tell
 * them apart. Only afterTextChanged does work.
 */
package com.jalvino.thailandtong.presenter.base;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 问卷输入框的监听：文字变化后把问题 id 和选项 id 一起交给 ChangeListener
 */
public class EditTextListenerManager implements TextWatcher {

    private final int questionId;
    private final int optionId;
    private ChangeListener changeListener;

    public EditTextListenerManager(int questionId, int optionId) {
        this.questionId = questionId;
        this.optionId = optionId;
    }

    public void setChangeListener(ChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // With no listener set, edits are dropped, so setChangeListener must be called before the
        // edits that matter.
        if (changeListener != null) {
            changeListener.onChange(s, questionId, optionId);
        }
    }

    public interface ChangeListener {
        void onChange(Editable s, int question_id, int option_id);
    }
}
