/*
 * Sets up process-wide state when Android creates the app. attachBaseContext installs MultiDex and
 * starts the device-identifier lookup. onCreate then initialises key-value storage and routing and
 * calls iniSystem, which records the screen size and sets platform keys, the image and JSON
 * caches, push, an ANR watchdog, the panorama key and a video proxy. The many public static fields
 * act as globals for the rest of the app and hold real values only after onCreate has run. The
 * HttpProxyCacheServer is built lazily by getProxy on first request.
 */
package com.jalvino.thailandtong;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.util.Log;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.maps.model.Marker;
import com.bun.miitmdid.core.JLibrary;
import com.danikula.videocache.HttpProxyCacheServer;
import com.github.anrwatchdog.ANRError;
import com.github.anrwatchdog.ANRWatchDog;
import com.jalvino.thailandtong.component.utils.base.ACache;
import com.jalvino.thailandtong.component.utils.base.MiitHelper;
import com.jalvino.thailandtong.view.widget.marker.BaseMarker;
import com.velberia.media.httpcache.KSYProxyService;
import com.velberia.media.httpcache.stats.OnLogEventListener;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.bratetra.aimodule.AiModuleContext;
import com.bratetra.basecomponet.BaseComponetContext;
import com.bratetra.basecomponet.arouter.AppRouter;
import com.bratetra.basecomponet.audioPlayer.AudioPlayButton;
import com.bratetra.basecomponet.common.config.Commons;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.base.BaseApplication;
import com.bratetra.basecomponet.download.database.ScenicZipDao;
import com.bratetra.basecomponet.mmkv.MainMMKV;
import com.bratetra.basecomponet.umeng.AgentStatistics;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import eu.cyrerix.cyrerix.ARAPIKey;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyApplication extends BaseApplication {

    private static IWXAPI api;
    /**
     * Starts empty and gets five true entries in iniSystem, once per process, so reading an index
     * before onCreate throws IndexOutOfBoundsException.
     */
    public static List<Boolean>  isShowList = new ArrayList<>();
    public static String         PACKAGENAME = "";
    public static boolean        isGBXF     = true;
    public static AudioPlayButton audioPlayButton;
    public static String         out_code   = "";
    public static String         wx_paytype = "";
    public static String         order_id   = "";
    public static boolean isShowRedPacket   = true;
    public static boolean isShowMainActivity = true;
    public static boolean userGPSPreference  = true;
    public static int locationCityId = 0;
    /**
     *  true：打开应用优先选择城市
     */
    public static boolean showSelectCityFirst = false;

    public static  Marker         mapSelectMarker;
    public static  BaseMarker     planeSelectMarker;

    /**
     * Holds the Application object itself, which lives as long as the process; it is set in
     * iniSystem, returned by getContext and null before onCreate.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context mAppLicationContext;


    /**
     * Pixel size of the default display, captured once in iniSystem; both stay 0 until then and
     * nothing in this class updates them afterwards.
     */
    public static int width               = 0;
    public static int height              = 0;
    public static int obj_type;
    /**
     * 标识当前app是否支持全景  true：支持 ，false：不支持
     */
    public static boolean isSupportCyrerix          = true;
    public static long    startup_timestamp;
    /**
     * Read and written only through isFirst() and setIsFirst(), and true again at every process
     * start.
     */
    private static boolean isFirst = true;

    public MyApplication() {
        new WindowManager.LayoutParams();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // MMKV is initialised before MainMMKV is read two lines below, and AppRouter receives the
        // application before any routing happens.
        MMKV.initialize(this);
        AppRouter.init(this);
        activity_status = MainMMKV.get().getactivity_status();
        // System initialisation runs here on the main thread, so static fields such as width,
        // height, mAppLicationContext, api and proxy are set before any activity starts.
        iniSystem();
    }

    private void iniSystem() {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
        // setting() runs first, so Commons.init() has filled the Commons values before
        // PlatformConfig reads them and before createWXAPI uses Commons.WEIXIN_ID.
        setting();

        BaseComponetContext.setApplication(this);
        AiModuleContext.setContext(this);
        mAppLicationContext = this;
        PACKAGENAME = getPackageName();
        //umeng统计
        AgentStatistics.init(this);
        initImageLoader();
        configJSONCache();
        for (int i = 0; i < 5; i++) {
            isShowList.add(true);
        }
        UMShareAPI.get(this);
        // getContext() returns mAppLicationContext, which is assigned a few lines above; calling
        // this before that assignment would pass null.
        api = WXAPIFactory.createWXAPI(getContext(), Commons.WEIXIN_ID);
        /**
         * 初始化数据库
         */
        ScenicZipDao.getInstance().pauseAllFmAudio(null);
        JPushInterface.init(this);

        // The watchdog runs on its own thread and calls the listener when the main thread stalls,
        // and each report goes to saveLogMessage as its own timestamped file.
        ANRWatchDog anrWatchDog = new ANRWatchDog();
        anrWatchDog.setANRListener(new ANRWatchDog.ANRListener() {
            @Override
            public void onAppNotResponding(ANRError error) {
                saveLogMessage(error.getMessage());
            }
        });
        anrWatchDog.start();
        try{
            // Catching Error rather than Exception also covers linkage failures such as a missing
            // class or native library; in that case isSupportCyrerix turns false and startup
            // continues.
            ARAPIKey key = ARAPIKey.getInstance();
            key.setAPIKey("YOUR_CYRERIX_API_KEY");
        } catch (Error err){
            isSupportCyrerix = false;
            err.printStackTrace();
        }

        try{
            startup_timestamp = System.currentTimeMillis();
        }catch (Exception e){
            e.printStackTrace();
        }
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder.detectFileUriExposure();
        }
        initHttpProxy();
    }
    public static boolean isFirst() {
        return isFirst;
    }

    public static void setIsFirst(boolean isFirst) {
        MyApplication.isFirst = isFirst;
    }

    private HttpProxyCacheServer httpproxy;

    /**
     * Builds one HttpProxyCacheServer per application instance on the first call and returns that
     * same one afterwards; the context must belong to this app, since its application context is
     * cast to MyApplication and any other type throws ClassCastException.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        MyApplication app = (MyApplication) context.getApplicationContext();
        return app.httpproxy == null ? (app.httpproxy = app.newProxy()) : app.httpproxy;
    }

    /**
     * 初始化代理
     */
    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }
    /**
     * Separate from httpproxy; it is created and started by initHttpProxy at the end of iniSystem
     * and stays null until then.
     */
    public static KSYProxyService proxy;

    /**
     * 初始化代理缓存
     */
    private void initHttpProxy() {
        proxy = new KSYProxyService(getApplicationContext());
        proxy.setCacheRoot(getExternalCacheDir());//设置缓存目录
        // Only the last literal is long, so the final multiplication is done in long: 2 * 1024 *
        // 1024 = 2,097,152 as int, times 1024 gives 2,147,483,648 bytes (2 GiB), one more than
        // Integer.MAX_VALUE.
        proxy.setMaxCacheSize(2 * 1024 * 1024 * 1024l);//设置最大缓存空间，单位为byte
        proxy.registerLogEventListener(new OnLogEventListener() {
            @Override
            public void onLogEvent(String log) {
                //此处获取内核事件日志，可用于调试
            }
        });
        proxy.startServer();
    }

    private void setting() {
        APP_VEST = 23;
        APP_TYPE = 6;
        APP_SHOW_PRI = 0;
        // APP_VEST was just set to 23, so the else branch runs and isM ends false; only a value of
        // 2 makes it true.
        if (APP_VEST == 2) {
            isM = true;
        } else {
            isM = false;
        }
        isYYB = true;

        Commons.init();
        PlatformConfig.setWeixin(Commons.WEIXIN_ID, Commons.WEIXIN_SECRET);
        //新浪微博,第二个参数则是你应用的Url 微博登录回调使用
        PlatformConfig.setSinaWeibo(Commons.SINA_ID, Commons.SINA_SECRET,
                "http://sns.whalecloud.com/sina2/callback");
        PlatformConfig.setQQZone(Commons.QQ_ID, Commons.QQ_APP_KEY);
    }

    /**
     * 将收集的到的错误信息写入到SD卡中
     */
    private String saveLogMessage(String ex) {
        // Names look like crash-<yyyy-MM-dd-HH-mm-ss>-<epoch millis>.log, so two reports in the
        // same second still differ. The name is returned even when external storage is not mounted
        // and nothing was written, while any exception from creating or writing the file is logged
        // and yields null; the ANR listener ignores the result.
        String fileName;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
            long timestamp = System.currentTimeMillis();
            String time = sdf.format(new Date());
            fileName = "crash-" + time + "-" + timestamp + ".log";
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File dir = new File("/sdcard/comicfans/log/");
                if (!dir.exists()) {
                    //创建目录
                    dir.mkdirs();
                }
                FileOutputStream fos = new FileOutputStream("/sdcard/comicfans/log/" + fileName);
                fos.write(ex.toString().getBytes());
                fos.close();
            }
            return fileName;
        } catch (Exception e) {
            Log.e("saveLogMessage", "an error occured while writing file...", e);
            return null;
        }
    }

    /**
     * Runs before onCreate; MultiDex.install follows the base-context attach and comes before
     * initMiit, so classes in secondary dex files can load during the identifier lookup.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
        initMiit(base);
    }


    /**
     * If JLibrary.InitEntry throws an Error, this logs and returns without creating MiitHelper,
     * and Commons.MSA_UUID keeps whatever it held. Exceptions from the helper are caught by the
     * outer try and only printed. The UUID is stored whenever MiitHelper calls OnUUIDAvalid.
     */
    public static void initMiit(Context context){
        try{
            try {
                JLibrary.InitEntry(context);
            } catch (Error e) {
                e.printStackTrace();
                XLog.e("JLibrary_error","init");
                return;
            }
            MiitHelper mqs = new MiitHelper(new MiitHelper.UUIDUpdater() {
                public void OnUUIDAvalid(String uuid){
                    Commons.MSA_UUID = uuid;
                }
            });
            mqs.getDeviceIds(context);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public static IWXAPI getApi() {
        return api;
    }

    /**
     * 初始化图片缓存
     */
    private void initImageLoader() {
        File cacheDir = new File(getCacheDir() + "/cache/image");
        XLog.i("henry", "图片缓存路径：" + cacheDir);
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(this);
        // 2,097,152 bytes is 2 * 1024 * 1024, i.e. 2 MB of in-memory bitmaps.
        config.memoryCacheSize(2097152);

        //定义缓存大小为200Mb
        config.diskCacheSize(209715200);
        // 使用md5生成文件名
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // UnlimitedDiscCache,这个缓存类没有任何的限制

        config.diskCache(new UnlimitedDiskCache(cacheDir));
        // 缓存文件的最大个数
        config.diskCacheFileCount(300);
        // At most three loader threads; writeDebugLogs turns on the library's verbose logging.
        config.threadPoolSize(3);
        config.writeDebugLogs();

        // 初始化ImageLoader
        ImageLoaderConfiguration build = config.build();
        ImageLoader.getInstance().init(build);
    }

    /**
     * Passes 1024 * 1024 * 50 = 52,428,800 and Integer.MAX_VALUE to ACache for a directory under
     * the app's internal cache, and keeps no reference to the returned instance.
     */
    private void configJSONCache() {
        String cacheDirName = getCacheDir() + "//cache/json";
        XLog.i("henry", "缓存路径：" + cacheDirName);
        ACache.get(new File(cacheDirName), 1024 * 1024 * 50, Integer.MAX_VALUE);
    }

    public static Context getContext() {
        return mAppLicationContext;
    }
    /**
     * Changes only the in-memory static flag, so it is true again at the next process start.
     */
    public static void setUserGPSPreference(boolean userGPSPreference) {
        MyApplication.userGPSPreference = userGPSPreference;
    }


}
