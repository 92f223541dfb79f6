/*
 * Shows a shareable card for the BaoBean passed in by open(), filling in its title, museum,
 * author, image and date, plus a narration line picked by the "type" extra. Tapping a share icon
 * renders ll_share_view into a bitmap through loadBitmapFromView. viewSaveToImage then writes that
 * bitmap as a PNG, stores the path in picPath, and share() passes that path to
 * ShareUtil.shareImage for the chosen platform. The download icon renders the same view into the
 * download path only once, because picPath_Download remembers the saved file and later taps skip
 * the write. WeChat and its circle get a white background; Weibo and QQ are drawn without one.
 */
package com.jalvino.thailandtong.view.activity.bao;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.BaoBean;
import com.jalvino.thailandtong.model.bean.response.DateBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.common.utils.data.FileUtil;
import com.bratetra.basecomponet.common.utils.view.DisplayUtil;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.bratetra.basecomponet.umeng.ShareUtil;
import com.zennovex.peng.R;

import java.io.File;
import java.io.FileOutputStream;

public class ShareBaoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds this screen as the Context used by dip2px, ShareUtil and ToastUtil.
     */
    Activity activity;
    ImageView iv_pic;
    ImageView iv_close;
    ImageView iv_share_wechat;
    ImageView iv_share_circle;
    ImageView iv_share_weibo;
    ImageView iv_share_qq;
    ImageView iv_download;
    TextView tv_day;
    TextView tv_lunar;
    TextView tv_date;
    TextView tv_title;
    TextView tv_author;
    TextView tv_from;
    TextView tv_narration;
    /**
     * Read from the "bean" extra in onCreate; refreshUI leaves every text untouched when it is
     * null.
     */
    BaoBean baoBean;

    LinearLayout ll_share_view;

    /**
     * Rewritten on every share tap, so it always points at the most recent share render.
     */
    private String picPath = "";//分享的图片路径
    private String picPath_Download = "";//同上，记录保存后的路径，为了重复下载时使用
    /**
     * Only "painting" and "bao" change tv_narration; any other value, or null, leaves the layout's
     * own text.
     */
    String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // The fullscreen flag is applied only on API 21 and above, before the content view is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
        }
        setContentView(R.layout.activity_share_bao);
        // Both extras must be read before refreshUI, which uses baoBean and type.
        baoBean = (BaoBean) getIntent().getSerializableExtra("bean");
        type = getIntent().getStringExtra("type");
        initView();
        refreshUI();
    }

    private void initView() {
        iv_pic = (ImageView) findViewById(R.id.iv_pic);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        iv_share_wechat = (ImageView) findViewById(R.id.iv_share_wechat);
        iv_share_wechat.setOnClickListener(this);
        iv_share_circle = (ImageView) findViewById(R.id.iv_share_circle);
        iv_share_circle.setOnClickListener(this);
        iv_share_weibo = (ImageView) findViewById(R.id.iv_share_weibo);
        iv_share_weibo.setOnClickListener(this);
        iv_share_qq = (ImageView) findViewById(R.id.iv_share_qq);
        iv_share_qq.setOnClickListener(this);
        iv_download = (ImageView) findViewById(R.id.iv_download);
        iv_download.setOnClickListener(this);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_author = (TextView) findViewById(R.id.tv_author);
        tv_from = (TextView) findViewById(R.id.tv_from);
        tv_day = (TextView) findViewById(R.id.tv_day);
        tv_lunar = (TextView) findViewById(R.id.tv_lunar);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_narration = (TextView) findViewById(R.id.tv_narration);
        ll_share_view = (LinearLayout) findViewById(R.id.ll_share_view);
    }

    private void refreshUI() {
        if (baoBean != null) {
            // The title falls back to zh_name only when the title is null, so an empty title still
            // wins over zh_name.
            if (baoBean.getTitle() != null) {
                tv_title.setText(baoBean.getTitle());
            } else if (baoBean.getZh_name() != null) {
                tv_title.setText(baoBean.getZh_name());
            }
            tv_from.setText(baoBean.getMuseum());
            // The "@" prefix is added only for a non-empty author; otherwise tv_author keeps its
            // layout text.
            if (baoBean.getAuthor() != null && !TextUtils.isEmpty(baoBean.getAuthor())) {
                tv_author.setText("@" + baoBean.getAuthor());
            }
            String pic = baoBean.getMiddling_img();
            ImageLoader.getInstance().displayImage(pic, iv_pic, DisplayImageOption.getRectangleImageOptions(0, 0, 0));
            DateBean dateBean = baoBean.getDate();
            if (dateBean != null) {
                tv_lunar.setText(dateBean.getLunar());
                tv_day.setText(dateBean.getDay());
                // The date line joins the solar date and the weekday with a single space.
                tv_date.setText(dateBean.getSolar() + " " + dateBean.getWeek());
            }
        }
        if (type != null) {
            if (type.equals("painting")) {
                tv_narration.setText("一日一画，与艺术不期而遇");
            } else if (type.equals("bao")) {
                tv_narration.setText("每天学点历史，从「每日一宝」开始");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The casts require iv_pic's drawable to be a BitmapDrawable, and the bitmap behind it is
        // recycled once the screen goes away.
        if (iv_pic.getDrawable() != null && ((BitmapDrawable) iv_pic.getDrawable()).getBitmap() != null) {
            ((BitmapDrawable) iv_pic.getDrawable()).getBitmap().recycle();
        }
    }

    /**
     * 将布局转化成图片，并保存本地
     *
     * @param view
     */
    public void viewSaveToImage(View view, boolean bgWhite) {
        // The view is rendered before the storage check, so the bitmap exists and is recycled on
        // both the success and the failure path.
        Bitmap bitmap = loadBitmapFromView(view, bgWhite);
        //新建图片
        File sampleFile;
        try {
            //SD卡是否挂载就绪
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                picPath = FileUtil.getCameraImgPath();
                sampleFile = new File(picPath);
                FileOutputStream fos = new FileOutputStream(sampleFile);
                // PNG is lossless, so the quality value 90 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
                fos.close();
            } else
                throw new Exception("创建文件失败!");

        } catch (Exception e) {
            e.printStackTrace();
        }
        view.destroyDrawingCache();//每次用完后都销毁掉
        // After recycle the bitmap can no longer be drawn, so each share renders a new one.
        bitmap.recycle();//释放图片，其他地方也用到的话，可以不用
    }

    /**
     * 下载将布局转化成图片，并保存本地
     *
     * @param view
     */
    public void viewSaveToImage_download(View view) {
        Bitmap bitmap = loadBitmapFromView(view, false);
        //新建图片
        File sampleFile;
        try {
            //SD卡是否挂载就绪
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String path = FileUtil.getDownImgPath();
                sampleFile = new File(path);
                FileOutputStream fos = new FileOutputStream(sampleFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
                fos.close();
                // The path is recorded only after the write and close succeed, so a failed save
                // leaves it empty and the next download tap tries again.
                picPath_Download = path;
            } else
                throw new Exception("创建文件失败!");

        } catch (Exception e) {
            e.printStackTrace();
        }
        view.destroyDrawingCache();//每次用完后都销毁掉
        bitmap.recycle();//释放图片，其他地方也用到的话，可以不用
    }

    /**
     * The output width is fixed at 277 dp converted to pixels, and the height is the view's
     * current laid-out height. At density 3 the width is about 831 px, so a view 1200 px tall
     * becomes an ARGB_8888 bitmap of roughly 831 × 1200 × 4 ≈ 4 MB.
     */
    private Bitmap loadBitmapFromView(View view, boolean bgWhite) {
        int top = view.getTop();
        int left = view.getLeft();
        int right = DisplayUtil.dip2px(activity, 277);
        int bottom = view.getHeight();    //这里的width和height是加载到布局中的大小，就算图片本身宽高为100 px，
        // 但是布局中可能高度会是50，这个view.getHeight()将是50,也就是自绘布局的高度

        //create a bitmap object
        Bitmap screenshot = Bitmap.createBitmap(right, bottom, Bitmap.Config.ARGB_8888);
        Canvas canvas_temp = new Canvas(screenshot);
        // Without the white fill, areas the view leaves undrawn stay transparent in the saved PNG.
        if (bgWhite) {
            canvas_temp.drawColor(Color.WHITE);
        }
        // Re-lays the view at its own left and top with the fixed 277 dp width, so the capture
        // uses that width whatever the on-screen width is.
        view.layout(left, top, left + right, top + bottom);//相对于自身坐标重新布局
        view.draw(canvas_temp);//把view里的内容绘制到画布
        return screenshot;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_share_wechat:
                // The boolean chooses the white background: true for both WeChat targets, false
                // for Weibo and QQ below.
                share(ShareUtil.WEIXIN, true);
                break;
            case R.id.iv_share_circle:
                share(ShareUtil.WEIXIN_CIRCLE, true);
                break;
            case R.id.iv_share_weibo:
                share(ShareUtil.SINA, false);
                break;
            case R.id.iv_share_qq:
                share(ShareUtil.QQ, false);
                break;
            case R.id.iv_download:
                downloadPic();
                break;
        }
    }

    /**
     * Rendering and the file write run on the click thread before the share call, so picPath is
     * set by the time ShareUtil reads it.
     */
    private void share(int platform, boolean bgWhite) {
        viewSaveToImage(ll_share_view, bgWhite);
        ShareUtil.shareImage(activity, platform, baoBean.getTitle(), picPath);
    }

    private void downloadPic() {
        // A null or empty path means nothing has been saved yet. The toast is shown whether or not
        // this tap actually wrote a file.
        if (picPath_Download == null || picPath_Download.equals("")) {
            viewSaveToImage_download(ll_share_view);
        }
        ToastUtil.showLongToast(activity,"图片已保存到smy/picture/文件夹");
    }

    /**
     * The keys "bean" and "type" must match those read in onCreate, and BaoBean must be
     * Serializable, because onCreate reads it with getSerializableExtra.
     */
    public static void open(Activity activity, BaoBean baoBean, String type) {
        Intent intent = new Intent(activity, ShareBaoActivity.class);
        intent.putExtra("bean", baoBean);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }
}
