/*
 * Shows a recognition result beside the user's own picture and lets it be shared as an image.
 * onCreate fills the views from the RecognizeResultBean and the local picture path passed to open,
 * then after a delay renders the share panel into a PNG file whose path goes into picPath. The
 * share buttons do nothing until picPath is set, and then hand the file and the result's short
 * text to ShareUtil for the chosen platform.
 */
package com.bratetra.aimodule;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.common.bean.response.RecognizeResultBean;
import com.bratetra.basecomponet.common.utils.data.FileUtil;
import com.bratetra.basecomponet.common.utils.view.DisplayUtil;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.bratetra.basecomponet.umeng.ShareUtil;

import java.io.File;
import java.io.FileOutputStream;

public class ShareRecognizeResult extends Activity {
    private Activity activity;
    private ImageView iv_close;
    private ImageView iv_picture1;
    private ImageView iv_picture2;
    private TextView tv_spot_name;
    private TextView tv_scenic_name;
    private TextView tv_weibo_intro;
    private RecognizeResultBean recognizeResultBean;
    private String picture1;
    /**
     * Empty until viewSaveToImage writes the snapshot; the share handlers check it.
     */
    private String picPath = "";

    public static void open(Activity activity,RecognizeResultBean recognizeResultBean,String picture1) {
        Intent intent = new Intent(activity, ShareRecognizeResult.class);
        intent.putExtra("resultBean",recognizeResultBean);
        intent.putExtra("picture1",picture1);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // The bean travels as a Serializable extra and is cast back on arrival.
        recognizeResultBean = (RecognizeResultBean) getIntent().getSerializableExtra("resultBean");
        picture1 = getIntent().getStringExtra("picture1");
        setContentView(R.layout.activity_share_recognize_result);

        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        iv_picture1 = (ImageView) findViewById(R.id.iv_picture1);
        iv_picture2 = (ImageView) findViewById(R.id.iv_picture2);
        tv_spot_name = (TextView) findViewById(R.id.tv_spot_name);
        tv_scenic_name = (TextView) findViewById(R.id.tv_scenic_name);
        tv_weibo_intro = (TextView) findViewById(R.id.tv_weibo_intro);

        // The preview comes from a URL through ImageLoader, while the user's picture is read
        // straight from the local file path.
        ImageLoader.getInstance().displayImage(recognizeResultBean.getPreview_url(), iv_picture1, DisplayImageOption.getRectangleImageOptions(0, 0, 0));
        iv_picture2.setImageURI(Uri.fromFile(new File(picture1)));
        tv_spot_name.setText(recognizeResultBean.getName());
        tv_scenic_name.setText(recognizeResultBean.getScenic_name());
        tv_weibo_intro.setText(recognizeResultBean.getShort_intro());

        final LinearLayout ll_share_view = (LinearLayout) findViewById(R.id.ll_share_view);

        Runnable runnable=new Runnable(){
            @Override
            public void run() {
                viewSaveToImage(ll_share_view);
            }
        };

        // The snapshot waits 1200 ms rather than running at once because loadBitmapFromView needs
        // the panel's laid-out height, which is 0 before the first layout pass, and a zero height
        // makes createBitmap throw.
        Handler handler=new Handler();
        handler.postDelayed(runnable, 1200);

        ImageView share_wechat = (ImageView) findViewById(R.id.share_wechat);
        share_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before the snapshot exists, or after it failed, is ignored.
                if (picPath == null || picPath.equals("")) {
                    return;
                }
                ShareUtil.shareImage(activity, ShareUtil.WEIXIN_CIRCLE,recognizeResultBean.getWeibo_short_intro(),picPath);
            }
        });


        ImageView share_weibo = (ImageView) findViewById(R.id.share_weibo);
        share_weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (picPath == null || picPath.equals("")) {
                    return;
                }
                ShareUtil.shareImage(activity, ShareUtil.SINA,recognizeResultBean.getWeibo_short_intro(),picPath);
            }
        });

    }

    public void viewSaveToImage(View view) {
        Bitmap cachebmp = loadBitmapFromView(view);
        File file = null;
        try {
            // If external storage is not mounted, the thrown exception is caught and logged,
            // picPath stays empty and both share buttons stay inactive.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                picPath = FileUtil.getCameraImgPath();
                file = new File(picPath);
                FileOutputStream fos = new FileOutputStream(file);
                // PNG is lossless, so the quality value 90 has no effect.
                cachebmp.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
                fos.close();
            } else {
                throw new Exception("创建文件失败!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        view.destroyDrawingCache();
    }

    private Bitmap loadBitmapFromView(View v) {
        int top = v.getTop();
        int left = v.getLeft();

        // The bitmap is always 240 dp wide, converted to pixels for this screen, while the height
        // is whatever the panel currently has.
        int width = DisplayUtil.dip2px(activity,240);
        int height = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        // Laying the view out again at that width before drawing makes its content fit the bitmap;
        // draw() then paints into the canvas backed by bmp.
        v.layout(left, top, left + width, top + height);
        v.draw(canvas);

        return bmp;
    }
}
