/*
 * Runs one image recognition request, either a plant lookup or a text/exhibit lookup chosen by the
 * "from" extra, and shows a timed progress animation until the answer is ready. onCreate reads the
 * extras, binds the views, registers two AiManager callbacks and starts the request. A main-thread
 * Handler and the updateProgress runnable step the progress bar to 100 in 25-point ticks. The
 * result is rendered only once the bar is at 100 and a response has been stored, whichever of the
 * two happens last. The response fields, progress, result_show and status are shared between the
 * callbacks, the handler, the click listeners and onResume.
 */
package com.jalvino.thailandtong.view.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvino.thailandtong.component.utils.ImageLoader.utils.MyUtils;
import com.jalvino.thailandtong.component.utils.view.DialogUtil;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.jalvino.thailandtong.view.adapter.PlantAdapter;
import com.jalvino.thailandtong.view.widget.view.CircleRecyclerView;
import com.jalvino.thailandtong.view.widget.view.ScaleXViewMode;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.aimodule.AiModuleContext;
import com.bratetra.aimodule.PlantResponse;
import com.bratetra.aimodule.RecognizePlantResponse;
import com.bratetra.aimodule.RecognizePlantResultBean;
import com.bratetra.aimodule.ReportErrorActivity;
import com.bratetra.aimodule.presenter.AiManager;
import com.bratetra.basecomponet.audioPlayer.AudioService;
import com.bratetra.basecomponet.audioPlayer.GifView;
import com.bratetra.basecomponet.audioPlayer.audio.AudioPlayManager;
import com.bratetra.basecomponet.common.base.DateUtil;
import com.bratetra.basecomponet.common.bean.response.RecognizeResultBean;
import com.bratetra.basecomponet.common.bean.response.RecognizeTextResponse;
import com.bratetra.basecomponet.common.eventbean.LoginEvent;
import com.bratetra.basecomponet.common.eventbean.SharePlantEvent;
import com.bratetra.basecomponet.common.utils.data.FileUtil;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.DisplayUtil;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.bratetra.basecomponet.download.core.Constants;
import com.bratetra.basecomponet.umeng.ShareDialog;
import com.bratetra.basecomponet.umeng.ShareInfoAll;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Subscribes to EventBus for its whole life (onCreate to onDestroy), so a LoginEvent or
 * SharePlantEvent posted anywhere closes this screen.
 */
public class RecognizeActivity2 extends Activity {

    private ImageView mBackIv,iv_back;
    private TextView mTitle;

    private ImageView iv_image;

    private CircleRecyclerView rv_recognize_result;
    private PlantAdapter recognizeResultAdapter;

    private LinearLayout rl_recognize_error,rl_recognize_success;
    private FrameLayout rl_recognizeing;
    private TextView tv_upload_picture;
    private TextView tv_retry;

    private AiManager aiManager;
    private String picture,scenic_id,scenic_name,picture_ori;

    ProgressBar pb_vertical_simple_shape;
    TextView upload_percent;
    private Activity activity;

    private RecognizePlantResponse recognizeResponse;
    private RecognizeTextResponse recognizeResponse_text;

    private TextView name, desc;
    TextView tv_share;
    /**
     * shareInfoAll follows the plant result currently shown in the carousel; shareInfoAll_exhi
     * holds the share data of the first text/exhibit match.
     */
    ShareInfoAll shareInfoAll,shareInfoAll_exhi;

    CardView rl_recognize_text_success;
    private TextView exhi_name;
    private TextView exhi_from;
    private TextView exhi_desc;
    private TextView tv_correct;
    private TextView tv_share_exhibit;
    private ImageView iv_nochance;
    private ImageView iv_pic;

    /**
     * 1 selects plant recognition and 2 selects text recognition; onCreate starts no request for
     * any other value, so the scanning screen then stays up.
     */
    private int from;
    /**
     * Every value is passed as an Intent extra, and onCreate reads each one back under the same
     * key, so the key strings here and there must stay in step.
     */
    public static void open(Activity fromActivity, String scenic_id,String scenic_name,String picture,String pictureOri, int from_type){
        Intent intent = new Intent(fromActivity, RecognizeActivity2.class);
        intent.putExtra("scenic_id", scenic_id);
        intent.putExtra("scenic_name", scenic_name);
        intent.putExtra("picture", picture);
        intent.putExtra("picture_ori", pictureOri);
        intent.putExtra("from", from_type);
        fromActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any request starts so that a login or share event can finish this
        // screen at any point; onDestroy removes the registration.
        EventBus.getDefault().register(this);
        activity = this;
        new DialogUtil(this);
        recognizeResultAdapter = new PlantAdapter(activity);
        setContentView(R.layout.activity_recognize2);
        picture = getIntent().getStringExtra("picture");
        scenic_id = getIntent().getStringExtra("scenic_id");
        scenic_name = getIntent().getStringExtra("scenic_name");
        picture_ori = getIntent().getStringExtra("picture_ori");
        // Missing "from" defaults to 1, which means plant recognition.
        from = getIntent().getIntExtra("from",1);
        initView();
        aiManager = new AiManager(activity);
        // Stores the responses first; when the bar is still below 100 nothing more happens here,
        // because the handler picks up the stored responses once it reaches 100.
        aiManager.setiRecognizePlant(new AiManager.IRecognizePlant() {
            @Override
            public void onSuccess(RecognizePlantResponse recognizePlantResponse,PlantResponse plantResponse_noresult) {
                recognizeResponse = recognizePlantResponse;
                plantResponse_noresult_cur = plantResponse_noresult;
                // With no result and no "no result" payload there is nothing to show, so the scan
                // animation keeps running.
                if(recognizeResponse == null && plantResponse_noresult_cur == null){
                    return;
                }
                // This covers a response that arrives after the bar has already stopped at 100: it
                // sends one more arg1=100 message after 500 ms, which re-enters handleMessage and
                // now finds a response to render.
                if (progress == 100&&!result_show){
                    pb_vertical_simple_shape.setProgress(progress);
                    upload_percent.setText("正在识别中 "+progress +"%");
                    Message msg = handler.obtainMessage();
                    msg.arg1 = 100;
                    handler.sendMessageDelayed(msg,500);
                }
            }

            @Override
            public void onUploading(long uploading, long maxLength) {

            }
        });
        // Same late-arrival logic as the plant callback, but it only waits on the single text
        // response.
        aiManager.setiRecognizeText(new AiManager.IRecognizeText() {
            @Override
            public void onSuccess(RecognizeTextResponse result) {
                recognizeResponse_text = result;
                if(recognizeResponse_text == null){
                    return;
                }
                if (progress == 100&&!result_show){
                    pb_vertical_simple_shape.setProgress(progress);
                    upload_percent.setText("正在识别中 "+progress +"%");
                    Message msg = handler.obtainMessage();
                    msg.arg1 = 100;
                    handler.sendMessageDelayed(msg,500);
                }
            }
        });
        XLog.i("ycc","Gaosokdyy=="+picture);
        // An unreadable picture_ori leaves the preview blank, because the exception is only
        // logged; a null or empty picture_ori falls back to the plain file path in picture.
        if(picture_ori!=null&&!picture_ori.equals("")){
            try {
                iv_image.setImageDrawable(getImageDrawable(picture_ori));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }else {
            iv_image.setImageURI(Uri.fromFile(new File(picture)));
        }
        // The worker thread only posts updateProgress to the handler, so every progress step
        // really runs on the main thread, where the handler was created as a field.
        new Thread() {
            @Override
            public void run() {
                handler.post(updateProgress);
            }
        }.start();
        // The scan line keeps animating until onSuccessR or onSuccessText clears it.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.scan_animation);
        scan_line.startAnimation((TranslateAnimation) animation);
        // The request is issued after the callbacks are set and the progress loop is started, so a
        // quick reply still finds its listener in place.
        if(from==1){
            aiManager.recognizePlant(scenic_id,scenic_name,picture);
        }else if (from==2){
            aiManager.recognizeText(scenic_id,scenic_name,picture);
        }

    }

    /**
     * Last step the handler processed, in the range 0..100; the AI callbacks read it to tell
     * whether the bar has already finished.
     */
    int progress = 0;
    /**
     * "No result" payload of the plant request; it drives the tips, error-code and share-to-circle
     * paths when there is no usable result list.
     */
    PlantResponse plantResponse_noresult_cur;
    // Advances the progress bar; at 100% the result is shown once a response has arrived
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The handler already runs on the main thread, so runOnUiThread executes this block at
            // once, while msg is still valid.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progress = msg.arg1;
                    XLog.e("progressxxxx",""+msg.arg1);
                    // The bar is only drawn at 100% once a matching response exists, so while the
                    // server is slow it stays at 75%.
                    if(progress == 100){
                        if(from==1){
                            if(recognizeResponse != null  || plantResponse_noresult_cur !=null){
                                pb_vertical_simple_shape.setProgress(msg.arg1);
                                upload_percent.setText("正在识别中 "+msg.arg1 +"%");
                            }
                        }else if(from==2){
                            if(recognizeResponse_text != null){
                                pb_vertical_simple_shape.setProgress(msg.arg1);
                                upload_percent.setText("正在识别中 "+msg.arg1 +"%");
                            }
                        }
                    }else {
                        pb_vertical_simple_shape.setProgress(msg.arg1);
                        upload_percent.setText("正在识别中 "+msg.arg1 +"%");
                    }
                    // Rendering happens once at 100 and is guarded by result_show, because both
                    // the progress loop and the late-arrival message can deliver a 100.
                    if (progress == 100){
                        if(!result_show){
                            if(from==1){
                                if(recognizeResponse==null && plantResponse_noresult_cur==null){
                                    return;
                                }
                                onSuccessR(recognizeResponse,plantResponse_noresult_cur);
                            }else  if(from==2){
                                if(recognizeResponse_text==null){
                                    return;
                                }
                                onSuccessText(recognizeResponse_text);
                            }
                        }
                    }else {
                        // Below 100 the loop goes on: updateProgress runs again after 80 ms. The
                        // ticks are 25, 50, 75, 100, so the bar needs about 240 ms of delays.
                        handler.postDelayed(updateProgress,80);
                    }
                }
            });
            super.handleMessage(msg);
        }
    };
    /**
     * Tick counter, separate from progress; it only grows, in steps of 25.
     */
    int i = 0;
    Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            i = i +25;
            // At 100 any pending post of this runnable is removed; handleMessage also stops
            // reposting it at 100, so i never goes past 100.
            if(i == 100){
                handler.removeCallbacks(updateProgress);
            }
            Message msg = handler.obtainMessage();
            msg.arg1 = i;
            handler.sendMessage(msg);
        }
    };

    /**
     * Swaps the scanning panel for the result panel, then chooses one of two layouts: a carousel
     * of matches, or a "no result" image with tips picked by the error code.
     */
    public void onSuccessR(RecognizePlantResponse response,PlantResponse plantResponse_noresult) {
        // Set before any view work, so later 100 messages and callbacks see the result as already
        // shown and do not render it again.
        result_show = true;
        upload_percent.setText("正在识别中 "+100 +"%");
        rl_recognizeing.setVisibility(View.GONE);
        scan_line.clearAnimation();
        scan_line.setVisibility(View.GONE);
        upload_percent.setVisibility(View.GONE);
        rl_recognize_success.setVisibility(View.VISIBLE);
        this.recognizeResponse = response;
        plantResponse_noresult_cur = plantResponse_noresult;
        // A missing response, a null or empty result list, or a null first entry all count as "no
        // match".
        if(recognizeResponse== null || recognizeResponse.getResult() == null|| recognizeResponse.getResult().size() < 1 ||recognizeResponse.getResult().get(0) == null){
            if(plantResponse_noresult!=null){
                rv_recognize_result.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams = iv_nochance.getLayoutParams();
                // The "no chance" image is sized 192x192 dp here; the 552 branch widens it to
                // 280x192 dp and swaps its picture.
                layoutParams.width = MyUtils.dip2px(activity,192);
                layoutParams.height = MyUtils.dip2px(activity,192);
                iv_nochance.setLayoutParams(layoutParams);
                iv_nochance.setVisibility(View.VISIBLE);
                name.setText(plantResponse_noresult.getResult().getTips1());
                desc.setText(plantResponse_noresult.getResult().getTips2());
                // 550 shows the share button, 551 hides it, and 552 turns it into a login/register
                // prompt, but only for a user who is not logged in. Any other code keeps just the
                // tips text.
                if(plantResponse_noresult.getErrorCode().equals("550")){
                    desc.setTextColor(getResources().getColor(R.color.text_wheel_checked));
                    tv_share.setVisibility(View.VISIBLE);
                    tv_share.setText("分享马上扫更多");
                }else if(plantResponse_noresult.getErrorCode().equals("551")){
                    desc.setTextColor(getResources().getColor(R.color.text_search_color));
                    tv_share.setVisibility(View.GONE);
                }else if(plantResponse_noresult.getErrorCode().equals("552")){
                    if(!SmuserManager.isLogin()){
                        // status 1 makes the share button open LoginActivity instead of sharing.
                        // The current time is saved as the date the login prompt was last shown.
                        status = 1;
                        SharedPreference.saveDateShowLoginPlant(activity,""+System.currentTimeMillis());
                        iv_nochance.setVisibility(View.VISIBLE);
                        desc.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams layoutParams1 = iv_nochance.getLayoutParams();
                        layoutParams1.width = MyUtils.dip2px(activity,280);
                        layoutParams1.height = MyUtils.dip2px(activity,192);
                        iv_nochance.setLayoutParams(layoutParams1);
                        iv_nochance.setImageResource(R.mipmap.img_show);
                        rv_recognize_result.setVisibility(View.GONE);
                        desc.setTextColor(getResources().getColor(R.color.text_wheel_checked));
                        tv_share.setVisibility(View.VISIBLE);
                        tv_share.setText("登录/注册");
                    }
                }
            }
        }else {
            // With at least one match the carousel and the share button are shown; the adapter
            // receives the same list that the scroll listener indexes.
            tv_share.setVisibility(View.VISIBLE);
            rv_recognize_result.setVisibility(View.VISIBLE);
            iv_nochance.setVisibility(View.GONE);
            recognizeResultAdapter.setResultItemBeen(recognizeResponse.getResult());
            rv_recognize_result.setAdapter(recognizeResultAdapter);
            rv_recognize_result.setHasFixedSize(true);
            // The first (best) result shows at once; a scroll stop then shows the centred one.
            cur_bean = recognizeResponse.getResult().get(0);
            name.setText(cur_bean.getName());
            desc.setText(cur_bean.getDesc());
            shareInfoAll = cur_bean.getShare_info();
            // Only the idle state matters: when a fling settles, the item nearest the centre
            // becomes cur_bean and its text and share data replace the ones shown.
            rv_recognize_result.setOnScrollListener(new CircleRecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(int dx, int dy) {

                }

                @Override
                public void onScrollStateChanged(int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        int centerItemPosition = rv_recognize_result.findPositionAtCenter();
                        // A negative position means no item sits at the centre, so the current
                        // selection is kept.
                        if (centerItemPosition < 0) {
                            return;
                        }
                        // An exception, for example from an index past the list end, is swallowed,
                        // and the previous selection stays on screen.
                        try {
                            cur_bean = recognizeResponse.getResult().get(centerItemPosition);
                            name.setText(cur_bean.getName());
                            desc.setText(cur_bean.getDesc());
                            shareInfoAll = cur_bean.getShare_info();
                        }catch (Exception e){

                        }
                    }
                }

                @Override
                public void onScrollChanged(int l, int t, int oldl, int oldt) {

                }
            });
        }
    }

    /**
     * Plant entry currently displayed; onResume uses it to restore the name, description and share
     * info.
     */
    RecognizePlantResultBean cur_bean;
    /**
     * Renders the text/exhibit result. Only the first scenic match is shown, and an empty or
     * missing list shows the error panel, which offers error reporting and retry.
     */
    private void onSuccessText(RecognizeTextResponse response) {
        result_show = true;
        upload_percent.setText("正在识别中 "+100 +"%");
        rl_recognizeing.setVisibility(View.GONE);
        scan_line.clearAnimation();
        scan_line.setVisibility(View.GONE);
        upload_percent.setVisibility(View.GONE);
        this.recognizeResponse_text = response;
        // Each level is null-checked in turn, so a response without a result object or with zero
        // matches leads to the error panel instead of an exception.
        if(recognizeResponse_text == null || recognizeResponse_text.getResult() ==null
                || recognizeResponse_text.getResult().getScenic_list() == null|| recognizeResponse_text.getResult().getScenic_list().size() == 0){
            rl_recognize_error.setVisibility(View.VISIBLE);
            return;
        }
        rl_recognize_text_success.setVisibility(View.VISIBLE);
        RecognizeResultBean recognizeResultBean = recognizeResponse_text.getResult().getScenic_list().get(0);
        exhi_name.setText(recognizeResultBean.getName());
        exhi_from.setText(recognizeResultBean.getScenic_name());
        // The preview is loaded asynchronously by Universal Image Loader into iv_pic.
        ImageLoader.getInstance().displayImage(recognizeResultBean.getPreview_url(), iv_pic, DisplayImageOption.getRectangleImageOptions(0, 0, 0));
        exhi_desc.setText(recognizeResultBean.getIntro());
        shareInfoAll_exhi = recognizeResultBean.getShare_info();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(Constants.is_shared_plant == 1){
            Constants.is_shared_plant = 0;
            String datestr = SharedPreference.getDateShowLoginPlant(activity);
            if(datestr!=null && (!datestr.equals(""))){
                XLog.e("today====",""+ DateUtil.isToday(datestr));
                if(DateUtil.isToday(datestr)){
                    return;
                }
            }
        }else {
            // Only when no login prompt is active (status 0) and a plant response exists does this
            // restore the share label, the carousel and cur_bean's text.
            if(status==0 && recognizeResponse != null){
                tv_share.setText("分享识花结果");
                iv_nochance.setVisibility(View.GONE);
                desc.setVisibility(View.VISIBLE);
                rv_recognize_result.setVisibility(View.VISIBLE);
                status = 0;
                if(cur_bean!=null){
                    name.setText(cur_bean.getName());
                    desc.setText(cur_bean.getDesc());
                    shareInfoAll = cur_bean.getShare_info();
                }
            }
        }
    }

    ImageView scan_line ;
    /**
     * Binds the views and wires the listeners; onCreate calls it before any image or response
     * touches these fields.
     */
    void initView(){
        scan_line = (ImageView) findViewById(R.id.scan_line);
        iv_nochance = (ImageView) findViewById(R.id.iv_nochance);
        name = (TextView) findViewById(R.id.name);
        desc = (TextView) findViewById(R.id.desc);
        tv_share = (TextView) findViewById(R.id.tv_share);
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login prompt takes priority over both share paths.
                if(status == 1){
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                    return;
                }
                // With a result list the share dialog opens for the centred match, and
                // fromPlantRecognize is set to false; without one, the "no result" share info goes
                // straight to the share-to-circle path with the flag set to true.
                if(recognizeResponse != null){
                    if(shareInfoAll!=null){
                        ShareDialog shareDialog = new ShareDialog(activity, ShareDialog.JUST_SHARE, "","","","");
                        shareDialog.setShareInfoAll(shareInfoAll);
                        Constants.fromPlantRecognize =false;
                        shareDialog.show();
                    }
                }else {
                    // Any exception here, for instance when the payload has no result object, is
                    // logged and the tap does nothing.
                    if(plantResponse_noresult_cur != null){
                        try{
                            ShareDialog shareDialog = new ShareDialog(activity, ShareDialog.JUST_SHARE, "","","","");
                            shareDialog.setShareInfoAll(plantResponse_noresult_cur.getResult().getShare_info());
                            Constants.fromPlantRecognize =true;
                            shareDialog.shareToCircleFriend();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }

            }
        });
        rl_recognize_error = (LinearLayout) findViewById(R.id.rl_recognize_error);
        rl_recognize_success = (LinearLayout) findViewById(R.id.rl_recognize_success);
        rl_recognizeing = (FrameLayout) findViewById(R.id.rl_recognizeing);
        tv_upload_picture = (TextView) findViewById(R.id.tv_upload_picture);
        tv_retry = (TextView) findViewById(R.id.tv_retry);
        tv_upload_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the error-report screen with the same scenic and picture values that were
                // sent for recognition.
                ReportErrorActivity.open(activity,scenic_id,scenic_name,picture);
            }
        });
        // Retry just closes this screen; this activity never re-sends the request itself.
        tv_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        GifView gif_view = (GifView) findViewById(R.id.gif_view);
        gif_view.setMovieResource(R.mipmap.recognizeing);
        iv_image = (ImageView) findViewById(R.id.iv_image);
        // The preview is a square whose side equals the screen width taken from AiModuleContext.
        ViewGroup.LayoutParams layoutParams = iv_image.getLayoutParams();
        layoutParams.width = AiModuleContext.mScreenWidth;
        layoutParams.height = AiModuleContext.mScreenWidth;
        iv_image.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams1 = rl_recognizeing.getLayoutParams();
        // The scanning panel fills the screen height minus 355 dp; on a 1920 px screen where
        // dip2px gives 1065 px, it is 855 px tall.
        layoutParams1.height = AiModuleContext.mScreenHeight-DisplayUtil.dip2px(activity,355);
        rl_recognizeing.setLayoutParams(layoutParams1);
        rv_recognize_result = (CircleRecyclerView) findViewById(R.id.rv_recognize_result);
        rv_recognize_result.setNeedCenterForce(true);
        // The horizontal layout manager and ScaleXViewMode together form the scaling carousel;
        // center force makes a fling settle on an item, which the idle scroll callback relies on.
        rv_recognize_result.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_recognize_result.setViewMode(new ScaleXViewMode());
        rv_recognize_result.setNeedCenterForce(true);

        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTitle = (TextView) findViewById(R.id.tv_title);
        mTitle.setText("花草识别");
        pb_vertical_simple_shape = (ProgressBar) findViewById(R.id.pb_vertical_simple_shape);
        // The accelerate interpolator only shapes how the bar animates between ticks.
        pb_vertical_simple_shape.setInterpolator(new AccelerateInterpolator());
        upload_percent= (TextView) findViewById(R.id.upload_percent);
        rl_recognize_text_success = (CardView) findViewById(R.id.rl_recognize_text_success);
        exhi_name = (TextView) findViewById(R.id.exhi_name);
        exhi_from = (TextView) findViewById(R.id.exhi_from);
        TextView check_more = (TextView) findViewById(R.id.check_more);
        exhi_desc = (TextView) findViewById(R.id.exhi_desc);
        // A long intro scrolls inside the text view, so the card does not grow.
        exhi_desc.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv_correct = (TextView) findViewById(R.id.tv_correct);
        tv_correct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportErrorActivity.open(activity, scenic_id, scenic_name, picture);
            }
        });
        tv_share_exhibit = (TextView) findViewById(R.id.tv_share_exhibit);
        tv_share_exhibit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping before a text result exists, or when the match has no share info, does
                // nothing.
                if(shareInfoAll_exhi != null){
                    ShareDialog shareDialog = new ShareDialog(activity, ShareDialog.JUST_SHARE, "","","","");
                    shareDialog.setShareInfoAll(shareInfoAll_exhi);
                    shareDialog.show();
                }
            }
        });
        iv_pic = (ImageView) findViewById(R.id.iv_pic);
    }

    /**
     * Becomes true once either result layout is shown; it keeps the result from being rendered
     * twice.
     */
    boolean result_show = false;
    /**
     * 0 is normal; 1 means the 552 login prompt is showing and the share button leads to login.
     */
    int status = 0;
    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the shared player only when it is playing an AI free-listen item; playback of any
        // other type goes on after this screen closes.
        if(AudioService.getmMediaPlayer()!=null&&AudioService.getmMediaPlayer().isPlaying()){
            if(AudioService.getmMediaPlayer().getExplainAudioBean().getType() == AudioPlayManager.TYPE_AI_FREE_LISTEN)
                AudioService.getmMediaPlayer().stop(true);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }



    /**
     * Routes through onBackPressed, which only calls the default handling, so the activity closes.
     */
    public void onExitClicked(View view) {
        onBackPressed();
    }


    public BitmapDrawable getImageDrawable(String picturePath) throws IOException {
        BitmapDrawable drawable;
        XLog.i("ycc","gaosopcesga=="+picturePath);
        if(picturePath.startsWith("file")){
            picturePath=picturePath.substring(7);
        }else if(picturePath.startsWith("content")){
            picturePath=FileUtil.getRealFilePath(activity, Uri.parse(picturePath));
        }
        XLog.i("ycc","gaosopcesga==222=="+picturePath);
        File file= new File(picturePath);
        if (!file.exists()){
            XLog.i("ycc","gaosopcesga==333=="+picturePath);
            return null;
        }
        XLog.i("ycc","gaosopcesga==444=="+picturePath);
        ByteArrayOutputStream byteArrayOutput = new ByteArrayOutputStream();
        byte[] buff = new byte[2048];
        int len=0;
        // Reads the file in 2048-byte chunks until read returns -1; each chunk is written with its
        // real length, so the last partial chunk adds no stray bytes.
        InputStream inputStream=new FileInputStream(file);
        len=inputStream.read(buff);
        while (len!=-1){
            byteArrayOutput.write(buff,0,len);
            len=inputStream.read(buff);
        }
        XLog.i("ycc","gaosopcesga==555=="+picturePath);
        byte[] result = byteArrayOutput.toByteArray();
        // BitmapFactory.decodeByteArray returns null when the bytes are not a decodable image.
        Bitmap m_BitMap = BitmapFactory.decodeByteArray(result, 0, result.length);
        drawable=new BitmapDrawable(m_BitMap);
        XLog.i("ycc","gaosopcesga==666=="+picturePath);
        return drawable;
    }

    /**
     * EventBus delivers these on the main thread; either a login or a plant share closes the
     * screen.
     */
    public void onEventMainThread(LoginEvent event) {
        finish();
    }
    public void onEventMainThread(SharePlantEvent event){
        finish();
    }
}
