/*
 * Shows one chapter of a course album and plays its media. onCreate reads the chapter id and album
 * id from the intent and asks CourseManager for the chapter detail. When the detail arrives,
 * refreshUI fills the title, intro WebView, album card, horizontal chapter strip and video player.
 * The field id is the shared cursor. refreshChapterListUI defaults it to the first chapter,
 * refreshVideo selects the matching chapter and sets currentPos, and both playNext and click
 * events change id and then call refreshVideo again. Player lifecycle is tied to Jzvd static calls
 * in onPause, onResume and onDestroy.
 */
package com.jalvino.thailandtong.view.activity.course;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.component.utils.base.SizeUtil;
import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.component.videoplayer.JZExoPlayer;
import com.jalvino.thailandtong.config.event.ChapterSelectEvent;
import com.jalvino.thailandtong.model.bean.response.ChapterBean;
import com.jalvino.thailandtong.model.bean.response.ChapterDetailBean;
import com.jalvino.thailandtong.model.bean.response.ChapterResponse;
import com.jalvino.thailandtong.presenter.course.CourseManager;
import com.jalvino.thailandtong.view.adapter.ChapterScrollAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.audioPlayer.CoursePlayHistoryBean;
import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.bratetra.basecomponet.download.core.Constants;
import com.bratetra.fmmodule.view.custom.MyJzvdStd;
import com.bratetra.fmmodule.view.jzvd.Jzvd;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class ChapterDetailActivity extends BaseActivity implements View.OnClickListener{
    private Activity activity;
    ImageView iv_exit;
    MyJzvdStd jzvdStd;
    CourseManager manager;
    ChapterDetailBean detailBean;
    TextView tv_audio_title;
    TextView tv_album_title;
    WebView audio_intro;
    ChapterScrollAdapter chapterScrollAdapter;
    RecyclerView rv_chapters;
    /**
     * Starts empty and is replaced, not filled, by the response list in refreshChapterListUI.
     */
    List<ChapterBean> chapterBeans = new ArrayList<>();
    RelativeLayout rl_album;
    ImageView iv_album_cover_pic;
    FmAudioItemBean albumInfo;
    /**
     * Index of the selected chapter in chapterBeans. refreshVideo sets it, and scrollToCurrent and
     * playNext read it; it stays 0 until some chapter matches id.
     */
    int currentPos;
    /**
     * Audio id of the current chapter. getStringExtra returns null when the extra is absent, and
     * refreshChapterListUI handles both null and empty.
     */
    String id = "";
    String album_id = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // On Lollipop and later, the layout flags let content draw behind the status bar, and the
        // transparent status bar color makes that area show through.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_chapter_detail);
        // Stops any video still playing elsewhere and switches the player backend to ExoPlayer
        // before the player view is used; a failure is ignored so the screen still opens.
        try{
            Jzvd.releaseAllVideos();
            Jzvd.setMediaInterface(new JZExoPlayer());
        }catch (Exception e){

        }

        id = getIntent().getStringExtra("id");
        album_id = getIntent().getStringExtra("album_id");
        // initListener creates manager, so getChapterDetail must be called after it, not before.
        initView();
        initListener();
        // The loading dialog is dismissed only in the onSuccess callback.
        LoadingDialog.DShow(activity);
        manager.getChapterDetail(id,album_id);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {

        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player handled back itself, for example by leaving
        // fullscreen; the activity then stays open.
        if (Jzvd.backPress()) return;
        super.onBackPressed();
    }

    private void backpress() {
        if (Jzvd.backPress()) {
            return;
        }
    }


    private void initListener() {
        manager=new CourseManager(activity);
        manager.setiChapterDetail(new CourseManager.IChapterDetail() {
            @Override
            public void onSuccess(ChapterResponse response) {
                LoadingDialog.DDismiss();
                try{
                    detailBean = response.getResult().getDetail().getResult();
                    refreshUI();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    private void initRecyclerView() {
        rv_chapters = (RecyclerView)findViewById(R.id.rv_chapters);
        LinearLayoutManager manager = new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false);
        rv_chapters.setLayoutManager(manager);
        // Every item gets 12dp left and bottom spacing; the item whose position equals the last
        // index of the passed list also gets right spacing.
        rv_chapters.addItemDecoration(new SpaceItemDecoration2(DisplayUtil.dip2px(activity,12),chapterBeans));
        chapterScrollAdapter = new ChapterScrollAdapter(activity);
        rv_chapters.setAdapter(chapterScrollAdapter);

        iv_exit = (ImageView)findViewById(R.id.iv_exit);
        iv_exit.setOnClickListener(this);
        rl_album =(RelativeLayout)findViewById(R.id.rl_album);
        rl_album.setOnClickListener(this);
    }

    private void refreshUI() {
        // Order matters: chapters must be loaded and id defaulted before refreshVideo searches
        // them, and currentPos must be set before refreshScrollChapter scrolls.
        if(detailBean != null){
            refreshInfoUI();
            refreshChapterListUI();
            refreshVideo();
            refreshScrollChapter();
        }
    }

    private void refreshScrollChapter() {
        // Scrolls first, then 200 ms later broadcasts the current id with fromClick false.
        // onEventMainThread here ignores non-click events, so only other subscribers act on this
        // post.
        scrollToCurrent();
        rv_chapters.postDelayed(new Runnable() {
            @Override
            public void run() {
                ChapterSelectEvent event = new ChapterSelectEvent();
                event.setId(id);
                event.setFromClick(false);
                EventBus.getDefault().post(event);
            }
        },200);
    }

    private void scrollToCurrent() {
        try{
            LinearLayoutManager layoutManager = (LinearLayoutManager)rv_chapters.getLayoutManager();
            // An offset of 0 puts the current chapter at the start edge of the horizontal strip.
            layoutManager.scrollToPositionWithOffset(currentPos, 0);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void refreshVideo() {
        // Each chapter whose audio id equals id is marked selected and loaded into the player, and
        // all other chapters are cleared.
        if(chapterBeans != null && chapterBeans.size()>0 && id != null){
            for (ChapterBean bean:chapterBeans
                 ) {
                if(bean.getAudio_id().equals(id)){
                    bean.setSelected(true);
                    currentPos = chapterBeans.indexOf(bean);
                    String snapURL ;
                    try{
                        // The first image becomes the player thumbnail. A missing or empty image
                        // list falls back to an empty URL.
                        snapURL = bean.getImgs().get(0).getImg_url();
                    }catch (Exception e){
                        snapURL ="";
                        e.printStackTrace();
                    }
                    setUpMedia(snapURL,bean.getMedia_url());
                    tv_audio_title.setText(bean.getTitle());
                    // A matched chapter's title and brief overwrite the detail-level ones set by
                    // refreshInfoUI.
                    refreshIntroView(bean.getBrief());
                    String audio_size = bean.getAudio_size();
                    long size=0;
                    try{
                        // A null or non-numeric audio_size leaves size at 0, so the continue label
                        // shows SizeUtil.BtoM(0).
                        size = Long.parseLong(audio_size);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    jzvdStd.getTv_continue().setText("继续播放 ("+ SizeUtil.BtoM(size)+"M)");
                }else {
                    bean.setSelected(false);
                }
            }
        }
        // Runs even when nothing matched, so the cleared selection flags are redrawn.
        chapterScrollAdapter.notifyDataSetChanged();
    }

    private void refreshChapterListUI() {
        try{
            if(detailBean != null){
               chapterBeans=detailBean.getChapter();
               chapterScrollAdapter.setData(chapterBeans);
               chapterScrollAdapter.notifyDataSetChanged();
               // With no chapter id in the intent, the first chapter becomes current before
               // refreshVideo runs.
               if(id==null||id.equals("")){
                   if(chapterBeans!=null&&chapterBeans.size()>0){
                       id = chapterBeans.get(0).getAudio_id();
                   }
               }

            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void refreshInfoUI() {
        try{
            if(detailBean !=null){
               tv_audio_title.setText(detailBean.getTitle());
               refreshIntroView(detailBean.getBrief());
                if(detailBean.getAlbum_info()!= null&&detailBean.getAlbum_info().size()>0){
                    // Only the first album entry is used for the title, cover and play history.
                    albumInfo=detailBean.getAlbum_info().get(0);
                    tv_album_title.setText(albumInfo.getTitle());
                    try{
                        String url = albumInfo.getImgs().get(0).getImg_url();
                        ImageLoader.getInstance().displayImage(url, iv_album_cover_pic, DisplayImageOption.getSquareImageOptions());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    try {
                        // Stores the latest course play under the key recent_play_course.
                        // refreshInfoUI runs before refreshChapterListUI, so id here is still the
                        // intent value.
                        CoursePlayHistoryBean historyBean = new CoursePlayHistoryBean();
                        historyBean.setAlbum_id(album_id);
                        historyBean.setId(id);
                        historyBean.setName(albumInfo.getTitle());
                        historyBean.setTimeStamp(System.currentTimeMillis());
                        SharedPreference.saveObject(activity,historyBean,"recent_play_course");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void refreshIntroView(String brief) {
        // A null or empty brief leaves whatever the WebView already shows.
        if(brief==null || brief.equals("")){

        }else {
            try{
                // The brief arrives URL-encoded, so it is decoded to HTML first. The WebView's
                // cache, form data and history are then cleared before the new HTML is loaded.
                String output = URLDecoder.decode(brief, "UTF-8");
                audio_intro.clearCache(true);
                audio_intro.clearFormData();
                audio_intro.clearHistory();
                XLog.e("output",output);
                // With a null base URL, the WebView uses about:blank as the base for the HTML.
                audio_intro.loadDataWithBaseURL(null,output,"text/html;charset=utf-8", "utf-8",null);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    private void initView() {
        tv_audio_title = (TextView)findViewById(R.id.tv_audio_title);
        iv_album_cover_pic =(ImageView) findViewById(R.id.iv_album_cover_pic);
        tv_album_title =(TextView) findViewById(R.id.tv_album_title);
        audio_intro =(WebView) findViewById(R.id.audio_intro);
        audio_intro.getSettings().setDefaultTextEncodingName("UTF-8");
        audio_intro.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); //关掉缓存
        initRecyclerView();
        jzvdStd = (MyJzvdStd) findViewById(R.id.videoplayer);
        // A static flag, so it applies to every Jzvd player in the process.
        Jzvd.SAVE_PROGRESS = false;
        jzvdStd.setFromChapterInfo(true);
        jzvdStd.setListener(new MyJzvdStd.Listener() {
            @Override
            public void onError(int what, int extra) {

            }

            @Override
            public void onAutoCompletion() {
                try{
                    XLog.e("playnext","playnext");
                    playNext();
                }catch (Exception e){

                }
            }
        });

    }

    private void playNext() {
        // Autoplay of the next chapter only happens on Wi-Fi. At the last chapter, say currentPos
        // 4 of 5, the check 4+1<5 fails and id is unchanged, so refreshVideo reloads chapter 4.
        if(NetUtils.isWifi()){
            if(chapterBeans != null && chapterBeans.size()>0 && currentPos+1 <chapterBeans.size()){
                id = chapterBeans.get(currentPos+1).getAudio_id();
            }
            refreshVideo();
            scrollToCurrent();
            ChapterSelectEvent event = new ChapterSelectEvent();
            event.setId(id);
            event.setFromClick(false);
            EventBus.getDefault().post(event);
        }
    }

    private void setUpMedia(String snapUrl, String mediaUrl) {
        if(jzvdStd != null) {
            // Sets up the media URL with an empty title and screen mode 0.
            jzvdStd.setUp(mediaUrl
                    , "", 0);
            // Constants.coverImg is a static shared with other code and is overwritten on each
            // setup.
            Constants.coverImg = snapUrl;
            ImageLoader.getInstance().displayImage(snapUrl, jzvdStd.thumbImageView, DisplayImageOption.getRectangleImageOptions());
            Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            Jzvd.NORMAL_ORIENTATION =  ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

            // With no connection, the player is set up but not started. On Wi-Fi it starts at
            // once. On other networks it shows the Wi-Fi dialog unless the static
            // WIFI_TIP_DIALOG_SHOWED flag says it was already shown.
            if(NetUtils.isConnected()){
                if(NetUtils.isWifi()){
                    jzvdStd.startVideo();
                    jzvdStd.onEvent(0);
                }else {
                    if (!Jzvd.WIFI_TIP_DIALOG_SHOWED) {
                        jzvdStd.showWifiDialog();
                    } else {
                        jzvdStd.startVideo();
                        jzvdStd.onEvent(0);
                    }
                }
            }
        }
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_exit:
                finish();
                break;
            case R.id.rl_album:
                Intent intent = new Intent(activity,CourseDetailActivity.class);
                intent.putExtra("id",album_id);
                // With CLEAR_TOP, an existing CourseDetailActivity in the task is brought forward,
                // and the activities above it, including this one, are finished.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                break;
        }
    }
    public class SpaceItemDecoration2 extends RecyclerView.ItemDecoration {

        List list;
        private int space;
        public SpaceItemDecoration2(int space, List list) {
            this.space = space;
            this.list = list;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.bottom = space;

            // Compares the child's adapter position with the last index of the list held since
            // construction.
            if(parent.getChildPosition(view) == list.size()-1){
                outRect.right = space;
            }
        }
    }

    public static void open(Activity activity, String id,String album_id){
        Intent intent = new Intent(activity,ChapterDetailActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("album_id",album_id);
        activity.startActivity(intent);
    }
    /**
     * EventBus delivers chapter selections here on the main thread. Only click events switch the
     * chapter and save play history; if albumInfo was never set, getTitle throws and the catch
     * skips the save.
     */
    public void onEventMainThread(ChapterSelectEvent event){
        try{
            if(event.isFromClick()){
                id = event.getId();
                refreshVideo();
                try {
                    CoursePlayHistoryBean historyBean = new CoursePlayHistoryBean();
                    historyBean.setAlbum_id(album_id);
                    historyBean.setId(id);
                    historyBean.setName(albumInfo.getTitle());
                    historyBean.setTimeStamp(System.currentTimeMillis());
                    SharedPreference.saveObject(activity,historyBean,"recent_play_course");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases all Jzvd players so playback stops when the screen is destroyed.
        Jzvd.releaseAllVideos();
    }
}
