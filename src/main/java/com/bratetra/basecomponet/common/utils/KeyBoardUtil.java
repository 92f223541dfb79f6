/*
 * Shows and hides the soft keyboard through the InputMethodManager of the given context. Hiding
 * always goes through a window token: that of the EditText, the focused view or the decor view.
 * hideKeyboard is meant for a touch hook and closes the keyboard only when a touch lands outside
 * the focused EditText.
 */
package com.bratetra.basecomponet.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Opens and closes the soft keyboard.
 */
public class KeyBoardUtil {

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void openKeybord(EditText editText, Context context) {
        // The view must hold focus before showSoftInput, because the input method attaches to the
        // focused view; without focus the call may show nothing.
        editText.requestFocus();
        imm(context).showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    public static void closeKeybord(EditText editText, Context context) {
        // Takes the token from the EditText, so this only works while that view is attached to a
        // window.
        imm(context).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Hides the keyboard of whatever view holds the focus.
     */
    public static void hideSystemKeyBoard(Activity activity) {
        // A null focus means no view is focused; in that case there is no token to use and nothing
        // is done.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            imm(activity).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Hides it even when no view has the focus, and keeps it hidden for the window.
     */
    public static void closeKeyboardForcely(Activity activity) {
        hideSystemKeyBoard(activity);
        // The decor view's token covers the case where no view holds focus and the previous step
        // did nothing.
        imm(activity).hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        // SOFT_INPUT_STATE_ALWAYS_HIDDEN stays on the window, so later focus changes in this
        // activity will not pop the keyboard up by themselves.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * A touch outside the focused EditText closes the keyboard.
     */
    public static void hideKeyboard(MotionEvent ev, View focus, Activity activity) {
        // Touches are ignored unless the focus is an EditText, so other focused views keep the
        // keyboard as it is.
        if (!(focus instanceof EditText)) {
            return;
        }
        int[] location = {0, 0};
        focus.getLocationInWindow(location);
        int left = location[0], top = location[1];
        // The event's x/y must be in window coordinates, as in an activity's dispatchTouchEvent,
        // to compare with getLocationInWindow. The comparisons are strict, so the border counts as
        // outside. For example, a view at (40,100) of 200x50 keeps the keyboard for 40<x<240 and
        // 100<y<150.
        boolean inside = ev.getX() > left && ev.getX() < left + focus.getWidth()
                && ev.getY() > top && ev.getY() < top + focus.getHeight();
        if (!inside) {
            imm(activity).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
