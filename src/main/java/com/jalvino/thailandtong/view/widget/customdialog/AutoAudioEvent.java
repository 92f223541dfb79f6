/*
 * Holds one flag, openAuto, that starts true and is read and written through plain accessors.
 */
package com.jalvino.thailandtong.view.widget.customdialog;

/**
 * 自动讲解事件
 *
 */

public class AutoAudioEvent {
    private boolean openAuto = true;

    public boolean isOpenAuto() {
        return openAuto;
    }

    public void setOpenAuto(boolean openAuto) {
        this.openAuto = openAuto;
    }
}
