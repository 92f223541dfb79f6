/*
 * Runs the app's main screen: four tab fragments share one container and are switched by a group
 * of clickable tab layouts, with a guide pager on the first launch, a bottom audio button and
 * routing for incoming Uris. onCreate asks for permissions and registers with EventBus, then
 * builds views in initView, restores or creates fragments in initFragment and addFragment, and
 * either shows the guide or runs the update, red-packet and activity checks. It finally routes the
 * launch Uri through jumpSmy. EventBus callbacks on the main thread pass order, account and audio
 * events to listeners inherited from BaseActivity, and update the audio button and cart badge. A
 * Handler started in onCreate re-posts itself every 1.5 seconds, and one phone listener pauses and
 * resumes AudioService's player around calls.
 */
package com.zennovex.peng.view.activity.base;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bratetra.basecomponet.AudioPlayer.AudioService;
import com.bratetra.basecomponet.AudioPlayer.ExplainAudioBean;
import com.bratetra.basecomponet.AudioPlayer.audio.AudioEvent;
import com.bratetra.basecomponet.common.base.AppUtil;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.eventbean.ActivityEvent;
import com.bratetra.basecomponet.common.eventbean.MineNumEvent;
import com.bratetra.basecomponet.common.eventbean.OrderEvent;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.PermissionUtil;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.bratetra.fmmodule.view.activity.AlbumDetailActivity;
import com.bratetra.fmmodule.view.activity.AudioDetailActivity;
import com.bratetra.fmmodule.view.fragment.FmMainFragment;
import com.zennovex.peng.MyApplication;
import com.zennovex.peng.R;
import com.zennovex.peng.component.utils.base.ClipboardUtil;
import com.zennovex.peng.component.utils.data.SPUtil;
import com.zennovex.peng.component.utils.data.SharedPreferencesUtil;
import com.zennovex.peng.model.bean.response.CartCountResponse;
import com.zennovex.peng.model.bean.response.RedPacketBean;
import com.zennovex.peng.model.bean.response.SurveyResponse;
import com.zennovex.peng.presenter.audio.AudioPlayManager;
import com.zennovex.peng.presenter.audio.FloatingShareButton;
import com.zennovex.peng.presenter.device.VersionManager;
import com.zennovex.peng.presenter.download.DownloadService;
import com.zennovex.peng.presenter.user.CartManager;
import com.zennovex.peng.presenter.user.FeedbackManager;
import com.zennovex.peng.presenter.user.RedPacketManager;
import com.zennovex.peng.presenter.user.SMYActivityManager;
import com.zennovex.peng.view.activity.scenic.SearchCountryActivity;
import com.zennovex.peng.view.activity.scenic.scenicdetails.ScenicDetailActivity;
import com.zennovex.peng.view.activity.scenic.scenicdetails.SpotPlayActivity;
import com.zennovex.peng.view.activity.user.FeedbackActivity;
import com.zennovex.peng.view.activity.user.LoginActivity;
import com.zennovex.peng.view.fragment.DiscoverFragment;
import com.zennovex.peng.view.fragment.MineFragment;
import com.zennovex.peng.view.fragment.NavigateFragment;
import com.zennovex.peng.view.fragment.NewRecommendFragment;
import com.zennovex.peng.view.widget.customdialog.DialogActiveTips;
import com.zennovex.peng.view.widget.customdialog.DialogInputActivecode;
import com.zennovex.peng.view.widget.customdialog.RedPacketDialog;
import com.zennovex.peng.view.widget.layout.CircleIndicatorViewPager;
import com.zennovex.peng.view.widget.layout.ClickableLinearLayout;
import com.zennovex.peng.view.widget.layout.ClickableLinearLayoutGroup;
import com.zennovex.peng.view.widget.view.AudioPlayButton;
import com.zennovex.peng.view.widget.view.GifView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class MainActivity extends BaseActivity implements ClickableLinearLayout.OnCheckedChangeListener, View.OnClickListener {

    /**
     * These tags are used with FragmentManager so initFragment can find fragments restored after
     * the activity is recreated. DISCOVER_FRAG_TAG is the tag given to the FmMainFragment
     * instance.
     */
    public static final String RECOMMEND_FRAG_TAG = NewRecommendFragment.class.getName();
    public static final String DISCOVER_FRAG_TAG = DiscoverFragment.class.getName();
    public static final String NAVIGATE_FRAG_TAG = NavigateFragment.class.getName();
    public static final String MINE_FRAG_TAG = MineFragment.class.getName();
    private ClickableLinearLayoutGroup group;
    private ClickableLinearLayout recommendCL;
    private ClickableLinearLayout navigateCL;
    private ClickableLinearLayout discoverCL;
    private ClickableLinearLayout mineCL;
    private NewRecommendFragment recommendFragment;
    private NavigateFragment navigateFragment;
    private FmMainFragment fmMainFragment;
    private MineFragment mineFragment;
    private FragmentManager fragmentManager;
    /**
     * Holds the transaction built in addFragment; onDestroy refers to it again.
     */
    private FragmentTransaction transaction;
    private SMYActivityManager smyActivityManager;
    private RelativeLayout root_view;
    /**
     * Stays null until onCreate creates it after the first tab is selected, so onChecked
     * null-checks it before showing or hiding it.
     */
    private FloatingShareButton floatShareButton = null;    //分享按钮
    private RelativeLayout share_btn;
    private Activity activity;

    private GifView mGifView;
    private TextView tv_isdebug;
    private LayoutInflater inflater;
    private CircleIndicatorViewPager viewPager;
    private ArrayList<View> pageViews;
    //全局常量静态变量赋值
    public static int checkIndex = -1;  //点击页面的位置

    private AudioPlayButton audioPlayButton;


    /**
     * Only request codes 1 and 2 produce a warning toast; results for codes 3, 18 and 123 only
     * reach super.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1://我们需要判断下权限返回code,如果用户禁用了
                // An empty or null result array, as from an interrupted request, is treated like a
                // grant, so no warning is shown.
                if (grantResults == null || grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    ToastUtil.showLongToast(activity, "手机状态读取状态已被禁用,应用无法更新，如要开启，请重启应用");
                }
                break;
            case 2://我们需要判断下权限返回code,如果用户禁用了
                // Code 2 asked for coarse and then fine location, so both entries must be granted
                // in that order to skip the warning.
                if (grantResults == null || grantResults.length == 0 || (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)) {

                } else {
                    ToastUtil.showLongToast(activity, "定位权限被禁用，基于位置的服务无法生效，请在设置中打开定位权限");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;

        //android 6.0动态权限
        if (Build.VERSION.SDK_INT >= 23) {
            // Asks for the whole list at once under code 123, which onRequestPermissionsResult
            // does not handle.
            String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
            ActivityCompat.requestPermissions(this, mPermissionList, 123);
        }

        // A second request, through PermissionUtil's list under code 18, made only when the first
        // entry of that list is missing.
        if (PermissionUtil.isLacksOfPermission(MyApplication.getContext(), PermissionUtil.PERMISSION[0])) {
            ActivityCompat.requestPermissions(this, PermissionUtil.PERMISSION, 18);
        }

        // The instance is not kept; onResume later reads the static ClipboardUtil.msg.
        new ClipboardUtil();

        // The guard keeps the activity from being registered twice with the default EventBus.
        if (!EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().register(this);
        }

        // Created before the views because the guide close handler, the non-first-launch branch
        // and AccountInfoBean events all call it; onDestroy nulls it.
        smyActivityManager = new SMYActivityManager(activity);

        // Must come before initView, because initView looks up every view by id in this layout.
        setContentView(R.layout.activity_main);

        initView();

        // fragmentManager must be set before initFragment and addFragment, which both use it.
        fragmentManager = getSupportFragmentManager();

        initFragment();
        addFragment();

        // Selects the recommend tab first, which matches the fragment shown by the transaction
        // further down.
        recommendCL.setChecked();

        // The result arrives later through the callback. Only the picture URL is kept, in
        // RedPacketDialog's static imgUrl, and only when both the result and the URL are non-null.
        final RedPacketManager redPacketManager = new RedPacketManager(this);

        redPacketManager.setRedPacketInterface(new RedPacketManager.RedPacketInterface() {
            @Override
            public void onGetSuccess(RedPacketBean redPacketBean) {
                if (redPacketBean.getResult() != null && redPacketBean.getResult().getPic_url() != null) {
                    RedPacketDialog.imgUrl = redPacketBean.getResult().getPic_url();
                }
            }
        });

        redPacketManager.getRedPacket();

        // These single requests use codes 1, 2 and 3, so codes 1 and 2 lead to the warnings in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23) {

            if (this.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
            }

            if (this.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 2);
            }

            if (this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
            }


        }

        floatShareButton = new FloatingShareButton(activity, share_btn);


        // startCount counts launches. Zero means first launch: the share button is hidden and the
        // three guide pages are built. Any other value hides the pager and runs the version check
        // and the red-packet, activity and login-activity checks straight away. Example: a fresh
        // install reads 0 and shows the guide, saves 1, and the next launch reads 1 and takes the
        // else branch.
        int startCount = SPUtil.getUserInformationStartCount(this);

        if (startCount == 0) {
            floatShareButton.hide();
            pageViews = new ArrayList<View>();
            View view1 = inflater.inflate(R.layout.viewpager_page1, null);
            View view2 = inflater.inflate(R.layout.viewpager_page2, null);
            View view3 = inflater.inflate(R.layout.viewpager_page3, null);
            pageViews.add(view1);
            pageViews.add(view2);
            pageViews.add(view3);
            // The adapter reads pageViews, so the list must be filled before it is set.
            viewPager.setAdapter(new GuidePageAdapter());
        } else {
            viewPager.setVisibility(View.GONE);
            VersionManager versionManager = null;
            versionManager = new VersionManager(activity);
            versionManager.checkUpdateFirst();
            smyActivityManager.checkRedPacket();
            smyActivityManager.checkActivity();
            smyActivityManager.checkLoginActivity();
        }

        // Shows recommend and hides the other three whatever state was restored, so only one
        // fragment is visible in the shared container.
        fragmentManager.beginTransaction()
                .show(recommendFragment)
                .hide(navigateFragment)
                .hide(fmMainFragment)
                .hide(mineFragment)
                .commit();
        // Saved as startCount + 1 on every launch, so only the very first launch takes the guide
        // branch.
        SPUtil.saveUserInformationStartCount(this, startCount + 1);


        // The welcome gif is hidden at once and the main layout shown.
        mGifView.setVisibility(View.GONE);
        root_view.setVisibility(View.VISIBLE);

        // This listener only logs call states.
        TelephonyManager manager = (TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE);
        manager.listen(new MyPhoneStateListener(), PhoneStateListener.LISTEN_CALL_STATE);

        // Runs after the fragments are added and the tabs are wired, because the tab clicks it
        // performs need both.
        initShowFragment();

        // A fresh Message has what 0, so the first handler run takes the download branch, not the
        // 9060 branch.
        Message msg = Message.obtain();
        handler.sendMessageDelayed(msg, 1500);


        // This second listener pauses and resumes the shared audio player around calls.
        TelephonyManager tm = (TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE);
        tm.listen(new MyPhoneListener(), PhoneStateListener.LISTEN_CALL_STATE);

        // getData is null when the launch intent carries no Uri; jumpSmy then does nothing. The
        // empty title here is only used by the plain http/https branch.
        Uri data = getIntent().getData();
        jumpSmy("", data);

    }

    /**
     * Reuses any fragment the FragmentManager restored under its tag. Otherwise a second copy
     * would be made and added over the old one in the same container.
     */
    private void initFragment() {
        if (fragmentManager.findFragmentByTag(RECOMMEND_FRAG_TAG) == null) {
            recommendFragment = new NewRecommendFragment();
        } else {
            recommendFragment = (NewRecommendFragment) fragmentManager.findFragmentByTag(RECOMMEND_FRAG_TAG);
        }

        if (fragmentManager.findFragmentByTag(DISCOVER_FRAG_TAG) == null) {
            fmMainFragment = new FmMainFragment();
        } else {
            fmMainFragment = (FmMainFragment) fragmentManager.findFragmentByTag(DISCOVER_FRAG_TAG);
        }

        if (fragmentManager.findFragmentByTag(NAVIGATE_FRAG_TAG) == null) {
            navigateFragment = new NavigateFragment();
        } else {
            navigateFragment = (NavigateFragment) fragmentManager.findFragmentByTag(NAVIGATE_FRAG_TAG);
        }

        if (fragmentManager.findFragmentByTag(MINE_FRAG_TAG) == null) {
            mineFragment = new MineFragment();
        } else {
            mineFragment = (MineFragment) fragmentManager.findFragmentByTag(MINE_FRAG_TAG);
        }
    }

    /**
     * Adds only fragments not yet attached, each under the tag initFragment looks up, so
     * recreation does not add duplicates.
     */
    private void addFragment() {
        transaction = fragmentManager.beginTransaction();
        // add
        if (!recommendFragment.isAdded()) {
            transaction.add(R.id.fragment_group, recommendFragment, RECOMMEND_FRAG_TAG);
        }
        if (!navigateFragment.isAdded()) {
            transaction.add(R.id.fragment_group, navigateFragment, NAVIGATE_FRAG_TAG);
        }
        if (!fmMainFragment.isAdded()) {
            transaction.add(R.id.fragment_group, fmMainFragment, DISCOVER_FRAG_TAG);
        }
        if (!mineFragment.isAdded()) {
            transaction.add(R.id.fragment_group, mineFragment, MINE_FRAG_TAG);
        }
        transaction.commit();
    }

    /**
     * reset intent
     *
     * @param intent
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        XLog.i("ycc", "goqmaingan==newintent");
    }

    /**
     * Only paid orders are passed on, and only to the single inherited listenerOrderEvent when one
     * is set.
     */
    public void onEventMainThread(OrderEvent orderEvent) {
        XLog.i("ycc", "maingioall==" + new Gson().toJson(orderEvent));
        if (orderEvent.getPay()) {
            if (listenerOrderEvent != null) {
                listenerOrderEvent.onEvent(orderEvent);
            }
        }
    }

    /**
     * Asks the survey endpoint with type 2. Error code "508" shows the server's message in a
     * toast; any other code opens FeedbackActivity. A failed request does nothing.
     */
    private void setFeedbackNew() {
        FeedbackManager feedbackManager = new FeedbackManager(activity);
        feedbackManager.setiGetSurvey(new FeedbackManager.IGetSurvey() {
            @Override
            public void onSuccess(SurveyResponse surveyResponse) {
                if (surveyResponse.getErrorCode().equals("508")) {
                    ToastUtil.showLongToast(activity, surveyResponse.getErrorMsg());
                } else {
                    FeedbackActivity.open(activity, 0, 2);
                }
            }

            @Override
            public void onError() {

            }
        });
        feedbackManager.getSurvey(2);
    }


    /**
     * Dispatch is by the action string "open" and the target's simple name. Unknown names are
     * ignored, and the feedback route first sends users who are not logged in to LoginActivity.
     */
    public void onEventMainThread(ActivityEvent activityEvent) {
        if (activityEvent.getAction().equals("open") && activityEvent.getActivity().equals("LoginActivity")) {
            LoginActivity.open(activity, LoginActivity.class);
        } else if (activityEvent.getAction().equals("open") && activityEvent.getActivity().equals("FeedbackActivity")) {
            if (!SmuserManager.isLogin()) {
                LoginActivity.open(activity, LoginActivity.class);
            } else {
                XLog.i("ycc", "goalfffkdkdkkd==oeventaa" + new Gson().toJson(activityEvent));
                setFeedbackNew();
            }

        } else if (activityEvent.getAction().equals("open") && activityEvent.getActivity().equals("WebActivity")) {
            // For the web route, param2 holds the Uri and param1 the title, both passed to
            // jumpSmy.
            Uri uri = Uri.parse(activityEvent.getParam2());
            jumpSmy(activityEvent.getParam1(), uri);
        } else if (activityEvent.getAction().equals("open") && activityEvent.getActivity().equals("SearchCountryActivity")) {
            Intent intent = new Intent(activity, SearchCountryActivity.class);
            startActivity(intent);
        }
    }


    /**
     * 跳转相应模块
     */
    private void jumpSmy(String title, Uri uri) {
        // Branches are tried in order: host fm with first path segment album and an id; host fm
        // with audio plus id and album_id; host scenic with map and an id; host h5 with go and a
        // url; then any http or https Uri as a web page with the given title. Example: host fm,
        // path album, id=12 opens AlbumDetailActivity for 12.
        if (uri != null) {
            XLog.i("aoglddkdk==", "ah9999kdk==111");
            try {
            if (uri.getQueryParameter("id") != null && uri.getHost().equals("fm") && uri.getPathSegments().get(0).equals("album")) {
                String id = uri.getQueryParameter("id");

                AlbumDetailActivity.open(activity, Integer.parseInt(id));
            } else if (uri.getQueryParameter("id") != null && uri.getQueryParameter("album_id") != null && uri.getHost().equals("fm") && uri.getPathSegments().get(0).equals("audio")) {
                String id = uri.getQueryParameter("id");
                String album_id = uri.getQueryParameter("album_id");
                AudioDetailActivity.open(activity, Integer.parseInt(id), Integer.parseInt(album_id), AudioDetailActivity.ACTION_START);
            } else if (uri.getQueryParameter("id") != null && uri.getHost().equals("scenic") && uri.getPathSegments().get(0).equals("map")) {
                String id = uri.getQueryParameter("id");
                ScenicDetailActivity.open(activity, Integer.parseInt(id), 0, false);
            } else if (uri.getQueryParameter("url") != null && uri.getHost().equals("h5") && uri.getPathSegments().get(0).equals("go")) {
                String url = uri.getQueryParameter("url");
                WebActivity.open(activity, "", url, 0);
            } else if (uri.getScheme().equals("https") || uri.getScheme().equals("http")) {
                WebActivity.open(activity, title, uri.toString(), 0);
            }
            } catch (NumberFormatException e) {
                XLog.i("ycc", "jumpSmy==" + uri);
            } catch (IndexOutOfBoundsException e) {
                XLog.i("ycc", "jumpSmy==" + uri);
            }
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        root_view = (RelativeLayout) findViewById(R.id.root_view);

        mGifView = (GifView) findViewById(R.id.gif_view);
        mGifView.setMovieResource(R.mipmap.welcome);

        share_btn = (RelativeLayout) this.findViewById(R.id.floating_share_button_rl);

        // Kept for onCreate, which uses it to build the guide pages.
        inflater = getLayoutInflater();
        /*
        初始化广告页
         */
        viewPager = (CircleIndicatorViewPager) this.findViewById(R.id.guidePages);
        // With three guide pages and an off-screen limit of 2, every page stays built while the
        // pager is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setPointColor(0xfff0f0f0);
        viewPager.setSelectedPointColor(0xff34ce7b);
        viewPager.setPointLocationY(0.953125f);
        viewPager.setNoIndicatorNum(2);


        // 初始化布局tab
        group = new ClickableLinearLayoutGroup();
        recommendCL = (ClickableLinearLayout) findViewById(R.id.tab_recommend);
        navigateCL = (ClickableLinearLayout) findViewById(R.id.tab_navigate);
        discoverCL = (ClickableLinearLayout) findViewById(R.id.tab_discover);
        mineCL = (ClickableLinearLayout) findViewById(R.id.tab_mine);

        tv_isdebug = (TextView) this.findViewById(R.id.tv_isdebug);

        group.addClickableLinearLayout(recommendCL);
        group.addClickableLinearLayout(navigateCL);
        group.addClickableLinearLayout(discoverCL);
        group.addClickableLinearLayout(mineCL);

        recommendCL.setOnCheckedChangeListener(this);
        navigateCL.setOnCheckedChangeListener(this);
        discoverCL.setOnCheckedChangeListener(this);
        mineCL.setOnCheckedChangeListener(this);

        //底部音频
        audioPlayButton = (AudioPlayButton) this.findViewById(R.id.player_audio_btn);
        audioPlayButton.setOnClickListener(this);

        // The button starts from the preview image. If a last-played voice is stored, it then
        // shows the paused state with that item's icon, saved position and duration.
        audioPlayButton.initPlaying(2,AudioPlayManager.getPreAudioImageurl());

        ExplainAudioBean explainAudioBean = SharedPreference.getLastPlayedVoice();
        XLog.i("ycc", "gaoppwoogo==1111==" + AudioPlayManager.getPreAudioImageurl());
        if (explainAudioBean != null) {
            audioPlayButton.update(AudioEvent.PLAY_PAUSE, explainAudioBean.getIconUrl(), explainAudioBean.getPosition(), explainAudioBean.getDuration());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.player_audio_btn: {
                ExplainAudioBean explainAudioBean = SharedPreference.getLastPlayedVoice();

                if (explainAudioBean != null && explainAudioBean.getType() == ExplainAudioBean.FM_TYPE) {
                    AudioDetailActivity.open(activity, explainAudioBean.getBroadcastId(), explainAudioBean.getSpotId(), AudioDetailActivity.ACTION_STOP);
                } else {

                    if (explainAudioBean != null && !explainAudioBean.getAudioUrl().equals(APIURL.DEFAULT_AUDIO_URL())) {
                        SpotPlayActivity.open(activity, SpotPlayActivity.SHOW_INTO_DETAIL, explainAudioBean.getParentId(), explainAudioBean.getBuildingId());
                    } else {
                        AudioPlayManager.play(activity, "toggle", -1, -1, -1, -1, -1, "简介", "简介", "", "", APIURL.DEFAULT_AUDIO_URL(), 0);
                    }
                }
            }
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back goes to super, which may finish the activity, only when AppUtil.canExit
                // returns true; otherwise the key is consumed.
                if (AppUtil.canExit(this))
                    return super.onKeyDown(keyCode, event);
                else
                    return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        //处理从「剪切板」获取激活码
        String msg = ClipboardUtil.msg;

        XLog.i("ycc", "mmm333ss==" + msg);

        // The code is taken from the text ClipboardUtil stored; a null or empty result shows
        // nothing.
        String activateCode = DialogInputActivecode.getActivateCode(msg);

        if (activateCode != null && !activateCode.equals("") && !DialogActiveTips.SHOWING) {

            XLog.i("ycc", "MainActivity==onResume==222g==" + activateCode);

            DialogActiveTips mDialogActiveTips = new DialogActiveTips(this);
            mDialogActiveTips.setActivateCode(activateCode);
            mDialogActiveTips.show();
            // The static SHOWING flag stops a second dialog on later resumes; this class never
            // clears it.
            DialogActiveTips.SHOWING = true;
        }

        XLog.i("ycc", "gaoollliso==" + APIURL.get_smapi_host_api());
        // Hidden first, then shown only when the stored debug preference is set, so the label
        // follows that preference on every resume.
        tv_isdebug.setVisibility(View.GONE);

        if (SharedPreferencesUtil.getUserPreferenceIsdebug()) {
            tv_isdebug.setVisibility(View.VISIBLE);
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        smyActivityManager = null;
        // Unregistering stops EventBus callbacks from reaching this finished activity.
        EventBus.getDefault().unregister(this);

        // Clears every pending message, which ends the self-re-posting 1.5-second loop.
        handler.removeCallbacksAndMessages(null);
        transaction.remove(fmMainFragment);
        transaction.remove(navigateFragment);
        transaction.remove(mineFragment);
        transaction.remove(recommendFragment);
        transaction = null;
        fragmentManager = null;
    }

    /**
     * After account info changes, the red-packet and login-activity checks are run again, then the
     * inherited listenerAccountInfoBean is told.
     */
    public void onEventMainThread(AccountInfoBean accountInfoBean) {
        smyActivityManager.checkRedPacket();
        smyActivityManager.checkLoginActivity();

        if (listenerAccountInfoBean != null) {
            listenerAccountInfoBean.onEvent();
        }
    }


    /**
     * Both branches read position and duration straight from AudioService's static mMediaPlayer.
     * Type 9999 only updates the button; every other type is first passed to each inherited
     * EventBusListener.
     */
    public void onEventMainThread(AudioEvent audioEvent) {
        int type = audioEvent.getExplainAudioBean().getType();


        XLog.i("ycc", "gjoalmainngna==111==" + audioEvent.getExplainAudioBean().getBroadcastId() + "###" + audioEvent.getExplainAudioBean().getType() + "###" + audioEvent.getExplainAudioBean().getName());
        if (type == 9999) {
            XLog.i("ycc", "gjoalmainngna==" + audioEvent.getExplainAudioBean().getBroadcastId() + "###" + audioEvent.getExplainAudioBean().getType() + "###" + audioEvent.getExplainAudioBean().getName());
            audioPlayButton.update(audioEvent.getCode(), audioEvent.getExplainAudioBean().getIconUrl(), AudioService.mMediaPlayer.getCurrentPosition(), AudioService.mMediaPlayer.getDuration());
        } else {
            if (eventBusListener != null && eventBusListener.size() > 0) {
                for (EventBusListener e : eventBusListener) {
                    e.onEvent(audioEvent);
                }
            }
            audioPlayButton.update(audioEvent.getCode(), audioEvent.getExplainAudioBean().getIconUrl(), AudioService.mMediaPlayer.getCurrentPosition(), AudioService.mMediaPlayer.getDuration());
        }

    }

    /**
     * Only events with isUpdate set fetch the cart count. The badge shows when the result parses
     * to 1 or more: "3" shows 3, "0" hides it. A failed request leaves the badge as it was.
     */
    public void onEventMainThread(MineNumEvent mineNumEvent) {
        if (mineNumEvent.getIsUpdate()) {
            CartManager cartManager = new CartManager(activity);
            cartManager.setiGetCartCount(new CartManager.IGetCartCount() {
                @Override
                public void onSuccess(CartCountResponse cartCountResponse) {
                    if (cartCountResponse != null && cartCountResponse.getResult() != null && Integer.parseInt(cartCountResponse.getResult()) >= 1) {
                        mineCL.setBuycarnum(cartCountResponse.getResult());
                        mineCL.setBuycarnumVisible(true);
                    } else {
                        mineCL.setBuycarnumVisible(false);
                    }
                }

                @Override
                public void onError() {

                }
            });
            cartManager.updateCartCount();
        }
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        super.onPanelClosed(featureId, menu);
    }

    @Override
    public void onChecked(ClickableLinearLayout cl) {
        switch (cl.getId()) {
            case R.id.tab_recommend:
                fragmentManager.beginTransaction()
                        .show(recommendFragment)
                        .hide(navigateFragment)
                        .hide(fmMainFragment)
                        .hide(mineFragment)
                        .commit();
                if (floatShareButton != null) {
                    floatShareButton.show();
                }
                break;
            case R.id.tab_navigate:
                fragmentManager.beginTransaction()
                        .show(navigateFragment)
                        .hide(recommendFragment)
                        .hide(fmMainFragment)
                        .hide(mineFragment)
                        .commit();
                if (floatShareButton != null) {
                    floatShareButton.show();
                }
                break;
            case R.id.tab_discover:
                fragmentManager.beginTransaction()
                        .show(fmMainFragment)
                        .hide(navigateFragment)
                        .hide(recommendFragment)
                        .hide(mineFragment)
                        .commit();
                if (floatShareButton != null) {
                    floatShareButton.hide();
                }

                break;
            case R.id.tab_mine:
                fragmentManager.beginTransaction()
                        .show(mineFragment)
                        .hide(navigateFragment)
                        .hide(fmMainFragment)
                        .hide(recommendFragment)
                        .commit();
                if (floatShareButton != null) {
                    floatShareButton.show();
                }
                break;
        }
    }

    /**
     * 控制全局变量判断显示页面 // 当前点击页面
     */
    private void initShowFragment() {
        // Values 1 to 4 click the recommend, navigate, discover and mine tabs in that order. Any
        // other value from 0 up falls to mine, so 0 also opens mine. The reset to -1 makes the
        // request apply once.
        if (checkIndex > -1) {
            switch (checkIndex) {
                case 1:

                    findViewById(R.id.tab_recommend).performClick();

                    break;
                case 2:

                    findViewById(R.id.tab_navigate).performClick();

                    break;
                case 3:

                    findViewById(R.id.tab_discover).performClick();

                    break;
                case 4:

                    findViewById(R.id.tab_mine).performClick();

                    break;
                default:
                    findViewById(R.id.tab_mine).performClick();
                    break;
            }
            checkIndex = -1;
        }
    }

    @Override
    public void onUnChecked(ClickableLinearLayout cl) {

    }


    /**
     * Serves the three prebuilt guide views from pageViews by position; each view object is its
     * own key, so isViewFromObject is an identity check.
     */
    class GuidePageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View v, Object obj) {
            return v == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            // Only the third page, at position 2, holds the close button. It is found through the
            // container after that page has just been added.
            if (position == 2) {
                TextView btn = (TextView) container.findViewById(R.id.btn_close_guide);
                btn.setOnClickListener(Button_OnClickListener); //设置该界面中的关闭按钮点击事件监听器
            }
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same prebuilt view, which stays in pageViews, so it can be added again
            // when paged back to.
            container.removeView(pageViews.get(position));
        }
    }

    /**
     * Closing the guide removes the pager and drops its reference. It then runs the version,
     * red-packet and activity checks that later launches run in onCreate, but not
     * checkLoginActivity. Last it shows the share button hidden on first launch and saves the
     * version code.
     */
    private View.OnClickListener Button_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((RelativeLayout) findViewById(R.id.root_view)).removeView(viewPager);     //删除广告页
            viewPager = null;

            VersionManager versionManager = null;
            versionManager = new VersionManager(activity);
            versionManager.checkUpdateFirst();
            smyActivityManager.checkRedPacket();
            smyActivityManager.checkActivity();

            SPUtil.getAppInformationVersionCode(MainActivity.this);

            floatShareButton.show();
            SPUtil.saveAppInformationVersionCode(MainActivity.this);
        }
    };

    /**
     * Every message schedules a what-9060 message 1.5 seconds later, so the loop runs until
     * onDestroy clears it. 9060 messages call System.gc. Any other what, only the first message
     * from onCreate, starts DownloadService with action "9" when a network is connected.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Message msg2 = Message.obtain();
            msg2.what = 9060;
            handler.sendMessageDelayed(msg2, 1500);
            if (msg.what == 9060) {
                System.gc();
                XLog.i("ycc", "gaowlllls==111");
            } else {
                XLog.i("ycc", "gaowlllls==222");
                if (NetUtils.isConnected(activity)) {
                    Intent intent = new Intent(activity, DownloadService.class);
                    intent.setAction("9");
                    startService(intent);
                }
            }
        }
    };

    //监听电话的状态

    class MyPhoneStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {

            String result = "";
            switch (state) {

                case TelephonyManager.CALL_STATE_RINGING:
                    result += "  手机铃声响了，来电号码:" + incomingNumber;
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    result += " 手机空闲起来了  ";
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    result += " 电话被挂起了 ";
                    break;
                default:
                    break;
            }
            XLog.i("ycc", "gaollllyy==" + result);
            super.onCallStateChanged(state, incomingNumber);
        }
    }

    /**
     * Ringing pauses the player only if it is playing and sets stopBySystem. Idle resumes only
     * when that flag is set and the player is not playing, then clears the flag, so audio paused
     * by the user is not resumed. Off-hook has no case, so an answered call leaves playback paused
     * until idle.
     */
    private final class MyPhoneListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {

            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:// 空闲的状态！
                    if (AudioService.stopBySystem) {
                        if (AudioService.mMediaPlayer != null && !AudioService.mMediaPlayer.isPlaying()) {
                            AudioService.stopBySystem = false;
                            AudioService.mMediaPlayer.start();
                        }
                    }
                    XLog.i("ycc", "gqolalgg==out");
                    break;
                case TelephonyManager.CALL_STATE_RINGING: // ringing 铃声
                    XLog.i("ycc", "gqolalgg==ing");
                    if (AudioService.mMediaPlayer != null && AudioService.mMediaPlayer.isPlaying()) {
                        AudioService.stopBySystem = true;
                        AudioService.mMediaPlayer.pause();
                    }
                    break;
            }
        }
    }

}
