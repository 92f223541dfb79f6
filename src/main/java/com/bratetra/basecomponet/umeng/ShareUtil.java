/*
 * Shares links, images, music and WeChat mini-program cards through the Umeng share SDK and the
 * WeChat open SDK, with analytics events for album and audio shares. All methods share static
 * state: setShareType sets the target platform and its analytics label before each share, and one
 * common listener handles the outcome. When shareManager has been set, via shareGiveBonuses or
 * setShareManager, every successful share afterwards also calls giveBonuses. A WeChat share whose
 * mShareBean channel contains "miniprogram" is sent directly to WeChat as a mini-program card
 * instead of through Umeng. The bitmap helpers shrink images for share thumbnails.
 */
package com.bratetra.basecomponet.umeng;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.R;
import com.bratetra.basecomponet.common.bean.LocationParams;
import com.bratetra.basecomponet.common.config.Commons;
import com.bratetra.basecomponet.common.eventbean.SharePlantEvent;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.download.core.Constants;
import com.bratetra.basecomponet.user.model.ShareBean;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;

public class ShareUtil {
    public static final int WEIXIN = 1;
    public static final int WEIXIN_CIRCLE = 2;
    public static final int QQ = 3;
    public static final int QQZONE = 4;
    public static final int QQWEIBO = 5;
    public static final int SINA = 6;

    /**
     * Stays set for all later shares in this process, since no method here resets it to null.
     */
    static ShareManager shareManager;

    private static String shareSourceType;//分享来源类型

    private static String shareTitle;

    /**
     * Platform for the next share; it keeps its last value when setShareType gets an unknown code.
     */
    private static SHARE_MEDIA shareType = SHARE_MEDIA.WEIXIN;
    private static String shareTypeStr = "";

    /**
     * Decides whether a WeChat share becomes a mini-program card; shareUrl clears it after sending
     * one.
     */
    public static ShareBean mShareBean;

    public static String userName;

    public static int is_product_miniprogram = -1;

    /**
     * Shares a link with an empty source type after creating a ShareManager, so a successful
     * result triggers the bonus claim.
     */
    public static void shareGiveBonuses(Activity activity, int type, String mTitle, String mTargetUrl, String mText, String mImgUrl) {
        shareManager = new ShareManager(activity);
        shareUrl(activity, "", type, mTitle, mTargetUrl, mText, mImgUrl);
    }

    /**
     * shareSourceType must be non-null, because it is compared with equals; "album" and "audio"
     * add analytics events, and any other value shares silently.
     */
    public static void shareUrl(final Activity activity, String shareSourceType, int type, final String mTitle, final String mTargetUrl, final String mText, String mImgUrl) {

        setShareType(type);

        UMImage image = new UMImage(activity, R.mipmap.icon_share_app);
        if (mImgUrl != null && !mImgUrl.equals("")) {
            image = new UMImage(activity, mImgUrl);
        }

        // Only the WEIXIN platform with a channel containing "miniprogram" takes the mini-program
        // path; WEIXIN_CIRCLE and the rest fall through to the Umeng web share.
        if (mShareBean != null && mShareBean.getChannel() != null && mShareBean.getChannel().toString().contains("miniprogram") && shareType == SHARE_MEDIA.WEIXIN) {


            Log.e("lu", "mShareBean===" + mShareBean.toString());

            final IWXAPI api = WXAPIFactory.createWXAPI(activity, Commons.WEIXIN_ID);
            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
            miniProgramObj.webpageUrl = mTargetUrl; // 兼容低版本的网页链接
            if (mShareBean.getIs_product_miniprogram() == 0) {
                miniProgramObj.miniprogramType = 2; // 体验版
            } else {
                miniProgramObj.miniprogramType = 0; // 正式版
            }
            miniProgramObj.userName = mShareBean.getAppid();

            //设置链接传递给小程序的值
            String path = "?uid=" + SharedPreference.getUserInfo().getUid()
                    + "&cpl=" + new LocationParams().toString();

            if (mShareBean.getBiz_from() != null) {
                path = path + "&biz_from=" + mShareBean.getBiz_from();
            }
            path = path + "&tag_id=" + mShareBean.getTag_id();

            String page_url = mShareBean.getMiniprogram_page_url();
            // With no page URL from the bean, the card opens "/pages/index/index" plus the query
            // above.
            if (page_url == null) {
                page_url = "/pages/index/index";
            }
            miniProgramObj.path = page_url + path;

            final WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
            msg.title = mTitle;                    // 小程序消息title
            msg.description = mText;               // 小程序消息desc

            // Runs on a new thread because loadImageSync blocks while it downloads the icon.
            new Thread(() -> {


                Bitmap bmp = ImageLoader.getInstance().loadImageSync(mShareBean.getIcon());

                if (bmp == null) {
                    bmp = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.icon_share_app);
                }

                // The thumbnail is scaled to 200x200 and JPEG-encoded at quality 100 before being
                // attached.
                msg.thumbData = bmpToByteArray(zoomImage(bmp, 200, 200), false);  // 小程序消息封面图片

                // The zoomed copy has already been encoded, so recycling the source is done after
                // encoding; when no scaling happened, zoomImage returned this same bitmap.
                bmp.recycle();

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage"); // 自定义字符串，用于唯一标识一个微信请求
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession; //分享给会话
                api.sendReq(req);

                // Cleared here so the next WeChat share goes through Umeng unless a new bean is
                // set.
                mShareBean = null;
            }).start();

            return;
        }


        ShareUtil.shareSourceType = shareSourceType;
        // Album and audio shares record the title, log an analytics event and report to
        // ShareEventUtil with the label set by setShareType above.
        if (shareSourceType.equals("album")) {
            shareTitle = mTitle;
            HashMap<String, String> umClickMap = new HashMap<>();
            umClickMap.put("sharetitle", mTitle);
            MobclickAgent.onEvent(activity, "share_fm_album", umClickMap);
            ShareEventUtil.fmdata(activity, "album", shareTypeStr, mTitle, mTargetUrl);
        } else if (ShareUtil.shareSourceType.equals("audio")) {
            shareTitle = mTitle;
            HashMap<String, String> umClickMap = new HashMap<>();
            umClickMap.put("sharetitle", mTitle);
            MobclickAgent.onEvent(activity, "share_fm_audio", umClickMap);
            ShareEventUtil.fmdata(activity, "audio", shareTypeStr, mTitle, mTargetUrl);
        }
        XLog.i("ycc", "Gwoqlgq==" + mTitle + "#" + mImgUrl + "#" + mTargetUrl + "#" + mText);
        UMWeb web = new UMWeb(mTargetUrl);
        web.setTitle(mTitle);
        //title
        web.setThumb(image);
        //缩略图
        web.setDescription(mText);
        //描述
        new ShareAction(activity).setPlatform(shareType)
                .withMedia(web)
                .setCallback(getShareListener(activity))
                .share();
    }


    /**
     * Re-encodes as JPEG, lowering quality in steps of 10 from 90 until the data is at most 128
     * KB, then decodes it and scales it to 200x200.
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 90;
        // The size check uses integer KB, e.g. 300 KB at quality 100 is retried at 90, then 80,
        // and so on, stopping at the first result of 128 KB or less.
        while (baos.toByteArray().length / 1024 > 128) {  //循环判断如果压缩后图片是否大于128kb,大于继续压缩
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }

        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);

        return zoomImage(bitmap, 200, 200);
    }

    /**
     * 图片缩放到指定宽高
     *
     * @param bgimage
     * @param newWidth
     * @param newHeight
     * @return
     */
    public static Bitmap zoomImage(Bitmap bgimage, double newWidth,
                                   double newHeight) {
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();

        //当图片尺寸大于指定尺寸的时候才进行压缩
        if (width > newWidth || height > newHeight) {
            // 创建操作图片用的matrix对象
            Matrix matrix = new Matrix();
            // 计算宽高缩放率
            float scaleWidth = ((float) newWidth) / width;
            // Each axis is scaled independently, so aspect ratio is not kept: 400x300 gets 0.5 and
            // 0.667, and 150x300 gets 1.333 and 0.667; both end at 200x200.
            float scaleHeight = ((float) newHeight) / height;
            // 缩放图片动作
            matrix.postScale(scaleWidth, scaleHeight);
            Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, (int) width,
                    (int) height, matrix, true);
            return bitmap;
        }
        return bgimage;
    }

    /**
     * Builds a WeChat transaction id from the type plus the current milliseconds, or the
     * milliseconds alone when type is null.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * bitmap转为JPEG字节数组
     *
     * @param bmp
     * @param needRecycle
     * @return
     */

    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Encoded at quality 100, so the byte size follows only the bitmap's dimensions and
        // content.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        // Recycling is safe only after compress, which has already written the pixels to the
        // stream.
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Shares a single image with composed text; with an empty or null target URL, the text is just
     * mText.
     */
    public static void shareImage(Activity activity, int type, String mTitle, String mTargetUrl, String mImgUrl, String mText) {
        UMImage image = new UMImage(activity, mImgUrl);//本地文件
        XLog.i("ycc", "Gaiamgksh==" + mImgUrl);
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
        // This second assignment replaces SCALE, so QUALITY is the style in effect.
        image.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩
        image.compressFormat = Bitmap.CompressFormat.PNG;

        setShareType(type);
        String mSpaceUrl = mTitle + "——" + mText + "，我在这里用上了手机智能导游，你呢？（分享来自@导览星球 ）" + mTargetUrl;
        if (mTargetUrl == null || mTargetUrl.equals(""))
            mSpaceUrl = mText;
        new ShareAction(activity).setPlatform(shareType)
                .withText(mSpaceUrl)
                .withMedia(image)
                .setCallback(getShareListener(activity))
                .share();
    }

    /**
     * Every share uses this listener: success shows a toast, claims the bonus when shareManager is
     * set and, for plant-recognition shares, records the time and posts a SharePlantEvent.
     */
    private static UMShareListener getShareListener(final Activity activity) {
        return new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastUtil.showLongToast(activity, "分享成功");
                if (shareManager != null)
                    shareManager.giveBonuses();

                XLog.e("share===", "" + Constants.fromPlantRecognize);
                // Marks the plant share as done, stores the current milliseconds as a string and
                // notifies EventBus subscribers.
                if (Constants.fromPlantRecognize) {
                    Constants.is_shared_plant = 1;
                    SharedPreference.saveDateSharePlant(activity, System.currentTimeMillis() + "");
                    SharePlantEvent smyEvent = new SharePlantEvent();
                    EventBus.getDefault().post(smyEvent);
                }

            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ToastUtil.showLongToast(activity, "分享失败");

            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                ToastUtil.showLongToast(activity, "取消成功");
            }
        };
    }

    /**
     * Maps a platform code to the Umeng platform and analytics label; QQZONE and QQWEIBO change
     * only the platform, so shareTypeStr keeps the previous label, e.g. WEIXIN then QQZONE leaves
     * TYPE_WECHAT.
     */
    public static void setShareType(int type) {
        switch (type) {
            case WEIXIN:
                shareTypeStr = ShareEventUtil.TYPE_WECHAT;
                shareType = SHARE_MEDIA.WEIXIN;
                break;
            case WEIXIN_CIRCLE:
                shareTypeStr = ShareEventUtil.TYPE_WECHAT_MOMENT;
                shareType = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case QQ:
                shareTypeStr = ShareEventUtil.TYPE_QQ;
                shareType = SHARE_MEDIA.QQ;
                break;
            case QQZONE:
                shareType = SHARE_MEDIA.QZONE;
                break;
            case QQWEIBO:
                shareType = SHARE_MEDIA.TENCENT;
                break;
            case SINA:
                shareTypeStr = ShareEventUtil.TYPE_WEIBO;
                shareType = SHARE_MEDIA.SINA;
                break;
        }
    }

    /**
     * Instance accessors over the static field, so any ShareUtil instance reads or replaces the
     * one shared manager.
     */
    public ShareManager getShareManager() {
        return shareManager;
    }

    public void setShareManager(ShareManager shareManager) {
        ShareUtil.shareManager = shareManager;
    }

    public static void shareMusic(Activity activity, int type, String name, String title, String imgUrl, String description, String url) {
        shareTitle = title;
        HashMap<String, String> umClickMap = new HashMap<>();
        umClickMap.put("title", title);
        MobclickAgent.onEvent(activity, "share_fm_audio", umClickMap);
        // setShareType runs before fmdata so the analytics label matches this share's platform.
        setShareType(type);
        ShareEventUtil.fmdata(activity, "audio", shareTypeStr, title, url);
        UMImage image = new UMImage(activity, imgUrl);//本地文件
        UMusic web = new UMusic(name);
        web.setTitle(title);
        //title
        web.setThumb(image);
        //缩略图
        web.setDescription(description);
        //描述
        web.setmTargetUrl(url);
        new ShareAction(activity).setPlatform(shareType)
                .withMedia(web)
                .setCallback(getShareListener(activity))
                .share();
    }

    /**
     * Treats a url starting with "http" as remote and anything else as a local file path; the
     * share is started on a new thread.
     */
    public static void shareImage(Activity activity, int type, String description, String url) {
        new Thread(() -> {
            File file = new File(url);
            UMImage image;
            if (url.startsWith("http"))
                image = new UMImage(activity, url);
            else
                image = new UMImage(activity, file);//本地文件

            setShareType(type);
            new ShareAction(activity).setPlatform(shareType)
                    .withText(description)
                    .withMedia(image)
                    .setCallback(getShareListener(activity))
                    .share();
        }).start();


    }
}
