/*
 * Shows a photo being recognized and the scenic spots it matched. open() passes the scenic id,
 * name and image path as extras. onCreate sizes the panels from the screen, shows the image and
 * starts AiManager.recognize. Its onSuccess callback hides the progress panel and shows either the
 * horizontal result list or the error panel. Scroll snapping keeps position on the card in view,
 * which the share button and refreshPage both read, and leaving the screen stops free-listen audio
 * started from the cards.
 */
package com.bratetra.aimodule;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratetra.aimodule.presenter.AiManager;
import com.bratetra.basecomponet.audioPlayer.AudioService;
import com.bratetra.basecomponet.audioPlayer.GifView;
import com.bratetra.basecomponet.audioPlayer.audio.AudioPlayManager;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.DisplayUtil;

import java.io.File;

public class RecognizeActivity extends Activity {

    public static final String TAG ="CameraActivity" ;
    public static final int PHOTO_ZOOM=0;
    private TextView mTitle;
    private ImageView mBackIv;
    private ImageView iv_image;
    private LinearLayout ll_recognize_success_wrap;
    private LinearLayout rl_recognize_error;
    private LinearLayout rl_recognize_success;
    private LinearLayout rl_recognizeing;
    private TextView tv_report_error;
    private TextView tv_share;
    private TextView tv_upload_picture;
    private TextView tv_retry;
    private RecyclerView rv_recognize_result;
    private RecognizeResponse recognizeResponse;
    private RecognizeResultAdapter recognizeResultAdapter;
    private PhotoTypeAdapter photoTypeAdapter;
    private String picture;
    private String scenic_id;
    private String scenic_name;
    private Activity activity;
    private ImageView iv_image_bg;
    private int position;
    private AiManager aiManager;

    /**
     * The extra keys must match the ones read back in onCreate; path is used as a local file path,
     * since onCreate wraps it in a File for the preview.
     */
    public static void open(Activity activity, String scenicId, String scenicName,String path) {
        Intent intent = new Intent(activity, RecognizeActivity.class);
        intent.putExtra("scenic_id", scenicId);
        intent.putExtra("scenic_name", scenicName);
        intent.putExtra("picture", path);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        recognizeResultAdapter = new RecognizeResultAdapter(this);
        setContentView(R.layout.activity_recognize);
        // initView must run before the preview is set below because it looks up iv_image; its
        // click listeners read picture and the scenic fields only when clicked, so reading the
        // extras afterwards is fine.
        initView();
        picture = getIntent().getStringExtra("picture");
        scenic_id = getIntent().getStringExtra("scenic_id");
        scenic_name = getIntent().getStringExtra("scenic_name");
        aiManager = new AiManager(activity);
        // The callback is installed before recognize() is called below, so it is in place when the
        // request starts.
        aiManager.setiRecognize(new AiManager.IRecognize() {
            @Override
            public void onSuccess(RecognizeResponse result) {
                rl_recognizeing.setVisibility(View.GONE);
                recognizeResponse = result;
                // Success needs a non-null response, a non-empty result list, a non-null first
                // entry and a non-empty scenic list in that entry; only the first entry's list is
                // shown. Anything else, including a null response, shows the error panel.
                if (recognizeResponse != null && recognizeResponse.getResult() != null && recognizeResponse.getResult().size() >= 1 && recognizeResponse.getResult().get(0) != null && (recognizeResponse.getResult().get(0) == null || recognizeResponse.getResult().get(0).getScenic_list().size() != 0)) {
                    rl_recognize_success.setVisibility(View.VISIBLE);
                    recognizeResultAdapter.setFmAlbumItemBeen(recognizeResponse.getResult().get(0).getScenic_list());
                    rv_recognize_result.setAdapter(recognizeResultAdapter);
                    rv_recognize_result.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            // Once a drag or fling settles, the nearest card is saved as position
                            // and snapped flush to the left edge, so share and refreshPage act on
                            // the card the user sees.
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                position = getCurrentPosition();
                                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rv_recognize_result.getLayoutManager();
                                linearLayoutManager.scrollToPositionWithOffset(getCurrentPosition(), 0);
                            }
                        }

                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                        }
                    });
                } else {
                    rl_recognize_error.setVisibility(View.VISIBLE);
                }
            }
        });
        XLog.i("devlog", "Gaosokdyy==" + picture);
        iv_image.setImageURI(Uri.fromFile(new File(picture)));
        aiManager.recognize(scenic_id, scenic_name, picture);
    }

    /**
     * Called by RecognizeResultAdapter after a free-listen play starts. Re-setting the adapter
     * rebinds the cards so their listen labels are recomputed, and scrolling to the saved position
     * brings the same card back into view.
     */
    public void refreshPage() {
        rv_recognize_result.setAdapter(recognizeResultAdapter);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rv_recognize_result.getLayoutManager();
        linearLayoutManager.scrollToPositionWithOffset(position, 0);
    }

    // Index of the item nearest to the current horizontal scroll offset.
    private int getCurrentPosition() {
        // Adding 25dp plus half an item width rounds to the nearest card. For example, with items
        // 1014 px wide and 25dp as 75 px, an offset of 500 gives (575 + 507) / 1014 ≈ 1.07, index
        // 1; an offset of 400 gives 0.97, index 0.
        double scoll = rv_recognize_result.computeHorizontalScrollOffset() + DisplayUtil.dip2px(activity, 25);
        // Matches the card width set in RecognizeResultAdapter.onBindViewHolder (screen width
        // minus 22dp), so scroll offsets map to whole cards.
        double itemWidth = AiModuleContext.mScreenWidth - DisplayUtil.dip2px(activity, 22);
        return (int) ((scoll + itemWidth / 2.0) / itemWidth);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    void initView() {
        ll_recognize_success_wrap = (LinearLayout) findViewById(R.id.ll_recognize_success_wrap);
        rl_recognize_error = (LinearLayout) findViewById(R.id.rl_recognize_error);
        rl_recognize_success = (LinearLayout) findViewById(R.id.rl_recognize_success);
        rl_recognizeing = (LinearLayout) findViewById(R.id.rl_recognizeing);
        tv_report_error = (TextView) findViewById(R.id.tv_report_error);
        tv_share = (TextView) findViewById(R.id.tv_share);
        tv_upload_picture = (TextView) findViewById(R.id.tv_upload_picture);
        tv_retry = (TextView) findViewById(R.id.tv_retry);
        tv_report_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportErrorActivity.open(activity, scenic_id, scenic_name, picture);
            }
        });
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the snapped card; position indexes the first result's scenic list, so
                // this depends on onSuccess having filled recognizeResponse.
                ShareRecognizeResult.open(activity, recognizeResponse.getResult().get(0).getScenic_list().get(position),picture);
            }
        });
        tv_upload_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportErrorActivity.open(activity, scenic_id, scenic_name, picture);
            }
        });
        tv_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry closes this screen and returns to whatever launched it.
                finish();
            }
        });
        GifView gifView = (GifView) findViewById(R.id.gif_view);
        gifView.setMovieResource(R.mipmap.recognizeing);
        iv_image = (ImageView) findViewById(R.id.iv_image);
        ViewGroup.LayoutParams layoutParams = iv_image.getLayoutParams();
        // The image height is 1.12 times the screen width: a 1080 px wide screen gives 11.2 * 108
        // = 1209 px.
        layoutParams.height = (int) (11.2 * (AiModuleContext.mScreenWidth / 10));
        iv_image.setLayoutParams(layoutParams);
        // This is the height left below the image, minus a 70dp strip. The three state panels all
        // get it, so switching between them keeps the layout steady. For example, 1920 − 1209 −
        // 210 (70dp at 3x density) = 501 px.
        int detailHeight = AiModuleContext.mScreenHeight - layoutParams.height - DisplayUtil.dip2px(activity, 70);
        ViewGroup.LayoutParams layoutParams2 = rl_recognize_error.getLayoutParams();
        layoutParams2.height = detailHeight;
        rl_recognize_error.setLayoutParams(layoutParams2);

        ViewGroup.LayoutParams layoutParams3 = rl_recognize_success.getLayoutParams();
        layoutParams3.height = detailHeight;
        rl_recognize_success.setLayoutParams(layoutParams3);

        ViewGroup.LayoutParams layoutParams4 = rl_recognizeing.getLayoutParams();
        layoutParams4.height = detailHeight;
        rl_recognizeing.setLayoutParams(layoutParams4);

        iv_image_bg = (ImageView) findViewById(R.id.iv_image_bg);
        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) iv_image_bg.getLayoutParams();
        // A bottom margin of detailHeight keeps the background view clear of the detail area.
        relativeLayoutParams.setMargins(0, 0, 0, detailHeight);
        iv_image_bg.setLayoutParams(relativeLayoutParams);

        rv_recognize_result = (RecyclerView) findViewById(R.id.rv_recognize_result);
        rv_recognize_result.setFocusable(false);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) rv_recognize_result.getLayoutParams();
        // The card list sits detailHeight minus 80dp above the bottom, so it overlaps the top 80dp
        // of the detail area.
        layoutParams1.setMargins(0, 0, 0, detailHeight - DisplayUtil.dip2px(activity, 80));
        rv_recognize_result.setLayoutParams(layoutParams1);
        // This must stay horizontal, because getCurrentPosition reads the horizontal scroll
        // offset.
        rv_recognize_result.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) ll_recognize_success_wrap.getLayoutParams();
        linearLayoutParams.height = detailHeight - DisplayUtil.dip2px(activity, 55);
        ll_recognize_success_wrap.setLayoutParams(linearLayoutParams);


        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitle = (TextView) findViewById(R.id.tv_title);
        mTitle.setText("AI识别");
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
        // Stops playback only for free-listen tracks started from the result cards; other audio
        // keeps playing after the screen closes.
        if (null != AudioService.getmMediaPlayer() && AudioService.getmMediaPlayer().isPlaying() && AudioService.getmMediaPlayer().getExplainAudioBean().getType() == AudioPlayManager.TYPE_AI_FREE_LISTEN) {
            AudioService.getmMediaPlayer().stop(true);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Routes an exit click through onBackPressed, which here just finishes the activity.
     */
    public void onExitClicked(View v) {
        onBackPressed();
    }

}
