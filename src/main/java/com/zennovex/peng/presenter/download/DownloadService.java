/*
 * Turns start intents into commands on the shared DownloadManager singleton, and gives bound
 * clients that same manager through a TaskManager binder. Each start intent carries a numeric
 * action code, an optional ScenicZipInfo, a single scenic id and an optional string-encoded id
 * list, and the code picks which of these is used. A connectivity receiver is registered in
 * onCreate and unregistered in onDestroy, after all running tasks have been paused. The manager's
 * init must have run elsewhere before any command arrives, because download, pause and cancel
 * depend on the dao and executor set there.
 */
package com.zennovex.peng.presenter.download;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;

import com.google.gson.Gson;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.zennovex.peng.component.utils.base.DataFormat;
import com.zennovex.peng.component.utils.data.FileUtil;
import com.zennovex.peng.model.bean.db.ScenicZipInfo;
import com.zennovex.peng.presenter.download.core.DownloadManager;

import java.util.ArrayList;
import java.util.List;

public class DownloadService extends Service {

	/**
	 * Key for the serializable ScenicZipInfo extra; when it is present, its scenic id overrides
	 * INTENT_SCENICID.
	 */
	public static final String EXTRA_APP_INFO = "extra_app_info";

	public static final String INTENT_SCENICID = "INTENT_SCENICID";

	/**
	 * Key for an id list encoded with DataFormat.ListToString and decoded here with
	 * DataFormat.StringToList; only the cancel command reads it.
	 */
	public static final String INTENT_SCENICIDS = "INTENT_SCENICIDS";

	public static final String EXTRA_TAG = "extra_tag";

	private DownloadManager mDownloadManager;

	private static final String TAG = DownloadService.class.getSimpleName();

	/**
	 * The same instance must be passed to registerReceiver in onCreate and unregisterReceiver in
	 * onDestroy.
	 */
	private MyReceiver receiver; 
	@Override
	public void onCreate() {
		super.onCreate();
		mDownloadManager = DownloadManager.getInstance();
		receiver = new MyReceiver();  
        IntentFilter mFilter = new IntentFilter();  
        // This action string is the connectivity-change broadcast, so the receiver runs whenever
        // network connectivity changes.
        mFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");  
        registerReceiver(receiver, mFilter);  
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The guard comes before getAction, so a start without an intent runs no command.
		if (intent == null) {
			return super.onStartCommand(intent, flags, startId);
		}
        String action = intent.getAction();
		ScenicZipInfo fileInfo = (ScenicZipInfo) intent.getSerializableExtra(EXTRA_APP_INFO);
		int scenicId = intent.getIntExtra(INTENT_SCENICID,0);
		String scenicIds = intent.getStringExtra(INTENT_SCENICIDS);
		XLog.i("ycc","coanogll==222=="+scenicIds);
		// Without INTENT_SCENICIDS the list stays empty, so a cancel command removes nothing but
		// DownloadManager.cancel still posts its status-11 event.
		List<Object> ids = new ArrayList<>();
		if(scenicIds!=null){
			ids = DataFormat.StringToList(scenicIds);
		}
		XLog.i("ycc","coanogll==333=="+new Gson().toJson(ids));
		// Example: an intent with a fileInfo for scenic 12 and INTENT_SCENICID 5 makes a pause act
		// on 12.
		if(fileInfo!=null)
		     scenicId = fileInfo.getScenicId();
		 // the action is a numeric command code
		 switch (Integer.parseInt(action)){
			 case 2:{ // start
				 download(fileInfo);
				 break;
			 }
			 case 3:{ // pause
				 XLog.i("ycc","edppippua=111=");
				 mDownloadManager.pause(scenicId);
				 break;
			 }
			 case 4:{ // cancel
				 XLog.i("ycc","edoactteoao=333=");
				 mDownloadManager.cancel(ids);
				 break;
			 }
			 case 9:{ // resume all
				 mDownloadManager.resumeAll();
				 break;
			 }
			 case 10:{ // cancel all
				 cancelAll();
				 break;
			 }
		 }
		// Codes that match no case, such as 1 or 5, run nothing and only return the superclass
		// result.
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Each bind creates a new binder, but every binder hands out the same singleton manager.
		return new TaskManager();
	}

	private void download(ScenicZipInfo fileInfo) {
		mDownloadManager.download(fileInfo);
	}


	private void cancelAll() {
	}

	private void resumeAutoPausedTasks() {

	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only tasks that report isDownloading are paused; their entries stay in the manager's
		// map.
		mDownloadManager.pauseAll();
		unregisterReceiver(receiver);
	}

	/**
	 * Binder for clients in the same process; getDownloadManager returns the object that
	 * DownloadManager.getInstance() returns.
	 */
	public class TaskManager extends Binder {
		public DownloadManager getDownloadManager() {
			return mDownloadManager;
		}
	}

	/**
	 * Removes the "scenics" directory under the app's external files dir on a new thread, keeping
	 * the file deletion off the calling thread.
	 */
	private void deleteAllLoadedFiles() {
		new Thread() {
			@Override
			public void run() {
				FileUtil.delete(getExternalFilesDir("scenics"));
			}
		}.start();
	}

	public class MyReceiver extends BroadcastReceiver {  		  
		@Override    
		public void onReceive(Context context, Intent intent) {
			XLog.i("henry","网络变化："+NetUtils.isConnected(DownloadService.this));
			XLog.i("henry","wifi网络变化："+NetUtils.isWifi(DownloadService.this));
			XLog.i("henry","暂停任务集合："+mDownloadManager.isDownloading());
            // isDownloading is true only while the manager's auto-pause map, which
            // onDownloadFailed fills, has entries, so resumeAutoPausedTasks is reached only after
            // a failure and when the network is both connected and Wi-Fi.
            if(mDownloadManager.isDownloading()) {
                if (NetUtils.isConnected(DownloadService.this) && NetUtils.isWifi(DownloadService.this)) {
                	resumeAutoPausedTasks();
                }
            }

		}  
	} 
}
