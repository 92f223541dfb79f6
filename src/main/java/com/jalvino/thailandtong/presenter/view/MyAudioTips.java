/*
 * Shows a low-volume toast when the volume read through MyAudioManager is below 0.35. A global
 * flag in Constants stops it from showing again once it has been set.
 */
package com.jalvino.thailandtong.presenter.view;

import android.app.Activity;

import com.jalvino.thailandtong.presenter.user.MyAudioManager;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.download.core.Constants;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

public class MyAudioTips {

    private Activity activity;
    private MyAudioManager myAudioManager;
    private static List<String> historyToast = new ArrayList<>();

    public MyAudioTips(Activity activity) {
        this.activity = activity;
        myAudioManager = new MyAudioManager(activity);
    }

    /**
     * 推送音量提示
     */
    public void voiceTips() {
        // The flag is set before the toast, so the warning appears at most once until something
        // else resets the flag.
        if (!Constants.hasShowVolumeToast && myAudioManager.getCurrentVolume() < 0.35) {
            Constants.hasShowVolumeToast = true;
            ToastUtil.showLongToast(activity, R.string.voice_low);
        }
    }
}
