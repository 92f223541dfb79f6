/*
 * Activity-side helper that acts on the shared selected_scenic map. deleteOfflineData confirms
 * with a dialog, then sends DownloadService a cancel command "4" with the selected scenic ids
 * encoded as a string. downloadSelected passes each selected ScenicZip to
 * DownloadZipManager.download. Both methods show a toast and stop when nothing is selected.
 */
package com.zennovex.peng.presenter.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.gson.Gson;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.zennovex.peng.R;
import com.zennovex.peng.component.utils.base.DataFormat;
import com.zennovex.peng.model.bean.response.DownloadListBean;
import com.zennovex.peng.model.bean.response.ScenicZip;
import com.zennovex.peng.model.dao.ScenicZipDao;
import com.zennovex.peng.presenter.user.DownloadZipManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MineDownloadManager {
	/**
	 * Held only for callers through the getter and setter; nothing in this class reads it.
	 */
	private DownloadListBean downloadListBean;

    private ScenicZipDao scenicZipDao;

	private AlertDialog mDialog;

	private Activity activity;

	private DownloadZipManager downloadZipManager;

	public void onDestroy(){

	}

	public DownloadListBean getDownloadListBean() {
		return downloadListBean;
	}

	public void setDownloadListBean(DownloadListBean downloadListBean) {
		this.downloadListBean = downloadListBean;
	}

	public MineDownloadManager(Activity activity) {
         this.activity = activity;
		 scenicZipDao = new ScenicZipDao(activity);
		 downloadZipManager = new DownloadZipManager(activity);
	}
	


	/**
	 * The service decodes the string with DataFormat.StringToList, and DownloadManager then parses
	 * each element with Integer.parseInt(""+o), so every element must print as a plain integer;
	 * for example, [3, 7] cancels scenics 3 and 7.
	 */
	public void cancel(List<Integer> scenicIds) {
		XLog.i("ycc","coanogll==111=="+new Gson().toJson(scenicIds));
		Intent intent = new Intent(activity,DownloadService.class);
		// "4" is the service's cancel command
		intent.setAction("4");
		intent.putExtra(DownloadService.INTENT_SCENICIDS, DataFormat.ListToString(scenicIds));
		activity.startService(intent);
	}



    /**
     * Static, so one selection is shared by every instance and activity; LinkedHashMap iteration
     * follows insertion order, so ids are sent in the order they were selected.
     */
    public static Map<Integer,ScenicZip> selected_scenic = new LinkedHashMap<>();
	/**
	 * 删除离线数据
	 * */
	public void deleteOfflineData() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		if (selected_scenic.size() < 1) {
			ToastUtil.showLongToast(activity,"请先选择");
			return;
		} else {
			builder.setMessage(R.string.sure_delete_offline_data);
			builder.setTitle("提示");
			builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					LoadingDialog.DShow(activity);
					List<Integer> scenicIds = new ArrayList<>();
					// Only the map values are read; the ids come from each ScenicZip, not from the
					// map keys.
					for(ScenicZip scenicZip : selected_scenic.values()){
						scenicIds.add(scenicZip.getScenicId());
					}
					cancel(scenicIds);
				}
			});

			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// mDialog is assigned from builder.create() before show(), so it is set by the
					// time this listener can run.
					mDialog.dismiss();
				}
			});
			mDialog = builder.create();
			mDialog.show();
		}
	}

	/**
	 * 下载已选择的景点
	 * */
	public void downloadSelected() {
		if (selected_scenic.size() < 1) {
			ToastUtil.showLongToast(activity,"请先选择");
			return;
		} else {
			for(ScenicZip scenicZip : selected_scenic.values()){
                  // Each selected scenic is handed over on its own call, with "download" as the
                  // first argument.
                  downloadZipManager.download("download",scenicZip);
			}
		}

	}
}
