/*
 * Shows one dated treasure item at a time: a zoomable large image, its title, dynasty, museum and
 * date, HTML content in a WebView, and optional narration audio. Intent extras seed initBeanList,
 * and curBean is the item on screen. refreshCurrentUI copies curBean into every view. Prev/next
 * and back-to-today look the target day up in initBeanList by current_day, and on a miss prev/next
 * ask BaoManager, whose callback prepends the fetched items and may switch curBean. Entry and exit
 * animations reveal or hide the controls, collecting goes through the manager, and audio state
 * arrives as EventBus events matched by URL.
 */
package com.jalvino.thailandtong.view.activity.bao;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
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

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.jalvino.thailandtong.component.utils.view.BlurUtil;
import com.jalvino.thailandtong.config.glide.ProgressTarget;
import com.jalvino.thailandtong.model.bean.response.BaoBean;
import com.jalvino.thailandtong.model.bean.response.BaoBeanListResponse;
import com.jalvino.thailandtong.model.bean.response.DateBean;
import com.jalvino.thailandtong.presenter.scenic.BaoManager;
import com.jalvino.thailandtong.presenter.user.MyAudioManager;
import com.jalvino.thailandtong.view.widget.baoanimation.BaoAnimation;
import com.jalvino.thailandtong.view.widget.baoanimation.BaoUpAnimation;
import com.jalvino.thailandtong.view.widget.view.BaoLoadingDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.shizhefei.view.largeimage.LargeImageView_LU;
import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory;
import com.bratetra.basecomponet.audioPlayer.AudioService;
import com.bratetra.basecomponet.audioPlayer.ExplainAudioBean;
import com.bratetra.basecomponet.audioPlayer.audio.AudioEvent;
import com.bratetra.basecomponet.audioPlayer.audio.AudioPlayManager;
import com.bratetra.basecomponet.collect.BaseListener;
import com.bratetra.basecomponet.common.base.DateUtil;
import com.bratetra.basecomponet.common.config.glide.GlideWrapper;
import com.bratetra.basecomponet.common.eventbean.ActivityEvent;
import com.bratetra.basecomponet.common.utils.AppUtils;
import com.bratetra.basecomponet.common.utils.StringUtils;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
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

public class BaoGalleryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Same object as this, kept as the Context for managers, toasts, image loads and the animation
     * helpers.
     */
    private Activity activity;

    View bg_gray;
    ImageView iv_center_ph;
    ImageView iv_prev_bao;
    ImageView iv_next_bao;
    ImageView iv_intro_bao;
    ImageView iv_share_bao;
    ImageView iv_thumb;
    /**
     * iv_audio and iv_audio2 are two audio icons that startAnimation and stopAnimation always
     * switch together.
     */
    ImageView iv_bg_intro, iv_audio,iv_audio2;
    ImageView iv_intro,iv_close , iv_exit;
    TextView tv_back_today;

    LargeImageView_LU gi_photo;

    /**
     * Item currently displayed. Refresh, share, collect, audio playback and audio events all read
     * it, and navigation or the list callback replace it.
     */
    BaoBean curBean;

    TextView tv_title_bao, tv_title, tv_dynasty, tv_museum;
    TextView tv_lunar, tv_day, tv_date, tv_day_thumb, tv_lunar_small, tv_day_small, tv_date_small;
    TextView tv_time, tv_time2;
    ImageView iv_unfold;
    LinearLayout ll_date, ll_date_small, ll_bottom, layout_audio,layout_audio2;
    FrameLayout ll_intro, layout_thumb;
    RelativeLayout rl_header;
    WebView  webView;
    /**
     * The three downloadAnimationIV views are handed to the animation helpers, and imgSc is the
     * collect toggle icon.
     */
    ImageView downloadAnimationIV1,downloadAnimationIV2 , downloadAnimationIV3,imgSc;

    private BaoAnimation baoAnimation;
    private BaoUpAnimation baoUpAnimation;

    /**
     * alphaAnimation fades a view from transparent to opaque over 500 ms, and both animation
     * callbacks reuse it.
     */
    AlphaAnimation alphaAnimation, alphaAnimation2;

    /**
     * Created in initListener, so getFromNet only works after that call.
     */
    BaoManager manager;

    /**
     * Local cache of every item received, searched by current_day. Fetched pages are inserted at
     * index 0, so for a repeated day the most recently fetched copy is found first.
     */
    List<BaoBean> initBeanList;

    private MyAudioManager myAudioManager;

    /**
     * Created during field initialisation on the UI thread, so posted runnables run there and may
     * touch views.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the value is already set when the base onCreate runs.
        need_bar_green = false;
        super.onCreate(savedInstanceState);

        this.activity = this;

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(false);
        builder.cacheOnDisk(true);
        builder.showImageOnFail(R.mipmap.square_loading_failed);
        builder.showImageForEmptyUri(R.mipmap.square_loading_failed);
        builder.imageScaleType(ImageScaleType.NONE);
        builder.build();


        // The layout must be inflated before initView calls findViewById.
        setContentView(R.layout.activity_bao_gallery);

        Intent intent = new Intent();
        // fromFav defaults to false when the extra is absent, and it keeps the back-to-today
        // button hidden.
        fromFav = getIntent().getBooleanExtra("fromFav",false);
        curBean = (BaoBean) getIntent().getSerializableExtra("bean");
        initBeanList = (ArrayList<BaoBean>) getIntent().getSerializableExtra("beanList");

        // A null list is replaced with an empty one, so later add, addAll and lookups never need a
        // null check.
        if (initBeanList == null) {
            initBeanList = new ArrayList<>();
        }

        // The opened item is appended at the end, so getFromSaveList can find it by its own day.
        if (curBean != null) {
            initBeanList.add(curBean);
        }

        // Views must be bound before initListener and refreshCurrentUI, because both touch view
        // fields.
        initView();

        initListener();


        refreshCurrentUI();

        // After one second the intro zoom-out runs. When it ends, startShowingAnimation reveals
        // the controls.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startZoomOutAnimation();
            }
        }, 1000);

        // Prefetches the previous day while isfirst is still true, so no loading dialog appears
        // and onSuccess only fills the list without switching items.
        DateBean dateBean = curBean.getDate();

        if (dateBean != null) {
            String preDay = dateBean.getPre_day();
            if (preDay != null && !preDay.equals("")){
                getFromNet(preDay, "pre", dateBean.getCurrent_day());
            }
        }
    }

    /**
     * Creates the BaoManager and registers both callbacks. This must run before any getFromNet
     * call, which needs manager.
     */
    private void initListener() {

        manager = new BaoManager(activity);

        manager.setiBaoBeanList(new BaoManager.IBaoBeanList() {
            @Override
            public void onSuccess(BaoBeanListResponse response, String preDay) {
                BaoLoadingDialog.dissmissDialog();
                List<BaoBean> data = null;
                try {
                    data = response.getResult().getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (data != null && data.size() > 0) {
                    if (initBeanList != null) {
                        // Inserting at index 0 puts the fetched items ahead of cached ones, so the
                        // lookup just below prefers fresh data.
                        initBeanList.addAll(0, data);
                        // Looks for the item whose current_day equals the preDay argument the
                        // manager hands back.
                        BaoBean preBaoBean = getFromSaveList(preDay);
                        if (preBaoBean != null) {
                            // the initial preload only fills the list; later loads switch to the fetched day
                            if (!isfirst){
                                curBean = preBaoBean;
                                refreshCurrentUI();
                            }
                            // isfirst is cleared only here, once a matching item has been found.
                            isfirst = false;
                        }
                        else {
                            ToastUtil.showLongToast(activity, "已经没有了...");
                        }
                    }
                } else {
                    ToastUtil.showLongToast(activity, "已经没有了...");
                }
            }

            @Override
            public void onStart() {
                if(!isfirst) {
                    BaoLoadingDialog.showDialog(activity);
                }
            }
        });

        // Collect callback: success goes to onCollectSuccess, an error shows a toast, and cancel
        // and start do nothing.
        manager.setiDrawTalkComment_upvote_cnt(new BaseListener<BaseResponseBean, String>() {
            @Override
            public void onSuccess(BaseResponseBean mData) {
                onCollectSuccess(mData);
            }

            @Override
            public void onError(String errorCode) {
                ToastUtil.showLongToast(activity, StringUtils.getString(R.string.collect_failed));
            }

            @Override
            public void onCancel(String cancelMsg) {

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Runs only when the error code is "1". It then flips is_collect between 0 and 1 and sets the
     * icon to match, and any other is_collect value is left as is.
     */
    private void onCollectSuccess(BaseResponseBean responseBean) {
        if (responseBean.getErrorCode().equals("1")){
            if (curBean!=null){
                if (curBean.getIs_collect() == 0){
                    curBean.setIs_collect(1);
                    Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show();
                    imgSc.setImageResource(R.mipmap.icon_collected_bao);
                }else if (curBean.getIs_collect() == 1){
                    curBean.setIs_collect(0);
                    Toast.makeText(activity, "取消成功", Toast.LENGTH_SHORT).show();
                    imgSc.setImageResource(R.mipmap.icon_collect_bao);
                }
            }
        }
    }

    /**
     * Binds every view, attaches click handlers, and then builds the animations and WebView
     * settings that depend on those views.
     */
    private void initView() {
       imgSc = (ImageView) findViewById(R.id.imgSc);
       imgSc.setOnClickListener(this);

        layout_audio2 = (LinearLayout) findViewById(R.id.layout_audio2);
      iv_audio2 = (ImageView) findViewById(R.id.iv_audio2);
       tv_time2 = (TextView) findViewById(R.id.tv_time2);

      tv_title = (TextView) findViewById(R.id.tv_title);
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
       gi_photo = (LargeImageView_LU) findViewById(R.id.gi_photo);
        gi_photo.setTvScale((TextView) findViewById(R.id.tvScale));
        // The scale limits are fixed at 0.1 and 100 whatever the image size or the current scale.
        gi_photo.setCriticalScaleValueHook(new LargeImageView_LU.CriticalScaleValueHook() {
            @Override
            public float getMinScale(LargeImageView_LU view, int width, int height, float scale) {
                return 0.1f;
            }

            @Override
            public float getMaxScale(LargeImageView_LU view, int width, int height, float scale) {
                return 100;
            }
        });
        // rl_header's visibility serves as the toggle state. Showing brings back the audio bar
        // only when the item has audio, and hiding always hides it. The lambda reads iv_prev_bao
        // at click time, so assigning that field a few lines later is fine.
        gi_photo.setOnClickListener(v -> {
            if (rl_header.getVisibility() == View.GONE) {
                rl_header.setVisibility(View.VISIBLE);
                iv_prev_bao.setVisibility(View.VISIBLE);
                iv_next_bao.setVisibility(View.VISIBLE);
                ll_bottom.setVisibility(View.VISIBLE);
                if (hasAudioCurrent) {
                    layout_audio.setVisibility(View.VISIBLE);
                }
            } else {
                rl_header.setVisibility(View.GONE);
                iv_prev_bao.setVisibility(View.GONE);
                iv_next_bao.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.GONE);
                layout_audio.setVisibility(View.GONE);
            }
        });
        iv_prev_bao = (ImageView) findViewById(R.id.iv_prev_bao);
        iv_next_bao = (ImageView) findViewById(R.id.iv_next_bao);
       iv_intro_bao = (ImageView) findViewById(R.id.iv_intro_bao);
        iv_intro_bao.setOnClickListener(this);

        iv_share_bao = (ImageView) findViewById(R.id.iv_share_bao);
        iv_share_bao.setOnClickListener(this);

       tv_title_bao = (TextView) findViewById(R.id.tv_title_bao);
       tv_dynasty = (TextView) findViewById(R.id.tv_dynasty);
       tv_museum = (TextView) findViewById(R.id.tv_museum);

      iv_thumb = (ImageView) findViewById(R.id.iv_thumb);

       ll_date = (LinearLayout) findViewById(R.id.ll_date);
      bg_gray = findViewById(R.id.bg_gray);
        bg_gray.setOnClickListener(this);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
      ll_date_small = (LinearLayout) findViewById(R.id.ll_date_small);
        rl_header = (RelativeLayout) findViewById(R.id.rl_header);

        layout_audio = (LinearLayout) findViewById(R.id.layout_audio);
        iv_audio = (ImageView) findViewById(R.id.iv_audio);

        ll_intro = (FrameLayout) findViewById(R.id.ll_intro);
        ll_intro.setOnClickListener(this);
        iv_intro = (ImageView) findViewById(R.id.iv_intro);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);

        webView = (WebView) findViewById(R.id.webView);
        // A zero ARGB value makes the WebView fully transparent, so the layout behind it shows
        // through.
        webView.setBackgroundColor(0x00000000);
        // Returning true consumes the long press, so the WebView's own long-press handling does
        // not run.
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

        // Used only for the low-volume check in onAudioClick.
        myAudioManager = new MyAudioManager(activity);

        // Both audio layouts route to the same toggle, so either one plays or stops the same
        // track.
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

        iv_exit = (ImageView) findViewById(R.id.iv_exit);
        iv_exit.setOnClickListener(this);


        // The animation helpers receive view references in their constructors, so they must be
        // built after those views are found.
        initBaoAnim();
        initAlphaAnim();

        initWebview();
        // refreshCurrentUI also checks fromFav, so the button stays hidden for this whole screen.
        if (fromFav){
            tv_back_today.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when the item has no audio URL. Otherwise isPlaying picks play or stop. A
     * volume below 0.35 still plays but shows a warning toast first.
     */
    private void onAudioClick() {
        if (curBean == null || curBean.getAudio_url() == null || curBean.getAudio_url().equals("")) {
            return;
        } else {
            if (!isPlaying) {
                if (myAudioManager.getCurrentVolume() < 0.35)
                    ToastUtil.showLongToast(activity, R.string.voice_low);
                startAnimation();
                playAudio();
            } else {
                stopAnimation();
                pauseAudio();
            }
        }
    }

    /**
     * Wires the animation cycle. The zoom-out BaoAnimation ends by revealing the controls. The
     * upward BaoUpAnimation ends by fading bg_gray in, and tapping bg_gray starts the zoom-out
     * again.
     */
    private void initBaoAnim() {
        baoAnimation = new BaoAnimation(activity, downloadAnimationIV1, downloadAnimationIV2, downloadAnimationIV3, ll_date, ll_date_small);
        //回调方法
        baoAnimation.setInterfaceFunc(new BaoAnimation.InterfaceFunc() {

            @Override
            public void afterAnimation(String method) {
                startShowingAnimation();

            }
        });
        baoUpAnimation = new BaoUpAnimation(activity, downloadAnimationIV1, downloadAnimationIV2, iv_center_ph, ll_date, ll_date_small);
        baoUpAnimation.setInterfaceFunc(new BaoUpAnimation.InterfaceFunc() {
            @Override
            public void afterAnimation(String method) {
                bg_gray.setVisibility(View.VISIBLE);
                bg_gray.startAnimation(alphaAnimation);
            }
        });

    }

    /**
     * fillAfter is false, so the view does not keep the animation's final transform. Its plain
     * visibility, which the callers set before starting, decides what stays on screen.
     */
    private void initAlphaAnim() {
        alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(500);
        alphaAnimation.setFillAfter(false);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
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
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
    }

    /**
     * 第一次启动的动画
     */
    private void startZoomOutAnimation() {
        // Also runs when bg_gray is tapped. bg_gray is hidden before animating so it cannot be
        // tapped again mid-animation.
        downloadAnimationIV1.setVisibility(View.VISIBLE);
        bg_gray.setVisibility(View.GONE);
        baoAnimation.startAnimation();
    }

    /**
     * 点击月份(缩小到顶部)
     */
    private void startZoomBackAnimation() {
        // Hides the controls, shows the small date block, and runs the upward animation, which
        // ends by showing bg_gray.
        startHideAnimation();
        ll_date_small.setVisibility(View.VISIBLE);
        baoUpAnimation.startAnimation();
    }

    /**
     * Pushes every field of curBean into the views, and does nothing when curBean is null. A later
     * item replaces only the views whose source value is present, so missing values leave earlier
     * text or images in place.
     */
    private void refreshCurrentUI() {
        if (curBean == null) {
            return;
        }

        // Only is_collect values 0 and 1 change the icon.
        if (curBean.getIs_collect() == 0){
            imgSc.setImageResource(R.mipmap.icon_collect_bao);
        }else if (curBean.getIs_collect() == 1){
            imgSc.setImageResource(R.mipmap.icon_collected_bao);
        }

        String photoUrl = curBean.getMiddling_img();
        // Loads in the background. The blurred copy for the intro overlay is produced when the
        // download finishes.
        loadImage(photoUrl);


        tv_title_bao.setText(curBean.getTitle());
        // Java string concatenation turns a null dynasty or name into the text "null".
        tv_dynasty.setText(curBean.getDynasty() + " " + curBean.getName());
        tv_museum.setText(curBean.getMuseum());

        // hasAudioCurrent is also read by the tap-to-toggle handler and by the show and hide
        // animations.
        if (curBean.getAudio_url() != null && !curBean.getAudio_url().equals("")) {
            hasAudioCurrent = true;
        } else {
            hasAudioCurrent = false;
        }

        if (hasAudioCurrent) {
            layout_audio.setVisibility(View.VISIBLE);
            layout_audio2.setVisibility(View.VISIBLE);
        } else {
            layout_audio.setVisibility(View.GONE);
            layout_audio2.setVisibility(View.GONE);
        }

        String introUrl = curBean.getSmall_img();

        if (introUrl != null) {
                ImageLoader.getInstance().displayImage(introUrl, iv_intro, DisplayImageOption.getRectangleImageOptions(0,0,0));
            }

        String content = curBean.getContent();
        // Null or empty content returns early, leaving the WebView's current page in place.
        loadWebString(content);

        DateBean dateBean = curBean.getDate();
        if (dateBean != null) {
            tv_lunar.setText(dateBean.getLunar());
            tv_day.setText(dateBean.getDay());
            // Solar date and weekday are concatenated with no separator.
            tv_date.setText(dateBean.getSolar() + dateBean.getWeek());
            tv_lunar_small.setText(dateBean.getLunar());
            tv_day_small.setText(dateBean.getDay());
            tv_date_small.setText(dateBean.getSolar() + dateBean.getWeek());

            tv_day_thumb.setText(dateBean.getDay());

            // Equality holds only when current_day uses the same zero-padded yyyy-MM-dd form as
            // the formatted local date. On today's item the title shows and back-to-today hides,
            // and on any other day the reverse happens unless the screen came from favourites.
            String currentDay = dateBean.getCurrent_day();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String todayString = sdf.format(new Date());

            if (currentDay != null && currentDay.equals(todayString)) {
                tv_back_today.setVisibility(View.GONE);
                tv_title.setVisibility(View.VISIBLE);
            } else {
                if (!fromFav) {
                    tv_back_today.setVisibility(View.VISIBLE);
                }
                tv_title.setVisibility(View.GONE);
            }
        }

        String coverImgString = curBean.getCover_img();
        if (coverImgString != null) {
            ImageLoader.getInstance().displayImage(coverImgString, iv_thumb, DisplayImageOption.getCircleImageOptions());
        }

        // When audio_time is null, both time labels keep their previous text.
        if (curBean.getAudio_time() != null) {
            tv_time.setText(curBean.getAudio_time());
            tv_time2.setText(curBean.getAudio_time());
        }
    }

    /**
     * Glide downloads the original-size file through ProgressTarget. On success the file goes to
     * the large-image view, and a blurred bitmap is decoded from the same file for the intro
     * overlay. On failure a placeholder resource is shown instead.
     */
    private void loadImage(final String path) {
        gi_photo.setVisibility(View.VISIBLE);
        GlideWrapper.getGlide(this).load(path).downloadOnly(new ProgressTarget<String, File>(path, null) {
            @Override
            public void onProgress(long bytesRead, long expectedLength) {
                if (expectedLength >= 0) {
                    long progress = bytesRead * 100L / expectedLength;
                }
            }

            @Override
            public void getSize(SizeReadyCallback cb) {
                // SIZE_ORIGINAL requests the source dimensions, so the cached file is not
                // downscaled.
                cb.onSizeReady(SIZE_ORIGINAL, SIZE_ORIGINAL);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                Log.e("lu","onLoadFailed==="+errorDrawable);
                gi_photo.setImage(R.mipmap.bg_load_square);
            }

            @Override
            public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                super.onResourceReady(resource, glideAnimation);
                // Passes the downloaded file, not a decoded bitmap, to the large-image view.
                gi_photo.setImage(new FileBitmapDecoderFactory(resource));
                try {
                    if(blurBitmaps != null) {
                        // Decodes the whole file and blurs it with radius 14. The result is keyed
                        // by curBean's middling_img as read at completion time, which is where the
                        // intro click looks it up. Exceptions are caught so a blur failure leaves
                        // the displayed image untouched.
                        Bitmap blurB = BlurUtil.fastblur(activity, BitmapFactory.decodeFile(resource.getPath()), 14);
                        blurBitmaps.put(curBean.getMiddling_img(), blurB);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
            }
        });
    }

    /**
     * URL-decodes the HTML as UTF-8, so "%3Cp%3E" becomes "<p>" and "+" becomes a space. It then
     * clears cache, form data and history and loads the text with a null base URL. Malformed
     * escapes throw inside the try and nothing is loaded.
     */
    private void loadWebString(String content) {
        if (content == null || content.equals("")) {
            return;
        } else {
            try{
                final String text = URLDecoder.decode(content, "UTF-8");
                webView.clearCache(true);
                webView.clearFormData();
                webView.clearHistory();
                webView.loadDataWithBaseURL(null, text, "text/html; charset=UTF-8", "utf-8", null);
            }catch (Exception e){

            }
        }
    }

    /**
     * Configures the WebView once. Where a setting is applied twice, the later call is the one
     * that stands, so the app cache ends up enabled. JavaScript and DOM storage are on for the
     * loaded HTML.
     */
    private void initWebview(){
        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setVerticalFadingEdgeEnabled(true);
        // The vertical fading edge is 80 px long.
        webView.setFadingEdgeLength(80);
    }

    /**
     * Static launcher with CLEAR_TOP. If building or starting the intent throws, it retries with
     * only the bean. The new screen then builds its list from that single item, and fromFav
     * defaults to false.
     */
    public static void open(Activity activity, BaoBean baoBean, List<BaoBean> beanList, boolean fromFav) {
        try {
            Intent intent = new Intent(activity, BaoGalleryActivity.class);
            intent.putExtra("bean", baoBean);
            intent.putExtra("beanList", (Serializable) beanList);
            intent.putExtra("fromFav",fromFav);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent(activity, BaoGalleryActivity.class);
            intent.putExtra("bean", baoBean);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }

    /**
     * On a cache hit it returns the item. On a miss it starts a network fetch and returns null, so
     * the caller does not switch now and the list callback switches later.
     */
    private BaoBean getBean(String currentDay, String type, String day) {
        BaoBean bean = getFromSaveList(currentDay);
        if (bean == null) {
            getFromNet(currentDay, type, day);
        }
        return bean;
    }

    /**
     * Linear scan returning the first item whose current_day equals the argument. Items with no
     * date or no current_day never match, and null comes back when nothing matches.
     */
    private BaoBean getFromSaveList(String currentDay) {
        if (initBeanList != null) {
            for (int i = 0; i < initBeanList.size(); i++) {
                BaoBean temp = initBeanList.get(i);
                DateBean dateBean = temp.getDate();
                if (dateBean != null && dateBean.getCurrent_day() != null && dateBean.getCurrent_day().equals(currentDay)) {
                    return temp;
                }
            }
        }
        return null;
    }

    /**
     * Thin delegate. The type argument is "pre" or "next", and day is the day currently shown.
     */
    private void getFromNet(String currentDay, String type, String day) {
        manager.getBaoList_byDate(currentDay, type, day);
    }

    boolean fromFav;
    boolean hasAudioCurrent = false;
    /**
     * Blurred intro backgrounds keyed by each item's middling_img URL. They are filled by
     * loadImage and read by the intro click.
     */
    HashMap<String,Bitmap> blurBitmaps = new HashMap<>();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the cached list is searched, with no network fetch. Audio stops either way, and
            // the item changes only when today's item is already cached.
            case R.id.tv_back_today:
                try {
                    String todayString = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    BaoBean bean = getFromSaveList(todayString);
                    stopAnimation();
                    pauseAudio();
                    if (bean != null) {
                        curBean = bean;
                        refreshCurrentUI();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_unfold:
                Intent intent = new Intent(activity, BaoListActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.layout_thumb:
                startZoomBackAnimation();
                break;
            case R.id.bg_gray:
                startZoomOutAnimation();
                break;
            case R.id.iv_share_bao:
                if (curBean != null) {
                    ShareBaoActivity.open(activity, curBean, "bao");
                }
                break;
            // Uses the cached blur for the current image, or clears the background when none
            // exists yet, then opens the intro overlay.
            case R.id.iv_intro_bao:
                try {
                    if (blurBitmaps != null) {
                        String murl = curBean.getMiddling_img();
                        Bitmap bp = blurBitmaps.get(murl);
                        if (bp != null) {
                            iv_bg_intro.setImageBitmap(bp);
                        } else {
                            iv_bg_intro.setImageBitmap(null);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                ll_intro.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_close:
                ll_intro.setVisibility(View.GONE);
                break;
            case R.id.iv_prev_bao:
                onPrevClick();
                break;
            case R.id.iv_next_bao:
                onNextClick();
                break;
            case R.id.iv_exit:
                back();
                break;
            case R.id.imgSc:
                imgScClick();
                break;
            default:
                break;
        }
    }

    /**
     * When not logged in, it posts an EventBus event asking to open the login screen. It continues
     * only when AppUtils.isFastClick() returns true. The icon flips at once, before the request,
     * and onCollectSuccess then sets the state from the result.
     */
    private void imgScClick() {
        if(!SmuserManager.isLogin()){
            ActivityEvent event = new ActivityEvent("open", "LoginActivity");
            EventBus.getDefault().post(event);
            return;
        }
        if(!AppUtils.isFastClick()){
            return;
        }
        if (curBean.getIs_collect() == 0){
            imgSc.setImageResource(R.mipmap.icon_collected_bao);
        }else if (curBean.getIs_collect() == 1){
            imgSc.setImageResource(R.mipmap.icon_collect_bao);
        }

        manager.Treasure_upvote_cnt(curBean.getId());
    }

    /**
     * True until the first fetched list yields a match. While true it suppresses the loading
     * dialog and keeps a fetch from switching curBean.
     */
    private boolean isfirst = true;

    /**
     * Uses pre_day. An empty or null pre_day shows an end-of-list toast, and a cache miss defers
     * the switch to the network callback. Exceptions are only logged.
     */
    private void onPrevClick() {
        pauseAudio();

        try {
            if (curBean != null) {
                DateBean dateBean = curBean.getDate();
                if (dateBean != null) {
                    String preDay = dateBean.getPre_day();
                    if (preDay != null && !preDay.equals("")) {
                        stopAnimation();
                        pauseAudio();
                        BaoBean preBaoBean = getBean(preDay, "pre", dateBean.getCurrent_day());
                        if (preBaoBean != null) {
                            curBean = preBaoBean;
                            refreshCurrentUI();
                        }
                    } else {
                        ToastUtil.showLongToast(activity, "前面已经没有了...");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void back() {
        finish();
    }

    /**
     * Today's item has no next step: a toast is shown and the method returns before next_day is
     * read. Otherwise it mirrors onPrevClick with next_day and type "next".
     */
    private void onNextClick() {
        pauseAudio();
        try {
            if (curBean != null) {
                DateBean dateBean = curBean.getDate();
                if (dateBean != null) {
                    String currentDay = dateBean.getCurrent_day();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String todayString = sdf.format(new Date());
                    if (currentDay != null && currentDay.equals(todayString)) {
                        ToastUtil.showLongToast(activity,"明天再来吧...");
                        return;
                    }

                    String nextDay = dateBean.getNext_day();
                    if (nextDay != null && !nextDay.equals("")) {
                        stopAnimation();
                        pauseAudio();
                        BaoBean nextBaoBean = getBean(nextDay, "next", dateBean.getCurrent_day());
                        if (nextBaoBean != null) {
                            curBean = nextBaoBean;
                            refreshCurrentUI();
                        }
                    } else {
                        ToastUtil.showLongToast(activity, "后面已经没有了...");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reveals the controls and fades in only the bottom bar. The audio bar appears only when the
     * current item has audio.
     */
    private void startShowingAnimation() {
        ll_bottom.setVisibility(View.VISIBLE);
        iv_prev_bao.setVisibility(View.VISIBLE);
        iv_next_bao.setVisibility(View.VISIBLE);
        if (hasAudioCurrent) {
            layout_audio.setVisibility(View.VISIBLE);
        }
        ll_bottom.startAnimation(alphaAnimation);
    }

    /**
     * Hides the same controls without animating.
     */
    private void startHideAnimation() {
        ll_bottom.setVisibility(View.GONE);
        iv_prev_bao.setVisibility(View.GONE);
        iv_next_bao.setVisibility(View.GONE);
        if (hasAudioCurrent) {
            layout_audio.setVisibility(View.GONE);
        }
    }

    /**
     * Only stores the intent so later getIntent() calls return it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
    }

    /**
     * Releases bitmaps, clears the large image and the list, then stops audio. Everything runs
     * inside one try, so an exception at any step skips all the steps after it, pauseAudio
     * included.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            Bitmap blur = blurBitmaps.get(curBean.getMiddling_img());
            blur.recycle();

            gi_photo.setImage(new FileBitmapDecoderFactory(""));
            gi_photo.recycle();
            gi_photo.destroyDrawingCache();

            initBeanList.clear();
            ((BitmapDrawable) downloadAnimationIV3.getDrawable()).getBitmap().recycle();
            if (iv_bg_intro.getDrawable() != null && ((BitmapDrawable) iv_bg_intro.getDrawable()).getBitmap() != null) {
                ((BitmapDrawable) iv_bg_intro.getDrawable()).getBitmap().recycle();
            }
            if (((BitmapDrawable) iv_intro.getDrawable()).getBitmap() != null) {
                ((BitmapDrawable) iv_intro.getDrawable()).getBitmap().recycle();
            }
            System.gc();

            try {
                pauseAudio();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Finishes explicitly after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        back();
    }

    /**
     * Tracks whether this screen started playback and is animating its icons. It is set only by
     * startAnimation and stopAnimation.
     */
    private boolean isPlaying = false;

    /**
     * Loads the animated drawable into both icons and starts each one. The cast relies on
     * audio_anim_white_drawable inflating to an AnimationDrawable.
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
     * Stops any running AnimationDrawable, then shows a static frame and requests a redraw on both
     * icons.
     */
    public void stopAnimation() {
        isPlaying = false;
        Drawable drawable = iv_audio.getDrawable();
        if (drawable != null && drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            if (drawable != null) {
                animationDrawable.stop();
            }
        }
        iv_audio.setImageResource(R.mipmap.audio_gif_white_3);
        iv_audio.postInvalidate();

        Drawable drawable2 = iv_audio2.getDrawable();
        if (drawable2 != null && drawable2 instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable2;
            if (drawable2 != null) {
                animationDrawable.stop();
            }
        }
        iv_audio2.setImageResource(R.mipmap.audio_gif_white_3);
        iv_audio2.postInvalidate();
    }

    /**
     * Starts the current item's audio URL through the shared player with fixed arguments. A null
     * curBean makes this a no-op.
     */
    public void playAudio() {
        if (curBean != null) {
            AudioPlayManager.play(activity, "play", 5, 5, 5, -100, 0, "", "", "", "", curBean.getAudio_url(), AudioPlayManager.TYPE_COURSE_FREE_LISTEN);
        }
    }

    /**
     * Sends "stop" only when the player is playing, the item has an audio URL, and the last played
     * voice has that same URL. Audio started for another URL keeps playing.
     */
    public void pauseAudio() {
        if (AudioService.getmMediaPlayer() != null && AudioService.getmMediaPlayer().isPlaying()) {
            if (curBean != null && curBean.getAudio_url() != null && !curBean.getAudio_url().equals("")) {
                ExplainAudioBean audioBean = SharedPreference.getLastPlayedVoice();
                if (audioBean != null && audioBean.getAudioUrl().equals(curBean.getAudio_url())) {
                    AudioPlayManager.play(activity, "stop", 5, 5, 5, -100, 0, "", "", "", "", curBean.getAudio_url(), AudioPlayManager.TYPE_COURSE_FREE_LISTEN);
                }
            }
        }
    }



    /**
     * EventBus handler method, named so it is delivered on the main thread. Only events for the
     * current item's URL are handled. A play end restores the static icon and full duration, and
     * any other code shows the remaining time. For example, duration 90000 ms and position 30000
     * ms give 60000 ms, which is formatted by DateUtil.getHHMMSS and shown only if it is not
     * "00:00" and shorter than six characters.
     */
    public void onEventMainThread(AudioEvent event) {
        try {
            if (event.getExplainAudioBean().getAudioUrl().equals(curBean.getAudio_url())) {
                switch (event.getCode()) {
                    case AudioEvent.PLAY_END:
                        stopAnimation();
                        tv_time.setText(curBean.getAudio_time());
                        tv_time2.setText(curBean.getAudio_time());
                        break;
                    default:
                        int currentPosition = AudioService.getmMediaPlayer().getCurrentPosition();
                        int totalTime = AudioService.getmMediaPlayer().getDuration();
                        int remainTime = totalTime - currentPosition;
                        if (totalTime != 0) {
                            String time = DateUtil.getHHMMSS(remainTime);
                            if (!time.equals("00:00") && time.length() < 6) {
                                tv_time.setText(time);
                                tv_time2.setText(time);
                            }
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
