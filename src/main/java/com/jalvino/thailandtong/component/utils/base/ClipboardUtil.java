/*
 * Reads and clears the system clipboard through the application context. Each constructed instance
 * registers a listener that copies the first item's text of every new primary clip, when it has
 * text, into the shared static msg. msg therefore holds the latest copied text once any
 * ClipboardUtil exists. paste and clear are static and fetch the clipboard service on each call,
 * without needing an instance.
 */
package com.jalvino.thailandtong.component.utils.base;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.jalvino.thailandtong.MyApplication;

public class ClipboardUtil {
    private ClipboardManager clipboardManager;
    public static String msg = "";
    public static String lastmsg = "";
    public ClipboardUtil() {
        clipboardManager = (ClipboardManager) MyApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Each constructed instance adds one more listener, and all of them write the same static
        // field.
        clipboardManager.addPrimaryClipChangedListener(new ClipboardManager.OnPrimaryClipChangedListener() {
            @Override
            public void onPrimaryClipChanged() {
                try {
                    // Any exception, such as a missing clip or an empty item list, is caught and
                    // printed, leaving msg unchanged.
                    if (clipboardManager.getPrimaryClip().getItemAt(0).getText() != null) {
                        msg = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
                        msg = msg == null ? "" : msg;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取剪贴板内容
     */
    public static String paste() {
        String str = "";
        try {
            ClipboardManager cm = (ClipboardManager) MyApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm != null && cm.hasPrimaryClip()
                    && cm.getPrimaryClip() != null
                    && cm.getPrimaryClip().getItemCount() > 0) {
                CharSequence addedText = String.valueOf(cm.getPrimaryClip()
                        .getItemAt(0).getText());
                // Empty text leaves str as "", which is also returned when there is no clip or an
                // exception occurs.
                if (!TextUtils.isEmpty(addedText)) {
                    str = addedText.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 清空剪贴板
     */
    public static void clear() {
        ClipboardManager cm = (ClipboardManager) MyApplication.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            try {
                cm.setPrimaryClip(cm.getPrimaryClip());
                // Ends with an empty plain-text clip, so a following paste() returns "".
                cm.setPrimaryClip(ClipData.newPlainText("", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }
}
