/*
 * Runs an audio-guide player screen for one scenic area, museum or guide. onCreate reads the
 * OPENTYPE extra and asks one of three managers for detail data. Each manager's callback flattens
 * its result into broadCastPointBeans, a list of broadcast points, and keeps mPosition and
 * cur_broadcast pointing at the current entry. A picture pager shows the pictures of the current
 * point and a horizontal list shows every point; tapping a point starts its audio through
 * AudioPlayManager. Audio events from the player held in AudioService.mMediaPlayer come back
 * through onEventMainThread, which updates the button, the seek bars, the remaining time and the
 * selection.
 */
package com.jalvino.thailandtong.view.activity.scenic.scenicdetails;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jalvino.thailandtong.component.utils.ImageLoader.core.MainImageLoader;
import com.jalvino.thailandtong.component.utils.ImageLoader.utils.MyUtils;
import com.jalvino.thailandtong.component.utils.base.DateUtil;
import com.jalvino.thailandtong.component.utils.data.SPUtil;
import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.model.bean.response.AudioBean;
import com.jalvino.thailandtong.model.bean.response.BroadCastPointBean;
import com.jalvino.thailandtong.model.bean.response.GuiderBean;
import com.jalvino.thailandtong.model.bean.response.InsideScenicBean;
import com.jalvino.thailandtong.model.bean.response.ScenicDetailBean;
import com.jalvino.thailandtong.model.bean.response.ScenicDetailResponseBean;
import com.jalvino.thailandtong.model.bean.response.ScenicSpotsBean;
import com.jalvino.thailandtong.presenter.audio.AudioPlayManager;
import com.jalvino.thailandtong.presenter.audio.AudioUtil;
import com.jalvino.thailandtong.presenter.scenic.MuseumManager;
import com.jalvino.thailandtong.presenter.scenic.ScenicDetailManager;
import com.jalvino.thailandtong.presenter.scenic.ScenicInfoManager;
import com.jalvino.thailandtong.view.activity.base.ErrorCorrectionActivity;
import com.jalvino.thailandtong.view.activity.base.SpotDetailActivity;
import com.jalvino.thailandtong.view.activity.museum.MuseumDetailActivity;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.jalvino.thailandtong.view.widget.layout.CircleIndicatorViewPager;
import com.bratetra.basecomponet.audioPlayer.AudioPlayButton;
import com.bratetra.basecomponet.audioPlayer.AudioService;
import com.bratetra.basecomponet.audioPlayer.ExplainAudioBean;
import com.bratetra.basecomponet.audioPlayer.audio.AudioEvent;
import com.bratetra.basecomponet.audioPlayer.audio.ExoAudioPlayer;
import com.bratetra.basecomponet.broccoli.Broccoli;
import com.bratetra.basecomponet.collect.CollectRequest;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.AudioSpeedUtil;
import com.bratetra.basecomponet.common.utils.StringUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.PlaceholderHelper;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.widget.CustomSeekBar;
import com.bratetra.basecomponet.common.view.widget.ImageCheckBox;
import com.bratetra.basecomponet.common.view.widget.SpeedPopupWindow;
import com.bratetra.basecomponet.showBigPhoto.PhotoDetailActivity;
import com.bratetra.basecomponet.showBigPhoto.PicBean;
import com.bratetra.basecomponet.umeng.ShareDialog;
import com.bratetra.basecomponet.umeng.ShareInfoAll;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.zennovex.peng.R;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * All view clicks go through the single onClick switch on the view id. The SeekBar callbacks serve
 * only mSeekBar, whose progress is read as a percentage of the track.
 */
public class SpotPlayActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Compared with openType when choosing which detail screen to open. openType is 0 when the
     * extra is missing, so only a caller that passes 1 reaches the ScenicDetailActivity branch.
     */
    public  static int SHOW_INTO_DETAIL=1;

    private CircleIndicatorViewPager viewPager;
    private AudioPlayButton audioPlayButton;
    private TextView spotName;//景区名字
    private ImageCheckBox disController;//是否显示讲解词
    private RecyclerView recyclerView;
    private SpotPageAdapter spotPageadapter;
    /**
     * Pictures of the current broadcast point and the data behind SpotPageAdapter. Whenever the
     * selection changes it is cleared and refilled, then the pager is notified.
     */
    private List<PicBean> pics = new ArrayList();
    private SeekBar mSeekBar;//进度条
    private TextView mProgressTv;
    private TextView mIntroTv;//讲解词
    private Activity activity;
    private ScrollAdapter scrollAdapter;
    /**
     * Read from the "OPENTYPE" extra. OPENTYPE_FROM_MUSEUM_DETAIL selects the museum path and
     * OPENTYPE_FROM_GUIDER the guide path; any other value, including 0, selects the scenic path.
     */
    private int openType = 0;
    public static int OPENTYPE_FROMDETAIL = 12;//点击播放按钮进入
    public static int OPENTYPE_FROM_MUSEUM_DETAIL = 13;//点击播放按钮进入==基于博物馆
    public static int OPENTYPE_FROM_GUIDER = 14;//点击播放按钮进入=基于讲解词
    private ScenicDetailManager scenicDetailManager;
    MuseumManager manager;
    /**
     * The flat list of points behind ScrollAdapter. Its indices are the values stored in
     * mPosition. The loaders only append to it, so its order is the order in which the intro
     * points and spot points were added.
     */
    private List<BroadCastPointBean> broadCastPointBeans = new ArrayList<>();
    private MainImageLoader imageLoader;
    /**
     * parentId and buildingId both come from extras and default to 0. In the scenic path a
     * buildingId of 0 makes the parent's detail serve as the building detail.
     */
    private int parentId;
    private int buildingId;
    private String picsName;
    /**
     * Index into broadCastPointBeans of the highlighted point. It starts at 0, so fillUI shows the
     * first entry unless a loader matched it to the playing or previous audio.
     */
    private int mPosition = 0;
    /**
     * Optional "floorIntro" extra. When present it is appended right after the synthetic scenic
     * intro point.
     */
    private BroadCastPointBean specialBroadCastBean;
    LinearLayout layout_speed;
    TextView tv_speed;
    String[] list_speed_text;
    CustomSeekBar seekbar;
    private PopupWindow popupWindow;
    private PopupWindow newPopupwindow;
    private TextView tv_error;
    /**
     * Filled by the second scenic response, or set to parentScenicDetailBean itself when
     * buildingId is 0.
     */
    private ScenicDetailBean scenicDetailBean = null;
    /**
     * Filled by the first scenic response; see setParam.
     */
    private ScenicDetailBean parentScenicDetailBean = null;
    private ScenicDetailBean museumDetailBean = null;
    private ImageView user_guide;
    private ImageView user_guide_bg;
    private TextView tv_scenic_title;
    protected ShareDialog shareDialog;
    private ImageView iv_share;
    ImageView iv_actionbar_more;
    ScenicInfoManager spotIntroManager;
    private GuiderBean guiderBean;
    ShareInfoAll shareInfoAll;
    /**
     * Compared by identity with shareInfoAll. The base channel URLs in shareBaseUrls are
     * recaptured only when a different share-info object has arrived.
     */
    private ShareInfoAll shareInfoBase;
    private String[] shareBaseUrls;
    private Broccoli mBroccoli;
    private TextView tv_into_detail;
    /**
     * When true, the share icon is replaced by a "more" image and opens newPopupwindow instead of
     * sharing at once.
     */
    boolean showIntoBtn=false;
    private ExplainAudioBean explainAudioBean;//当前语音的数据
    /**
     * Set by a list tap when the chosen point has no usable audio URL. While it is true, the play
     * button click returns at once.
     */
    boolean cur_no_audio=false;//当前无音频
    ImageView iv_empty_play;//播放空音频按钮
    View view_empty_line;
    /**
     * Optional "broadCastPointBean" extra. dealEmptySpot uses it to show and select a point whose
     * audio is missing.
     */
    BroadCastPointBean broadCastPointBean_empty_audio;
    BroadCastPointBean cur_broadcast;

    /**
     * Created in a field initializer, so it is bound to the thread that builds the activity. Any
     * message it receives runs dealEmptySpot, and exceptions are printed rather than thrown.
     */
    private  Handler mhandler_empty=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            try{
                dealEmptySpot();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate runs, so any read of it inside the base class's onCreate
        // sees false.
        need_bar_green=false;
        super.onCreate(savedInstanceState);
        activity = this;
        // Missing extras fall back to 0, false or null. A null broadCastPointBean_empty_audio
        // makes dealEmptySpot do nothing.
        buildingId = getIntent().getIntExtra("buildingId", 0);
        parentId = getIntent().getIntExtra("parentId", 0);
        openType = getIntent().getIntExtra("OPENTYPE", 0);
        showIntoBtn=getIntent().getBooleanExtra("showIntoBtn",false);
        broadCastPointBean_empty_audio = (BroadCastPointBean) getIntent().getSerializableExtra("broadCastPointBean");

        imageLoader = new MainImageLoader(this, getClass().getName());
        setContentView(R.layout.activity_spot_play);
        // initViews creates the adapters and mBroccoli that the manager callbacks touch, and the
        // managers take parentId in their constructors. That is why this order follows the extra
        // reads.
        initViews();
        setListeners();
        initScenicDetailManager();
        initMuseumManager();
        initSpotIntroManager();


        // Only the scenic path starts with getScenicDetail(parentId, 0). Its first response may
        // trigger a second request for buildingId from scenicdataLoadFinish.
        if (openType == OPENTYPE_FROM_MUSEUM_DETAIL) {
            getMuseumDetail();
        }else if (openType == OPENTYPE_FROM_GUIDER) {
            getSpotDetail();
        } else {
            scenicDetailManager.getScenicDetail(parentId, 0);
        }



    }

    private void getMuseumDetail() {
        manager.loadScenicDataAsync(parentId);
    }


    private void getSpotDetail() {
        spotIntroManager.getScenicDetail(parentId);
    }
    protected void initMuseumManager() {
        manager = new MuseumManager(this, parentId);
        manager.setiMuseumDetail(new MuseumManager.IMuseumDetail() {
            @Override
            public void onSuccess(ScenicDetailBean bean) {

                // Wrapped in try because mBroccoli can be null if creating it in initViews threw.
                try {
                    mBroccoli.clearAllPlaceholders();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (bean != null) {
                    museumDetailBean = bean;
                    refreshUI(museumDetailBean);
                }


            }
        });
    }
    protected void initSpotIntroManager() {
        spotIntroManager = new ScenicInfoManager(this, parentId);
        spotIntroManager.setiSpot(new ScenicInfoManager.ISpot() {
            @Override
            public void onSuccess(GuiderBean bean) {
                try {
                    mBroccoli.clearAllPlaceholders();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bean != null) {
                    guiderBean = bean;
                  refreshGuiderUI(guiderBean);
                }

            }
        });
    }
    protected void initScenicDetailManager() {
        scenicDetailManager = new ScenicDetailManager(this);
        // onFinish can receive a null response; setParam shows the error toast, and
        // scenicdataLoadFinish returns on the same null checks.
        scenicDetailManager.setIGetScenicDetail(new ScenicDetailManager.IGetScenicDetail() {
            @Override
            public void onFinish(ScenicDetailResponseBean responseBean) {
                try {
                    mBroccoli.clearAllPlaceholders();
                } catch (Exception e) {
                    e.printStackTrace();
                }
scenicdataLoadFinish(responseBean);
            }
        });
    }

    /**
     * Dismisses the loading dialog and does nothing more once the page is no longer alive. The
     * first valid scenic goes to parentScenicDetailBean and any later one to scenicDetailBean. For
     * example, with parentId 5 and buildingId 8, the (5, 0) response fills the parent,
     * scenicdataLoadFinish then asks for (5, 8), and that response fills scenicDetailBean.
     */
    private void setParam(ScenicDetailResponseBean bean) {
        LoadingDialog.DDismiss();
        if (!pageAlive)
            return;
        if (bean != null&&bean.getResult()!=null&&bean.getResult().getScenic()!= null) {
            if (parentScenicDetailBean == null) parentScenicDetailBean = bean.getResult().getScenic();
            else scenicDetailBean = bean.getResult().getScenic();
        } else {
            ToastUtil.showLongToast(activity, StringUtils.getString(R.string.load_data_error));
            return;
        }
    }

    /**
     * Only dismisses the dialog and reports a null bean; storing the bean is left to the caller.
     */
    private void setParam_Museum(ScenicDetailBean bean) {
        LoadingDialog.DDismiss();
        if (!pageAlive)
            return;
        if (bean == null) {
            ToastUtil.showLongToast(activity, StringUtils.getString(R.string.load_data_error));
            return;
        }

    }
    private void setParam_Spot(GuiderBean bean) {
        LoadingDialog.DDismiss();
        if (!pageAlive)
            return;
        if (bean == null) {
            ToastUtil.showLongToast(activity, StringUtils.getString(R.string.load_data_error));
            return;
        }

    }

    /**
     * Museum path. The order matters: updateCurPlayUI sets explainAudioBean before fillAudioData
     * uses it to find mPosition, fillUI reads the filled list, and dealEmptySpot runs last so it
     * can override the title and intro that fillUI wrote.
     */
    private void refreshUI(ScenicDetailBean responseBean) {
        if(responseBean!=null){

            shareInfoAll=responseBean.getShare_info();

        }
setParam_Museum(responseBean);
updateCurPlayUI(responseBean);
        try {
            fillAudioData(responseBean);
        } catch (Exception e) {

        }
        try {
            fillUI();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try{
            dealEmptySpot();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Guide path. initCurData must run first because updateCurPlayUI_guider passes the
     * cur_broadcast it sets.
     */
    private void refreshGuiderUI(GuiderBean responseBean) {
        if(responseBean!=null){

            shareInfoAll=responseBean.getShare_info();

        }
setParam_Spot(responseBean);
        initCurData(responseBean);
        updateCurPlayUI_guider(responseBean);

        try {
            fillUI();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try{
            dealEmptySpot();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Acts only when the screen was opened with a point whose audio entry for parentId is missing,
     * has an empty URL or equals AUDIO_URL_EMPTY. In that case the point goes to AudioPlayManager
     * with "play", the button is shown at PLAY_END with the point's icon, and the intro, title and
     * list selection are switched to that point.
     */
    private void dealEmptySpot() {
if(broadCastPointBean_empty_audio!=null){
    AudioBean audioBean = AudioUtil.getAudioBean(broadCastPointBean_empty_audio.getAudios(), parentId);

    if(audioBean==null||TextUtils.isEmpty(audioBean.getAudio_url())||audioBean.getAudio_url().equals(AudioPlayManager.AUDIO_URL_EMPTY)){
        AudioPlayManager.play(activity, "play",0,parentId, 0, "", broadCastPointBean_empty_audio);
        audioPlayButton.update(AudioEvent.PLAY_END, broadCastPointBean_empty_audio.getIcon_url(), 0, 0);

        ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) disController.getLayoutParams();
        // A non-empty intro is shown with the toggle enabled and a 2 dp bottom margin. An empty
        // intro hides the text, disables the toggle and uses a 64 dp margin.
        if (broadCastPointBean_empty_audio.getIntro() != null && !broadCastPointBean_empty_audio.getIntro().equals("")) {
            mIntroTv.setVisibility(View.VISIBLE);
            mIntroTv.setText(broadCastPointBean_empty_audio.getIntro() );
            disController.setEnable(true);
            layoutParams1.bottomMargin= MyUtils.dip2px(activity,bottomMarginSmall);
            disController.setLayoutParams(layoutParams1);
        } else {
            mIntroTv.setVisibility(View.GONE);
            mIntroTv.setText("");
            disController.setEnable(false);
            layoutParams1.bottomMargin= MyUtils.dip2px(activity,bottomMarginBig);
            disController.setLayoutParams(layoutParams1);
        }
        // The title is the name followed by the scenic name in brackets when there is one, e.g.
        // name "Hall" and scenic name "Palace" give "Hall(Palace)".
        String specialTitle="";
        specialTitle = broadCastPointBean_empty_audio.getName();
        if(broadCastPointBean_empty_audio.getScenic_name()!=null&&!broadCastPointBean_empty_audio.getScenic_name().equals("")){
            specialTitle = specialTitle+"("+broadCastPointBean_empty_audio.getScenic_name()+")";
        }
        spotName.setText(specialTitle);

        // Matches by id. Only the first matching entry counts, and the method returns after it
        // whether or not the selection moved.
        for (BroadCastPointBean broadCastPointBean : broadCastPointBeans) {

            if(broadCastPointBean.getId()==broadCastPointBean_empty_audio.getId()){

                int temp_position=broadCastPointBeans.indexOf(broadCastPointBean);
                // The pictures and lists are refreshed only when the matched index differs from
                // the current selection. scrollToPositionWithOffset with 0 puts the selected
                // thumbnail at the left edge.
                if(mPosition!=temp_position){
                    mPosition=temp_position;
                    cur_broadcast=broadCastPointBean;

                    pics.clear();
                    pics.addAll(broadCastPointBean.getPics());
                    spotPageadapter.notifyDataSetChanged();
                    scrollAdapter.notifyDataSetChanged();
                    ((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPositionWithOffset(mPosition,0);
                }


                return;

            }

        }





    }
}

    }


    /**
     * The museum intro point is appended before the points of the inside scenics.
     */
    private void fillAudioData(ScenicDetailBean scenicDetailBean) {
        addIntroAudio(scenicDetailBean);
        dealSpotData(scenicDetailBean);

    }

    /**
     * A null bean adds nothing. Otherwise every inside scenic's points are appended in order.
     */
    private void dealSpotData(ScenicDetailBean scenicDetailBean) {
        if (scenicDetailBean != null) {
            List<InsideScenicBean> insideScenics = scenicDetailBean.getInside_scenics();
            for (int i = 0; i < insideScenics.size(); i++) {
                getSpotData(insideScenics.get(i));
            }
        }
    }
    /**
     * Appends every point of the inside scenic. For each point, a match with the playing player's
     * broadcast id sets mPosition and cur_broadcast and skips the second check; otherwise a match
     * with explainAudioBean sets them. Across points the last match in list order wins. For ids 3
     * then 7, with explainAudioBean on 3 and the player on 7, mPosition ends at the index of 7.
     */
    public void getSpotData(InsideScenicBean insideScenicBean) {
        // The list is nulled in onDestroy, so it is rebuilt here before appending.
        if(broadCastPointBeans==null)broadCastPointBeans = new ArrayList<>();
        for (BroadCastPointBean broadCastPointBean :
                insideScenicBean.getBroadCastPointBeans_all()) {


            broadCastPointBeans.add(broadCastPointBean);

            if (AudioService.mMediaPlayer != null && broadCastPointBean.getId() == AudioService.mMediaPlayer.getBroadcastId()) {

                mPosition = broadCastPointBeans.indexOf(broadCastPointBean);
cur_broadcast=broadCastPointBean;
                continue;
            }


            if (explainAudioBean != null && broadCastPointBean.getId() == explainAudioBean.getBroadcastId()) {

                mPosition = broadCastPointBeans.indexOf(broadCastPointBean);
                cur_broadcast=broadCastPointBean;

            }




        }

    }

    /**
     * The guide's intro point is appended first and becomes cur_broadcast, then each listed point
     * is appended. A point that matches the playing broadcast id replaces cur_broadcast and
     * mPosition. The intro read is in try because guiderBean may be null there.
     */
    public void  initCurData(GuiderBean guiderBean) {
        if(broadCastPointBeans==null)broadCastPointBeans = new ArrayList<>();

        try{
            BroadCastPointBean intro_broadcast_point = guiderBean.getIntro_broadcast_point();
            if (intro_broadcast_point != null) {
                cur_broadcast=intro_broadcast_point;
                broadCastPointBeans.add(intro_broadcast_point);

            }
        }catch (Exception e){
            e.printStackTrace();
        }

if(guiderBean!=null&&guiderBean.getBroadCastPointBeans()!=null){
    for (BroadCastPointBean broadCastPointBean : guiderBean.getBroadCastPointBeans()) {
        broadCastPointBeans.add(broadCastPointBean);
        if (AudioService.mMediaPlayer != null && broadCastPointBean.getId() == AudioService.mMediaPlayer.getBroadcastId()) {
            mPosition = broadCastPointBeans.indexOf(broadCastPointBean);
            cur_broadcast=broadCastPointBean;
        }
    }

}


    }

    /**
     * Marks the intro point with is_museum_online "1" and makes it cur_broadcast. A null response
     * throws here, and refreshUI's try around fillAudioData absorbs that.
     */
    private void addIntroAudio(ScenicDetailBean response) {
        BroadCastPointBean introBroadcastPointBean = response.getIntro_broadcast_point();

        if (introBroadcastPointBean != null){
            introBroadcastPointBean.setIs_museum_online("1");
            cur_broadcast=introBroadcastPointBean;
            broadCastPointBeans.add(introBroadcastPointBean);}


    }

    /**
     * Asks AudioPlayManager for the audio it returns for this museum's intro point. If one exists,
     * the button shows it paused at that audio's stored position and duration. The null check on
     * the button covers calls after onDestroy.
     */
    private void updateCurPlayUI(ScenicDetailBean scenicDetailBean){
         BroadCastPointBean specialBroadCastBean_museum1 =   scenicDetailBean.getIntro_broadcast_point();

         explainAudioBean = AudioPlayManager.getPreAudio_Museum(parentId, 0,specialBroadCastBean_museum1,scenicDetailBean);
        if (explainAudioBean != null && audioPlayButton != null) {

            audioPlayButton.update(AudioEvent.PLAY_PAUSE, explainAudioBean.getIconUrl(), explainAudioBean.getPosition(), explainAudioBean.getDuration());
        }
    }
    /**
     * Same as updateCurPlayUI, but the lookup uses cur_broadcast and the guide bean.
     */
    private void updateCurPlayUI_guider(GuiderBean guiderBean){

        explainAudioBean = AudioPlayManager.getPreAudio_Guider(parentId, 0,cur_broadcast,guiderBean);
        if (explainAudioBean != null && audioPlayButton != null) {
            audioPlayButton.update(AudioEvent.PLAY_PAUSE, explainAudioBean.getIconUrl(), explainAudioBean.getPosition(), explainAudioBean.getDuration());
        }
    }
    /**
     * Scenic path. On the first response with a non-zero buildingId it requests the building and
     * returns; the second response then passes the check because scenicDetailBean is set.
     * Afterwards it builds the point list: a synthetic intro built from the parent, the optional
     * floorIntro point, then the spot points.
     */
    private void scenicdataLoadFinish(ScenicDetailResponseBean response) {
        setParam(response);
        if (!pageAlive || response == null || response.getResult() == null || response.getResult().getScenic() == null) return;


            if (parentScenicDetailBean != null && scenicDetailBean == null) {
                if (buildingId != 0) {
                    // The manager is recreated if its reference was cleared, so the second request
                    // can still be sent.
                    if (scenicDetailManager == null) {
                        initScenicDetailManager();

                    }

                    scenicDetailManager.getScenicDetail(parentId, buildingId);




                    return;

                }else scenicDetailBean = parentScenicDetailBean;
            }

            XLog.i("ycc","gaoao696ooaooa=="+"bbb=="+response.getResult().getScenic().getName());
        BroadCastPointBean scenicIntroBean=new BroadCastPointBean();
        // Uses both the parent and the building detail. The result drives the button state and the
        // matching below.
        explainAudioBean = AudioPlayManager.getPreAudio(parentId, buildingId,parentScenicDetailBean,scenicDetailBean);
        if (explainAudioBean != null && audioPlayButton != null) {
            audioPlayButton.update(AudioEvent.PLAY_PAUSE, explainAudioBean.getIconUrl(), explainAudioBean.getPosition(), explainAudioBean.getDuration());
        }


        // The synthetic intro point copies the parent's pictures, audios, intro and icon, and its
        // name gets a fixed suffix. The parent id is used as its id, spot id and scenic id, so
        // events with that broadcast id select it.
        if (parentScenicDetailBean != null) {
            scenicIntroBean.setPics(parentScenicDetailBean.getPics());
            scenicIntroBean.setPic_url(parentScenicDetailBean.getIntro_pic_id());
            scenicIntroBean.setIcon_url(parentScenicDetailBean.getIntro_pic_id());
            scenicIntroBean.setAudios(parentScenicDetailBean.getAudios());
            scenicIntroBean.setIntro(parentScenicDetailBean.getIntro());
            scenicIntroBean.setIsLock(false);
            scenicIntroBean.setName(parentScenicDetailBean.getName() + "简介");
            scenicIntroBean.setId(parentScenicDetailBean.getId());
            scenicIntroBean.setScenic_spot_id(parentScenicDetailBean.getId());
            scenicIntroBean.setScenic_id(parentScenicDetailBean.getId());

            broadCastPointBeans.add(scenicIntroBean);
            cur_broadcast=scenicIntroBean;
        }

        specialBroadCastBean = (BroadCastPointBean) getIntent().getSerializableExtra("floorIntro");
        if(specialBroadCastBean!=null){
            broadCastPointBeans.add(specialBroadCastBean);
        }
        if(broadCastPointBeans==null)broadCastPointBeans = new ArrayList<>();
            // Spots come from the response being handled. With a building request this is the
            // building's scenic, not the parent's.
            for (ScenicSpotsBean scenicSpotsBean : response.getResult().getScenic().getMarkers().getSpots()) {
                String specialTitle = scenicSpotsBean.getName();
                for (BroadCastPointBean broadCastPointBean : scenicSpotsBean.getBroadcast_points()) {


                    // Points with no pictures are skipped entirely, so they never appear in the
                    // list. Each kept point's first picture is renamed to its spot name, and the
                    // pager shows that name as the title when the picture is selected.
                    if (broadCastPointBean.getPics() != null&&broadCastPointBean.getPics().size()>=1) {
                        broadCastPointBean.getPics().get(0).setName(specialTitle);
                        broadCastPointBeans.add(broadCastPointBean);
                        if (AudioService.mMediaPlayer != null){
                            XLog.e("getId",broadCastPointBean.getId()+"");
                            XLog.e("getBroadcastId",AudioService.mMediaPlayer.getBroadcastId()+"");
                        }

                        // Same matching rule as getSpotData: a player match skips the
                        // explainAudioBean check for that point, and the last match in the list
                        // wins.
                        if (AudioService.mMediaPlayer != null && broadCastPointBean.getId() == AudioService.mMediaPlayer.getBroadcastId()) {
                            mPosition = broadCastPointBeans.indexOf(broadCastPointBean);
                            cur_broadcast=broadCastPointBean;
                            continue;
                        }


                        if (explainAudioBean != null && broadCastPointBean.getId() == explainAudioBean.getBroadcastId()) {
                            mPosition = broadCastPointBeans.indexOf(broadCastPointBean);
                            cur_broadcast=broadCastPointBean;

                        }
                    }






                }
            }
        // shareInfoAll is taken from scenicDetailBean only if fillUI did not throw first.
        try {
            fillUI();
            if(scenicDetailBean!=null){
                shareInfoAll=scenicDetailBean.getShare_info();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }




    }

    /**
     * Every overload starts the screen for result with request code 1 and uses the extra keys that
     * onCreate reads.
     */
    public static void open(Activity activity, int openType, int parentId, int buildingId) {
        Intent intent = new Intent(activity, SpotPlayActivity.class);

        intent.putExtra("OPENTYPE", openType);
        intent.putExtra("parentId", parentId);
        intent.putExtra("buildingId", buildingId);
        activity.startActivityForResult(intent, 1);

        XLog.i("ycc","gaogoogtrtra=="+parentId+"###"+buildingId);
    }
    public static void open(Activity activity, int openType, int parentId, int buildingId,boolean showIntoBtn) {
        Intent intent = new Intent(activity, SpotPlayActivity.class);


        intent.putExtra("OPENTYPE", openType);
        intent.putExtra("parentId", parentId);
        intent.putExtra("buildingId", buildingId);
        intent.putExtra("showIntoBtn",showIntoBtn);
        activity.startActivityForResult(intent, 1);

        XLog.i("ycc","gaogoogtrtra=="+parentId+"###"+buildingId);
    }
    /**
     * Passes a serializable point, which dealEmptySpot shows when its audio is empty.
     */
    public static void open(Activity activity, int openType, int parentId, int buildingId,BroadCastPointBean broadCastPointBean) {
        Intent intent = new Intent(activity, SpotPlayActivity.class);

        intent.putExtra("OPENTYPE", openType);
        intent.putExtra("parentId", parentId);
        intent.putExtra("buildingId", buildingId);
        intent.putExtra("broadCastPointBean",broadCastPointBean);
        activity.startActivityForResult(intent, 1);

        XLog.i("ycc","gaogoogtrtra=="+parentId+"###"+buildingId);
    }


    /**
     * setParam and scenicdataLoadFinish check pageAlive; it is set here before the base class's
     * onResume runs.
     */
    protected void onResume() {
        System.gc();
        pageAlive = true;
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set to false so that setParam and scenicdataLoadFinish stop at their pageAlive checks
        // when a response arrives after destruction.
        pageAlive = false;
        viewPager = null;
        audioPlayButton = null;
        spotName = null;
        disController = null;
        recyclerView = null;
        spotPageadapter = null;
        if (pics != null) {
            pics.clear();
            pics = null;
        }
        mIntroTv = null;
        mSeekBar = null;
        mProgressTv = null;
        activity = null;
        scenicDetailManager = null;
        broadCastPointBeans = null;
        scrollAdapter = null;
        specialBroadCastBean = null;
        seekbar = null;
        System.gc();
    }

    /**
     * Titles are written in layers. explainAudioBean's name goes first, then the page's bean name
     * cut to 11 characters, then the name of the point at mPosition when the list is not empty, so
     * the last write wins. The bean for the current openType being null throws; every caller wraps
     * this method in try.
     */
    private void fillUI() {
        if(explainAudioBean!=null){

            String specialTitle = "";
            specialTitle = explainAudioBean.getName();
            if(explainAudioBean.getScenic_name()!=null&&!explainAudioBean.getScenic_name().equals("")){
                specialTitle = specialTitle+"("+explainAudioBean.getScenic_name()+")";
            }
            spotName.setText(specialTitle);
            tv_scenic_title.setText(explainAudioBean.getName());

        }
        String name = "";
        if (openType == OPENTYPE_FROM_MUSEUM_DETAIL) name = museumDetailBean.getName();
        else if(openType == OPENTYPE_FROM_GUIDER){
            name = guiderBean.getName();
        } else {
            name = scenicDetailBean.getName();
        }
        // Example: a 14-character name keeps its first 11 characters and gets "..." appended.
        if (name.length() > 11) {
            name = name.substring(0, 11) + "...";
        }

        tv_scenic_title.setText(name);

        pics.clear();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) disController.getLayoutParams();

        // The intro, pictures and title come from the point at mPosition, which a loader may have
        // moved to the playing point.
        if (broadCastPointBeans != null && broadCastPointBeans.size() > 0) {
            if (broadCastPointBeans.get(mPosition).getIntro() != null && !broadCastPointBeans.get(mPosition).getIntro().equals("")) {
                mIntroTv.setVisibility(View.VISIBLE);
                mIntroTv.setText(broadCastPointBeans.get(mPosition).getIntro());
                disController.setEnable(true);
                layoutParams.bottomMargin = MyUtils.dip2px(activity, bottomMarginSmall);
                disController.setLayoutParams(layoutParams);

            } else {
                mIntroTv.setVisibility(View.GONE);
                mIntroTv.setText("");
                disController.setEnable(false);
                layoutParams.bottomMargin = MyUtils.dip2px(activity, bottomMarginBig);
                disController.setLayoutParams(layoutParams);
            }

            if (broadCastPointBeans.get(mPosition).getPics() != null) {
                pics.addAll(broadCastPointBeans.get(mPosition).getPics());
            }

             tv_scenic_title.setText(broadCastPointBeans.get(mPosition).getName());

        }

        spotPageadapter.notifyDataSetChanged();
        scrollAdapter.notifyDataSetChanged();
        ((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPositionWithOffset(mPosition,0);
    }

    /**
     * Index into list_speed_text of the selected speed. initSpeed overwrites it, and it becomes -1
     * when the saved speed's text is not in the array.
     */
    int current_index=1;
    FrameLayout layout_toggle;
    private void initViews() {
        layout_toggle = (FrameLayout) findViewById(R.id.layout_toggle);
        layout_toggle.setOnClickListener(this);
        view_empty_line = findViewById(R.id.view_empty_line);
        iv_empty_play = (ImageView) findViewById(R.id.iv_empty_play);
        iv_empty_play.setOnClickListener(this);

        popup_attach_view=findViewById(R.id.popup_attach_view);
        iv_actionbar_more = (ImageView) findViewById(R.id.iv_actionbar_more);
        iv_actionbar_more.setOnClickListener(this);
        viewPager = (CircleIndicatorViewPager) findViewById(R.id.vp_gallery);
        //初始化音频按钮
        audioPlayButton = (AudioPlayButton) findViewById(R.id.audioPlayButton);
        // The button starts with the image URL of AudioPlayManager's previous audio, before any
        // data has loaded.
        audioPlayButton.initPlaying(AudioPlayButton.TYPE_DETAIL_BTN, AudioPlayManager.getPreAudioImageurl());
        //进度条
        mSeekBar = (SeekBar) findViewById(R.id.sb_seekbar);
        seekbar = (CustomSeekBar) findViewById(R.id.seekbar);
        mProgressTv = (TextView) findViewById(R.id.tv_start_time);
        spotName = (TextView) findViewById(R.id.tv_spot_name);
        spotName.setOnClickListener(this);
        disController = (ImageCheckBox) findViewById(R.id.ck_discrip_controller);

        //底部景区区域滚动
        recyclerView = (RecyclerView) findViewById(R.id.rv_spot_list);
        tv_into_detail = (TextView) findViewById(R.id.tv_into_detail);
        tv_into_detail.setOnClickListener(this);
        tv_scenic_title = (TextView) findViewById(R.id.tv_scenic_title);



        mIntroTv = (TextView) findViewById(R.id.tv_scenic_intro);
        // Lets the intro TextView scroll its own text. A list tap resets it to the top with
        // scrollTo(0, 0).
        mIntroTv.setMovementMethod(new ScrollingMovementMethod());
        user_guide = (ImageView) findViewById(R.id.user_guide);
        user_guide_bg = (ImageView) findViewById(R.id.user_guide_bg);
        user_guide_bg.setOnClickListener(this);

        spotPageadapter = new SpotPageAdapter();
        viewPager.setAdapter(spotPageadapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Uses the picture's name as the title. For scenic spots that name was set to the spot
            // name while the list was built.
            @Override
            public void onPageSelected(int position) {
                picsName=pics.get(position).getName();
                tv_scenic_title.setText(pics.get(position).getName());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tv_error = (TextView) findViewById(R.id.tv_error);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        tv_error.setOnClickListener(this);
        iv_share.setOnClickListener(this);

        // When showIntoBtn is set, the share icon is loaded with the "more" image and the click
        // handler opens newPopupwindow.
        if(showIntoBtn){
            Glide.with(activity).load(R.mipmap.icon_gengduo).into(iv_share);
        }
        //scrollview横向滚动
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(activity, 10)));
        recyclerView.setSelected(true);
        scrollAdapter = new ScrollAdapter(activity);
        recyclerView.setAdapter(scrollAdapter);
        // Both popups are built once here and reused by the click handlers.
        initPopupWindow();
        initNewPopupWindow();
        layout_speed = (LinearLayout) findViewById(R.id.layout_speed);
        layout_speed.setOnClickListener(this);
        tv_speed = (TextView) findViewById(R.id.tv_speed);
        // onPopUpClick parses the number before "X" in these entries.
        list_speed_text = getResources().getStringArray(R.array.popup_speed_texts);
        tv_progress_text=(TextView) findViewById(R.id.tv_progress_text);
// Must follow the tv_speed and list_speed_text assignments, since initSpeed reads both.
initSpeed();
        try {

            // Placeholders over the intro and the name stay until a manager callback clears them.
            // A failure here only skips the placeholders.
            mBroccoli = new Broccoli();
            mBroccoli.addPlaceholders(
                    PlaceholderHelper.getPla(mIntroTv, 0.3f, 1f, 600),
                    PlaceholderHelper.getPla(spotName, 0.3f, 1f, 600)
            );
            mBroccoli.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    TextView tv_progress_text;

    /**
     * Must run after initViews, because it uses seekbar, scrollAdapter and audioPlayButton.
     */
    private void setListeners() {
        findViewById(R.id.iv_actionbar_back).setOnClickListener(this);
        audioPlayButton.setOnClickListener(this);
        mSeekBar.setOnSeekBarChangeListener(this);
        // Unlike mSeekBar, this bar's progress is in the player's own position units:
        // onEventMainThread sets its maximum to the duration, so the value goes straight to
        // seekTo. onMove shows the drag label and progress hides it. Without a player the bar
        // snaps back to 0.
        seekbar.setProgressListener(new CustomSeekBar.IProgressListener() {
            @Override
            public void progress(int progress) {
                XLog.i("ycc","goaoaoaoakss=="+progress);
                tv_progress_text.setVisibility(View.GONE);
                ExoAudioPlayer player=AudioService.mMediaPlayer;
                if(player==null){
                    seekbar.progress(0);
                    return;
                }
                player.seekTo(progress);
            }

            @Override
            public void onMove(String text) {
                tv_progress_text.setVisibility(View.VISIBLE);
                tv_progress_text.setText(text);

            }
        });


        findViewById(R.id.ll_title).setOnClickListener(this);
        // A locked point opens the matching detail screen with true and does not play. An unlocked
        // point becomes the selection and its audio starts, either alone or as the head of a list
        // when continuous play is on.
        scrollAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (broadCastPointBeans.get(position).isLock()) {
                    if (openType == OPENTYPE_FROM_MUSEUM_DETAIL)
                        MuseumDetailActivity.open(activity,parentId+"",true);
                    else if (openType == OPENTYPE_FROM_GUIDER)
                        SpotDetailActivity.open(activity,parentId+"",true);
                else ScenicDetailActivity.open(activity, parentId, buildingId,true);
                } else {

                    // recyclerView's tag holds the green border last made visible, here or in
                    // onBindViewHolder, so only one border shows at a time.
                    ImageView imageView = (ImageView) recyclerView.getTag();
                    if (imageView != null) imageView.setVisibility(View.INVISIBLE);
                    ImageView view1 = (ImageView) view.findViewById(R.id.iv_green_border);
                    view1.setVisibility(View.VISIBLE);
                    recyclerView.setTag(view1);
                    pics.clear();
                    List<PicBean> picBeenList = broadCastPointBeans.get(position).getPics();
                    BroadCastPointBean response= broadCastPointBeans.get(position);
                    mPosition = position;
                    cur_broadcast=response;
                    XLog.i("ycc","gowlll89aogo=="+parentId+"###"+buildingId);
                    String name = "";
                    int country_id=0;
                    if (openType == OPENTYPE_FROM_MUSEUM_DETAIL) {
                        name =museumDetailBean.getName();
                    } else if (openType == OPENTYPE_FROM_GUIDER) {
                         name =guiderBean.getName();
                    } else {
                        try{
                            if(scenicDetailBean.getCountry()!=null){
                                country_id = scenicDetailBean.getCountry().getId();
                            }
                            name = scenicDetailBean.getName();
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }


                    // The audio entry is looked up by the point's own scenic id rather than
                    // parentId. A missing or empty URL switches to the empty-audio UI and sets
                    // cur_no_audio.
                    int temp_parent_id=response.getScenic_id();
                    AudioBean audioBean=  AudioUtil.getAudioBean(response.getAudios(),temp_parent_id);
                    if(audioBean==null||TextUtils.isEmpty(audioBean.getAudio_url())){
                        cur_no_audio=true;
                        setEmptyAudioUI(true);
                        audioPlayButton.update(AudioEvent.PLAY_LOADING, response.getIcon_url(), 0, 0);
                    }else {
                        cur_no_audio=false;
                        setEmptyAudioUI(false);
                    }

                    if (openType == OPENTYPE_FROM_MUSEUM_DETAIL) {
                        AudioPlayManager.play(activity, "toggle",country_id,parentId, buildingId, name, response);
                    }else {


                        // With continuous play off, only the tapped point is toggled. With it on,
                        // the same URL as the current player is toggled with true, and any other
                        // URL starts a list built from every point.
                        if (!SPUtil.getContinuouslyPlay(activity, parentId)) {
                            AudioPlayManager.play(activity, "toggle", country_id, parentId, buildingId, name, response);
                        } else {

                            if(AudioService.mMediaPlayer!=null&&AudioService.mMediaPlayer.getUrl()!=null&&response.getAudios()!=null&&!response.getAudios().isEmpty()&& AudioService.mMediaPlayer.getUrl().equals(response.getAudios().get(0).getAudio_url())){
                                AudioPlayManager.play(activity, "toggle", country_id, parentId, buildingId, name, response,true);
                            }else {
                                ArrayList<ExplainAudioBean> scenicSpotAudioList = new ArrayList<>();
                                scenicSpotAudioList.addAll(AudioPlayManager.getScenicAudioList((ArrayList<BroadCastPointBean>) broadCastPointBeans, parentId, buildingId, name, country_id));

                                // Drops list entries up to the tapped point and plays from there.
                                // For ids [10, 11, 12], tapping 11 removes 10 and plays [11, 12].
                                // If no entry matches, everything is removed and no list is
                                // played.
                                for (Iterator<ExplainAudioBean> it = scenicSpotAudioList.iterator(); it.hasNext(); ) {
                                    ExplainAudioBean explainAudioBean = it.next();
                                    if (explainAudioBean.getBroadcastId() == response.getId()) {
                                        AudioPlayManager.playScenicAudioList(activity,  scenicSpotAudioList);
                                        break;
                                    }else {
                                        it.remove();
                                    }

                                }
                            }

                        }
                    }





                    if (picBeenList != null && picBeenList.size() > 0) {

                        pics.addAll(picBeenList);
Gson gson = new Gson();
                        String s = gson.toJson(pics);

                        // The first picture's name becomes the title, matching what onPageSelected
                        // would show for page 0.
                        tv_scenic_title.setText(pics.get(0).getName());

                    }

                    String specialTitle = "";
                    specialTitle = response.getName();
                    if(response.getScenic_name()!=null&&!response.getScenic_name().equals("")){
                        specialTitle = specialTitle+"("+response.getScenic_name()+")";
                    }
                    spotName.setText(specialTitle);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) disController.getLayoutParams();
                    if (response.getIntro() != null && !response.getIntro().equals("")) {
                        mIntroTv.setVisibility(View.VISIBLE);
                        mIntroTv.setText(response.getIntro());
                        disController.setEnable(true);
                        layoutParams.bottomMargin= MyUtils.dip2px(activity,bottomMarginSmall);
                        disController.setLayoutParams(layoutParams);
                    } else {
                        mIntroTv.setVisibility(View.GONE);
                        mIntroTv.setText("");
                        disController.setEnable(false);
                        layoutParams.bottomMargin= MyUtils.dip2px(activity,bottomMarginBig);
                        disController.setLayoutParams(layoutParams);
                    }
                    mIntroTv.scrollTo(0, 0);
                    if (mPosition != position) {
                        mSeekBar.setSecondaryProgress(0);
                        seekbar.cacheProgress(0);

                    }
                    // getItemPosition returns POSITION_NONE, so every page is rebuilt from the new
                    // pics before the pager jumps to the first one.
                    spotPageadapter.notifyDataSetChanged();
                    viewPager.setCurrentItem(0);
                }
            }
        });
    }

    /**
     * Swaps the play button and seek bar for the placeholder play icon and line; the time text
     * resets to "00:00".
     */
    private void setEmptyAudioUI(boolean isEmpty){
        if(isEmpty){
            iv_empty_play.setVisibility(View.VISIBLE);
            view_empty_line.setVisibility(View.VISIBLE);
            audioPlayButton.setVisibility(View.GONE);
            seekbar.setVisibility(View.GONE);
            mProgressTv.setText("00:00");
        }else {
            iv_empty_play.setVisibility(View.GONE);
            view_empty_line.setVisibility(View.GONE);
            audioPlayButton.setVisibility(View.VISIBLE);
            seekbar.setVisibility(View.VISIBLE);
        }

    }
    View popup_attach_view;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_empty_play:
                ToastUtil.showLongToast(activity,"音频录制中");
                break;
            case R.id.iv_actionbar_more:
                //更多
                showPopupWindow(popup_attach_view);
                break;
            case R.id.iv_actionbar_back:
                finish();
                break;
            case R.id.layout_speed:
                popup(v);
                break;
            // An empty intro shows a toast and returns from onClick. Otherwise the checkbox is
            // toggled and the intro visibility flips, with a 2 dp margin when shown and 64 dp when
            // hidden.
            case R.id.layout_toggle:{
                try{
                    if(mIntroTv.getText().toString().equals("")){
                        ToastUtil.showLongToast(activity,"暂无讲解词");
                        return;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) disController.getLayoutParams();
                disController.toggle();
                if (mIntroTv.getVisibility() == View.GONE) {
                    mIntroTv.setVisibility(View.VISIBLE);
                    layoutParams.bottomMargin= MyUtils.dip2px(activity,bottomMarginSmall);
                    disController.setLayoutParams(layoutParams);
                } else {
                    layoutParams.bottomMargin= MyUtils.dip2px(activity,bottomMarginBig);
                    disController.setLayoutParams(layoutParams);
                    mIntroTv.setVisibility(View.GONE);
                }
            }

            break;
            // Same toggle as layout_toggle, but an empty intro is ignored silently.
            case R.id.tv_spot_name:
        {
            try{
                if(mIntroTv.getText().toString().equals("")){
                    return;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) disController.getLayoutParams();
            disController.toggle();
            if (mIntroTv.getVisibility() == View.GONE) {
                mIntroTv.setVisibility(View.VISIBLE);
                layoutParams.bottomMargin= MyUtils.dip2px(activity,bottomMarginSmall);
                disController.setLayoutParams(layoutParams);
            } else {
                layoutParams.bottomMargin= MyUtils.dip2px(activity,bottomMarginBig);
                disController.setLayoutParams(layoutParams);
                mIntroTv.setVisibility(View.GONE);
            }
        }

        break;
            // Resolves the audio the same way each loader did for its openType. The museum and
            // scenic paths return silently while their bean is still null, and a null result shows
            // a toast.
            case R.id.audioPlayButton:
                if(cur_no_audio){
                    return;
                }
                ExplainAudioBean explainAudioBean = null;

                if (openType == OPENTYPE_FROM_MUSEUM_DETAIL) {
                    if(museumDetailBean==null)return;
                    BroadCastPointBean specialBroadCastBean_museum = museumDetailBean.getIntro_broadcast_point();

                    explainAudioBean = AudioPlayManager.getPreAudio_Museum(parentId, 0,specialBroadCastBean_museum,museumDetailBean);
                } else if (openType == OPENTYPE_FROM_GUIDER) {
                    explainAudioBean = AudioPlayManager.getPreAudio_Guider(parentId, 0,cur_broadcast,guiderBean);
                } else {
                    if(scenicDetailBean==null)return;
                    explainAudioBean = AudioPlayManager.getPreAudio(parentId, buildingId,parentScenicDetailBean,scenicDetailBean);
                }

                if (explainAudioBean == null) {
                    Toast.makeText(activity, "没有播放数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                // onEventMainThread filters events by these ids, so they must be set before
                // playback starts.
                explainAudioBean.setParentId(parentId);
                explainAudioBean.setBuildingId(buildingId);
                String imageurl = "";

                // The button changes before the play call: from playing to paused at the player's
                // position, otherwise to loading. The image URL stays empty if reading it throws.
                if (audioPlayButton.getPlayStatus() == AudioEvent.PLAY_PLAYING) {
                    try {
                        imageurl = AudioService.mMediaPlayer.getImage_url();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    audioPlayButton.update(AudioEvent.PLAY_PAUSE, imageurl, AudioService.mMediaPlayer.getCurrentPosition(), AudioService.mMediaPlayer.getDuration());
                } else {

                    audioPlayButton.update(AudioEvent.PLAY_LOADING, "", 0, 0);
                }

                if (!SPUtil.getContinuouslyPlay(activity, parentId)) {
                    AudioPlayManager.playAudio(this, explainAudioBean, "toggle");
                } else {
                    // With continuous play on, a different URL in the non-museum paths plays the
                    // scenic list with the chosen audio inserted at its head.
                    if(AudioService.mMediaPlayer!=null&&AudioService.mMediaPlayer.getUrl()!=null&& AudioService.mMediaPlayer.getUrl().equals(explainAudioBean.getAudioUrl())){
                        AudioPlayManager.playAudio(this, explainAudioBean, "toggle",true);
                    }else {
                        if (openType != OPENTYPE_FROM_MUSEUM_DETAIL) {
                            ArrayList<ExplainAudioBean> scenicAudioList = AudioPlayManager.getScenicAudioList(scenicDetailBean, parentId, buildingId);
                            scenicAudioList.add(0, explainAudioBean);
                            AudioPlayManager.playScenicAudioList(activity, scenicAudioList);

                        }
                    }

                }
                break;

            case R.id.tv_into_detail:

                if(openType==OPENTYPE_FROM_MUSEUM_DETAIL){
                    MuseumDetailActivity.open(activity,parentId+"",false);
                }else if(openType==SHOW_INTO_DETAIL){
                    ScenicDetailActivity.open(activity, parentId, buildingId,false);
                }else {
                    SpotDetailActivity.open(activity,parentId+"",false);
                }
                break;
            case R.id.user_guide_bg:
                user_guide.setVisibility(View.GONE);
                user_guide_bg.setVisibility(View.GONE);
                break;
            // Shares directly when showIntoBtn is off; otherwise opens newPopupwindow anchored at
            // the icon.
            case R.id.iv_share:
                if(!showIntoBtn){
                    if (popupWindow != null) popupWindow.dismiss();
                    share();
                }else {
                    if (newPopupwindow != null) newPopupwindow.dismiss();
                    showNewPopupWindow(iv_share);
                }


                break;
            case R.id.tv_error:
                // Without a login it opens LoginActivity and sets a static jump flag on the museum
                // or scenic detail screen; the guide path sets none. With a login, one correction
                // screen opens for each of the museum and scenic beans that is loaded.
                if (!SmuserManager.isLogin()) {
                    ToastUtil.showLongToast(activity, StringUtils.getString(R.string.please_login_first));
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                    if (openType == OPENTYPE_FROM_MUSEUM_DETAIL) MuseumDetailActivity.jump_type_error = 1;
                    else if(openType != OPENTYPE_FROM_GUIDER) ScenicDetailActivity.jump_type = 1;
                    return;
                }
                if (museumDetailBean != null)
                    ErrorCorrectionActivity.open(activity, museumDetailBean.getId() + "", museumDetailBean.getName(), "2", tv_scenic_title.getText().toString());
                if (scenicDetailBean != null)
                    ErrorCorrectionActivity.open(activity, scenicDetailBean.getId() + "", scenicDetailBean.getName(), "2", tv_scenic_title.getText().toString());
                break;

        }
    }



    /**
     * The speed list opens with current_index marked. Its listener dismisses the popup before
     * applying the choice.
     */
    private void popup(View v) {
        List<String> listData = Arrays.asList(list_speed_text);
         popupWindowSpeed = new SpeedPopupWindow(this, v, v, listData, new SpeedPopupWindow.IListener() {
            @Override
            public void onClick(int position) {
                if (popupWindowSpeed != null) {
                    popupWindowSpeed.dismiss();
                }
                onPopUpClick(position);
            }}, current_index);

        popupWindowSpeed.show(SpeedPopupWindow.SPOT_PLAY);
    }
    SpeedPopupWindow popupWindowSpeed;
    /**
     * Picking the current index does nothing. Otherwise the text before "X" is parsed, e.g. "1.5X"
     * gives 1.5, applied to the player and saved per parentId.
     */
    private void onPopUpClick(int position) {
if(current_index==position){
    return;
}
        current_index=position;
        String s=list_speed_text[position];
        tv_speed.setText(s);
        Float speed=Float.parseFloat(s.substring(0,s.indexOf("X")));
        AudioPlayManager.setSpeed(activity,speed,parentId+"");
        AudioSpeedUtil.saveSpeed(parentId+"",speed);
    }
    /**
     * The saved speed is formatted with Float's toString, so 1.0 becomes "1.0X". An array entry
     * must match that text exactly for indexOf to find it.
     */
    private void initSpeed(){
        Float speed= AudioSpeedUtil.getSpeed(parentId+"");
        String s=speed+"X";
        List<String> listData = Arrays.asList(list_speed_text);
        int position = listData.indexOf(s);
        current_index=position;
tv_speed.setText(s);
        AudioPlayManager.setSpeed(activity,speed,parentId+"");
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * mSeekBar progress is a percentage from 0 to 100 and is ignored outside that range. Example:
     * 40 on a 300000 ms track seeks to 120000. The product is an int, so it stays in range only
     * for durations up to 21474836 ms.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        XLog.i("ycc","goaoaoaoakss=="+progress);
        if (progress > 100 || progress < 0) {
            return;
        }

        ExoAudioPlayer player=AudioService.mMediaPlayer;
        if(player==null){
           seekBar.setProgress(0);
            return;
        }
        int totalLength = player
                .getDuration();
        int sbProgress = progress * totalLength
                / 100;
        player.seekTo(sbProgress);
    }

    /**
     * Reads the player's position and duration, then ignores events whose parent id differs. The
     * scenic path also requires the same building id, and every path ignores events until its bean
     * has loaded.
     */
    public void onEventMainThread(AudioEvent event) {

        int currentPosition = AudioService.mMediaPlayer.getCurrentPosition();
        int duration = AudioService.mMediaPlayer.getDuration();
        Gson gson = new Gson();
        String s = gson.toJson(event.getExplainAudioBean());
        int currentParentId = event.getExplainAudioBean().getParentId();

        int currentBulidId = event.getExplainAudioBean().getBuildingId();
        XLog.e("broadcast===spot",s);
        XLog.i("ycc","ogoelzvll=="+currentParentId+"###"+currentBulidId+"###"+parentId+"###"+buildingId);
        if (openType == OPENTYPE_FROM_MUSEUM_DETAIL) {
            if (museumDetailBean == null) return;
            if (currentParentId != parentId) return;
        } else if (openType == OPENTYPE_FROM_GUIDER) {
            if (guiderBean == null) return;
            if (currentParentId != parentId) return;
        } else if (scenicDetailBean == null) return;
        else if (currentParentId != parentId || currentBulidId != buildingId) return;

        String audioUrl=event.getExplainAudioBean().getAudioUrl();
        // Empty or AUDIO_URL_EMPTY audio switches to the empty UI. Otherwise the button, the
        // custom bar maximum and progress, and the remaining time are updated.
        if(audioUrl==null||audioUrl.equals("")||audioUrl.equals(AudioPlayManager.AUDIO_URL_EMPTY) ){
setEmptyAudioUI(true);
        }else {
            audioPlayButton.update(event.getCode(),event.getExplainAudioBean().getIconUrl(), currentPosition, duration);
            seekbar.setMaxProgress(duration);
            seekbar.progress(currentPosition);
            String s_timer = DateUtil.getHHMMSS(duration - currentPosition);
            // Only remaining-time strings shorter than 6 characters are shown; a longer one leaves
            // the previous text in place.
            if (s_timer.length() < 6) {
                mProgressTv.setText(s_timer);
            }
            setEmptyAudioUI(false);
        }

    // The first point whose id matches the event's broadcast id is looked up. Only a change of
    // index rewrites the title, intro, pictures and scroll position. The guide path leaves out the
    // scenic name in brackets.
    for (BroadCastPointBean broadCastPointBean : broadCastPointBeans) {

        if(broadCastPointBean.getId()==event.getExplainAudioBean().getBroadcastId()){
            int temp_position=broadCastPointBeans.indexOf(broadCastPointBean);
            if(mPosition!=temp_position){
                mPosition=temp_position;
                cur_broadcast=broadCastPointBean;

                String specialTitle = event.getExplainAudioBean().getName();
                if(openType!=OPENTYPE_FROM_GUIDER&&event.getExplainAudioBean().getScenic_name() !=null&&!event.getExplainAudioBean().getScenic_name().equals("")){
                    specialTitle = specialTitle+"("+event.getExplainAudioBean().getScenic_name()+")";
                }
                spotName.setText(specialTitle);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) disController.getLayoutParams();
                if (cur_broadcast.getIntro()!= null && !cur_broadcast.getIntro().equals("")) {
                    mIntroTv.setVisibility(View.VISIBLE);
                    mIntroTv.setText(cur_broadcast.getIntro());
                    disController.setEnable(true);
                    layoutParams.bottomMargin= MyUtils.dip2px(activity,bottomMarginSmall);
                    disController.setLayoutParams(layoutParams);
                } else {
                    mIntroTv.setVisibility(View.GONE);
                    mIntroTv.setText("");
                    disController.setEnable(false);
                    layoutParams.bottomMargin= MyUtils.dip2px(activity,bottomMarginBig);
                    disController.setLayoutParams(layoutParams);
                }


                tv_scenic_title.setText(event.getExplainAudioBean().getName());



                pics.clear();
                if (broadCastPointBean.getPics() != null) pics.addAll(broadCastPointBean.getPics());
                spotPageadapter.notifyDataSetChanged();
                scrollAdapter.notifyDataSetChanged();
                ((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPositionWithOffset(mPosition,0);
            }


            break;

        }

    }

    }










    /**
     * Shows the "more" popup below the given view.
     */
    private void showPopupWindow(View v) {

        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        showAsDropDown(popupWindow, v, 0, 0);
    }


    /**
     * On API 24 and above the anchor's visible rectangle is read first. On every level the window
     * is then shown below the anchor with the given offsets.
     */
    public static void showAsDropDown(PopupWindow window, View anchor, int xOff, int yOff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            window.showAsDropDown(anchor, xOff, yOff);
        } else {
            window.showAsDropDown(anchor, xOff, yOff);
        }
    }

    /**
     * Popup with share and report entries; each entry dismisses the popup before acting, and a tap
     * anywhere else on its content only dismisses it. It is created focusable with wrap-content
     * size.
     */
    private void initPopupWindow() {
        View view = LayoutInflater.from(activity).inflate(R.layout.more_popup, null);
        TextView tv_share = (TextView) view.findViewById(R.id.tv_share);
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) popupWindow.dismiss();
                share();
            }
        });
        TextView tv_error = (TextView) view.findViewById(R.id.tv_error);
        tv_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) popupWindow.dismiss();
                startReportWrong();
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });
    }




    /**
     * Shows newPopupwindow below the view.
     */
    private void showNewPopupWindow(View v) {

        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        showNewAsDropDown(newPopupwindow, v, 0, 0);
    }


    public static void showNewAsDropDown(PopupWindow window, View anchor, int xOff, int yOff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            window.showAsDropDown(anchor, xOff, yOff);
        } else {
            window.showAsDropDown(anchor, xOff, yOff);
        }
    }

    /**
     * Popup used when showIntoBtn is set. Its share entry shares, and its other entry opens the
     * detail screen through startGoMuseum.
     */
    private void initNewPopupWindow() {
        View view = LayoutInflater.from(activity).inflate(R.layout.popwindow_spotplay, null);
        TextView tv_share = (TextView) view.findViewById(R.id.tv_share);
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newPopupwindow != null) newPopupwindow.dismiss();
                share();
            }
        });
        TextView tv_daolan = (TextView) view.findViewById(R.id.tv_daolan);
        tv_daolan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newPopupwindow != null) newPopupwindow.dismiss();
                startGoMuseum();
                
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newPopupwindow != null) newPopupwindow.dismiss();
            }
        });
        newPopupwindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        newPopupwindow.setTouchable(true);
        newPopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });
    }





    /**
     * Does nothing until a current point exists. The link carries parentId, the point id and
     * is_museum_online, which is 1 only for the museum path. For example, parentId 5 with point 42
     * in a museum ends with "5&spot_id=42&is_museum_online=1".
     */
    private void share() {

        if(cur_broadcast==null){
            return;
        }
        String shareTitle = "";
        shareTitle = "我在三毛游APP上看到"+cur_broadcast.getName()+"的讲解挺不错的，推荐你也看一下";
        String shareContent = cur_broadcast.getIcon_url();

        int type=0;
        if (openType == OPENTYPE_FROM_MUSEUM_DETAIL) {
            type=1;
        } else {
            type=0;
        }

        String url = APIURL.URL_SPOT_PLAY_SHARE()+  parentId+"&spot_id="+cur_broadcast.getId()+"&is_museum_online="+type;
        if (shareInfoAll != null) {
            // When the server supplies share info, the encoded link is appended to each channel
            // URL and the custom dialog is used. Each call appends to the channel URLs as first
            // received.
            try {
                // Captures the four channel URLs only when a new share-info object has arrived, so
                // later shares reuse the saved bases.
                if (shareInfoBase != shareInfoAll) {
                    shareBaseUrls = new String[]{shareInfoAll.getQq().getUrl(), shareInfoAll.getWeibo().getUrl(), shareInfoAll.getWechat().getUrl(), shareInfoAll.getWechat_moments().getUrl()};
                    shareInfoBase = shareInfoAll;
                }
                shareInfoAll.getQq().setUrl(shareBaseUrls[0] + URLEncoder.encode(url, "utf-8"));
                shareInfoAll.getWeibo().setUrl(shareBaseUrls[1] + URLEncoder.encode(url, "utf-8"));
                shareInfoAll.getWechat().setUrl(shareBaseUrls[2] + URLEncoder.encode(url, "utf-8"));
                shareInfoAll.getWechat_moments().setUrl(shareBaseUrls[3] + URLEncoder.encode(url, "utf-8"));
                ShareDialog dialog = new ShareDialog(activity, ShareDialog.JUST_SHARE, "", "", "", "");
                dialog.setShareInfoAll(shareInfoAll);
                dialog.show();
                return;
            } catch (Exception e) {

            }
        }

        // Used when no server share info exists or building the custom dialog threw.
        shareDialog = new ShareDialog(this, ShareDialog.JUST_SHARE, shareTitle, shareContent, url, " ");
        shareDialog.setScenicId(parentId);
        shareDialog.setCollectType(CollectRequest.TYPE_SCENIC);
        shareDialog.show();

    }

    /**
     * Same routing as the tv_into_detail click.
     */
    private void startGoMuseum() {
        if(openType==OPENTYPE_FROM_MUSEUM_DETAIL){
            MuseumDetailActivity.open(activity,parentId+"",false);
        }else if(openType==SHOW_INTO_DETAIL){
            ScenicDetailActivity.open(activity, parentId, buildingId,false);
        }else {
            SpotDetailActivity.open(activity,parentId+"",false);
        }

    }
    /**
     * Opens ReportWrongActivity with request code 333 and a list of fresh beans that carry only
     * id, name and lock state. The museum and guide paths copy broadCastPointBeans and pass
     * fromMuseum true. The scenic path copies the points of the parent's marker spots and stops
     * with a toast when there are none.
     */
    private void startReportWrong() {

if(openType==OPENTYPE_FROM_MUSEUM_DETAIL){

    if (museumDetailBean == null) {
        ToastUtil.showLongToast(activity, "请稍后再试");
        return;
    }

    List<BroadCastPointBean> broadCastPoints = new ArrayList<>();
    if (broadCastPointBeans != null) {
        for (int i = 0; i < broadCastPointBeans.size(); i++) {
            BroadCastPointBean broadCastPointBean = broadCastPointBeans.get(i);
            BroadCastPointBean temp = new BroadCastPointBean();
            temp.setId(broadCastPointBean.getId());
            temp.setName(broadCastPointBean.getName());
            temp.setIsLock(broadCastPointBean.isLock());
            broadCastPoints.add(temp);


        }
    }

Intent intent = new Intent(activity, ReportWrongActivity.class);
intent.putExtra("titleName", museumDetailBean.getName());
    intent.putExtra("broadCastPoints", (Serializable) broadCastPoints);
intent.putExtra("fromMuseum", true);
startActivityForResult(intent, 333);
}else if(openType==OPENTYPE_FROM_GUIDER){
    if (guiderBean == null) {
        ToastUtil.showLongToast(activity, "请稍后再试");
        return;
    }
    try{
        List<BroadCastPointBean> broadCastPoints = new ArrayList<>();
        if (broadCastPointBeans != null) {
            for (int i = 0; i < broadCastPointBeans.size(); i++) {
                BroadCastPointBean broadCastPointBean = broadCastPointBeans.get(i);
                BroadCastPointBean temp = new BroadCastPointBean();
                temp.setId(broadCastPointBean.getId());
                temp.setName(broadCastPointBean.getName());
                temp.setIsLock(broadCastPointBean.isLock());
                broadCastPoints.add(temp);


            }
        }

        Intent intent = new Intent(activity, ReportWrongActivity.class);
        intent.putExtra("titleName", guiderBean.getName());
        intent.putExtra("broadCastPoints", (Serializable) broadCastPoints);
        intent.putExtra("fromMuseum", true);
        startActivityForResult(intent, 333);
    }catch (Exception e){
        e.printStackTrace();
    }

}else {
    if(parentScenicDetailBean==null){
        ToastUtil.showLongToast(activity, "请稍后再试");
        return;
    }


    List<ScenicSpotsBean> spots = parentScenicDetailBean.getMarkers().getSpots();

    List<BroadCastPointBean> broadCastPoints;
    if (spots == null || spots.size() <= 0) {
        ToastUtil.showLongToast(activity, getResources().getString(R.string.scenic_detail_no_spot));
        return;
    }

    broadCastPoints = new ArrayList<>();

    for (int i = 0; i < spots.size(); i++) {
        ScenicSpotsBean spotsBean = spots.get(i);
        broadCastPoints.addAll(spotsBean.getBroadcast_points());
    }
    List<BroadCastPointBean> broadCastPoints_temp = new ArrayList<>();
    for (int i = 0; i < broadCastPoints.size(); i++) {
        BroadCastPointBean broadCastPointBean = broadCastPoints.get(i);
        BroadCastPointBean temp = new BroadCastPointBean();
        temp.setId(broadCastPointBean.getId());
        temp.setName(broadCastPointBean.getName());
        temp.setIsLock(broadCastPointBean.isLock());
        broadCastPoints_temp.add(temp);


    }
    Intent intent = new Intent(activity, ReportWrongActivity.class);
    intent.putExtra("titleName", parentScenicDetailBean.getName());
    intent.putExtra("broadCastPoints", (Serializable) broadCastPoints_temp);
    XLog.i("ycc","spotplll==aaaa"+3);
    startActivityForResult(intent, 333);
}


    }

    /**
     * Pages are the pictures in pics, one cropped ImageView each. Tapping a page hides a visible
     * intro; otherwise it opens the full-size viewer at that page.
     */
    private class SpotPageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pics.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(SpotPlayActivity.this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Gson json = new Gson();
            XLog.i("ycc","ssssipicc=="+"222=="+position+"###"+json.toJson(pics));
            imageLoader.displayImageViewNosize(pics.get(position).getPic_url(), image);
            container.addView(image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIntroTv.getVisibility() == View.VISIBLE) {
                        disController.toggle();

                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) disController.getLayoutParams();
                        layoutParams.bottomMargin= MyUtils.dip2px(activity,bottomMarginBig);
                        disController.setLayoutParams(layoutParams);
                        mIntroTv.setVisibility(View.GONE);
                    } else {
                        Intent intent = new Intent(activity,PhotoDetailActivity.class);
                        intent.putExtra("photos", (Serializable) pics);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                }
            });
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((ImageView) object);
        }

        /**
         * POSITION_NONE makes notifyDataSetChanged rebuild every page, so a new pics list never
         * shows stale images.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Items are broadCastPointBeans. The item at mPosition gets the green border and becomes
     * recyclerView's tag, and a locked item shows the lock, the mask and the unlock text instead
     * of its name.
     */
    public class ScrollAdapter extends RecyclerView.Adapter<MyHolder> {
        private Context context;
        private MyItemClickListener mItemClickListener;

        public ScrollAdapter(Context context) {
            this.context = context;
        }


        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with no parent, so the size is set explicitly: 125 dp wide and 145 dp tall.
            View itemView = LayoutInflater.from(activity).inflate(R.layout.item_select_img, null);
            ViewGroup.LayoutParams layoutParams = new ViewPager.LayoutParams();
            layoutParams.height = DisplayUtil.dip2px(context, 145);
            layoutParams.width = DisplayUtil.dip2px(context, 125);
            itemView.setLayoutParams(layoutParams);
            MyHolder holder = new MyHolder(itemView, mItemClickListener);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {


            if (position == mPosition) {
                holder.greenBorder.setVisibility(View.VISIBLE);
                recyclerView.setTag(holder.greenBorder);
            } else {
                holder.greenBorder.setVisibility(View.INVISIBLE);

            }
            imageLoader.displayImageViewNosize(broadCastPointBeans.get(position).getIcon_url(), holder.imageView);
            if (broadCastPointBeans.get(position).isLock()) {
                holder.lock.setVisibility(View.VISIBLE);
                holder.mask.setVisibility(View.VISIBLE);
                holder.textView.setText(StringUtils.getString(R.string.unlock_pay));
            } else {
                holder.lock.setVisibility(View.GONE);
                holder.mask.setVisibility(View.GONE);
                holder.textView.setText(broadCastPointBeans.get(position).getName());
            }

        }

        @Override
        public int getItemCount() {
            return broadCastPointBeans.size();
        }

        public void setOnItemClickListener(MyItemClickListener mItemClickListener) {
            this.mItemClickListener = mItemClickListener;
        }
    }

    /**
     * Forwards item clicks with the holder's position to the listener the adapter had when the
     * holder was created.
     */
    class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        ImageView imageView;
        ImageView greenBorder;
        TextView textView;
        ImageView lock;
        ImageView mask;

        public MyHolder(View itemView, MyItemClickListener mListener) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_image);
            greenBorder = (ImageView) itemView.findViewById(R.id.iv_green_border);
            textView = (TextView) itemView.findViewById(R.id.tv_broadcast_name);
            lock = (ImageView) itemView.findViewById(R.id.iv_lock);
            mask = (ImageView) itemView.findViewById(R.id.iv_mask);
            this.mListener = mListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) mListener.onItemClick(v, getPosition());
        }
    }

    private interface MyItemClickListener {
        void onItemClick(View view, int postion);
    }

    /**
     * Adds the space above and to the left of every item, and to the right of the last one only.
     * With n items the row has n + 1 horizontal gaps.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = outRect.left = space;
            if (parent.getChildPosition(view) == broadCastPointBeans.size() - 1) {
                outRect.right = space;
            }
        }
    }

    /**
     * Bottom margins in dp for disController: the small one while the intro is shown, the big one
     * while it is hidden.
     */
    int bottomMarginSmall=2;
    int bottomMarginBig=64;
}
