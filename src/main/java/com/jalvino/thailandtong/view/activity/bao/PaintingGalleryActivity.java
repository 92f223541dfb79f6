/*
 * Shows one dated painting entry at a time: a zoomable large image, its titles, author, hashtags,
 * tag chips, museum, audio narration, an HTML introduction and a horizontal strip of extra images.
 * onCreate reads the current BaoBean and an optional list from the intent, binds views, renders
 * the entry through refreshCurrentUI, then starts an intro animation one second later and asks
 * BaoManager for earlier days. Previous, next and back-to-today first search initBeanList by date.
 * They fall back to a network request whose callback prepends the results and then switches
 * curBean. The high-definition image is either reopened from a file path cached in
 * SharedPreference or stitched tile by tile through Glide into one bitmap, which is then saved and
 * recorded, while tileGen makes tile callbacks from an earlier entry return early. Audio playback
 * goes through AudioPlayManager, and EventBus-style onEvent methods update the remaining time and
 * the comment count.
 */
package com.jalvino.thailandtong.view.activity.bao;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.jalvino.thailandtong.MyApplication;
import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.config.event.PaintingClickEvent;
import com.jalvino.thailandtong.config.glide.ProgressTarget;
import com.jalvino.thailandtong.model.bean.response.BaoBean;
import com.jalvino.thailandtong.model.bean.response.BaoBeanListResponse;
import com.jalvino.thailandtong.model.bean.response.DateBean;
import com.jalvino.thailandtong.model.bean.response.LocalHDBean;
import com.jalvino.thailandtong.model.bean.response.PaintingImgBean;
import com.jalvino.thailandtong.model.bean.response.PaintingTagBean;
import com.jalvino.thailandtong.model.bean.response.TilesBean;
import com.jalvino.thailandtong.presenter.scenic.BaoManager;
import com.jalvino.thailandtong.view.adapter.PaintingScrollAdapter;
import com.jalvino.thailandtong.view.widget.baoanimation.BaoAnimation;
import com.jalvino.thailandtong.view.widget.baoanimation.BaoUpAnimation;
import com.jalvino.thailandtong.view.widget.customdialog.ListBottomSheetDialogFragment;
import com.jalvino.thailandtong.view.widget.layout.FlowLayout;
import com.jalvino.thailandtong.view.widget.view.BaoLoadingDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.shizhefei.view.largeimage.BitMapTOFIle;
import com.shizhefei.view.largeimage.LargeImageView_LU;
import com.shizhefei.view.largeimage.Tile;
import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory;
import com.bratetra.basecomponet.audioPlayer.AudioService;
import com.bratetra.basecomponet.audioPlayer.ExplainAudioBean;
import com.bratetra.basecomponet.audioPlayer.audio.AudioEvent;
import com.bratetra.basecomponet.audioPlayer.audio.AudioPlayManager;
import com.bratetra.basecomponet.collect.BaseListener;
import com.bratetra.basecomponet.common.base.AppUtil;
import com.bratetra.basecomponet.common.base.DateUtil;
import com.bratetra.basecomponet.common.config.glide.GlideWrapper;
import com.bratetra.basecomponet.common.eventbean.ActivityEvent;
import com.bratetra.basecomponet.common.eventbean.EventIds;
import com.bratetra.basecomponet.common.eventbean.MessageEvent;
import com.bratetra.basecomponet.common.utils.AppUtils;
import com.bratetra.basecomponet.common.utils.DialogUtil;
import com.bratetra.basecomponet.common.utils.StringUtils;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.base.BaseApplication;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.bratetra.basecomponet.umeng.BaseResponseBean;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.Serializable;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PaintingGalleryActivity extends BaseActivity implements View.OnClickListener{

    /**
     * This activity, kept as the Context passed to BaoManager, dialogs, toasts and image loaders.
     */
    private Activity activity;
    ImageView iv_go_landscape, iv_next_bao,iv_prev_bao,iv_unfold,iv_thumb,iv_exit,iv_bg_intro;
    ImageView iv_load_gq,iv_audio2,iv_intro,iv_close,iv_share_bao,iv_intro_bao;
    TextView tv_time,tv_back_today,tv_date,tv_lunar,tv_title;
    TextView tv_day,tv_day_thumb,tv_date_small,tv_lunar_small,tv_day_small,tv_title_bao,tv_title_bao_en,tv_author,tv_hashtag,tv_museum;
    TextView tv_time2;
    LinearLayout ll_bottom,ll_date,ll_date_small,layout_audio,layout_audio2,ll_tag,layout_painting_list;

    /**
     * Tile counts plus one, set by loadTilesImage; the last tile of the grid therefore has row
     * tiles_row - 1 and column tiles_col - 1.
     */
    int tiles_col, tiles_row;
    DialogUtil mDialogUtil;
    RelativeLayout rl_header,layout_hide_painting_list;
    private ImageView downloadAnimationIV1, downloadAnimationIV2, downloadAnimationIV3;
    ConstraintLayout cltDZPL;
    FrameLayout layout_thumb,ll_intro;
    ImageView iv_audio;
    WebView webView;

    private BaoAnimation baoAnimation;
    private BaoUpAnimation baoUpAnimation;
    View bg_gray;
    AlphaAnimation alphaAnimation, alphaAnimation2;
    private LargeImageView_LU gi_photo;

    /**
     * Created on the main thread, so posted runnables such as the delayed intro animation run on
     * the UI thread.
     */
    Handler handler = new Handler();
    BaoManager manager;
    ImageView imgSc,imgPl;
    TextView tvHfs;
    /**
     * The entry being displayed; rendering, navigation, collecting, comments and audio all read
     * this field, so it must be switched before refreshCurrentUI is called.
     */
    BaoBean curBean;
    /**
     * Set by refreshCurrentUI from the audio URL and read by the show and hide animations to
     * decide whether layout_audio is touched.
     */
    boolean hasAudioCurrent = false;
    /**
     * Cache of entries searched by date in getFromSaveList; network results are inserted at the
     * front, and the intent's entry is appended at the end.
     */
    List<BaoBean> initBeanList;
    private ListBottomSheetDialogFragment fullSheetDialogFragment;
    PaintingScrollAdapter paintingScrollAdapter;
    RecyclerView rv_painting;
    Map<Integer,Integer> freeMap = new HashMap<>();
    /**
     * Images of the current entry shown in the strip; refreshPaintingListUI replaces the
     * reference, and the item decoration and click handlers read this field directly.
     */
    List<PaintingImgBean> painting_list = new ArrayList<>();
    /**
     * When true, the back-to-today button is kept hidden in initView and refreshCurrentUI.
     */
    boolean fromFav;

    @Override
    protected void onCreate(@Nullable Bundle saveInstanceState) {
        need_bar_green = false;
        super.onCreate(saveInstanceState);
        activity = this;

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.showImageOnFail(R.mipmap.square_loading_failed);
        builder.showImageForEmptyUri(R.mipmap.square_loading_failed);
        builder.bitmapConfig(Bitmap.Config.ARGB_8888);
        builder.considerExifParams(true);
        builder.imageScaleType(ImageScaleType.NONE);
        builder.build();

        setContentView(R.layout.activity_painting_gallery);

        new Intent();
        // Extras are read only here; a later intent delivered to onNewIntent does not re-render
        // the page.
        fromFav = getIntent().getBooleanExtra("fromFav",false);
        curBean = (BaoBean) getIntent().getSerializableExtra("bean");
        initBeanList = (ArrayList<BaoBean>) getIntent().getSerializableExtra("beanList");
        // Without a passed list the cache starts empty, and the current entry is appended so
        // getFromSaveList can find it by its own date.
        if(initBeanList == null)initBeanList = new ArrayList<>();
        if(curBean != null){
            initBeanList.add(curBean);
        }

        // Filtering and dithering paint used only by bitmapScale when tiles are drawn at half
        // size.
        paint = new Paint();
        paint.setColor(Color.GRAY);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        paint.setSubpixelText(true);
        // Order matters: views must be bound before refreshCurrentUI writes to them, and
        // initListener must create manager before getFromNet runs at the end of this method.
        initView();
        initListener();
        refreshCurrentUI();
        // The zoom-out intro starts one second after creation; it ends by showing the controls
        // through startShowingAnimation.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startZoomOutAnimation();
            }
        },1000);
        // Preloads the entries before the current day. Because isfirst is still true, onStart
        // shows no loading dialog and onSuccess only caches the results without switching curBean.
        DateBean date = curBean.getDate();
        if(date != null){
            String pre_day = date.getPre_day();
            if(pre_day != null && !pre_day.equals("")){
                getFromNet(pre_day,"pre",date.getCurrent_day());
            }
        }
    }

    /**
     * Creates the BaoManager and DialogUtil and registers the callbacks for date-based list
     * loading and for the collect toggle.
     */
    private void initListener() {
        manager = new BaoManager(activity);
        mDialogUtil = new DialogUtil(activity);
        manager.setiBaoBeanList(new BaoManager.IBaoBeanList() {
            @Override
            public void onSuccess(BaoBeanListResponse listResponse, String day) {
                BaoLoadingDialog.dissmissDialog();
                List<BaoBean> data = null;
                // Any null along getResult().getData() lands here and leaves data null, which is
                // then treated as an empty response.
                try{
                    data = listResponse.getResult().getData();
                }catch (Exception e){
                    e.printStackTrace();
                }
                if(data != null && data.size() > 0){
                    if(initBeanList != null){
                        initBeanList.addAll(0,data);
                        final BaoBean bean = getFromSaveList(day);
                        if(bean != null){// 如果还存在
                            if(!isfirst){
                                curBean = bean;
                                iv_load_gq_sta = false;
                                refreshCurrentUI();
                            }
                        }else{
                            ToastUtil.showLongToast(activity, "已经没有了...");
                        }
                    }
                }else{
                    ToastUtil.showLongToast(activity, "已经没有了...");
                }
                // Cleared after every response, so only the very first response is a silent
                // preload.
                isfirst = false;
            }

            @Override
            public void onStart() {
                if(!isfirst){
                    BaoLoadingDialog.showDialog(activity);
                }
            }
        });
        // Callback for the collect request: success is handed to onCollectSuccess, an error shows
        // the failure toast, start and cancel do nothing.
        manager.setiDrawTalkComment_upvote_cnt(new BaseListener<BaseResponseBean, String>() {
            @Override
            public void onSuccess(BaseResponseBean response) {
                PaintingGalleryActivity.this.onCollectSuccess(response);
            }

            @Override
            public void onError(String error) {
                ToastUtil.showLongToast(activity, StringUtils.getString(R.string.collect_failed));
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onCancel(String msg) {

            }

        });
    }

    /**
     * Toggles the local collect state after the server answers; the icon was already switched in
     * imgScClick and is set here again to match the new flag.
     */
    private void onCollectSuccess(BaseResponseBean response) {
        // Only error code "1" counts as success; any other code leaves the flag and icon as they
        // are.
        if(response.getErrorCode().equals("1")) {
            if(curBean != null){
                if(curBean.getIs_collect() == 0){
                    curBean.setIs_collect(1);
                    Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show();
                    imgSc.setBackgroundResource(R.mipmap.icon_shoucangle);
                }else if(curBean.getIs_collect() == 1){
                    curBean.setIs_collect(0);
                    Toast.makeText(activity, "取消成功", Toast.LENGTH_SHORT).show();
                    imgSc.setBackgroundResource(R.mipmap.icon_shoucang);
                }
            }
        }
    }

    /**
     * Binds every view, attaches click listeners, applies per-variant tweaks and then runs the
     * animation, WebView and image-strip setup.
     */
    private void initView() {
        iv_go_landscape = (ImageView) findViewById(R.id.iv_go_landscape);
        iv_go_landscape.setOnClickListener(this);
        iv_load_gq = (ImageView) findViewById(R.id.iv_load_gq);
        iv_load_gq.setOnClickListener(this);
        imgPl =  findViewById(R.id.imgPl);
        imgPl.setOnClickListener(this);
        tvHfs = (TextView) findViewById(R.id.tvHfs);
        ll_tag = (LinearLayout) findViewById(R.id.ll_tag);
        layout_audio2 = (LinearLayout) findViewById(R.id.layout_audio2);
        iv_audio2 = (ImageView) findViewById(R.id.iv_audio2);
        tv_time2 = (TextView) findViewById(R.id.tv_time2);
        tv_title =  findViewById(R.id.tv_title);
        tv_back_today = (TextView) findViewById(R.id.tv_back_today);
        tv_back_today.setOnClickListener(this);
        iv_bg_intro = (ImageView) findViewById(R.id.iv_bg_intro);
        layout_thumb = (FrameLayout) findViewById(R.id.layout_thumb);
        layout_thumb.setOnClickListener(this);
        iv_center_ph = (ImageView) findViewById(R.id.iv_center_ph);
        tv_lunar_small = (TextView) findViewById(R.id.tv_lunar_small);
        tv_day_small = (TextView) findViewById(R.id.tv_day_small);
        tv_date_small = (TextView) findViewById(R.id.tv_date_small);
        iv_unfold = (ImageView) findViewById(R.id.iv_unfold);
        iv_unfold.setOnClickListener(this);
        // For APP_VEST 14 the header shows a different fixed title.
        if(BaseApplication.APP_VEST == 14){
            tv_title.setText("每日艺术");
        }
        gi_photo = (LargeImageView_LU) findViewById(R.id.gi_photo);
        gi_photo.setTvScale((TextView) findViewById(R.id.tvScale));
        // Zoom limits are fixed at 0.1 to 100 whatever the rotation, width or current scale.
        gi_photo.setCriticalScaleValueHook(new LargeImageView_LU.CriticalScaleValueHook() {
            @Override
            public float getMinScale(LargeImageView_LU largeImageView, int rotation, int width, float scale) {
                return 0.1f;
            }

            @Override
            public float getMaxScale(LargeImageView_LU largeImageView, int rotation, int width, float scale) {
                return 100;
            }
        });
        // A tap on the image toggles all surrounding controls.
        gi_photo.setOnClickListener(view->{
            Img_OnClickListener();
        });
        imgSc =findViewById(R.id.imgSc);
        imgSc.setOnClickListener(this);
        iv_prev_bao = (ImageView) findViewById(R.id.iv_prev_bao);
        iv_next_bao = (ImageView) findViewById(R.id.iv_next_bao);
        iv_intro_bao = (ImageView) findViewById(R.id.iv_intro_bao);
        iv_intro_bao.setOnClickListener(this);
        iv_share_bao = (ImageView) findViewById(R.id.iv_share_bao);
        iv_share_bao.setOnClickListener(this);
        tv_title_bao = findViewById(R.id.tv_title_bao);
        tv_title_bao_en = findViewById(R.id.tv_title_bao_en);
        tv_author = findViewById(R.id.tv_author);
        tv_hashtag = findViewById(R.id.tv_hashtag);
        tv_museum = (TextView) findViewById(R.id.tv_museum);
        iv_thumb = (ImageView) findViewById(R.id.iv_thumb);
        ll_date = (LinearLayout)findViewById(R.id.ll_date);
        bg_gray = findViewById(R.id.bg_gray);
        bg_gray.setOnClickListener(this);
        ll_bottom =  findViewById(R.id.ll_bottom);
        cltDZPL =  findViewById(R.id.cltDzpl);
        ll_date_small = (LinearLayout) findViewById(R.id.ll_date_small);
        rl_header = (RelativeLayout) findViewById(R.id.rl_header);
        layout_audio = (LinearLayout) findViewById(R.id.layout_audio);
        iv_audio = (ImageView) findViewById(R.id.iv_audio);
        ll_intro = (FrameLayout) findViewById(R.id.ll_intro);
        ll_intro.setOnClickListener(this);
        iv_intro =  (ImageView) findViewById(R.id.iv_intro);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        webView = (WebView) findViewById(R.id.webView);

        webView.setBackgroundColor(Color.TRANSPARENT);
        // Returning true consumes the long press, so the WebView's own long-press handling such as
        // text selection never starts.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        tv_lunar = (TextView) findViewById(R.id.tv_lunar);
        tv_day = (TextView) findViewById(R.id.tv_day);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_day_thumb = (TextView) findViewById(R.id.tv_day_thumb);

        // Both audio buttons share one toggle, so they always act on the same playback.
        layout_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAudioClick();
            }
        });

        layout_audio2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAudioClick();
            }
        });

        iv_prev_bao.setOnClickListener(this);
        iv_next_bao.setOnClickListener(this);

        downloadAnimationIV1 = (ImageView) findViewById(R.id.downloadAnimationIV1);
        downloadAnimationIV2 = (ImageView) findViewById(R.id.downloadAnimationIV2);
        downloadAnimationIV3 = (ImageView) findViewById(R.id.downloadAnimationIV3);
        tv_time = (TextView) findViewById(R.id.tv_time);
        iv_exit = findViewById(R.id.iv_exit);
        iv_exit.setOnClickListener(this);
        // Only for APP_VEST 3 is the exit button's visibility set here, shown just when
        // activity_status is "1"; other variants keep the layout's default.
        if(BaseApplication.APP_VEST == 3){
            if(BaseApplication.activity_status.equals("1")){
                iv_exit.setVisibility(View.VISIBLE);
            }else{
                iv_exit.setVisibility(View.GONE);
            }
        }
        // initBaoAnim needs the download image views and date layouts bound above; the
        // alphaAnimation its callback uses is created by initAlphaAnim before any animation can
        // finish.
        initBaoAnim();
        initAlphaAnim();
        initWebview();
        initPaintingList();
        if(fromFav){
            tv_back_today.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the horizontal image strip; tapping the expanded strip collapses it to its handle
     * and tapping the handle expands it again.
     */
    private void initPaintingList() {
        layout_painting_list = findViewById(R.id.layout_painting_list);
        layout_hide_painting_list = findViewById(R.id.layout_hide_painting_list);
        rv_painting = findViewById(R.id.rv_painting);
        rv_painting.setFocusable(false);
        rv_painting.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // The spacing is 12dp converted to pixels; the decoration's offsets follow the outer
        // painting_list field, so later list replacements are still seen.
        rv_painting.addItemDecoration(new SpaceItemDecoration2(DisplayUtil.dip2px(activity, 12), painting_list));
        rv_painting.setSelected(true);
        paintingScrollAdapter = new PaintingScrollAdapter(activity);
        rv_painting.setAdapter(paintingScrollAdapter);
        layout_painting_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_painting_list.setVisibility(View.GONE);
                layout_hide_painting_list.setVisibility(View.VISIBLE);
            }
        });
        layout_hide_painting_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_hide_painting_list.setVisibility(View.GONE);
                layout_painting_list.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Does nothing for entries without an audio URL. isPlaying is the UI flag set by
     * startAnimation and stopAnimation, not a query of the player.
     */
    private void onAudioClick() {
        if(curBean != null &&  curBean.getAudio_url() != null && !curBean.getAudio_url().equals("")){
            if (!isPlaying) {
                startAnimation();
                playAudio();
            } else  {
                stopAnimation();
                pauseAudio();
            }
        }
    }

    /**
     * The zoom-out animation ends by showing the controls; the zoom-back animation ends by fading
     * in the gray backdrop, whose tap runs the zoom-out again.
     */
    private void initBaoAnim() {
        baoAnimation = new BaoAnimation(PaintingGalleryActivity.this, downloadAnimationIV1, downloadAnimationIV2, downloadAnimationIV3, ll_date, ll_date_small);

        baoAnimation.setInterfaceFunc(new BaoAnimation.InterfaceFunc() {
            @Override
            public void afterAnimation(String path) {
                startShowingAnimation();
            }
        });

        baoUpAnimation = new BaoUpAnimation(PaintingGalleryActivity.this, downloadAnimationIV1, downloadAnimationIV2, iv_center_ph, ll_date, ll_date_small);
        baoUpAnimation.setInterfaceFunc(new BaoUpAnimation.InterfaceFunc() {
            @Override
            public void afterAnimation(String path) {
                bg_gray.setVisibility(View.VISIBLE);
                bg_gray.startAnimation(alphaAnimation);
            }
        });
    }

    /**
     * alphaAnimation fades from fully transparent to opaque over 500 ms and is used for the bottom
     * bar and the gray backdrop; fillAfter is false, so the view keeps its own alpha after the
     * run.
     */
    private void initAlphaAnim() {   //透明度渐变（从无到有）
        alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(500);
        alphaAnimation.setFillAfter(false);

        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        alphaAnimation2 = new AlphaAnimation(1, 1);
        alphaAnimation2.setDuration(500);
        alphaAnimation2.setFillAfter(false);

        alphaAnimation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {                
            }

            @Override
            public void onAnimationRepeat(Animation animation) {                
            }
        });
    }

    /**
     * Hides the gray backdrop and shows the first download image view before running BaoAnimation;
     * triggered by the delayed start in onCreate and by tapping the backdrop.
     */
    private void startZoomOutAnimation() {
        downloadAnimationIV1.setVisibility(View.VISIBLE);
        bg_gray.setVisibility(View.GONE);
        baoAnimation.startAnimation();
    }

    /**
     * Controls are hidden first and the small date shown, then BaoUpAnimation runs and ends with
     * the backdrop fading in.
     */
    private void startZoomBackAnimation() {
        startHideAnimation();
        ll_date_small.setVisibility(View.VISIBLE);
        baoUpAnimation.startAnimation();
    }

    /**
     * Renders curBean into every view: image source, high-definition button, texts, tags, audio,
     * intro HTML, date area and image strip.
     */
    private void refreshCurrentUI(){
        // Network callbacks can arrive after the activity is gone; rendering then stops here.
        if(isDestroyed()){return;}
        iv_load_gq_sta = false;
        // Bumping the generation makes any tile download still running for the previous entry
        // return early in its callback.
        tileGen++;
        if(curBean != null){
            if(curBean.getIs_collect() == 0){
                imgSc.setBackgroundResource(R.mipmap.icon_shoucang);
            }else if(curBean.getIs_collect() == 1){
                imgSc.setBackgroundResource(R.mipmap.icon_shoucangle);
            }
            tvHfs();
            //判断此条数据是否有高清图
            List<LocalHDBean> listUserHD = (List<LocalHDBean>) SharedPreference.getObject(activity, SharedPreference.LocalHDBean);
            if(listUserHD != null){
                for (LocalHDBean ldb:listUserHD) {
                    if(ldb.getId()!=null){
                        if(curBean.getId() != null){
                            if (curBean.getId().equals(ldb.getId())) {
                                iv_load_gq_sta = true;
                                //如果本地存储
                                if (ldb.getLocalImg() != null && BitMapTOFIle.existsFIle(ldb.getLocalImg())) {
                                    BaoLoadingDialog.dissmissDialog();
                                    gi_photo.setImage(new FileBitmapDecoderFactory(ldb.getLocalImg()));
                                } else {
                                    loadTilesImage(curBean.getTiles().get(0));
                                }
                                break;
                            }
                        }
                    }
                }
            }

            // Without a high-definition record the medium-size image is downloaded and shown.
            if(!iv_load_gq_sta){
                loadImage(curBean.getMiddling_img(),0);
            }
            // The high-definition button shows only while the medium image is displayed and tiles
            // exist; with no tiles the flag is set so later taps on the image do not bring the
            // button back.
            if(iv_load_gq_sta){
                iv_load_gq.setVisibility(View.INVISIBLE);
            }else{
                if(curBean.getTiles() != null && curBean.getTiles().size() != 0){
                    if(!iv_load_gq_sta){
                        iv_load_gq.setVisibility(View.VISIBLE);//有高清图，先展示中等图
                    }
                }else{
                    iv_load_gq_sta = true;
                    iv_load_gq.setVisibility(View.INVISIBLE);//无高清
                }
            }

            tv_title_bao.setText(curBean.getZh_name());
            if(curBean.getEn_name() != null && !curBean.getEn_name().equals("")){
                tv_title_bao_en.setText(curBean.getEn_name());
                tv_title_bao_en.setVisibility(View.VISIBLE);

            }else{
                tv_title_bao_en.setVisibility(View.GONE);
            }
            tv_author.setText("@"+curBean.getAuthor());
            // Tag names are each prefixed with '#' and joined with no separator, e.g. tags "A" and
            // "B" give "#A#B"; with no tags the view is hidden.
            StringBuilder sb = new StringBuilder();
            List<PaintingTagBean> tag = curBean.getTag();
            if(tag != null && tag.size() > 0){
                for(PaintingTagBean bean :tag){
                    sb.append("#"+bean.getName());
                }

            }
            String mHstr = sb.toString();
            if(mHstr != null && mHstr.length() > 0){
                tv_hashtag.setText(mHstr);
                tv_hashtag.setVisibility(View.VISIBLE);
            }else{
                tv_hashtag.setVisibility(View.GONE);
            }
            if(StringUtils.isEmpty(curBean.getMuseum())){
                tv_museum.setVisibility(View.GONE);
            }else{
                tv_museum.setText("藏于: "+ curBean.getMuseum()+">");
                tv_museum.setVisibility(View.VISIBLE);
            }

            refreshTagUI();

            if(curBean.getAudio_url() != null && !curBean.getAudio_url().equals("")){
                hasAudioCurrent = true;
            }else {
                hasAudioCurrent = false;
            }

            if(hasAudioCurrent){
                layout_audio.setVisibility(View.VISIBLE);
                layout_audio2.setVisibility(View.VISIBLE);
            }else{
                layout_audio.setVisibility(View.GONE);
                layout_audio2.setVisibility(View.GONE);
            }

            String small_img = curBean.getSmall_img();
            if(small_img != null){
                ImageLoader.getInstance().displayImage(small_img, iv_intro, DisplayImageOption.getRectangleImageOptions(0,0,0));
            }
            loadWebString(curBean.getContent());
            DateBean date = curBean.getDate();
            if(date != null){
                tv_lunar.setText(date.getLunar());
                tv_day.setText(date.getDay());
                tv_date.setText(date.getSolar() + date.getWeek());

                tv_lunar_small.setText(date.getLunar());
                tv_day_small.setText(date.getDay());
                tv_date_small.setText(date.getSolar() + date.getWeek());

                tv_day_thumb.setText(date.getDay());
                String current_day = date.getCurrent_day();
                // Today is formatted as yyyy-MM-dd in the device time zone and compared as a
                // string; on today the header title shows, otherwise the back-to-today button
                // shows unless opened from favourites.
                String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                if(current_day != null && current_day.equals(today)){
                    tv_back_today.setVisibility(View.GONE);
                    tv_title.setVisibility(View.VISIBLE);
                }else{
                    if(!fromFav){
                        tv_back_today.setVisibility(View.VISIBLE);
                    }
                    tv_title.setVisibility(View.GONE);
                }
                // The landscape button is shown only when both sizes are known and the height is
                // not greater than the width, e.g. width "800", height "600" shows it.
                if(curBean.getImg_height()!=null && curBean.getImg_width()!=null) {
                    if (Integer.valueOf(curBean.getImg_height())>Integer.valueOf(curBean.getImg_width())) {//竖图
                        iv_go_landscape.setVisibility(View.GONE);
                    }else{
                        iv_go_landscape.setVisibility(View.VISIBLE);
                    }
                }else{
                    iv_go_landscape.setVisibility(View.GONE);
                }
            }
            String cover_img = curBean.getCover_img();
            if(cover_img != null){
                ImageLoader.getInstance().displayImage(cover_img, iv_thumb, DisplayImageOption.getCircleImageOptions());
            }

            if(curBean.getAudio_time() != null){
                tv_time.setText(curBean.getAudio_time());
                tv_time2.setText(curBean.getAudio_time());
            }

            // The image strip is refreshed last, after curBean's texts and images have been
            // applied.
            refreshPaintingListUI();
        }

    }

    /**
     * Edge length in pixels of one decoded and scaled tile, captured from the first tile passed to
     * addBitmap and reset at each new stitch.
     */
    private int tile_sizi = 0;
    /**
     * True while the high-definition image is shown, being stitched, or absent; false while the
     * medium image is shown. Tile callbacks stop when it is false.
     */
    private boolean iv_load_gq_sta;
    /**
     * Generation counter raised by every refresh and every stitch start; each tile callback
     * compares it with the value it captured.
     */
    private int tileGen;
    /**
     * Queue of tiles still to download, always consumed from index 0.
     */
    List<Tile> listimgurl;
    /**
     * The stitched bitmap built so far; null before the first tile and after the finished image is
     * saved.
     */
    Bitmap oldbitmap;
    /**
     * Builds the tile queue in row-major order and starts the download chain. For example,
     * getTiles_row 2 and getTiles_col 3 give tiles_row 3 and tiles_col 4, and the loops produce
     * tile_1_1 to tile_2_3, six tiles.
     */
    private void loadTilesImage(TilesBean tiles_tab) {
        oldbitmap = null;
        tile_sizi = 0;
        tileGen++;
        listimgurl = new ArrayList<>();
        tiles_col = tiles_tab.getTiles_col() + 1;
        tiles_row = tiles_tab.getTiles_row() + 1;
        for (int i = 1; i < tiles_row; i++) {
            for (int z = 1; z < tiles_col; z++) {
                Tile tiles = new Tile();
                tiles.setCol(z);
                tiles.setRow(i);
                // getSave_dir() is concatenated as is, so it must already end with a path
                // separator for the tile URLs to resolve.
                tiles.setImgurl(tiles_tab.getSave_dir() + "tile_" + i + "_" + z + ".jpg");
                listimgurl.add(tiles);
            }
        }
        if (listimgurl.size() > 0) {
            // Images up to 5000 pixels on both sides are stitched at full size; anything larger is
            // stitched at half size, a quarter of the pixels, e.g. 6000 by 4000 becomes 3000 by
            // 2000.
            if (tiles_tab.getImg_height() <= 5000 && tiles_tab.getImg_width() <= 5000) {
                mfloat = 1;
            } else {
                mfloat = (float) 0.5;
            }
            loadTileImage();//glide模式
        }
    }

    /**
     * Scale factor applied to every tile, either 1 or 0.5; addBitmap and bitmapScale both branch
     * on its exact value.
     */
    float mfloat = (float) 0.5;

    /**
     * At scale 1 the input is returned unchanged; otherwise the tile is drawn through a scaling
     * matrix into a new bitmap and the input is recycled, so callers must not use oldbmp
     * afterwards.
     */
    protected Bitmap bitmapScale(float scaleWidth, float scaleHeight,Bitmap oldbmp) {
        if (mfloat == 1) {
            return oldbmp;
        }

        // Sizes are truncated, e.g. a 511-pixel tile at 0.5 becomes 255 pixels.
        afterBitmap = Bitmap.createBitmap((int) (oldbmp.getWidth() * scaleWidth), (int) (oldbmp.getHeight() * scaleHeight), oldbmp.getConfig());
        Canvas canvas = new Canvas(afterBitmap);
        Matrix matrix = new Matrix();
        matrix.setScale(scaleWidth, scaleHeight);
        canvas.drawBitmap(oldbmp, matrix, paint);
        oldbmp.recycle();
        return afterBitmap;
    }

    /**
     * glide解析tiles方式，逐个拼接
     */
    private void loadTileImage() {
        // Tiles are downloaded strictly one after another: each ready callback merges its tile and
        // then starts the next download; gen ties this request to the current rendering.
        final int gen = tileGen;
        Glide.with(this)
                .load(listimgurl.get(0).getImgurl())
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Stops when the high-definition view is no longer wanted or the entry has
                        // changed since the request started.
                        if (!iv_load_gq_sta || gen != tileGen) {//判断页面是否切换
                            return;
                        }
                        BaoLoadingDialog.dissmissDialog();
                        // The tile being processed is always the head of the queue.
                        int mIndex = 0;
                        // The first tile sits at the origin, so it becomes the starting bitmap as
                        // is; addBitmap later copies it to the top left of the full-size canvas.
                        if (oldbitmap == null) {
                            oldbitmap = bitmapScale(mfloat, mfloat, resource);
                        } else {
                            Bitmap newbitmap = bitmapScale(mfloat, mfloat, resource);
                            oldbitmap = addBitmap(listimgurl.get(mIndex), oldbitmap, newbitmap);
                            newbitmap.recycle();
                            // The partial stitch is shown after every tile, so the picture fills
                            // in progressively.
                            gi_photo.setImage(oldbitmap);
                            // The last tile of the row-major order finishes the image: it is saved
                            // to a file, shown from that file, the bitmap is freed and the path is
                            // recorded under the entry's id.
                            if (listimgurl.get(mIndex).getRow() == (tiles_row - 1) && listimgurl.get(mIndex).getCol() == (tiles_col - 1)) {
                                String path = BitMapTOFIle.saveBitmap(getApplicationContext(), oldbitmap);
                                gi_photo.setImage(new FileBitmapDecoderFactory(path));
                                oldbitmap.recycle();//必须要回收
                                oldbitmap = null;
                                List<LocalHDBean> listUserHD = (List<LocalHDBean>) SharedPreference.getObject(activity, SharedPreference.LocalHDBean);
                                if (listUserHD != null) {
                                    for (LocalHDBean ldb : listUserHD) {
                                        // An existing record for this id is updated in place,
                                        // saved, and the method returns.
                                        if (curBean.getId().equals(ldb.getId())) {
                                            ldb.setHD(true);
                                            ldb.setLocalImg(path);
                                            SharedPreference.saveObject(activity, listUserHD, SharedPreference.LocalHDBean);
                                            return;
                                        }
                                    }
                                } else {
                                    // With nothing saved yet a new list is started and the new
                                    // record appended to it.
                                    listUserHD = new ArrayList<LocalHDBean>();
                                }
                                LocalHDBean userHD = new LocalHDBean();
                                userHD.setId(curBean.getId());
                                userHD.setHD(true);
                                userHD.setLocalImg(path);
                                listUserHD.add(userHD);
                                SharedPreference.saveObject(activity, listUserHD, SharedPreference.LocalHDBean);
                            }
                        }
                        // The finished tile is dequeued, and the next download starts only while
                        // high-definition display is still wanted.
                        listimgurl.remove(mIndex);
                        if (listimgurl.size() > 0) {
                            if (iv_load_gq_sta) {
                                loadTileImage();
                            }
                        }
                    }
                });
    }

    /**
     * Last bitmap produced by bitmapScale at half scale.
     */
    Bitmap afterBitmap = null;
    private Paint paint;

    /**
     * Returns a new RGB_565 canvas the size of the scaled image holding the previous stitch plus
     * this tile, cropped on the last column or row; both inputs are recycled, so each step
     * allocates one full-size bitmap.
     */
    private Bitmap addBitmap(Tile listtiles, Bitmap first,Bitmap second) {
        // The longer side of the first merged tile fixes the grid pitch, so that tile must be a
        // full, uncropped one.
        if (this.tile_sizi == 0) {
            this.tile_sizi = Math.max(second.getWidth(), second.getHeight());
        }
        // s undoes the scaling, turning a scaled tile edge back into source pixels (2 at half
        // scale).
        int s = 1;
        if(mfloat==0.5){
            s = 2;
        }
        // tempX is how far the tile grid at this column runs past the image width in source
        // pixels, and columsNpx the part still inside, scaled. Example at scale 1: tile 512, width
        // 1300, column 3 gives tempX 236 and 276 visible pixels; at 0.5, tile 256 gives 256 - 118
        // = 138.
        int tempX = (tile_sizi * s) * listtiles.getCol() - curBean.getTiles().get(0).getImg_width();
        int columsNpx = tile_sizi - (int) (tempX * mfloat);
        int tempY = (tile_sizi * s) * listtiles.getRow() - curBean.getTiles().get(0).getImg_height();
        int rowsNpx = tile_sizi - (int) (tempY * mfloat);

        // The canvas matches the scaled image, e.g. 1300 by 900 at half scale gives 650 by 450;
        // RGB_565 uses two bytes per pixel and has no alpha.
        Bitmap temp = Bitmap.createBitmap(curBean.getTiles().get(0).getImg_width()/s, curBean.getTiles().get(0).getImg_height()/s,
                Bitmap.Config.RGB_565);//temp大小
        Canvas canvas = new Canvas(temp);
        canvas.drawBitmap(first, 0, 0, null);
        // Tiles are placed by their one-based position, e.g. column 3, row 2 with a 256-pixel tile
        // lands at left 512, top 256.
        int dstLeft = tile_sizi * (listtiles.getCol() - 1);
        int dstTop = tile_sizi * (listtiles.getRow() - 1);
        Bitmap bitmap = null;
        // Last column but not last row is cropped in width, last row but not last column in
        // height, the corner in both; inner tiles are drawn whole.
        if (listtiles.getCol() == tiles_col - 1 && listtiles.getRow() != tiles_row - 1) {
            bitmap = Bitmap.createBitmap(second, 0, 0, columsNpx, tile_sizi, null, false);
        } else if (listtiles.getRow() == tiles_row - 1 && listtiles.getCol() != tiles_col - 1) {
            bitmap = Bitmap.createBitmap(second, 0, 0, tile_sizi, rowsNpx, null, false);
        } else if (listtiles.getRow() == tiles_row - 1 && listtiles.getCol() == tiles_col - 1) {
            bitmap = Bitmap.createBitmap(second, 0, 0, columsNpx, rowsNpx, null, false);
        } else {
            bitmap = second;
        }
        canvas.drawBitmap(bitmap, dstLeft, dstTop, null);
        first.recycle();//回收上张整图的bitmap
        bitmap.recycle();//回收加入temp中的碎图bitmap
        return temp;
    }
    ImageView iv_center_ph;
    /**
     * Downloads the image file through Glide with a progress target and hands the file to the
     * large-image view, which decodes it itself; failure shows a placeholder image.
     */
    private void loadImage(String img_url, final int i) {
        gi_photo.setVisibility(View.VISIBLE);

        GlideWrapper.getGlide(PaintingGalleryActivity.this).load(img_url).downloadOnly(new ProgressTarget<String, File>(img_url, null) {

            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                Log.e("lu", "onLoadFailed===" + errorDrawable);
                gi_photo.setImage(R.mipmap.bg_load_square);

            }

            @Override
            public void getSize(SizeReadyCallback cb) {
                // Integer.MIN_VALUE is the size Glide 3 treats as original, so the file is fetched
                // without resizing.
                cb.onSizeReady(Integer.MIN_VALUE, Integer.MIN_VALUE);

            }

            @Override
            public void onProgress(long progess, long total) {
                if (total >= 0) {
                    long percent = progess * 100 / total;
                }
            }

            @Override
            public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                super.onResourceReady(resource, glideAnimation);
                // Decoding from the file lets the view read regions on demand instead of holding
                // one full bitmap.
                gi_photo.setImage(new FileBitmapDecoderFactory(resource));
                BaoLoadingDialog.dissmissDialog();
            }
        });
    }

    /**
     * The entry's own image list is used as painting_list, so the selection flags set here and in
     * the click handler stay on the entry's beans.
     */
    private void refreshPaintingListUI() {
        if(curBean == null) {
            return;
        }
        try {
            painting_list = new ArrayList<>();
            List<PaintingImgBean> imgs = curBean.getImgs();
            if(imgs != null){
                painting_list = imgs;
            }
            painting_list.get(0).setSelect(true);
            paintingScrollAdapter.setData(painting_list);
            paintingScrollAdapter.notifyDataSetChanged();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The stored content is URL-encoded HTML; it is decoded as UTF-8 and loaded with a null base
     * URL. Null or empty content, or a decoding error, leaves the previous page in place.
     */
    private void loadWebString(String content) {
        if(content != null && !content.equals("")){
            String decode = "";
            try {
                decode = URLDecoder.decode(content, "UTF-8");
                // Cache, form data and history are cleared before each load, so the WebView's back
                // history does not lead to an earlier entry's page.
                webView.clearCache(true);
                webView.clearFormData();
                webView.clearHistory();
                webView.loadDataWithBaseURL(null, decode, "text/html; charset=UTF-8", "utf-8", null);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Configures the intro WebView: JavaScript and DOM storage on, zoom allowed, and wide viewport
     * with overview mode in single-column layout so the page fits the view width.
     */
    private void initWebview() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);// 可缩放
        webSettings.setUseWideViewPort(true);// 扩大比例的缩放
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // 适应内容大小
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webView.setVerticalFadingEdgeEnabled(true);//设置垂直滚动条是否有渐变的边
        webView.setFadingEdgeLength(80);//淡入淡出的距离
    }

    /**
     * True until the first BaoManager list response arrives; that first response only fills the
     * cache.
     */
    private boolean isfirst = true;
    /**
     * UI playback flag set by startAnimation and cleared by stopAnimation.
     */
    private boolean isPlaying = false;

    /**
     * Passes the entry and the list as Serializable extras; the list must be Serializable for the
     * cast. If anything throws, the activity is started again with only the entry. CLEAR_TOP
     * removes activities above an existing instance in the task.
     */
    public static void open(Activity activity, BaoBean curBean, List<BaoBean> initBeanList) {
        try{
            Intent intent = new Intent(activity, PaintingGalleryActivity.class);
            intent.putExtra("bean",curBean);
            intent.putExtra("beanList", (Serializable)initBeanList);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
            Intent intent = new Intent(activity, PaintingGalleryActivity.class);
            intent.putExtra("bean",curBean);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }

    /**
     * Same as the other open, but also passes fromFav; the fallback carries neither the list nor
     * fromFav, so fromFav then reads as false.
     */
    public static void open(Activity activity, BaoBean curBean, List<BaoBean> initBeanList,boolean fromFav) {
        try{
            Intent intent = new Intent(activity, PaintingGalleryActivity.class);
            intent.putExtra("bean",curBean);
            intent.putExtra("beanList", (Serializable)initBeanList);
            intent.putExtra("fromFav", fromFav);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
            Intent intent = new Intent(activity, PaintingGalleryActivity.class);
            intent.putExtra("bean",curBean);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }

    /**
     * Returns the cached entry for day, or null after starting a network request; on null the
     * caller keeps curBean and onSuccess switches it later.
     */
    private BaoBean getBean(String day,String pre,String curDay){
        BaoBean returnBean = getFromSaveList(day);
        if(returnBean == null){
            getFromNet(day,pre,curDay);
        }
        return returnBean;
    }

    /**
     * Linear search returning the first entry whose current_day equals day; because network
     * results are prepended, a newer fetched copy wins over an older duplicate.
     */
    private BaoBean getFromSaveList(String day) {
        BaoBean returnBean = null;
        if(initBeanList != null){
            for(int i=0; i<initBeanList.size(); i++){
                BaoBean bean = initBeanList.get(i);
                DateBean date = bean.getDate();
                if(date != null){
                    if(date.getCurrent_day() != null && date.getCurrent_day().equals(day)){
                        returnBean = bean;
                        return returnBean;
                    }
                }
            }
        }
        return returnBean;
    }

    /**
     * Passes the target day, the direction ("pre" or "next") and the day navigated from to the
     * manager; the answer comes back through the IBaoBeanList callback.
     */
    private void getFromNet(String day,String pre,String curDay){
        manager.getPaintingList_byDate(day,pre,curDay);
    }

    /**
     * One handler for every control that registered this activity as its click listener,
     * dispatched by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_go_landscape:
                if(curBean != null){
                    // The current high-definition flag is handed over along with the entry.
                    BaoHorizontalActivity.open(activity, curBean, iv_load_gq_sta);
                }
                break;
            case R.id.iv_load_gq:
                // Marks high-definition as wanted, hides the button, and tries the saved file
                // first; only without a usable file are the tiles stitched from the first
                // TilesBean.
                iv_load_gq_sta = true;
                iv_load_gq.setVisibility(View.INVISIBLE);//有高清图
                boolean isGet = false;//判断是否存在本地
                List<LocalHDBean> listUserHD = (List<LocalHDBean>) SharedPreference.getObject(activity, SharedPreference.LocalHDBean);
                if(listUserHD != null){
                    for (LocalHDBean ldb:listUserHD) {
                        if(curBean.getId().equals(ldb.getId())){
                            //如果本地存储
                            if (ldb.getLocalImg() != null && BitMapTOFIle.existsFIle(ldb.getLocalImg())) {
                                isGet = true;
                                gi_photo.setImage(new FileBitmapDecoderFactory(ldb.getLocalImg()));
                                BaoLoadingDialog.dissmissDialog();
                                break;
                            }
                        }

                    }
                }
                if(!isGet){
                    loadTilesImage(curBean.getTiles().get(0));
                }
                break;
            case  R.id.bg_gray:
                startZoomOutAnimation();
                break;
            case R.id.layout_thumb:
                startZoomBackAnimation();
                break;
            case R.id.iv_next_bao:  // next
                onNextClick();
                break;
            case R.id.iv_prev_bao:  // front
                onPrevClick();
                break;
            case R.id.tv_back_today:
                // Stops this entry's audio, then shows today's cached entry at once, or requests
                // it with direction "next" and today as both dates; exceptions are only logged.
                try {
                    String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    BaoBean today_bean = getFromSaveList(today);
                    stopAnimation();
                    pauseAudio();
                    if(today_bean != null){
                        curBean = today_bean;
                        refreshCurrentUI();
                    }else{
                        curBean.getDate();
                        BaoBean bean = getBean(today, "next", today);
                        if(bean != null){
                            curBean = bean;
                            refreshCurrentUI();
                        }
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.iv_close:
                ll_intro.setVisibility(View.GONE);
                break;
            case R.id.iv_intro_bao:
                try{
                    // The intro opens only if the decoded content contains at least one character
                    // in the CJK range U+4E00 to U+9FA5; otherwise a "no details" toast shows and
                    // nothing opens. If decoding throws, the error is logged and the panel still
                    // opens.
                    String decode = URLDecoder.decode(curBean.getContent(), "UTF-8");
                    Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");//校验是否含有中文
                    // 创建 matcher 对象
                    Matcher matcher = pattern.matcher(decode);
                    if (matcher.find()) {
                        GlideWrapper.loadImageGSMH(activity, curBean.getMiddling_img(), iv_bg_intro);
                    } else {

                        ToastUtil.showLongToast("暂无详情");
                        return;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                ll_intro.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_unfold:
                Intent intent = new Intent(activity,PaintingListActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.iv_exit:
              back();
                break;
            case R.id.iv_share_bao:
                if(curBean != null){
                    ShareBaoActivity.open(activity, curBean,"painting");
                }
                break;

            case R.id.imgSc:
                imgScClick();
                break;
            case R.id.imgPl:
                fullSheetDialogFragment = new ListBottomSheetDialogFragment(PaintingGalleryActivity.this,curBean.getId(),curBean.getZh_name());
                fullSheetDialogFragment.show(getSupportFragmentManager(), "ListBottomSheetDialogFragment");

                break;
            default:
                break;
        }
    }

    /**
     * Logged-out users get an event asking for LoginActivity. Logged-in users get the icon
     * switched at once and a toggle request sent; the flag itself changes only in
     * onCollectSuccess.
     */
    private void imgScClick() {

        if (!SmuserManager.isLogin()) {
            ActivityEvent event = new ActivityEvent("open", "LoginActivity");
            EventBus.getDefault().post(event);
        } else {

            // The click proceeds only when AppUtils.isFastClick() returns true; otherwise it is
            // dropped.
            if (!AppUtils.isFastClick()) {
                return;
            }
            if (curBean.getIs_collect() == 0) {
                imgSc.setBackgroundResource(R.mipmap.icon_shoucangle);
            } else if (curBean.getIs_collect() == 1) {
                imgSc.setBackgroundResource(R.mipmap.icon_shoucang);
            }
            manager.DrawTalkComment_upvote_cnt(curBean.getId());
        }
    }

    /**
     * Moves to the previous day: without pre_day a toast says there is no more; otherwise audio
     * stops first, while curBean still points to the old entry, and the cached or fetched entry is
     * shown.
     */
    private void onPrevClick() {
        try{
            if(curBean != null){
                DateBean date = curBean.getDate();
                if(date != null){
                    String pre_day = date.getPre_day();
                    if(pre_day != null && !pre_day.equals("")){
                        stopAnimation();
                        pauseAudio();
                        BaoBean bean = getBean(pre_day, "pre", date.getCurrent_day());
                        if(bean != null){
                            curBean = bean;
                            refreshCurrentUI();
                        }
                    }else {
                        ToastUtil.showLongToast(activity, "前面已经没有了...");
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void back() {
        finish();
    }

    /**
     * Moves to the next day, but never past today: on today's entry a "come back tomorrow" toast
     * shows instead.
     */
    private void onNextClick() {
        try{
            if(curBean != null){
                DateBean date = curBean.getDate();
                if(date != null){
                    String current_day = date.getCurrent_day();
                    String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    if(current_day != null && current_day.equals(today)){
                        ToastUtil.showLongToast(activity, "明天再来吧...");
                    }else{
                        String next_day = date.getNext_day();
                        if(next_day != null && !next_day.equals("")){
                            stopAnimation();
                            pauseAudio();
                            BaoBean bean = getBean(next_day, "next", date.getCurrent_day());
                            if(bean != null){
                                curBean = bean;
                                refreshCurrentUI();
                            }
                        }else {
                            ToastUtil.showLongToast(activity, "后面已经没有了...");
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sets the playing flag and starts the frame animation on both audio icons; the drawable
     * resource must be an AnimationDrawable for the casts to succeed.
     */
    public void startAnimation() {
        isPlaying = true;
        iv_audio.setImageResource(R.drawable.audio_anim_white_drawable);
        AnimationDrawable drawable = (AnimationDrawable) iv_audio.getDrawable();
        drawable.start();

        iv_audio2.setImageResource(R.drawable.audio_anim_white_drawable);
        AnimationDrawable drawable2 = (AnimationDrawable) iv_audio2.getDrawable();
        drawable2.start();
    }

    /**
     * Stops any running frame animation on both icons and puts back the static icon frame; also
     * clears the playing flag.
     */
    public void stopAnimation() {
        isPlaying = false;
        Drawable drawable = iv_audio.getDrawable();
        if (drawable != null && (drawable instanceof AnimationDrawable)) {
            AnimationDrawable frameAnim = (AnimationDrawable) drawable;
            if (null != frameAnim) {
                frameAnim.stop();
            }
        }
        iv_audio.setImageResource(R.mipmap.audio_gif_white_3);
        iv_audio.postInvalidate();

        Drawable drawable2 = iv_audio2.getDrawable();
        if(drawable2 != null && (drawable2 instanceof AnimationDrawable)){
            AnimationDrawable frameAnim = (AnimationDrawable) drawable2;
            if (null != frameAnim) {
                frameAnim.stop();
            }
        }
        iv_audio2.setImageResource(R.mipmap.audio_gif_white_3);
        iv_audio2.postInvalidate();
    }

    /**
     * Asks AudioPlayManager to play this entry's audio URL as free listening.
     */
    public void playAudio() {
        if(curBean != null){
            AudioPlayManager.play(activity, "play",5,5,5, -100,0,
                    "","","","",curBean.getAudio_url() ,AudioPlayManager.TYPE_COURSE_FREE_LISTEN);
        }
    }

    /**
     * Sends a stop only when the player is playing and the last played voice has this entry's URL,
     * so audio started elsewhere keeps playing. Callers run it before switching curBean.
     */
    public void pauseAudio() {   // 切换到其他页面时停止播放
        if(AudioService.getmMediaPlayer() != null){
            if (AudioService.getmMediaPlayer().isPlaying()) {
                if(curBean != null){
                    if(curBean.getAudio_url() != null && !curBean.getAudio_url().equals("")){
                        ExplainAudioBean lastPlayedVoice = SharedPreference.getLastPlayedVoice();
                        if(lastPlayedVoice != null && lastPlayedVoice.getAudioUrl().equals(curBean.getAudio_url())) {
                            AudioPlayManager.play(activity, "stop", 5, 5, 5,
                                    -100, 0, "", "", "", "", curBean.getAudio_url(), AudioPlayManager.TYPE_COURSE_FREE_LISTEN);
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the navigation, bottom bar and, if the entry has audio, the audio button, then fades
     * the bottom bar in.
     */
    private void startShowingAnimation() {
        cltDZPL.setVisibility(View.VISIBLE);
        ll_bottom.setVisibility(View.VISIBLE);
        iv_prev_bao.setVisibility(View.VISIBLE);
        iv_next_bao.setVisibility(View.VISIBLE);

        if(hasAudioCurrent){
            layout_audio.setVisibility(View.VISIBLE);
        }
        // When either size is missing the landscape button keeps its current visibility here.
        if(curBean.getImg_height()!=null && curBean.getImg_width()!=null){
            if (Integer.valueOf(curBean.getImg_height())>Integer.valueOf(curBean.getImg_width())) {//竖图
                iv_go_landscape.setVisibility(View.GONE);
            }else{
                iv_go_landscape.setVisibility(View.VISIBLE);
            }
        }

        ll_bottom.startAnimation(alphaAnimation);
    }

    /**
     * Hides the same controls that startShowingAnimation shows; used before the zoom-back
     * animation.
     */
    private void startHideAnimation(){
        cltDZPL.setVisibility(View.GONE);
        ll_bottom.setVisibility(View.GONE);
        iv_prev_bao.setVisibility(View.GONE);
        iv_next_bao.setVisibility(View.GONE);
        iv_go_landscape.setVisibility(View.GONE);

        if(hasAudioCurrent){
            layout_audio.setVisibility(View.GONE);
        }
    }

    /**
     * The new intent is stored but not rendered; curBean and the list keep their values.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Releases the image view and bitmaps held by views, clears the lists and stops this entry's
     * audio. Everything runs in one try, so an exception at any step skips every step after it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try{
            gi_photo.setImage(new FileBitmapDecoderFactory(""));
            if (oldbitmap != null) {
                oldbitmap.recycle();//必须要回收
                oldbitmap = null;
                gi_photo.setImage((Bitmap) null);
            }
            if (oldbitmap != null) {
                afterBitmap.recycle();//必须要回收
                afterBitmap = null;
            }
            gi_photo.recycle();
            gi_photo.destroyDrawingCache();
            initBeanList.clear();

            painting_list.clear();
            BitmapDrawable mBitmapDrawable_dowload = (BitmapDrawable) downloadAnimationIV3.getDrawable();
            Bitmap mbitmap_dowload = mBitmapDrawable_dowload.getBitmap();
            mbitmap_dowload.recycle();

            if(iv_bg_intro.getDrawable() != null && ((BitmapDrawable) iv_bg_intro.getDrawable()).getBitmap() != null){
                ((BitmapDrawable) iv_bg_intro.getDrawable()).getBitmap().recycle();
            }
            BitmapDrawable mBitmapDrawable_intro = (BitmapDrawable) iv_intro.getDrawable();
            if(mBitmapDrawable_intro.getBitmap() != null){
                Bitmap mbitmap_intro = mBitmapDrawable_intro.getBitmap();
                mbitmap_intro.recycle();
            }
            System.gc();
            try {
                pauseAudio();
            }catch (Exception e){
                e.printStackTrace();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        back();
    }

    /**
     * Updates the countdown text for events about this entry's audio URL; PLAY_END resets the
     * icons and restores the full audio time.
     */
    public void onEventMainThread(AudioEvent event) {//分发更新播放器界面UI
        try{
            if(event.getExplainAudioBean().getAudioUrl().equals(curBean.getAudio_url())){
                if(event.getCode() == AudioEvent.PLAY_END){
                    stopAnimation();
                    tv_time.setText(curBean.getAudio_time());
                    tv_time2.setText(curBean.getAudio_time());
                    return;
                }
                int currentPosition = AudioService.getmMediaPlayer().getCurrentPosition();
                int totalDuration = AudioService.getmMediaPlayer().getDuration();
                // Remaining time is duration minus position, read straight from the service's
                // player.
                int shengYu = totalDuration - currentPosition;
                if(totalDuration == 0){
                    return;
                }
                String formatDuration = DateUtil.getHHMMSS(shengYu);
                // Results of "00:00" or six characters and more are not shown, so only strings of
                // at most five characters reach the labels.
                if(formatDuration.equals("00:00") || formatDuration.length() >= 6){
                    return;
                }
                tv_time.setText(formatDuration);
                tv_time2.setText(formatDuration);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the tag chips in a new flow layout from country, dynasty, faction, theme and
     * material tags in that order; the area is hidden when no chip was added.
     */
    private void refreshTagUI() {
        if(curBean == null) return;
        ll_tag.removeAllViews();
        FlowLayout flowLayout = new FlowLayout(activity);
        flowLayout.setHorizontalSpacing(DisplayUtil.dip2px(activity,6));
        flowLayout.setVerticalSpacing(DisplayUtil.dip2px(MyApplication.getContext(),7));
        List<PaintingTagBean> country_name2 = curBean.getCountry_name2();
        if(country_name2 != null && country_name2.size() > 0){
            for(PaintingTagBean bean: country_name2){
                setTextView(bean.getName(),flowLayout);
            }
        }
        List<PaintingTagBean> dynasty2 = curBean.getDynasty2();
        if(dynasty2 != null && dynasty2.size() > 0){
            for(PaintingTagBean bean: dynasty2){
                setTextView(bean.getName(),flowLayout);
            }
        }
        List<PaintingTagBean> faction2 = curBean.getFaction2();
        if(faction2 != null && faction2.size() > 0){
            for(PaintingTagBean bean: faction2){
                setTextView(bean.getName(),flowLayout);
            }
        }
        List<PaintingTagBean> theme2 = curBean.getTheme2();
        if(theme2 != null && theme2.size() > 0){
            for(PaintingTagBean bean: theme2){
                setTextView(bean.getName(),flowLayout);
            }
        }
        List<PaintingTagBean> material2 = curBean.getMaterial2();
        if(material2 != null && material2.size() > 0){
            for(PaintingTagBean bean: material2){
                setTextView(bean.getName(),flowLayout);
            }
        }
        ll_tag.addView(flowLayout);
        if(flowLayout.getChildCount() == 0){
            ll_tag.setVisibility(View.GONE);
        }else{
            ll_tag.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds one chip for a non-empty name; padding is 3dp, the right margin twice that, and the
     * bottom padding a third, e.g. 6 pixels give a 2-pixel bottom.
     */
    private void setTextView(String tagname,ViewGroup flowLayout) {
        if(tagname == null || tagname.equals("")) return;
        int padding = DisplayUtil.dip2px(activity, 3);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, padding*2, 0);

        TextView textView = new TextView(activity);
        textView.setLayoutParams(lp);
        textView.setText(tagname);
        textView.setTextSize(12);
        textView.setSingleLine(true);
        textView.setTextColor(activity.getResources().getColor(R.color.white));
        textView.setBackgroundResource(R.drawable.bg_tag_dark);
        textView.setPadding(padding, 0, padding, padding/3);
        //最后  add到流式布局
        flowLayout.addView(textView);

    }

    /**
     * Shows the image picked in the strip in the main view and moves the selection to it. The
     * dialog is dismissed right after the download starts, not when it finishes; the position must
     * index painting_list.
     */
    public void onEventMainThread(final PaintingClickEvent event ){
        if(!mDialogUtil.isShowing()){
            mDialogUtil.show();
        }
        if(event != null && event.getBean() != null){
            String img_url = event.getBean().getImg_url();

            if(img_url != null && !img_url.equals("")){
                loadImage(img_url, event.getPosition());
            }
        }

        if(event != null){
            int position = event.getPosition();
            // Every item is deselected first, so exactly one item ends up selected.
            for(int i = 0; painting_list.size()>i ;i++){
                painting_list.get(i).setSelect(false);
            }
            painting_list.get(position).setSelect(true);
            paintingScrollAdapter.notifyDataSetChanged();
            if(mDialogUtil.isShowing()){
                mDialogUtil.dismiss();
            }


        }
    }

    //显示和消失相应控件
    private void Img_OnClickListener() {
        // The header's visibility is the toggle state: hidden means restore the controls, visible
        // means hide them all and show the image strip handle if the entry has images.
        if (rl_header.getVisibility() == View.GONE) {
            //显示控件
            rl_header.setVisibility(View.VISIBLE);
            iv_prev_bao.setVisibility(View.VISIBLE);
            iv_next_bao.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.VISIBLE);

            cltDZPL.setVisibility(View.VISIBLE);
           // Here a missing height shows the landscape button, while refreshCurrentUI hides it in
           // that case.
           if (curBean.getImg_height()!=null && Integer.valueOf(curBean.getImg_height())>Integer.valueOf(curBean.getImg_width())) {//竖图
               iv_go_landscape.setVisibility(View.GONE);
           }else{
               iv_go_landscape.setVisibility(View.VISIBLE);
           }
            if(!iv_load_gq_sta){
                iv_load_gq.setVisibility(View.VISIBLE);
            }
            layout_painting_list.setVisibility(View.GONE);
            layout_hide_painting_list.setVisibility(View.GONE);
        } else {
            //隐藏控件
            rl_header.setVisibility(View.GONE);
            iv_prev_bao.setVisibility(View.GONE);
            iv_next_bao.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
            cltDZPL.setVisibility(View.GONE);
            layout_audio.setVisibility(View.GONE);
            iv_go_landscape.setVisibility(View.GONE);
            iv_load_gq.setVisibility(View.GONE);
            // The strip handle appears only when the entry has extra images.
            if(painting_list != null && painting_list.size() >0 ){

                layout_painting_list.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Finishes every activity in the application's list and then ends the process.
     */
    public void exit(){
        for(Activity acti:BaseApplication.activityList){
            acti.finish();
        }
        System.exit(0);
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // For APP_VEST 3 with activity_status other than "1", back proceeds only when
        // AppUtil.canExit allows it; otherwise the whole app exits and the key is consumed. All
        // other cases use the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if(BaseApplication.APP_VEST == 3){
                if(BaseApplication.activity_status.equals("1")){
                    return super.dispatchKeyEvent(event);
                }else{
                    if(AppUtil.canExit(this)) {
                        return super.dispatchKeyEvent(event);
                    }else {
                        exit();
                        return true;
                    }
                }
            }else {
                return super.dispatchKeyEvent(event);
            }

        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Handles app-wide messages; only the comment-count refresh is acted on here.
     */
    public void onEvent(MessageEvent event) {
        switch (event.getEventId()){
            case EventIds.App.HZPLHFREF://评论数据回调
                // The content is the new count as a decimal string; Integer.parseInt throws
                // NumberFormatException on anything else, and nothing here catches it.
                curBean.setComment_total(Integer.parseInt(event.getContent()));
                tvHfs();
                break;
        }
    }

    /**
     * Zero hides the comment badge; counts above 99 show "99+", e.g. 150 shows "99+" and 42 shows
     * "42".
     */
    private void tvHfs(){//评论数
        if(curBean.getComment_total()==0){
            tvHfs.setVisibility(View.GONE);
        }else{
            tvHfs.setVisibility(View.VISIBLE);
        }
        if(curBean.getComment_total()>99){
            tvHfs.setText("99+");
        }else {
            tvHfs.setText(curBean.getComment_total()+"");
        }
    }

//RecyclerView装饰类  用于设置条目间距
    public class SpaceItemDecoration2 extends RecyclerView.ItemDecoration {

        /**
         * Spacing in pixels applied as left and bottom offset of every item.
         */
        private int space;
        List list;

        public SpaceItemDecoration2(int space, List list) {
            this.space = space;
            this.list = list;
        }

        /**
         * Every item gets left and bottom spacing, and the last one also right spacing, so the
         * strip has equal margins at both ends.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;

            outRect.bottom = space;

            // Reads the activity's painting_list, not the list stored in this decoration, so
            // replacements made by refreshPaintingListUI are followed.
            if (painting_list != null) {
                if (parent.getChildPosition(view) == painting_list.size() - 1) {
                    outRect.right = space;
                }
            }
        }
    }
}
