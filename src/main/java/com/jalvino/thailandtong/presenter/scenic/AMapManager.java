/*
 * Sets up an AMap view with a tile overlay from a remote URL, a my-location icon built from the
 * user's avatar or a fixed arrow image, a sensor helper that gets the first location marker, and
 * an auto-guide trigger sent over EventBus. The constructor inflates the location layout and
 * registers the sensor listener, which onDestroy unregisters. initHeadImg loads the avatar into
 * the inflated view and only then calls setLocationBitmap, because the icon is a snapshot of that
 * view; setShowArrow must come before initHeadImg to change the icon.
 */
package com.jalvino.thailandtong.presenter.scenic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.TileOverlayOptions;
import com.amap.api.maps.model.UrlTileProvider;
import com.jalvino.thailandtong.MyApplication;
import com.jalvino.thailandtong.component.utils.location.SensorEventHelper;
import com.jalvino.thailandtong.view.widget.customdialog.AutoAudioEvent;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.widgetpagerindicator.Displayer;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * description:    AMap定位
 */
public class AMapManager {

    /**
     * Inflated with no parent and not attached to any window here; it exists only to be rendered
     * into the location icon by BitmapDescriptorFactory.fromView.
     */
    private View headView;
    private ImageView iv_arrow;

    private AMap aMap;
    public static boolean isAutoGuide;
    private SensorEventHelper mSensorHelper;
    private BitmapDescriptor mLocationBitmap;

    private Context context;
    /**
     * Set by the first onlocationChange call and never cleared here, so the sensor helper receives
     * only the first marker.
     */
    private boolean mFirstFix = false;
    boolean showArrow = false;
    private final static int msgAutoGuide = 66;     //讲导自动讲解

    /**
     * One style object is reused by every setLocationBitmap call, and each call overwrites its
     * icon and colours before applying it again.
     */
    final MyLocationStyle style = new MyLocationStyle();

    /**
     * Returns null until setLocationBitmap has run at least once.
     */
    public BitmapDescriptor getmLocationBitmap() {
        return mLocationBitmap;
    }

    // 定位精度圈边框的颜色
    private static int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    // 定位精度圈的填充颜色
    private static int FILL_COLOR = Color.argb(10, 0, 0, 180);

    public AMapManager(Context context, AMap aMap) {
        this.context = context;
        this.aMap = aMap;
        headView = LayoutInflater.from(context).inflate(R.layout.image_location, null);
        iv_arrow = (ImageView) headView.findViewById(R.id.iv_arrow);
        init();
    }

    private void init() {
        mSensorHelper = new SensorEventHelper(context);
        if (mSensorHelper != null) {
            mSensorHelper.registerSensorListener();
        }

    }

    /**
     * Tiles are 256 by 256 pixels and the URL takes the x, y and zoom values that AMap asks for; a
     * malformed URL gives null for that tile. The overlay uses disk and memory caches of 100 *
     * 1024 = 102400 each, at zIndex 0.
     */
    public void showGoogleTile(AMap aMap, Context context) {
        UrlTileProvider tileProvider = new UrlTileProvider(256, 256) {
            @Override
            public URL getTileUrl(int x, int y, int z) {
                String url = String.format("http://mt0.google.cn/vt/lyrs=m@198&hl=zh-CN&gl=cn&src=app&x=%d&y=%d&z=%d&s=", x, y, z);
                try {
                    return new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                return null;
            }
        };


        // Created under the app's external files directory if absent; mkdirs also creates any
        // missing parent folders.
        File file = new File(MyApplication.getContext().getExternalFilesDir(null) + "/cache/map");
        if (!file.exists()) {
            file.mkdirs();
        }

        TileOverlayOptions tileOverlayOptions = new TileOverlayOptions()
                .tileProvider(tileProvider)
                .diskCacheEnabled(true)
                .diskCacheDir("/storage/emulated/0/amap/OMCcache")
                .diskCacheSize(100 * 1024)
                .memoryCacheEnabled(true)
                .memCacheSize(100 * 1024)
                .zIndex(0.0f);

        XLog.e("lu", "谷歌地图=============7" + tileOverlayOptions.getZIndex());
        aMap.addTileOverlay(tileOverlayOptions);
    }

    /**
     * 初始化头部图片
     */

    public void initHeadImg() {

        // Memory caching is off and disk caching on; a failed load and an empty uri both show the
        // fallback head image, and ImageScaleType.NONE keeps the bitmap at its decoded size.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .bitmapConfig(Bitmap.Config.RGB_565);

        builder.cacheOnDisk(true);
        builder.showImageOnFail(R.mipmap.head_fail_circle);
        builder.showImageForEmptyUri(R.mipmap.head_fail_circle);

        builder.imageScaleType(ImageScaleType.NONE);
        builder.displayer(new Displayer(0));

        final DisplayImageOptions options = builder.build();
        XLog.i("ycc", "FAsdfasdfasdf===111");

        String userIcon = SharedPreference.getUserInfo().thirdImg;

        // A null or empty thirdImg skips loading and builds the icon at once from the view as
        // inflated.
        if (!(userIcon == null || userIcon.equals(""))){
            XLog.i("ycc","FAsdfasdfasdf===222=="+userIcon);
            ImageView iv_head = (ImageView) headView.findViewById(R.id.iv_head);
            // 相对路径才补全图片服务器地址
            if (!userIcon.contains("http:") && !userIcon.contains("https:")) {
                // For example "head/12.png" becomes APIURL.API_IMAGE_HOST followed by
                // "head/12.png"; a value containing http: or https: anywhere is left as is.
                userIcon = APIURL.API_IMAGE_HOST + userIcon;
            }
            XLog.i("ycc","FAsdfasdfasdf===333=="+userIcon);
            ImageLoader.getInstance().displayImage(userIcon, iv_head, options, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                // Failure and completion both build the icon, so the marker gets one either way; a
                // cancelled load builds none.
                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    setLocationBitmap();
                }

                @Override
                public void onLoadingComplete(String imageUri, View loadedImage, Bitmap loadedBitmap) {
                    setLocationBitmap();

                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        } else {
            XLog.i("ycc","FAsdfasdfasdf===444==");
            setLocationBitmap();
        }
    }

    /**
     * With showArrow the fixed locked-GPS image is used; otherwise the head view is rendered as it
     * is now. Stroke and radius fill both use R.color.transparent_blue.
     */
    private void setLocationBitmap() {
        if (showArrow) {
            mLocationBitmap = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.navi_map_gps_locked));
        } else {
            mLocationBitmap = BitmapDescriptorFactory.fromView(headView);
        }
        style.myLocationIcon(mLocationBitmap);
        style.strokeColor(context.getResources().getColor(R.color.transparent_blue));
        style.radiusFillColor(context.getResources().getColor(R.color.transparent_blue));
        aMap.setMyLocationStyle(style);

    }

    /**
     * Posting through handler2 with zero delay runs the event on the handler's thread in a later
     * loop pass, not inside this call.
     */
    public void startAutoNavigate() {
        Message message = Message.obtain();
        message.what = msgAutoGuide;
        handler2.sendMessageDelayed(message, 0);
    }

    /**
     * Bound to the looper of the thread that constructs this object; on msgAutoGuide it posts an
     * AutoAudioEvent with auto play switched on.
     */
    private Handler handler2 = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == msgAutoGuide) {
                AutoAudioEvent event = new AutoAudioEvent();
                event.setOpenAuto(true);
                EventBus.getDefault().post(event);
                Message.obtain().what = msgAutoGuide;
            }
        }
    };

    /**
     * Any exception from the sensor helper is printed and swallowed; mFirstFix is already true by
     * then, so later calls do not retry.
     */
    public void onlocationChange(Marker marker) {
        try {
            if (!this.mFirstFix) {
                this.mFirstFix = true;
                this.mSensorHelper.setCurrentMarker(marker);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters the orientation sensor; the screen calls it when it is destroyed.
     */
    public void onDestroy() {
        if (mSensorHelper != null) {
            mSensorHelper.unregisterSensorListener();
        }
    }

    /**
     * Toggles the arrow image inside the head view at once, but the flag is read only in
     * setLocationBitmap, so the map icon changes only when initHeadImg runs again.
     */
    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;


        if (iv_arrow != null) {
            if (showArrow) {
                iv_arrow.setVisibility(View.VISIBLE);
            } else {
                iv_arrow.setVisibility(View.GONE);
            }
        }
    }
}
