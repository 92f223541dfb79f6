/*
 * Sets up the map's user-location marker and base tiles. initHeadImg loads the user's head image
 * into headView, inflated once in the constructor, and setLocationBitmap renders that view into
 * the shared MyLocationStyle and applies it to aMap. showGoogleTile adds a 256×256 URL tile
 * overlay with a disk cache on a map passed in. startAutoNavigate posts message 66 to handler2,
 * which posts an AutoAudioEvent with auto play switched on.
 */
package com.zennovex.peng.presenter.scenic;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.TileOverlayOptions;
import com.amap.api.maps.model.TileProvider;
import com.amap.api.maps.model.UrlTileProvider;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.zennovex.peng.MyApplication;
import com.zennovex.peng.R;
import com.zennovex.peng.view.widget.customdialog.AutoAudioEvent;
import com.zennovex.peng.view.widget.viewpagerindicator.Displayer;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class AMapManager {

    private AMap aMap;
    private View headView;
    /**
     * Null until setLocationBitmap runs; initHeadImg's image loader can set it later, from a
     * callback.
     */
    private BitmapDescriptor mLocationBitmap;
    public BitmapDescriptor getmLocationBitmap() {
        return mLocationBitmap;
    }
    final MyLocationStyle style = new MyLocationStyle();
    private Context context;
    public AMapManager(Context context, AMap aMap){
        this.context=context;
        this.aMap=aMap;
        // Inflated with no parent; it is never shown on screen, only rendered into a bitmap by
        // setLocationBitmap.
        headView= LayoutInflater.from(context).inflate(R.layout.image_location, null);
    }


    /**
     * Adds the overlay to the aMapa argument, not to the aMap field.
     */
    public void showGoogleTile(AMap aMapa){

        TileProvider tileProvider = new UrlTileProvider(256, 256) {
            @Override
            public URL getTileUrl(int x, int y, int zoom) {
                // The x, y and zoom of each requested tile are written into the query string; a
                // malformed result leaves url null.
                String ss = String.format("http://mt0.google.cn/vt/lyrs=m@198&hl=zh-CN&gl=cn&src=app&x=%d&y=%d&z=%d&s=", x, y, zoom);
                XLog.i("ycc","safsfall=="+ss);
                URL url = null;
                try {
                    url = new URL(ss);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                return url;
            }
        };
        // The tile disk cache lives under cache/map in the app's external files directory and is
        // created on first use.
        File file = new File(MyApplication.getContext().getExternalFilesDir(null) + "/cache/map");
        if (!file.exists()){
            file.mkdirs();
        }
        if (tileProvider != null) {
            TileOverlayOptions tileOverlayOptions = new TileOverlayOptions()
                    .tileProvider(tileProvider)
                    .diskCacheDir(file.getAbsolutePath())
                    .diskCacheSize(5120)
                    .diskCacheEnabled(true)
                    .zIndex(0);
            aMapa.addTileOverlay(tileOverlayOptions);
        }


    }

    public void initHeadImg(){

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheOnDisk(true)
                .showImageOnFail(R.mipmap.head_fail_circle)
                .showImageForEmptyUri(R.mipmap.head_fail_circle)
                .displayer(new Displayer(0)).build();
        XLog.i("ycc","FAsdfasdfasdf===111");
        // With no third-party head image, the default layout is rendered right away and no load
        // starts.
        String headimageUrl=SharedPreference.getUserInfo().thirdImg;
        if(headimageUrl==null||headimageUrl.equals("")){
            XLog.i("ycc","FAsdfasdfasdf===444==");
            setLocationBitmap();
            return;
        }
        XLog.i("ycc","FAsdfasdfasdf===222=="+headimageUrl);
        ImageView headImg=(ImageView)headView.findViewById(R.id.iv_head);
        // Paths without "http:" are taken as relative and prefixed, so "/img/a.png" becomes
        // APIURL.API_IMAGE_HOST + "/img/a.png".
        if(!headimageUrl.contains("http:")){
            headimageUrl= APIURL.API_IMAGE_HOST+headimageUrl;
        }
        XLog.i("ycc","FAsdfasdfasdf===333=="+headimageUrl);
        // headImg sits inside headView, so a render after loading shows the loaded image, or
        // head_fail_circle on failure. A cancelled load never calls setLocationBitmap, and the
        // location icon stays unchanged.
        ImageLoader.getInstance().displayImage(headimageUrl, headImg,options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                setLocationBitmap();
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                setLocationBitmap();
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });

    }
    private void setLocationBitmap(){
        // fromView renders headView as it looks at this moment, so it must run after the image is
        // in place.
        mLocationBitmap = BitmapDescriptorFactory.fromView(headView);
        style.myLocationIcon(mLocationBitmap);// 设置小蓝点的图标
        style.strokeColor(this.context.getResources().getColor(R.color.transparent_blue));// 设置圆形的边框颜色
        style.radiusFillColor(this.context.getResources().getColor(R.color.transparent_blue));// 设置圆形的填充颜色
        aMap.setMyLocationStyle(style);
    }


    public static boolean isAutoGuide=false;
    public void startAutoNavigate(){
        Message msg = Message.obtain();
        msg.what = 66;
        // A zero delay still defers the event to a later turn of handler2's Looper instead of
        // posting it inline.
        handler2.sendMessageDelayed(msg, 0);
    }
    private Handler handler2 = new Handler()
    {
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            switch (msg.what){
                case 66:
                    AutoAudioEvent autoAudioEvent=new AutoAudioEvent();
                    autoAudioEvent.setOpenAuto(true);
                    EventBus.getDefault().post(autoAudioEvent);
                    Message msg2 = Message.obtain();
                    msg2.what = 66;
                    break;
            }
        }
    };

}
