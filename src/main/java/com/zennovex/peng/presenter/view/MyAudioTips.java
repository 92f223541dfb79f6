/*
 * Shows a long toast warning when the current volume reported by MyAudioManager is low.
 */
package com.zennovex.peng.presenter.view;

import android.app.Activity;

import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.zennovex.peng.R;
import com.zennovex.peng.presenter.user.MyAudioManager;

import java.util.ArrayList;
import java.util.List;

public class MyAudioTips {

	public static List<String> idList = new ArrayList<String>();

	private Activity activity;
	private MyAudioManager myAudioManager;
	private String id;

	public MyAudioTips(Activity act) {
		activity = act;
		myAudioManager = new MyAudioManager(act);
	}

	public void voiceTips() {
		// The threshold is strict: a volume of 0.3 shows the toast, but exactly 0.35 does not.
		if (myAudioManager.getCurrentVolume() < 0.35) {
			ToastUtil.showLongToast(activity, R.string.voice_low);
		}
	}

}
