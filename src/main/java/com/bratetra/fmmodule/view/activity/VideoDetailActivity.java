/*
 * Shows one video item. onCreate reads the item id, wires the network callbacks, builds the views
 * under Broccoli placeholders and requests the detail. The detail response comes back through the
 * handler as message 113 and fills the page through updateData and then setUpVideo. Like,
 * favorite, comment and comment-like requests go out through FmManager and CollectManager, and
 * their callbacks flip flags on the shared fmAudioItemBean or comment beans before redrawing
 * counts and icons. Fields such as goto_login, scrollTop, likeInProgress and favInProgress carry
 * state between a tap, its callback and onResume.
 */
package com.bratetra.fmmodule.view.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.audioPlayer.AudioService;
import com.bratetra.basecomponet.audioPlayer.EditorItemBean;
import com.bratetra.basecomponet.audioPlayer.ExplainAudioBean;
import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;
import com.bratetra.basecomponet.audioPlayer.FmCommentItemBean;
import com.bratetra.basecomponet.audioPlayer.GifView;
import com.bratetra.basecomponet.broccoli.Broccoli;
import com.bratetra.basecomponet.collect.BaseListener;
import com.bratetra.basecomponet.collect.CollectManager;
import com.bratetra.basecomponet.collect.CollectRequest;
import com.bratetra.basecomponet.collect.SoftKeyBoardListener;
import com.bratetra.basecomponet.common.bean.frommodule.ActivateScenicBean;
import com.bratetra.basecomponet.common.bean.frommodule.TransformScenicbean;
import com.bratetra.basecomponet.common.bean.response.CommentResponse;
import com.bratetra.basecomponet.common.eventbean.ActivityEvent;
import com.bratetra.basecomponet.common.eventbean.CommentEvent;
import com.bratetra.basecomponet.common.eventbean.ReplyEvent;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.AppUtils;
import com.bratetra.basecomponet.common.utils.DialogUtil;
import com.bratetra.basecomponet.common.utils.KeyBoardUtil;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.StringUtils;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.DisplayUtil;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.bratetra.basecomponet.common.view.widget.NoScrollListview;
import com.bratetra.basecomponet.common.view.widget.adapter.ScenicGridAdapter;
import com.bratetra.basecomponet.download.DownloadService;
import com.bratetra.basecomponet.download.bean.ScenicZipInfo;
import com.bratetra.basecomponet.download.database.ScenicZipDao;
import com.bratetra.basecomponet.umeng.BaseResponseBean;
import com.bratetra.basecomponet.umeng.ShareDialog;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.bratetra.fmmodule.R;
import com.bratetra.fmmodule.model.FmAudioListResponse;
import com.bratetra.fmmodule.model.PlaceholderHelperApp;
import com.bratetra.fmmodule.presenter.FmManager;
import com.bratetra.fmmodule.presenter.VideoManager;
import com.bratetra.fmmodule.view.adapter.FmAudioGridAdapter;
import com.bratetra.fmmodule.view.adapter.FmCommentListAdapter;
import com.bratetra.fmmodule.view.adapter.VideoListAdapter;
import com.bratetra.fmmodule.view.custom.MyJzvdStd;
import com.bratetra.fmmodule.view.item.FmAudioGridItem;
import com.bratetra.fmmodule.view.jzvd.JZMediaManager;
import com.bratetra.fmmodule.view.jzvd.Jzvd;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements SeekBar.OnSeekBarChangeListener, but only onStopTrackingTouch acts: it seeks the
 * AudioService player when a drag ends, and the other two callbacks do nothing.
 */
public class VideoDetailActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {

    private TextView audio_author;
    private TextView audio_voice;
    private TextView audio_country;
    private TextView audio_tag;
    private TextView audio_title;
    private WebView audio_intro;
    private LinearLayout ll_other_info;
    private LinearLayout ll_content;
    NoScrollListview lv_recmm_video;
    LinearLayout tag_layout;
    LinearLayout recomm_layout;
    MyJzvdStd jzvdStd;
    private ScrollView scrollView;
    private ImageView mBackIv;
    private TextView mTitle;
    /**
     * Item id: starts as the intent's "id" extra (0 if absent) and is overwritten with the
     * server's id in updateData. Detail reloads and the title-bar star use it.
     */
    private int id_2;
    private int album_id;
    private Activity activity;
    EditText et_comment;
    TextView tv_send;
    TextView tv_send_new;
    ImageView btn_like;
    ImageView btn_fav;
    ImageView btn_comment;
    ImageView btn_download;
    ImageView iv_collect;
    /**
     * Registered in onCreate for connectivity changes and unregistered in onDestroy.
     */
    MyReceiver receiver;
    TextView tv_length;
    LinearLayout layout_hot_comment;
    LinearLayout layout_my_comment;
    RelativeLayout layout_check_all_comment;
    NoScrollListview listview_my_comment;
    NoScrollListview listview_hot_comment;
    /**
     * my_comment_adapter is built with 1 and hot_comment_adapter with 2. CommentEvent and
     * ReplyEvent carry the same values in getFrom(), which tells the like callback which list a
     * tapped row came from.
     */
    FmCommentListAdapter my_comment_adapter;
    FmCommentListAdapter hot_comment_adapter;
    TextView dig_count;
    TextView comment_count;
    GifView gif_view;

    /**
     * Expander row under the intro. The handler's default branch shows it when the intro is
     * clamped to 200dp; tapping it restores full height and hides the row.
     */
    private LinearLayout webview_more;

    private FmAudioItemBean fmAudioItemBean;
    private FmAudioListResponse fmAudioListResponse;
    private FmManager fmManager;
    private CollectManager collectManager;

    /**
     * Last measured intro height in pixels, read in the handler's default branch to decide whether
     * to clamp.
     */
    private int webviewheight = 0;
    TextView tvone;
    TextView tvtwo;
    View view;

    private List<FmAudioItemBean> fmAudioItemBeens = new ArrayList<>();
    /**
     * Cover URL for the player thumbnail. updateData resets it and then takes the first image's
     * URL if there is one, so setUpVideo must run after updateData, as case 113 does.
     */
    private String imgUrl = "";

    boolean changeMusicStatus;
    /**
     * Comment id being replied to. ReplyEvent sets it, it is cleared after a successful post, and
     * addComment sends it along with the text.
     */
    String reply_comment_id;
    /**
     * Set when a tap sends the user to login or to a comment detail; onResume then reloads the
     * detail instead of resuming playback.
     */
    boolean goto_login = false;
    /**
     * Both lists are replaced on each detail load and then edited in place by the comment-like
     * callback; the adapters show these same objects.
     */
    List<FmCommentItemBean> my_commment = new ArrayList<>();
    List<FmCommentItemBean> hot_commment = new ArrayList<>();

    /**
     * -1 means no target yet. Focusing the comment box, or posting, fills it with the item id,
     * which addComment sends as the comment target.
     */
    int tmp_comment_id = -1;
    /**
     * true only for the first load; comment posts and login returns set it false so reloads keep
     * the reader's scroll position.
     */
    boolean scrollTop = true;
    /**
     * State of the comment like in flight, saved by the CommentEvent handler and read by the
     * comment-like callback. A second tap before the answer overwrites it.
     */
    FmCommentItemBean cur_digg_bean;
    int cur_from;
    int position_digg;

    /**
     * Built on the activity's thread, so network callbacks post here to touch views. Message 111
     * queues a download, 113 carries the detail response, and any other code (9090 from
     * updateData) measures the intro.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 111:
                    // Message 111 expects a ScenicZipInfo or null in obj. An existing record with
                    // status 2 or 5 ends with a toast, and nothing is queued.
                    ScenicZipInfo scenicZipInfo = (ScenicZipInfo) msg.obj;
                    if (scenicZipInfo != null)
                    {
                        if (scenicZipInfo.getDownloadStatus() == 2)
                        {
                            ToastUtil.showLongToast(activity, "正在下载中");
                            return;
                        }
                        else if (scenicZipInfo.getDownloadStatus() == 5)
                        {
                            ToastUtil.showLongToast(activity, "节目已下载");
                            return;
                        }
                    }
                    // Otherwise the download icon switches at once and DownloadService gets the
                    // bean stamped with album_id.
                    if (fmAudioItemBean != null)
                    {
                        btn_download.setImageResource(R.mipmap.icon_yixiazai_dagou);
                        fmAudioItemBean.setAlbum_id(album_id);
                        DownloadService.downloadFile(activity, "download", "fm", fmAudioItemBean, "节目已添加到下载队列", null, null);
                    }
                    break;
                case 113:
                    // The loading dialog closes first, even when the response turns out unusable.
                    LoadingDialog.DDismiss();
                    fmAudioListResponse = (FmAudioListResponse) msg.obj;

                    // Each link of the chain is checked, so a partial response is dropped with no
                    // message and the placeholders stay on screen.
                    if (fmAudioListResponse != null && fmAudioListResponse.getResult() != null && fmAudioListResponse.getResult().getAudio_detail() != null && fmAudioListResponse.getResult().getAudio_detail().getData() != null) {
                        fmAudioItemBean = fmAudioListResponse.getResult().getAudio_detail().getData();
                        // An album_info list that is present but empty stops here: the bean is
                        // already stored, but the page is not filled. A null album_info goes
                        // ahead.
                        if (fmAudioListResponse.getResult().getAudio_detail().getData().getAlbum_info() != null && fmAudioListResponse.getResult().getAudio_detail().getData().getAlbum_info().size() == 0) {
                            return;
                        }
                        // Either comment list may be missing. An exception here keeps whatever
                        // lists the previous load left, and the page still renders.
                        try {
                            my_commment = fmAudioItemBean.getComment_list().getMy_comment_list().getItems();
                            hot_commment = fmAudioItemBean.getComment_list().getHot_comment_list().getItems();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // updateData must come before setUpVideo because it sets imgUrl, which the
                        // thumbnail uses.
                        updateData();
                        setUpVideo();
                    }
                    break;
                default:
                    // Default branch, reached by message 9090 sent 800 ms after the intro HTML
                    // loads, so the WebView has laid out before it is measured.
                    if (scrollTop)
                    {
                        scrollView.scrollTo(0, 0);
                    }

                    webviewheight = audio_intro.getMeasuredHeight();
                    // Taller than 200dp: clamp to 200dp and show the expander. For example, on a
                    // 1080 px wide screen at density 3, 10dp is 30 px, so the width is 1050 px and
                    // the 15 px margins on each side fill the row back to 1080.
                    if (webviewheight > DisplayUtil.dip2px(activity, 200)) {
                        XLog.i("ycc", "ghaogewioa==111");
                        webview_more.setVisibility(View.VISIBLE);
                        int webWidth = activity.getWindowManager().getDefaultDisplay().getWidth() - DisplayUtil.dip2px(activity, 10);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(webWidth, DisplayUtil.dip2px(activity, 200));
                        layoutParams.setMargins(DisplayUtil.dip2px(activity, 5), 0, DisplayUtil.dip2px(activity, 5), 0);
                        audio_intro.setLayoutParams(layoutParams);
                    }
                    break;
            }
        }
    };

    private boolean isCollected = false;
    private int collectType = CollectRequest.TYPE_VIDEO;

    private void setUpVideo() {

        if (jzvdStd != null) {

            jzvdStd.setFmAudioItemBean(fmAudioItemBean);

            // setUp gets the item's audio_url as the video source, plus the title; the cover image
            // goes into the player's thumbnail view.
            String audiourl = fmAudioItemBean.getAudio_url();
            XLog.e("audiourl====", audiourl);
            jzvdStd.setUp(audiourl, fmAudioItemBean.getTitle(), 0);
            ImageLoader.getInstance().displayImage(imgUrl, jzvdStd.thumbImageView, DisplayImageOption.getRectangleImageOptions());

            // Static Jzvd settings for every player: fullscreen turns to landscape, and leaving it
            // returns to portrait.
            Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            // Autoplay happens only on Wi-Fi; on mobile data the user must start playback.
            if (NetUtils.isConnected() && NetUtils.isWifi()) {
                jzvdStd.startVideo();
                jzvdStd.onEvent(0);
            }
        }
    }

    /**
     * Walks fmAudioItemBeens to the index of id_2, stopping at the match or reaching the size when
     * absent, then logs the count, the index and the list as JSON.
     */
    private void setButton() {

        if (fmAudioItemBeens != null) {
            int count = fmAudioItemBeens.size();
            int i = 0;
            for (FmAudioItemBean fmAudioItemBean : fmAudioItemBeens) {
                if (fmAudioItemBean.getId() == id_2) {
                    break;
                }
                i++;
            }
            XLog.i("ycc", "gaiskdks==" + count + "##" + i + "##" + new Gson().toJson(this.fmAudioItemBeens));
        }
    }

    /**
     * Static handle on the live instance. onCreate finishes whichever instance it held before
     * storing itself, so opening a related video replaces the current screen instead of stacking
     * on it.
     */
    public static VideoDetailActivity videoDetailActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(receiver, filter);
        XLog.i("ycc", "godldldlaa==111");
        if (null != videoDetailActivity) {
            XLog.i("ycc", "godldldlaa==222");
            videoDetailActivity.finish();
            videoDetailActivity = null;
        }
        videoDetailActivity = this;
        // A missing extra gives 0, which is still sent to getVideoDetail.
        id_2 = getIntent().getIntExtra("id", 0);
        SharedPreference.getPlayListType();
        XLog.i("ycc", "gowgoalpl==" + id_2);
        fmManager = new FmManager(this);

        videoManager = new VideoManager(this);
        // Detail callback. A null response is only logged, so the placeholders stay. Otherwise the
        // response goes to the handler as message 113, so the page is built on the activity's
        // thread.
        videoManager.setiFmVideoDetail(new VideoManager.IFmVideoDetail() {
            @Override
            public void onSuccess(FmAudioListResponse response) {
                if(response==null)
                {
                    XLog.i("ycc","gwoaogothislaaa");
                    return;
                }
                XLog.i("ycc","gwoxxaodkadak=="+id_2);
                Message message=new Message();
                message.what=113;
                message.obj=response;
                handler.sendMessage(message);
            }
        });

        // Item-like answer. It clears likeInProgress whatever the result. On error code "1" it
        // toggles is_upvote and moves upvote_cnt by one, e.g. "12" with is_upvote 0 becomes "13"
        // with is_upvote 1.
        fmManager.setiFmAudioLike(new FmManager.IFmAudioLike() {
            @Override
            public void onSuccess(BaseResponseBean bean) {
                likeInProgress = false;
                if (bean.getErrorCode().equals("1")) {
                    if (fmAudioItemBean != null) {

                        // upvote_cnt is held as a string; Integer.parseInt throws
                        // NumberFormatException on a non-numeric value.
                        int upvote_cnt = Integer.parseInt(fmAudioItemBean.getUpvote_cnt());
                        if (fmAudioItemBean.getIs_upvote() == 0) {
                            upvote_cnt++;
                            fmAudioItemBean.setIs_upvote(1);
                        } else if (fmAudioItemBean.getIs_upvote() == 1) {
                            upvote_cnt--;
                            fmAudioItemBean.setIs_upvote(0);
                        }

                        // A negative result leaves the stored count and the icons untouched,
                        // though is_upvote was already flipped above.
                        if (upvote_cnt < 0) {
                            return;
                        }
                        fmAudioItemBean.setUpvote_cnt("" + upvote_cnt);

                        // true lets updateDigCommentView play the like animation when the new
                        // state is liked.
                        updateDigCommentView(true);
                    }
                }
            }
        });

        // Comment answer. It closes the progress dialog opened in addComment first, then on error
        // code "1" resets the box, keyboard, reply target and hint.
        fmManager.setiFmAudioComment(new FmManager.IFmAudioComment() {
            @Override
            public void onSuccess(CommentResponse bean) {


                mDialogUtil.dismiss();
                if (bean.getErrorCode().equals("1")) {
                    et_comment.setText("");
                    KeyBoardUtil.hideSystemKeyBoard(activity);
                    reply_comment_id = "";
                    et_comment.setHint(activity.getResources().getString(R.string.txt_hint_comment));
                    changeMusicStatus = false;

                    // On op_status "1" a success toast shows and the detail reloads without
                    // scrolling, so the new comment appears in place. Any other status shows the
                    // server's op_msg.
                    if (bean.getResult().getOp_status().equals("1")) {

                        ToastUtil.showLongToast(activity, StringUtils.getString(R.string.comment_success));

                        scrollTop = false;
                        getAudioDetail();
                    } else {
                        ToastUtil.showLongToast(activity, bean.getResult().getOp_msg());
                    }
                } else {
                    ToastUtil.showLongToast(activity, bean.getErrorMsg());
                }
            }
        });

        // Comment-like answer. It toggles cur_digg_bean the same way as the item like, writes it
        // into its source list at position_digg, then replaces the first entry with the same id in
        // the other list, since one comment can appear in both.
        fmManager.setiFmCommentLike(new FmManager.IFmCommentLike() {
            @Override
            public void onSuccess(BaseResponseBean bean) {

                if (bean.getErrorCode().equals("1")) {
                    if (cur_digg_bean != null) {
                        int upvote_cnt = Integer.parseInt(cur_digg_bean.getUpvote_cnt());
                        if (cur_digg_bean.getIs_upvote() == 0) {
                            upvote_cnt++;
                            cur_digg_bean.setIs_upvote(1);
                        } else if (cur_digg_bean.getIs_upvote() == 1) {
                            upvote_cnt--;
                            cur_digg_bean.setIs_upvote(0);
                        }
                        cur_digg_bean.setUpvote_cnt("" + upvote_cnt);
                        // cur_from 2 is the hot list. The size check skips the update when
                        // position_digg falls outside the current list, e.g. after a reload shrank
                        // it.
                        if (cur_from == 2) {
                            if (hot_commment.size() > position_digg) {
                                hot_commment.set(position_digg, cur_digg_bean);
                                hot_comment_adapter.notifyDataSetChanged();
                                if (my_commment != null) {
                                    for (int i = 0; i < my_commment.size(); i++) {
                                        if (my_commment.get(i).getId().equals(cur_digg_bean.getId())) {
                                            my_commment.set(i, cur_digg_bean);
                                            my_comment_adapter.notifyDataSetChanged();
                                            break;
                                        }
                                    }
                                }

                            }
                        }
                        // cur_from 1 is the user's own list; the mirror search through the hot
                        // list stops at the first id match.
                        if (cur_from == 1) {
                            if (my_commment.size() > position_digg) {
                                my_commment.set(position_digg, cur_digg_bean);
                                my_comment_adapter.notifyDataSetChanged();
                                if (hot_commment != null) {
                                    for (int i = 0; i < hot_commment.size(); i++) {
                                        if (hot_commment.get(i).getId().equals(cur_digg_bean.getId())) {
                                            hot_commment.set(i, cur_digg_bean);
                                            hot_comment_adapter.notifyDataSetChanged();
                                            break;
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }
        });

        // The layout is set after the callbacks are registered. Those callbacks touch views only
        // when a response arrives, by which time initView has run.
        setContentView(R.layout.activity_video_detail);
        // Releases any player left from an earlier screen; an exception is ignored so the page
        // still opens.
        try {
            Jzvd.releaseAllVideos();
        } catch (Exception e) {
        }

        // Order matters: initView finds the views that initBro wraps in placeholders, and the
        // listeners exist before the first detail request goes out.
        initView();
        initBro();
        initCollectListener();
        getAudioDetail();
    }

    private Broccoli mBroccoli;
    private DialogUtil mDialogUtil;

    private void initBro() {
        // Covers the player, title and info rows with Broccoli placeholders until updateData
        // removes them. tvone and tvtwo stay hidden meanwhile, and view is the extra block that
        // updateData hides for good.
        LinearLayout lltone = (LinearLayout) findViewById(R.id.lltone);
        LinearLayout llttwo = (LinearLayout) findViewById(R.id.llttwo);
         tvone = (TextView) findViewById(R.id.tvone);
         tvtwo = (TextView) findViewById(R.id.tvtwo);
        TextView tvthree = (TextView) findViewById(R.id.tvthree);
        view = findViewById(R.id.view);

        tvone.setVisibility(View.INVISIBLE);
        tvtwo.setVisibility(View.INVISIBLE);

        mBroccoli = new Broccoli();
        mBroccoli.addPlaceholders(
                PlaceholderHelperApp.getParameter(jzvdStd),
                PlaceholderHelperApp.getParameter(audio_title),
                PlaceholderHelperApp.getParameter(lltone),
                PlaceholderHelperApp.getParameter(llttwo),
                PlaceholderHelperApp.getParameter(tvthree),
                PlaceholderHelperApp.getParameter(view)
        );
        mBroccoli.show();

    }

    /**
     * The add and cancel listeners toast and hand the answer to onCollectSuccess.
     */
    private void initCollectListener() {
        // Both listeners serve the heart button and the title-bar star, so every answer reaches
        // onCollectSuccess, whatever started the request.
        collectManager = new CollectManager(activity);
        collectManager.setAddListener(new BaseListener<BaseResponseBean, String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BaseResponseBean value) {
                // Only error code "1" toasts. Other codes still reach onCollectSuccess, which then
                // clears favInProgress without flipping the icon.
                if (value.getErrorCode().equals("1")) {
                    Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show();
                }
                onCollectSuccess(value);
            }

            @Override
            public void onError(String value) {
                ToastUtil.showLongToast(activity, StringUtils.getString(R.string.collect_failed));
            }

            @Override
            public void onCancel(String value) {

            }
        });
        collectManager.setCancelListener(new BaseListener<BaseResponseBean, String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BaseResponseBean baseResponseBean) {
                if (baseResponseBean.getErrorCode().equals("1")) {
                    Toast.makeText(activity, "取消收藏成功", Toast.LENGTH_SHORT).show();
                }
                onCollectSuccess(baseResponseBean);
            }

            @Override
            public void onError(String s) {
                ToastUtil.showLongToast(activity, StringUtils.getString(R.string.cancel_collect_failed));
            }

            @Override
            public void onCancel(String s) {

            }
        });
    }

    /**
     * The heart's answer: clears favInProgress and flips is_favorite, as AudioDetailActivity does.
     * The title bar's star shares collectManager but never sets favInProgress.
     */
    private void onCollectSuccess(BaseResponseBean baseResponseBean) {
        if (!favInProgress)
            return;
        favInProgress = false;
        // A code other than "1" still clears the flag above, so the heart can be tapped again
        // while its icon stays as it was.
        if (baseResponseBean.getErrorCode().equals("1") && fmAudioItemBean != null) {
            fmAudioItemBean.setIs_favorite(fmAudioItemBean.getIs_favorite() == 0 ? 1 : 0);
            updateCollectView();
        }
    }

    private void getAudioDetail() {
        // Every detail load, first or reload, goes through here with the current id_2; the answer
        // arrives through the IFmVideoDetail callback set in onCreate.
        videoManager.getVideoDetail(id_2);
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress is a percent of the duration, multiplied before dividing in int arithmetic. At
        // 40 on a 250,000 ms track the target is 10,000,000 / 100 = 100,000 ms.
        int seekProgress = seekBar.getProgress();
        XLog.i("ycc", "gaoaoglwpap==" + seekProgress);
        if (seekProgress <= 100 && seekProgress >= 0) {
            // With no player yet, the bar snaps back to 0 instead of seeking.
            if (AudioService.getmMediaPlayer() == null) {
                seekBar.setProgress(0);
                return;
            }
            AudioService.getmMediaPlayer().seekTo(AudioService.getmMediaPlayer().getDuration() * seekProgress / 100);
        }

    }

    private void updateData() {
        // Swaps placeholders for real content. It runs only from message 113, after
        // fmAudioListResponse and fmAudioItemBean have been checked non-null, which the lines
        // below rely on.
        tvone.setVisibility(View.VISIBLE);
        tvtwo.setVisibility(View.VISIBLE);
       view.setVisibility(View.GONE);
        mBroccoli.removeAllPlaceholders();
        ll_content.setVisibility(View.VISIBLE);
        ll_other_info.setVisibility(View.VISIBLE);


        // The server's id replaces the intent id, so later reloads, downloads and star taps use
        // it.
        id_2 = fmAudioItemBean.getId();
        FmAudioGridAdapter fmAudioGridAdapter = new FmAudioGridAdapter(activity, fmAudioItemBean.getRelative_list(), FmAudioGridItem.TYPE_NORMAL);
        VideoListAdapter videoListAdapter = new VideoListAdapter(activity, fmAudioItemBean.getRelative_list());
        lv_recmm_video.setAdapter(videoListAdapter);
        // Tapping a related video opens a new detail screen when online; that screen's onCreate
        // finishes this one.
        lv_recmm_video.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!NetUtils.isConnected()) {
                    Toast.makeText(VideoDetailActivity.this, VideoDetailActivity.this.getResources().getString(R.string.network_unusable), Toast.LENGTH_SHORT).show();
                } else {
                    VideoDetailActivity.open(VideoDetailActivity.this.activity, fmAudioItemBean.getRelative_list().get(position).getId());
                }
            }
        });
        // This only hides the section; nothing here shows it again, so it relies on the layout
        // starting visible.
        if (fmAudioItemBean.getRelative_list() == null || fmAudioItemBean.getRelative_list().size() == 0)
            recomm_layout.setVisibility(View.GONE);


        List<ActivateScenicBean> tmpactivateScenicBeans;
        try {
            TransformScenicbean transformScenicbean = new TransformScenicbean();
            tmpactivateScenicBeans = transformScenicbean.ScenicToActivateList(fmAudioItemBean.getScenic_list().getItems());

            ScenicGridAdapter scenicGridAdapter = new ScenicGridAdapter(activity, tmpactivateScenicBeans);
        } catch (Exception e) {
            e.printStackTrace();
        }
        audio_title.setText(fmAudioItemBean.getTitle());
        XLog.i("ycc", "gwaodkkkk==111");
        String author_name_str = "";
        String voice_name_str = "";

        imgUrl = "";
        // Only the first image is used as the cover; with no images the thumbnail URL stays reset.
        if (fmAudioItemBean.getImgs() != null && fmAudioItemBean.getImgs().size() > 0) {
            imgUrl = fmAudioItemBean.getImgs().get(0).getImg_url();
        }
        if (fmAudioListResponse.getResult().getAudio_detail().getData().getAlbum_info() != null && fmAudioListResponse.getResult().getAudio_detail().getData().getAlbum_info().size() > 0 && fmAudioListResponse.getResult().getAudio_detail().getData().getAlbum_info().get(0).getImgs() != null) {
            fmAudioListResponse.getResult().getAudio_detail().getData().getAlbum_info().get(0).getImgs().size();
        }
        try {
            // The brief arrives as URL-encoded HTML. It is decoded as UTF-8 and loaded with cache
            // and history cleared. Any exception, such as URLDecoder failing on a null brief,
            // skips the intro and its height check.
            String data = URLDecoder.decode(fmAudioItemBean.getBrief(), "UTF-8");
            XLog.i("ycc", "gaowlgwwal==" + data);
            audio_intro.clearFormData();
            audio_intro.clearHistory();
            audio_intro.clearCache(true);
            audio_intro.loadData(data, "text/html; charset=UTF-8", null);
            audio_intro.reload();

            //set webview height
            Message msg = Message.obtain();
            // 9090 reaches the handler's default branch after 800 ms, giving the WebView time to
            // render before its height is measured.
            msg.what = 9090;
            handler.sendMessageDelayed(msg, 800);
        } catch (Exception e) {
        }

        audio_country.setText(fmAudioItemBean.getCountry_name());
        audio_country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Tags become one line such as "#food  #city  ", with two spaces after each. An empty
        // result, after trimming, hides the tag row.
        String tag_str = "";
        if (fmAudioItemBean.getTags() != null && fmAudioItemBean.getTags().size() > 0) {
            for (FmAudioItemBean.AudioTag fat : fmAudioItemBean.getTags()) {
                tag_str = tag_str + "#" + fat.getTag() + "  ";
            }
            audio_tag.setText(tag_str);
        }
        if (TextUtils.isEmpty(audio_tag.getText().toString().trim())) {
            tag_layout.setVisibility(View.GONE);
        } else {
            tag_layout.setVisibility(View.VISIBLE);
        }
        // Names are joined with " / " between them but not after the last: A, B, C gives "A / B /
        // C". A null list leaves the previous text.
        if (fmAudioItemBean.getEditors_script() != null) {
            int index = 0;
            for (EditorItemBean eib : fmAudioItemBean.getEditors_script()) {
                author_name_str = author_name_str + eib.getNick_name();
                if (index < fmAudioItemBean.getEditors_script().size() - 1) {
                    author_name_str = author_name_str + " / ";
                }
                index++;
            }
            audio_author.setText(author_name_str);
        }
        if (fmAudioItemBean.getEditors_voice() != null) {
            int index = 0;
            for (EditorItemBean eib : fmAudioItemBean.getEditors_voice()) {
                voice_name_str = voice_name_str + eib.getNick_name();
                if (index < fmAudioItemBean.getEditors_voice().size() - 1) {
                    voice_name_str = voice_name_str + " / ";
                }
                index++;
            }
            audio_voice.setText(voice_name_str);
        }
        setButton();
        fmAudioListResponse.getResult().getVote_info();

        // Looks up a download record for this item. Any record, whatever its status, shows the
        // downloaded icon; otherwise the grey one shows. runOnUiThread puts the change on the main
        // thread whichever thread delivers the callback.
        ScenicZipDao.getInstance().queryByFileId("fm", fmAudioItemBean.getId(), new ScenicZipDao.IGetScenicZipInfo() {
            @Override
            public void onSuccess(final ScenicZipInfo scenicZipInfo) {
                if (scenicZipInfo != null)
                {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btn_download.setImageResource(R.mipmap.icon_yixiazai_dagou);
                        }
                    });
                }
                else
                {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btn_download.setImageResource(R.mipmap.icon_xiazai_huilv);
                        }
                    });
                }
            }
        });

        // false, so a fresh load never plays the like animation.
        updateDigCommentView(false);
        updateCollectView();

        // Each comment section shows only with at least one item. The adapters get the same list
        // objects that the like callback later edits.
        if (my_commment != null && my_commment.size() > 0) {
            layout_my_comment.setVisibility(View.VISIBLE);
            my_comment_adapter.setFmCommentItemBeans(my_commment);
            my_comment_adapter.notifyDataSetChanged();
        } else {
            layout_my_comment.setVisibility(View.GONE);
        }
        if (hot_commment != null && hot_commment.size() > 0) {
            layout_hot_comment.setVisibility(View.VISIBLE);
            hot_comment_adapter.setFmCommentItemBeans(hot_commment);
            hot_comment_adapter.notifyDataSetChanged();
        } else {
            layout_hot_comment.setVisibility(View.GONE);
        }
        //自己收藏信息在详情中获取
        if (fmAudioItemBean.getIs_collect() == 1) {
            isCollected = true;
        } else {
            isCollected = false;
        }
        // The title-bar star follows is_collect, kept apart from the heart's is_favorite read by
        // updateCollectView, so the two icons are driven separately.
        setCollectView();

    }

    private void updateDigCommentView(boolean isDig) {
        // Icon and count colour follow is_upvote 0 or 1; other values leave them as they were, but
        // the counts are still set. isDig true with a liked state plays zan_gif, which hides
        // itself through the end listener set in initView.
        if (fmAudioItemBean.getIs_upvote() == 0) {
            btn_like.setImageResource(R.mipmap.icon_zan_huilv);
            dig_count.setTextColor(getResources().getColor(R.color.text_color_95));
        } else if (fmAudioItemBean.getIs_upvote() == 1) {
            if (isDig) {
                gif_view.setVisibility(View.VISIBLE);
                gif_view.setMovieResource(R.mipmap.zan_gif);
            }
            btn_like.setImageResource(R.mipmap.icon_dianzan_huang);
            dig_count.setTextColor(getResources().getColor(R.color.color_coin));
        }
        dig_count.setText(fmAudioItemBean.getUpvote_cnt());
        comment_count.setText(fmAudioItemBean.getComment_cnt());
    }

    private void updateCollectView() {
        // Heart icon from is_favorite; values other than 0 or 1 leave it unchanged.
        if (fmAudioItemBean.getIs_favorite() == 0) {
            btn_fav.setImageResource(R.mipmap.icon_shoucang_hui);
        } else if (fmAudioItemBean.getIs_favorite() == 1) {
            btn_fav.setImageResource(R.mipmap.icon_collect_huang);
        }
    }


    private void initWebview() {
        // UTF-8 default encoding to match the decoded brief loaded in updateData.
        audio_intro.getSettings().setDefaultTextEncodingName("UTF-8");
    }


    public static void open(Activity activity, int id) {
        // Carries the item id as the "id" extra that onCreate reads.
        Intent intent = new Intent(activity, VideoDetailActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    /**
     * Block repeat taps. likeInProgress is set by a like tap and cleared by the like callback;
     * favInProgress is set by the heart and cleared in onCollectSuccess.
     */
    boolean likeInProgress = false;
    boolean favInProgress = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the delayed 9090 height message and any others still pending, so none runs after
        // the activity is gone.
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(receiver);
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results to the Umeng share SDK so the share dialogs opened here get their
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    VideoManager videoManager;

    private void initView() {
        mDialogUtil = new DialogUtil(activity);
        tag_layout = (LinearLayout) findViewById(R.id.tag_layout);
        recomm_layout = (LinearLayout) findViewById(R.id.recomm_layout);
        lv_recmm_video = (NoScrollListview) findViewById(R.id.lv_recmm_video);
        jzvdStd = (MyJzvdStd) findViewById(R.id.videoplayer);
        // Static switch: players neither save nor restore playback position.
        Jzvd.SAVE_PROGRESS = false;
        tv_length = (TextView) findViewById(R.id.tv_length);
        ImageView btn_share = (ImageView) findViewById(R.id.btn_share);
        ImageView iv_share = (ImageView) findViewById(R.id.iv_share);
        // iv_share is hidden and iv_download shows a share icon instead. Both btn_share and
        // iv_download open the same share dialog, and both do nothing before the detail has
        // loaded.
        iv_share.setVisibility(View.GONE);
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fmAudioItemBean == null)
                    return;
                ShareDialog shareDialog = new ShareDialog(activity, ShareDialog.JUST_SHARE, "", "", "", "");
                shareDialog.setShareInfoAll(fmAudioItemBean.getShareInfo());
                shareDialog.show();
            }
        });

        btn_download = (ImageView) findViewById(R.id.img_download);
        ImageView iv_download = (ImageView) findViewById(R.id.iv_download);
        iv_download.setImageResource(R.mipmap.mine_share);
        iv_download.setVisibility(View.VISIBLE);
        iv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fmAudioItemBean == null)
                    return;
                ShareDialog shareDialog = new ShareDialog(activity, ShareDialog.JUST_SHARE, "", "", "", "");
                shareDialog.setShareInfoAll(fmAudioItemBean.getShareInfo());
                shareDialog.show();
            }
        });
        btn_comment = (ImageView) findViewById(R.id.img_comment);
        btn_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XLog.e("ScrollY==", layout_my_comment.getScrollY() + "");
                // Posted to the ScrollView so measuring happens after layout. The target is the
                // section's screen y minus 200 px, clamped at 0: a section at y 150 gives -50 and
                // scrolls to the top.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        int location[] = new int[2];
                        layout_my_comment.getLocationOnScreen(location);

                        int position = location[1] - 200;
                        if (position < 0) {
                            position = 0;
                        }

                        scrollView.smoothScrollTo(0, position);
                    }
                });
            }
        });
        layout_my_comment = (LinearLayout) findViewById(R.id.layout_my_comment);
        layout_hot_comment = (LinearLayout) findViewById(R.id.layout_hot_comment);
        mTitle = (TextView) findViewById(R.id.tv_title);
        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        webview_more = (LinearLayout) findViewById(R.id.ll_intro_more);
        webview_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same width and margins as the clamp in the handler.
                int webWidth = activity.getWindowManager().getDefaultDisplay().getWidth() - DisplayUtil.dip2px(activity, 10);
                // WRAP_CONTENT expands the intro to full height.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(webWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(DisplayUtil.dip2px(activity, 5), 0, DisplayUtil.dip2px(activity, 5), 0);
                audio_intro.setLayoutParams(layoutParams);
                webview_more.setVisibility(View.GONE);
            }
        });
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitle.setText("视频详情");
        audio_title = (TextView) findViewById(R.id.audio_title);
        audio_intro = (WebView) findViewById(R.id.audio_intro);
        audio_author = (TextView) findViewById(R.id.audio_author);
        audio_voice = (TextView) findViewById(R.id.audio_voice);
        audio_country = (TextView) findViewById(R.id.audio_country);
        audio_tag = (TextView) findViewById(R.id.audio_tag);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        ll_other_info = (LinearLayout) findViewById(R.id.ll_other_info);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        tv_send = (TextView) findViewById(R.id.tv_send);
        // Both send buttons post the comment. Only one is visible at a time; the keyboard listener
        // below switches them.
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addComment();
            }
        });
        tv_send_new = (TextView) findViewById(R.id.tv_send_new);
        tv_send_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addComment();
            }
        });

        btn_like = (ImageView) findViewById(R.id.btn_like);
        btn_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Signed-out taps open login through EventBus and mark goto_login, so onResume
                // reloads the detail with the user's like state.
                if (!SmuserManager.isLogin()) {
                    goto_login = true;
                    ActivityEvent activityEvent = new ActivityEvent("open", "LoginActivity");
                    EventBus.getDefault().post(activityEvent);
                    return;
                }
                if (likeInProgress)
                    return;
                if (fmAudioItemBean == null)
                    return;
                likeInProgress = true;
                // is_upvote 0 sends action 1 and 1 sends action 2; the item id goes as a string.
                if (fmAudioItemBean.getIs_upvote() == 0) {
                    fmManager.like(fmAudioItemBean.getId() + "", 1, 1);
                } else if (fmAudioItemBean.getIs_upvote() == 1) {
                    fmManager.like(fmAudioItemBean.getId() + "", 2, 1);
                }

            }
        });
        btn_fav = (ImageView) findViewById(R.id.btn_fav);
        btn_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SmuserManager.isLogin()) {
                    goto_login = true;
                    ActivityEvent activityEvent = new ActivityEvent("open", "LoginActivity");
                    EventBus.getDefault().post(activityEvent);
                    return;
                }
                // favInProgress blocks a second request until onCollectSuccess runs. is_favorite 0
                // adds; any other value cancels.
                if (favInProgress)
                    return;
                if (fmAudioItemBean == null)
                    return;
                favInProgress = true;
                if (fmAudioItemBean == null) {
                    return;
                }
                if (fmAudioItemBean.getIs_favorite() == 0) {
                    collectManager.addCollect(fmAudioItemBean.getId(), CollectRequest.TYPE_AUDIO);
                } else {
                    collectManager.cancelCollect(fmAudioItemBean.getId(), CollectRequest.TYPE_AUDIO);
                }
            }
        });

        initWebview();
        ExplainAudioBean explainAudioBean = SharedPreference.getLastPlayedVoice();
        if (explainAudioBean != null) {
            explainAudioBean.getPosition();
            explainAudioBean.getDuration();
        }

        listview_my_comment = (NoScrollListview) findViewById(R.id.listview_my_comment);
        // The second constructor argument marks the list as 1 (own) or 2 (hot); it comes back as
        // getFrom() in comment events.
        my_comment_adapter = new FmCommentListAdapter(this, 1);
        listview_hot_comment = (NoScrollListview) findViewById(R.id.listview_hot_comment);
        hot_comment_adapter = new FmCommentListAdapter(this, 2);
        listview_my_comment.setAdapter(my_comment_adapter);
        listview_hot_comment.setAdapter(hot_comment_adapter);
        dig_count = (TextView) findViewById(R.id.dig_count);
        comment_count = (TextView) findViewById(R.id.comment_count);
        gif_view = (GifView) findViewById(R.id.gif_view);
        // Hides the like GIF once it finishes, so each liked tap replays it from a hidden state.
        gif_view.setListener(new GifView.OnGifEndListener() {
            @Override
            public void onGifEnd() {
                gif_view.setVisibility(View.GONE);
            }
        });
        et_comment = (EditText) findViewById(R.id.et_comment);
        // lp is read once and resized by the keyboard listener, so both keyboard callbacks edit
        // the same params object.
        final ViewGroup.LayoutParams lp = et_comment.getLayoutParams();
        et_comment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the box targets the loaded item; addComment uses this id.
                if (hasFocus && fmAudioItemBean != null) {
                    tmp_comment_id = fmAudioItemBean.getId();
                }
            }
        });
        et_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Send colour shows whether there is text. The counter shows the current length
                // against 140, e.g. "12/140".
                if (!TextUtils.isEmpty(s)) {
                    tv_send.setTextColor(getResources().getColor(R.color.color_coin));
                } else {
                    tv_send.setTextColor(getResources().getColor(R.color.text_color_95));
                }
                tv_length.setText(et_comment.getText().length() + "/140");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Keyboard open: the box grows to 80dp, top-aligned, with the large send button and the
        // counter. Closed: 31dp, centred, small send button, counter hidden.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                //软键盘打开
                lp.height = DisplayUtil.dip2px(activity, 80);
                et_comment.setLayoutParams(lp);
                tv_send.setVisibility(View.GONE);
                tv_send_new.setVisibility(View.VISIBLE);
                tv_length.setVisibility(View.VISIBLE);
                tv_length.setText(et_comment.getText().length() + "/140");
                et_comment.setBackgroundResource(R.drawable.bg_edittext_big);
                et_comment.setGravity(Gravity.TOP);

            }

            @Override
            public void keyBoardHide(int height) {
                //软键盘关闭
                lp.height = DisplayUtil.dip2px(activity, 31);
                et_comment.setLayoutParams(lp);
                tv_send.setVisibility(View.VISIBLE);
                tv_send_new.setVisibility(View.GONE);
                tv_length.setVisibility(View.GONE);
                et_comment.setBackgroundResource(R.drawable.bg_edittext);
                et_comment.setGravity(Gravity.CENTER_VERTICAL);


            }
        });


        layout_check_all_comment = (RelativeLayout) findViewById(R.id.layout_check_all_comment);
        // Opens the full comment list through an EventBus ActivityEvent, with the item id and "fm"
        // as parameters. Nothing happens before the detail has loaded.
        layout_check_all_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fmAudioItemBean != null) {
                    ActivityEvent activityEvent = new ActivityEvent("open", "AudioCommentActivity");
                    activityEvent.setParam1(fmAudioItemBean.getId() + "");
                    activityEvent.setParam2("fm");
                    EventBus.getDefault().post(activityEvent);
                }
            }
        });

        iv_collect = (ImageView) findViewById(R.id.iv_collect);
        iv_collect.setVisibility(View.VISIBLE);
        // The title-bar star works separately from the heart and uses isCollected rather than
        // is_favorite.
        iv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCollectClick();
            }
        });
    }

    /**
     * 设置收藏布局
     */
    private void setCollectView() {
        // Reads only isCollected, so it can run right after the optimistic toggle in
        // onCollectClick, before the server answers.
        if (isCollected) {
            iv_collect.setImageResource(R.mipmap.icon_fav_yellow);
        } else {
            iv_collect.setImageResource(R.mipmap.icon_fav_white);
        }
    }

    /**
     * 收藏点击事件
     */
    private void onCollectClick() {

        // Signed-out taps open login but do not set goto_login, so no reload follows the return.
        if (!SmuserManager.isLogin()) {
            ActivityEvent activityEvent = new ActivityEvent("open", "LoginActivity");
            EventBus.getDefault().post(activityEvent);
            return;
        }

        // isFastClick returning false drops the tap.
        if (!AppUtils.isFastClick())
            return;

        // Optimistic: the flag and icon flip at once, and the request uses id_2 with collectType.
        if (isCollected) {
            isCollected = false;
            collectManager.cancelCollect(id_2, collectType);
        } else {
            isCollected = true;
            collectManager.addCollect(id_2, collectType);
        }

        setCollectView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a login or comment-detail trip, the detail reloads in place to pick up fresh
        // state. Otherwise the player resumes through Jzvd.
        if (goto_login) {
            goto_login = false;
            scrollTop = false;
            getAudioDetail();
        } else {
            Jzvd.goOnPlayOnResume();
        }
    }

    private void addComment() {

        if (!SmuserManager.isLogin()) {
            goto_login = true;
            ActivityEvent activityEvent = new ActivityEvent("open", "LoginActivity");
            EventBus.getDefault().post(activityEvent);
            return;
        }

        // The text is trimmed; blank input only toasts, before the progress dialog opens.
        String txtcontent = et_comment.getText().toString().trim();
        if (txtcontent.equals("")) {
            ToastUtil.showLongToast(activity, StringUtils.getString(R.string.please_enter_comment_content));
            return;
        }
        mDialogUtil.show();
        if (fmAudioItemBean != null) {
            // tmp_comment_id falls back to the item id if the box was never focused.
            // reply_comment_id makes the post a reply when a ReplyEvent has set it.
            if (tmp_comment_id == -1)
                tmp_comment_id = fmAudioItemBean.getId();
            fmManager.addComment(tmp_comment_id + "", txtcontent, reply_comment_id, 1);
        }

    }

    public void onEventMainThread(ReplyEvent event) {
        // Reply taps from either comment list set the reply target, put the nickname in the hint
        // and open the keyboard. The target stays until a comment posts successfully.
        if (event.getFrom() == 1 || event.getFrom() == 2) {
            reply_comment_id = event.getReply_comment_id();
            et_comment.setHint("回复" + event.getNickname() + ":");
            KeyBoardUtil.openKeybord(et_comment, activity);
        }
    }

    public void onEventMainThread(CommentEvent event) {
        // Stores the tapped comment, its row and its source list for the like callback, then sends
        // the like.
        if (event.getBean() != null && (event.getFrom() == 1 || event.getFrom() == 2)) {
            cur_digg_bean = event.getBean();
            position_digg = event.getPosition();
            cur_from = event.getFrom();
            diggComment(cur_digg_bean);
        }
    }

    private void diggComment(FmCommentItemBean bean) {
        // Same login gate as the item like. Action 1 likes and 2 unlikes, with 5 as the third
        // argument where the item like passes 1.
        if (!SmuserManager.isLogin()) {
            goto_login = true;
            ActivityEvent activityEvent = new ActivityEvent("open", "LoginActivity");
            EventBus.getDefault().post(activityEvent);
            return;
        }
        if (bean != null) {
            if (bean.getIs_upvote() == 0) {
                fmManager.like(bean.getId(), 1, 5);
            } else if (bean.getIs_upvote() == 1) {
                fmManager.like(bean.getId(), 2, 5);
            }
        }
    }

    public void onEventMainThread(ActivityEvent activityEvent) {
        // Opening a comment detail screen sets goto_login too, so returning reloads the detail and
        // its comments.
        if (activityEvent.getAction().equals("open")
                && activityEvent.getActivity().equals("CommentDetailActivity")) {
            goto_login = true;
        }
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress() returns true, the player has taken the press and the activity
        // stays.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Jzvd pauses on leaving; onResume's non-login branch calls the matching goOnPlayOnResume.
        Jzvd.goOnPlayOnPause();
    }


    /**
     * Pauses in three steps: player event 3, then JZMediaManager, then the player's own paused
     * state.
     */
    private void pauseVideo() {
        if (null != jzvdStd) {
            jzvdStd.onEvent(3);
            JZMediaManager.pause();
            jzvdStd.onStatePause();
        }
    }

    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Offline pauses playback. On mobile data it pauses and shows the Wi-Fi prompt. On
                // Wi-Fi nothing happens, so playback is not resumed. Exceptions are printed and
                // swallowed.
                if (!NetUtils.isConnected()) {
                    pauseVideo();
                } else if (NetUtils.isConnected() && !NetUtils.isWifi()) {
                    pauseVideo();
                    jzvdStd.showWifiDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
