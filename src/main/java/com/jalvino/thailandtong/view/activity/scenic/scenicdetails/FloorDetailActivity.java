package com.jalvino.thailandtong.view.activity.scenic.scenicdetails;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.data.FileUtil;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.zennovex.peng.R;

/**
 * The map of one floor (building) inside a scenic area, opened over the area's own map: the
 * scenic map screen again, on its own in the task, with the building as the scenic to show.
 */
public class FloorDetailActivity extends ScenicDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // floor mode: once the area is loaded, the building's own data and map are shown
        isFloor = true;
        super.onCreate(savedInstanceState);
    }

    public static void open(Activity activity, int parentId, int buildingId,
                            int pSpotId, int spotId, int broadcastId, boolean showDialog) {
        // Offline the floor opens only from a downloaded package, as the area map does.
        if (!NetUtils.isConnected() && !FileUtil.checkFile(parentId)) {
            ToastUtil.showLongToast(activity, R.string.not_network_and_offlinedata);
            return;
        }
        Intent intent = new Intent(activity, FloorDetailActivity.class);
        intent.putExtra("parentId", parentId);
        intent.putExtra("scenicId", buildingId);
        intent.putExtra("pSpotId", pSpotId);
        intent.putExtra("spotId", spotId);
        intent.putExtra("broadcastId", broadcastId);
        intent.putExtra("show_pay_dialog", showDialog);
        activity.startActivity(intent);
    }
}
