/*
 * Shows a picked photo with a scanning animation and a timed progress bar while an AI service
 * recognizes a plant, an exhibit or a general object, then presents the answer. Plant answers
 * appear inline in a centering carousel, and text answers appear in dialogs. The launch mode in
 * from decides which AiManager call starts in onCreate and whether onSuccessR or onSuccessText
 * renders the outcome. Recognition callbacks only store the response, and the handler shows it
 * only once its progress reaches 100 and a response exists, so whichever finishes second triggers
 * display, and result_show limits it to once. The fields status, cur_bean and shareInfoAll are
 * shared by result rendering, onResume and the share button.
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
import com.bratetra.aimodule.PlantResponse;
import com.bratetra.aimodule.RecognizePlantResponse;
import com.bratetra.aimodule.RecognizePlantResultBean;
import com.bratetra.aimodule.ReportErrorActivity;
import com.bratetra.aimodule.ShareRecognizeResult;
import com.bratetra.aimodule.presenter.AiManager;
import com.bratetra.basecomponet.audioPlayer.GifView;
import com.bratetra.basecomponet.common.base.DateUtil;
import com.bratetra.basecomponet.common.bean.response.RecognizeResultBean;
import com.bratetra.basecomponet.common.bean.response.RecognizeTextResponse;
import com.bratetra.basecomponet.common.eventbean.LoginEvent;
import com.bratetra.basecomponet.common.eventbean.SharePlantEvent;
import com.bratetra.basecomponet.common.utils.data.FileUtil;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.dialog.AiResultDialog;
import com.bratetra.basecomponet.common.view.dialog.AiResultFailDialog;
import com.bratetra.basecomponet.common.view.dialog.AiResultListDialog;
import com.bratetra.basecomponet.common.view.dialog.AiResultOutDialog;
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
import java.util.ArrayList;
import java.util.List;

public class RecognizeActivity3 extends Activity {

    /**
     * Path of the photo sent for recognition and to error reports; it is also the preview whenever
     * picture_ori is null or empty.
     */
    private String picture;
    private String scenic_id;
    private String scenic_name;
    private String picture_ori;
    private FrameLayout rl_recognizeing;
    private LinearLayout rl_recognize_success;
    private TextView tv_upload_picture, tv_retry, name, desc, exhi_desc, tv_share_exhibit, tv_correct;
    private TextView upload_percent;

    private ImageView iv_image, iv_nochance, iv_back;
    private ImageView mBackIv;
    private TextView mTitle;
    private CircleRecyclerView rv_recognize_result;
    private Activity activity;
    /**
     * Plant answer, stored by the callback before it is displayed; the share button and onResume
     * check it for null to pick their behaviour.
     */
    private RecognizePlantResponse recognizeResponse;
    private RecognizeTextResponse recognizeResponse_text;
    private PlantAdapter recognizeResultAdapter;
    ProgressBar pb_vertical_simple_shape;
    /**
     * Candidate centered in the carousel after the last settled scroll; null until the carousel
     * has come to rest once.
     */
    RecognizePlantResultBean cur_bean;
    ImageView scan_line;
    /**
     * shareInfoAll follows cur_bean and feeds the main share button; shareInfoAll_exhi feeds only
     * the exhibit share button.
     */
    ShareInfoAll shareInfoAll, shareInfoAll_exhi;
    TextView tv_share;

    private AiManager aiManager;
    /**
     * 0 normally, 1 once the 552 login prompt is shown to a logged-out user, which makes the share
     * button open login and keeps onResume from restoring the result view.
     */
    int status = 0;
    /**
     * No-result answer from plant recognition, carrying tips, an error code and share info used
     * when the result list is empty.
     */
    PlantResponse plantResponse_noresult_cur;
    /**
     * Set once a result is rendered so that a later 100 message cannot render it a second time.
     */
    boolean result_show = false;

    AiResultDialog result_dialog;
    AiResultListDialog list_result_dialog;
    AiResultOutDialog out_result_dialog;

    AiResultFailDialog fail_result_dialog;

    String is_museum_online;
    /**
     * Last step value the handler processed, from 0 to 100; the recognition callbacks read it to
     * learn whether the progress run already ended.
     */
    int progress = 0;
    private int from;//1 单植物  2 展览  3  ai

    /**
     * Packs every argument as an extra under the same key onCreate reads back; a from value other
     * than 1, 2 or 3 starts no recognition call at all.
     */
    public static void open(Activity activity, String scenic_id, String scenic_name, String picture, String picture_ori, int from, String is_museum_online) {
        Intent intent = new Intent(activity, RecognizeActivity3.class);
        intent.putExtra("scenic_id", scenic_id);
        intent.putExtra("scenic_name", scenic_name);
        intent.putExtra("picture", picture);
        intent.putExtra("picture_ori", picture_ori);
        intent.putExtra("from", from);
        intent.putExtra("is_museum_online", is_museum_online);
        activity.startActivity(intent);
    }

    /**
     * The order matters: dialogs and the activity field exist before any callback can use them,
     * setContentView and initView run before view fields are touched, and the progress loop starts
     * before recognition so either may finish first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created once and reused; its report button sends the launch scene and picture to the
        // error report screen.
        fail_result_dialog = new AiResultFailDialog(this, 0);
        fail_result_dialog.setListener(new AiResultFailDialog.OnUserOperateListener() {
            @Override
            public void onReportClick() {
                ReportErrorActivity.open(activity, scenic_id, scenic_name, picture);
            }
        });


        // Used only when text recognition returns more than one candidate; choosing one opens the
        // single-result dialog for that bean.
        list_result_dialog = new AiResultListDialog(this);
        list_result_dialog.setListener(new AiResultListDialog.OnUserOperateListener() {
            @Override
            public void onMainClick(RecognizeResultBean bean) {
                showResultDialog(bean);

            }
        });

        // Registration lets the onEventMainThread methods at the end close this screen on login or
        // plant share events.
        EventBus.getDefault().register(this);

        activity = this;

        new DialogUtil(this);
        recognizeResultAdapter = new PlantAdapter(activity);

        setContentView(R.layout.activity_recognize3);
        picture = getIntent().getStringExtra("picture");
        scenic_id = getIntent().getStringExtra("scenic_id");
        scenic_name = getIntent().getStringExtra("scenic_name");
        picture_ori = getIntent().getStringExtra("picture_ori");
        is_museum_online = getIntent().getStringExtra("is_museum_online");
        // Defaults to 1, so a launch without this extra runs plant recognition.
        from = getIntent().getIntExtra("from", 1);
        initView();

        aiManager = new AiManager(activity);
        aiManager.setiRecognizePlant(new AiManager.IRecognizePlant() {
            @Override
            public void onSuccess(RecognizePlantResponse response, PlantResponse plantResponse_noresult_cur) {
                recognizeResponse = response;
                RecognizeActivity3.this.plantResponse_noresult_cur = plantResponse_noresult_cur;

                // A call carrying neither a result nor a no-result answer is ignored and the
                // screen keeps waiting.
                if (recognizeResponse == null && RecognizeActivity3.this.plantResponse_noresult_cur == null)
                    return;
                // progress is 100 only after the handler processed its last step; if that step
                // found no response it returned early, so this sends a fresh 100 message after 500
                // ms to render. If the response arrives sooner, nothing is sent here and the
                // handler's own 100 step shows it.
                if (progress == 100 && !result_show) {
                    pb_vertical_simple_shape.setProgress(progress);
                    upload_percent.setText("正在识别中 " + progress + "%");
                    Message message = handler.obtainMessage();
                    message.arg1 = 100;
                    handler.sendMessageDelayed(message, 500);

                }
            }

            // Upload progress is not shown; the bar moves only through updateProgress.
            @Override
            public void onUploading(long progress, long total) {

            }
        });
        // Exhibit text recognition uses the same store-then-maybe-resend pattern as the plant
        // callback, but with recognizeResponse_text.
        aiManager.setiRecognizeText(new AiManager.IRecognizeText() {
            @Override
            public void onSuccess(RecognizeTextResponse response) {
                recognizeResponse_text = response;

                if (recognizeResponse_text == null)
                    return;
                if (progress == 100 && !result_show) {
                    pb_vertical_simple_shape.setProgress(progress);
                    upload_percent.setText("正在识别中 " + progress + "%");
                    Message message = handler.obtainMessage();
                    message.arg1 = 100;
                    handler.sendMessageDelayed(message, 500);

                }
            }

        });
        // Mode 3 reuses the text callback type and the same field, so onSuccessText renders both
        // mode 2 and mode 3.
        aiManager.setiRecognizeAINew(new AiManager.IRecognizeText() {
            @Override
            public void onSuccess(RecognizeTextResponse response) {
                recognizeResponse_text = response;

                if (recognizeResponse_text == null)
                    return;
                if (progress == 100 && !result_show) {

                    pb_vertical_simple_shape.setProgress(progress);
                    upload_percent.setText("正在识别中 " + progress + "%");
                    Message message = handler.obtainMessage();
                    message.arg1 = 100;
                    handler.sendMessageDelayed(message, 500);

                }
            }

        });
        XLog.i("ycc", "Gaosokdyy==" + picture);
        // The original picture is preferred; a read error is only logged, and a null drawable from
        // a missing file clears the preview.
        if (picture_ori != null && !picture_ori.equals("")) {
            try {
                iv_image.setImageDrawable(getImageDrawable(picture_ori));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Without an original, picture is treated as a plain file path.
            iv_image.setImageURI(Uri.fromFile(new File(picture)));
        }

        // The thread only posts updateProgress to the handler, which was created on the main
        // thread, so every progress step runs on the main looper.
        new Thread() {
            @Override
            public void run() {
                // 更新进度
                handler.post(updateProgress);
            }
        }.start();

        // The scan line keeps moving until a result is rendered, where the animation is cleared
        // and the line hidden.
        TranslateAnimation scanAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(this,
                R.anim.scan_animation);
        scan_line.startAnimation(scanAnimation);

        // Started after the progress loop and animation; the matching callback set above receives
        // the answer.
        if (from == 1)
            aiManager.recognizePlant(scenic_id, scenic_name, picture);
        else if (from == 2)
            aiManager.recognizeText(scenic_id, scenic_name, picture);
        else if (from == 3)
            aiManager.recognizeAINew(scenic_id, scenic_name, picture);

    }

    /**
     * Leaves the progress view for the result layout and sets result_show. A missing or empty
     * list, or a null first item, is treated as a no-result answer; otherwise the candidates fill
     * the carousel.
     */
    public void onSuccessR(RecognizePlantResponse response, PlantResponse plantResponse_noresult_cur) {
        result_show = true;
        upload_percent.setText("正在识别中 " + 100 + "%");
        rl_recognizeing.setVisibility(View.GONE);
        scan_line.clearAnimation();
        scan_line.setVisibility(View.GONE);

        upload_percent.setVisibility(View.GONE);
        rl_recognize_success.setVisibility(View.VISIBLE);
        recognizeResponse = response;
        this.plantResponse_noresult_cur = plantResponse_noresult_cur;

        // For example, an empty list with a null no-result answer shows only the bare result
        // layout and returns.
        if (recognizeResponse == null || recognizeResponse.getResult() == null || recognizeResponse.getResult().size() < 1 || recognizeResponse.getResult().get(0) == null) {
            if (plantResponse_noresult_cur != null) {


                rv_recognize_result.setVisibility(View.GONE);

                // The no-result image is sized 192 by 192 dp here; the 552 branch widens it to 280
                // by 192 dp.
                ViewGroup.LayoutParams layoutParams = iv_nochance.getLayoutParams();
                layoutParams.width = MyUtils.dip2px(activity, 192);
                layoutParams.height = MyUtils.dip2px(activity, 192);
                iv_nochance.setLayoutParams(layoutParams);
                iv_nochance.setVisibility(View.VISIBLE);

                name.setText(plantResponse_noresult_cur.getResult().getTips1());
                desc.setText(plantResponse_noresult_cur.getResult().getTips2());

                // The error code chooses the styling: 550 highlights the tips and shows the share
                // button with its scan-more label, 551 hides the share button, and 552 changes the
                // view only when no user is logged in.
                if (plantResponse_noresult_cur.getErrorCode().equals("550")) {
                    desc.setTextColor(getResources().getColor(R.color.text_wheel_checked));
                    tv_share.setVisibility(View.VISIBLE);
                    tv_share.setText("分享马上扫更多");

                } else if (plantResponse_noresult_cur.getErrorCode().equals("551")) {

                    desc.setTextColor(getResources().getColor(R.color.text_search_color));
                    tv_share.setVisibility(View.GONE);

                } else if (plantResponse_noresult_cur.getErrorCode().equals("552")) {

                    if (!SmuserManager.isLogin()) {
                        status = 1;
                        // Records when the login prompt was shown; onResume reads this value back
                        // and checks whether it is today.
                        SharedPreference.saveDateShowLoginPlant(activity, System.currentTimeMillis() + "");
                        iv_nochance.setVisibility(View.VISIBLE);
                        desc.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams layoutParams1 = iv_nochance.getLayoutParams();
                        layoutParams1.width = MyUtils.dip2px(activity, 280);
                        layoutParams1.height = MyUtils.dip2px(activity, 192);
                        iv_nochance.setLayoutParams(layoutParams1);
                        iv_nochance.setImageResource(R.mipmap.img_show);

                        rv_recognize_result.setVisibility(View.GONE);
                        desc.setTextColor(getResources().getColor(R.color.text_wheel_checked));
                        tv_share.setVisibility(View.VISIBLE);
                        tv_share.setText("登录/注册");
                    }
                }
            }
            return;
        }

        // With results, the share button shares the centered candidate through shareInfoAll.
        tv_share.setVisibility(View.VISIBLE);
        rv_recognize_result.setVisibility(View.VISIBLE);
        iv_nochance.setVisibility(View.GONE);
        recognizeResultAdapter.setResultItemBeen(recognizeResponse.getResult());
        rv_recognize_result.setAdapter(recognizeResultAdapter);
        rv_recognize_result.setHasFixedSize(true);
        rv_recognize_result.setOnScrollListener(new CircleRecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(int newState) {
                // The centered item is read only once scrolling settles; a negative position means
                // nothing is centered, and any lookup failure is ignored, keeping the previous
                // cur_bean.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    final int i = rv_recognize_result.findPositionAtCenter();
                    if (i < 0) return;
                    try {
                        cur_bean = recognizeResponse.getResult().get(i);
                        name.setText(cur_bean.getName());
                        desc.setText(cur_bean.getDesc());

                        // The cur_bean and shareInfoAll set here are what onResume redisplays and
                        // what the share button uses.
                        shareInfoAll = cur_bean.getShare_info();
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {

            }
        });
    }

    /**
     * Text results use dialogs only, and the inline result layout stays hidden. An empty answer
     * opens AiResultOutDialog for error code 552 or the failure dialog otherwise; one candidate
     * opens the detail dialog directly, several open the list dialog.
     */
    private void onSuccessText(RecognizeTextResponse response) {
        result_show = true;
        upload_percent.setText("正在识别中 " + 100 + "%");
        rl_recognizeing.setVisibility(View.GONE);
        scan_line.clearAnimation();
        scan_line.setVisibility(View.GONE);
        upload_percent.setVisibility(View.GONE);
        recognizeResponse_text = response;

        if (recognizeResponse_text == null || recognizeResponse_text.getResult() == null || recognizeResponse_text.getResult().getScenic_list() == null || recognizeResponse_text.getResult().getScenic_list().size() == 0) {

            // A response with an empty list and no error code gets the failure dialog.
            if (recognizeResponse_text != null && "552".equals(recognizeResponse_text.getErrorCode())) {


                // Built anew each time with the launch scene id and museum flag, shown first and
                // then given the response.
                out_result_dialog = new AiResultOutDialog(this, 0, scenic_id, is_museum_online);

                out_result_dialog.show();

                out_result_dialog.setResponse(recognizeResponse_text);

            } else {
                try {
                    // An exception while showing is swallowed, leaving the screen with no dialog.
                    fail_result_dialog.show();
                } catch (Exception e) {

                }
            }
            return;
        } else {

            // Kept in the field because showResultDialog passes its size to the detail dialog;
            // with one candidate the size is 1.
            beans = recognizeResponse_text.getResult().getScenic_list();
            if (beans.size() > 1) {
                list_result_dialog.show();
                list_result_dialog.setBeans(beans);
            } else {
                showResultDialog(recognizeResponse_text.getResult().getScenic_list().get(0));
            }
        }

    }


    /**
     * Starts empty, so a detail dialog opened before any text result receives a size of 0.
     */
    List<RecognizeResultBean> beans = new ArrayList<>();

    /**
     * Builds a fresh detail dialog on every call, with mode 2 when from is 3 and 0 otherwise. Its
     * report button uses the launch scene and picture, its share button uses this bean and the
     * picture. The window animation is applied after show and updateView.
     */
    private void showResultDialog(RecognizeResultBean bean) {
        int i = 0;
        if (from == 3)
            i = 2;
        result_dialog = new AiResultDialog(this, i);
        result_dialog.setSize(beans.size());
        result_dialog.setListener(new AiResultDialog.OnUserOperateListener() {
            @Override
            public void onReportClick() {
                ReportErrorActivity.open(activity, scenic_id, scenic_name, picture);
            }

            @Override
            public void onAIShareClick() {
                ShareRecognizeResult.open(activity, bean, picture);
            }

            @Override
            public void onCloseClick() {

            }
        });
        result_dialog.show();
        result_dialog.updateView(bean);
        result_dialog.getWindow().setWindowAnimations(R.style.dialog_anim);
    }

    /**
     * When Constants.is_shared_plant is 1 it is reset to 0 and no view changes. Otherwise, if
     * status is 0 and a plant answer exists, the result view is put back for the last centered
     * candidate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Constants.is_shared_plant == 1) {
            Constants.is_shared_plant = 0;
            if (SharedPreference.getDateShowLoginPlant(activity) != null && !SharedPreference.getDateShowLoginPlant(activity).equals("")) {
                XLog.e("today====", "" + DateUtil.isToday(SharedPreference.getDateShowLoginPlant(activity)));
                if (DateUtil.isToday(SharedPreference.getDateShowLoginPlant(activity)))
                    return;
            }
        } else {
            // Restores the result state: the share label, the hidden no-result image and the
            // visible carousel.
            if (status == 0 && recognizeResponse != null) {
                tv_share.setText("分享识花结果");
                iv_nochance.setVisibility(View.GONE);
                desc.setVisibility(View.VISIBLE);
                rv_recognize_result.setVisibility(View.VISIBLE);

                status = 0;
                // cur_bean is set only after the carousel has settled once, so before any scroll
                // the texts are left as they are.
                if (cur_bean != null) {
                    name.setText(cur_bean.getName());
                    desc.setText(cur_bean.getDesc());
                    shareInfoAll = cur_bean.getShare_info();
                }
            }
        }
    }

    /**
     * Receives every progress step from updateProgress and the delayed 100 messages from the
     * recognition callbacks. The handler already runs on the main looper, so runOnUiThread
     * executes the body at once.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A recognition answer that lands after onDestroy still sends its 100 message;
                    // it must not open a result dialog on the closed screen.
                    if (isDestroyed())
                        return;
                    // Stored before any early return, so the callbacks can see that the run
                    // reached 100 even when no response was ready.
                    progress = msg.arg1;
                    XLog.e("progressxxxx", msg.arg1 + "");
                    // At 100 the bar fills only once a response exists for mode 1 or 2; in mode 3
                    // the bar stays at its previous step and the dialog takes over.
                    if (progress == 100) {

                        if (from == 1) {
                            if (recognizeResponse == null && plantResponse_noresult_cur == null)
                                return;

                            pb_vertical_simple_shape.setProgress(msg.arg1);
                            upload_percent.setText("正在识别中 " + msg.arg1 + "%");
                        } else if (from == 2) {
                            if (recognizeResponse_text == null)
                                return;
                            pb_vertical_simple_shape.setProgress(msg.arg1);
                            upload_percent.setText("正在识别中 " + msg.arg1 + "%");
                        }
                    } else {
                        pb_vertical_simple_shape.setProgress(msg.arg1);
                        upload_percent.setText("正在识别中 " + msg.arg1 + "%");

                    }
                    // Trace: steps 25, 50 and 75 each repost updateProgress 80 ms later. Step 100
                    // renders the stored response, or returns so the callback's delayed 100
                    // message can render it. At 100 nothing is reposted, which ends the loop.
                    if (progress == 100 && !result_show) {
                        if (from == 1) {
                            if (recognizeResponse == null && plantResponse_noresult_cur == null)
                                return;
                            onSuccessR(recognizeResponse, plantResponse_noresult_cur);
                        } else if (from == 2 || from == 3) {
                            if (recognizeResponse_text == null)
                                return;
                            onSuccessText(recognizeResponse_text);
                        }


                    } else if (progress != 100) {
                        handler.postDelayed(updateProgress, 80);

                    }
                }
            });
            super.handleMessage(msg);
        }

    };

    /**
     * Never reset, so the steps 25, 50, 75 and 100 run once per activity instance.
     */
    int progressStep = 0;
    /**
     * Each run adds 25 and sends the new value to the handler, which schedules the next run; at
     * 100 any queued copy of this runnable is removed as well.
     */
    Runnable updateProgress = new Runnable() {
        public void run() {
            progressStep += 25;
            if (progressStep == 100) {
                // 移除
                handler.removeCallbacks(updateProgress);
            }
            // 每次增加pace
            Message message = handler.obtainMessage();
            message.arg1 = progressStep;
            handler.sendMessage(message);
        }
    };

    void initView() {
        scan_line = (ImageView) findViewById(R.id.scan_line);
        iv_nochance = (ImageView) findViewById(R.id.iv_nochance);
        name = (TextView) findViewById(R.id.name);
        desc = (TextView) findViewById(R.id.desc);
        tv_share = (TextView) findViewById(R.id.tv_share);
        // With status 1 it opens login. With a plant answer it shows the share dialog only once
        // shareInfoAll is set. With only a no-result answer it shares that answer's info through
        // shareToCircleFriend without a dialog, and Constants.fromPlantRecognize records which
        // path ran.
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status == 1) {
                    Intent intent = new Intent(activity, LoginActivity.class);

                    activity.startActivity(intent);
                } else {
                    if (recognizeResponse != null) {
                        if (shareInfoAll != null) {
                            ShareDialog shareDilog = new ShareDialog(activity,
                                    ShareDialog.JUST_SHARE, "", "", "",
                                    "");
                            shareDilog.setShareInfoAll(shareInfoAll);
                            Constants.fromPlantRecognize = false;

                            shareDilog.show();
                        }
                    } else {
                        if (plantResponse_noresult_cur != null) {
                            try {
                                ShareDialog shareDilog = new ShareDialog(activity,
                                        ShareDialog.JUST_SHARE, "", "", "",
                                        "");
                                shareDilog.setShareInfoAll(plantResponse_noresult_cur.getResult().getShare_info());
                                Constants.fromPlantRecognize = true;
                                shareDilog.shareToCircleFriend();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            }
        });
        LinearLayout rl_recognize_error = (LinearLayout) findViewById(R.id.rl_recognize_error);
        rl_recognize_success = (LinearLayout) findViewById(R.id.rl_recognize_success);
        rl_recognizeing = (FrameLayout) findViewById(R.id.rl_recognizeing);
        tv_upload_picture = (TextView) findViewById(R.id.tv_upload_picture);
        tv_retry = (TextView) findViewById(R.id.tv_retry);
        // The upload-picture button and the correction button both open the error report screen
        // with the launch scene and picture.
        tv_upload_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportErrorActivity.open(activity, scenic_id, scenic_name, picture);
            }
        });
        // Retry, exit and back all just finish this screen.
        tv_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        GifView gfv2 = (GifView) findViewById(R.id.gif_view);


        gfv2.setMovieResource(R.mipmap.recognizeing);
        iv_image = (ImageView) findViewById(R.id.iv_image);
        // A horizontal list with center forcing and the scale view mode; onSuccessR attaches the
        // adapter and reads the centered item.
        rv_recognize_result = (CircleRecyclerView) findViewById(R.id.rv_recognize_result);
        rv_recognize_result.setNeedCenterForce(true);
        rv_recognize_result.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_recognize_result.setViewMode(new ScaleXViewMode());
        rv_recognize_result.setNeedCenterForce(true);

        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        mTitle = (TextView) findViewById(R.id.tv_title);
        mTitle.setText("花草识别");
        pb_vertical_simple_shape = (ProgressBar) findViewById(R.id.pb_vertical_simple_shape);
        pb_vertical_simple_shape.setInterpolator(new AccelerateInterpolator());
        upload_percent = (TextView) findViewById(R.id.upload_percent);


        CardView rl_recognize_text_success = (CardView) findViewById(R.id.rl_recognize_text_success);
        TextView exhi_name = (TextView) findViewById(R.id.exhi_name);
        TextView exhi_from = (TextView) findViewById(R.id.exhi_from);
        TextView check_more = (TextView) findViewById(R.id.check_more);
        exhi_desc = (TextView) findViewById(R.id.exhi_desc);
        // Lets the exhibit description scroll inside its own view.
        exhi_desc.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv_correct = (TextView) findViewById(R.id.tv_correct);
        tv_correct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportErrorActivity.open(activity, scenic_id, scenic_name, picture);
            }
        });

        tv_share_exhibit = (TextView) findViewById(R.id.tv_share_exhibit);
        // Does nothing until shareInfoAll_exhi holds share info.
        tv_share_exhibit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareInfoAll_exhi != null) {
                    ShareDialog shareDilog = new ShareDialog(activity,
                            ShareDialog.JUST_SHARE, "", "", "",
                            "");
                    shareDilog.setShareInfoAll(shareInfoAll_exhi);
                    shareDilog.show();
                }
            }
        });
    }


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
        // Pairs with the registration in onCreate so no events reach the finished screen.
        EventBus.getDefault().unregister(this);
        // Pending progress steps and result messages would otherwise run on the closed screen.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Routes to the same back handling as the system back key.
     */
    public void onExitClicked(View v) {
        onBackPressed();
    }


    /**
     * Accepts a plain path, a file URI or a content URI, reads the whole file into memory in
     * 2048-byte chunks and decodes it. Returns null when the resolved file does not exist; read
     * errors propagate as IOException to the caller in onCreate.
     */
    public BitmapDrawable getImageDrawable(String fileOrUri) throws IOException {

        XLog.i("ycc", "gaosopcesga==" + fileOrUri);
        if (fileOrUri.startsWith("file")) {
            fileOrUri = fileOrUri.substring(7);
        } else if (fileOrUri.startsWith("content")) {
            fileOrUri = FileUtil.getRealFilePath(activity, Uri.parse(fileOrUri));
        }
        XLog.i("ycc", "gaosopcesga==222==" + fileOrUri);

        File file = new File(fileOrUri);
        if (!file.exists()) {
            XLog.i("ycc", "gaosopcesga==333==" + fileOrUri);

            return null;
        }
        XLog.i("ycc", "gaosopcesga==444==" + fileOrUri);

        ByteArrayOutputStream outStr = new ByteArrayOutputStream();
        byte[] buffer = new byte[2048];
        InputStream inputStream = new FileInputStream(file);
        int len = inputStream.read(buffer);
        while (len != -1) {
            outStr.write(buffer, 0, len);
            len = inputStream.read(buffer);
        }

        XLog.i("ycc", "gaosopcesga==555==" + fileOrUri);

        byte[] data = outStr.toByteArray();
        // decodeByteArray returns null for data it cannot decode.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        BitmapDrawable bd = new BitmapDrawable(bitmap);
        XLog.i("ycc", "gaosopcesga==666==" + fileOrUri);
        return bd;
    }

    /**
     * EventBus calls this on the main thread after a login event, and the screen closes.
     */
    public void onEventMainThread(LoginEvent event) {

        finish();
    }

    /**
     * A plant share event closes the screen the same way.
     */
    public void onEventMainThread(SharePlantEvent event) {

        finish();
    }


}
