/*
 * Shows the list of narration points for one scenic area, with search, a must-listen filter,
 * downloads and continuous playback. onCreate shows a loading dialog and asks ScenicDetailManager
 * for the scenic detail; the callback passes the response to setParam, which stores the bean, and
 * scenicdataLoadFinish then builds the point list, the locked-points footer and the item click
 * handling. Two lists take part: mSearchList is what the adapter is given, and tempSearchList
 * keeps the other side of the must-listen toggle. Search, the toggle and audio events all edit
 * these lists or update row buttons after the first load.
 */
package com.jalvino.thailandtong.view.activity.scenic.scenicdetails;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jalvino.thailandtong.component.utils.data.SPUtil;
import com.jalvino.thailandtong.model.bean.response.BroadCastPointBean;
import com.jalvino.thailandtong.model.bean.response.ScenicDetailBean;
import com.jalvino.thailandtong.model.bean.response.ScenicDetailResponseBean;
import com.jalvino.thailandtong.model.bean.response.ScenicSpotsBean;
import com.jalvino.thailandtong.presenter.audio.AudioPlayManager;
import com.jalvino.thailandtong.presenter.scenic.ScenicDetailManager;
import com.jalvino.thailandtong.view.adapter.SpotAdapter;
import com.jalvino.thailandtong.view.widget.customdialog.DownloadManagerDialog;
import com.bratetra.basecomponet.audioPlayer.AudioPlayButton;
import com.bratetra.basecomponet.audioPlayer.AudioService;
import com.bratetra.basecomponet.audioPlayer.ExplainAudioBean;
import com.bratetra.basecomponet.audioPlayer.audio.AudioEvent;
import com.bratetra.basecomponet.audioPlayer.audio.ExoAudioPlayer;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.StringUtils;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.dialog.DialogDownloadNoWifi;
import com.bratetra.basecomponet.download.core.SmdownloadManager;
import com.bratetra.fmmodule.view.activity.FmHintActivity;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Description:景点列表
 */
public class ScenicSpotsActivity extends BaseActivity implements View.OnClickListener {
    private Activity activity;
    private DisplayMetrics metrics;
    private ListView listView;
    private ImageView back;
    private TextView title;
    private SpotAdapter spotAdapter;

    private EditText mEditText;
    private String mSearchText;
    /**
     * Every narration point from every spot of the scenic area, plus an optional intro entry at
     * index 0; search always filters from this full list.
     */
    private List<BroadCastPointBean> broadCastPoints = new ArrayList<>();
    //界面上显示搜索结果
    private ArrayList<BroadCastPointBean> mSearchList = new ArrayList<>();
    /**
     * Backup half of the must-listen toggle: while the full list is shown it mirrors mSearchList,
     * and while the must-listen list is shown it holds the full list to restore.
     */
    private ArrayList<BroadCastPointBean> tempSearchList = new ArrayList<>();
    /**
     * Starts as the number of locked points in the list, then becomes the server's point count
     * when any are locked; drives the footer and the download bar.
     */
    private int lockNum = 0;//加锁的讲解点
    private int parentId = 0;
    private int buildingId = 0;
    /**
     * Nonzero when the page is opened for one spot; the list then holds only that spot's points,
     * locked or not.
     */
    private int spotId = 0;
    private String titleName;
    private TextView mustLisTv;//只看必听
    private ScenicDetailBean scenicDetailBean;
    LinearLayout layout_download;
    TextView tv_download;
    ImageView iv_download;
    private ScenicDetailManager scenicDetailManager;
    /**
     * Broadcast id of the row whose play button was last updated by an audio event; used to reset
     * that button when the next event arrives.
     */
    private int audioBroadcastId;
    TextView tv_serial_play;
    ImageView iv_serial_play;

    /**
     * Reads the launch extras written by open(). scenicDetailBean is still null here, so setParam
     * hands the loaded bean to the adapter later.
     */
    private void initParam() {
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        parentId = getIntent().getIntExtra("parentId", 0);
        buildingId = getIntent().getIntExtra("buildingId", 0);
        spotId = getIntent().getIntExtra("spotId", 0);
        countryId = getIntent().getIntExtra("countryId", 0);
        spotAdapter = new SpotAdapter(activity, scenicDetailBean);
        spotAdapter.setParentId(parentId);
        spotAdapter.setBuildingId(buildingId);
        titleName = getIntent().getStringExtra("titleName");
    }

    /**
     * Must run before getScenicDetail so the callback is in place. A response with a result goes
     * through scenicdataLoadFinish, which calls setParam itself; anything else goes straight to
     * setParam, which shows the error toast.
     */
    protected void initScenicDetailManager() {
        scenicDetailManager = new ScenicDetailManager(this);
        scenicDetailManager.setIGetScenicDetail(new ScenicDetailManager.IGetScenicDetail() {
            @Override
            public void onFinish(ScenicDetailResponseBean response) {
                if (response != null && response.getResult() != null) {
                    scenicdataLoadFinish(response);
                } else {
                    setParam(response);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        new SmdownloadManager(activity);
        // Shown before the layout is set and dismissed in setParam; if the callback never fires,
        // the dialog stays on screen.
        LoadingDialog.DShow(activity);
        setContentView(R.layout.activity_scenic_spots);
        initView();
        initParam();
        initScenicDetailManager();
        XLog.i("ycc", "gaogoaoii==" + parentId + "###" + buildingId + "###" + spotId);
        // The response comes back through the callback set in initScenicDetailManager; a null
        // response or null result goes to setParam, which dismisses the loading dialog.
        scenicDetailManager.getScenicDetail(parentId, buildingId);
    }

    /**
     * Dismisses the loading dialog first, so the dialog closes even when the page is gone or the
     * data is missing.
     */
    private void setParam(ScenicDetailResponseBean bean) {
        LoadingDialog.DDismiss();
        // pageAlive is not declared in this class; when it is false, the response is dropped
        // without touching views.
        if (!pageAlive) {
            return;
        }
        // A missing scenic leaves scenicDetailBean null; the caller stops afterwards.
        if (bean == null || bean.getResult() == null || bean.getResult().getScenic() == null) {//返回数据为空
            ToastUtil.showLongToast(activity, StringUtils.getString(R.string.load_data_error));
        } else {
            //缓存数据
            bean.getResult().getScenic().getPrice();
            scenicDetailBean = bean.getResult().getScenic();
            spotAdapter.setScenicDetailBean(scenicDetailBean);
        }
    }

    /**
     * 讲解资源数据请求完成
     *
     * @param bean
     */
    private void scenicdataLoadFinish(ScenicDetailResponseBean bean) {
        // Stops after setParam when the response held no scenic, so nothing below runs with a null
        // bean.
        setParam(bean);
        if (!pageAlive || scenicDetailBean == null) {
            return;
        }
        title.setText(titleName);
        if (scenicDetailBean != null && scenicDetailBean.getMarkers() != null && scenicDetailBean.getMarkers().getSpots() != null) {
            // Tracks whether any spot is must-listen; with none, the toggle is made INVISIBLE,
            // which keeps its layout space.
            boolean mustLis = false;
            for (ScenicSpotsBean scenicSpotsBean : scenicDetailBean.getMarkers().getSpots()) {
                List<BroadCastPointBean> broadcast_points = scenicSpotsBean.getBroadcast_points();
                // A spot with must_listen 1 marks all its points, and the toggle filters on that
                // mark.
                if (scenicSpotsBean.getMust_listen() == 1) {
                    mustLis = true;
                    for (BroadCastPointBean broadCastPointBean : broadcast_points) {
                        broadCastPointBean.setMustLis(true);
                    }
                }
                broadCastPoints.addAll(broadcast_points);
            }
            if (!mustLis) {
                mustLisTv.setVisibility(View.INVISIBLE);
            }
        }
        //广播点
        BroadCastPointBean broadCastPointBean = new BroadCastPointBean();
        //如果是大景区第一个景区，父类可以看到景区的简介
        if (parentId == 0 && spotId == 0) {
            //父类都是景区简介
            if (scenicDetailBean.getPics() != null && scenicDetailBean.getPics().size() > 0) {
                scenicDetailBean.getPics().get(0).setName(scenicDetailBean.getName() + "简介");
                broadCastPointBean.setPics(scenicDetailBean.getPics());//封面图和简介图不同
                broadCastPointBean.setPic_url(scenicDetailBean.getIntro_pic_id());
                broadCastPointBean.setIcon_url(scenicDetailBean.getIntro_pic_id());
                broadCastPointBean.setAudios(scenicDetailBean.getAudios());
                broadCastPointBean.setIntro(scenicDetailBean.getIntro());
                broadCastPointBean.setIsLock(false);
                broadCastPointBean.setName(scenicDetailBean.getName() + "简介");
                broadCastPointBean.setId(-1);
                broadCastPointBean.setScenic_spot_id(scenicDetailBean.getId());
                broadCastPointBean.setScenic_id(scenicDetailBean.getId());
                broadCastPoints.add(0, broadCastPointBean);
            }
        }
        //初始化搜索页面
        lockNum = 0;
        mSearchList.clear();
        mustLisTv.setText("只看必听");
        tempSearchList.clear();
        if (broadCastPoints != null && broadCastPoints.size() > 0) {
            for (BroadCastPointBean broadCastPointBean1 : broadCastPoints) {
                if (broadCastPointBean1.isLock()) {//被加锁的景点
                    ++lockNum;
                }
            }
            // Same rule as isListed: one spot's points when spotId is set, otherwise only unlocked
            // points.
            if (spotId != 0) {//父类是区域，进入详情直接看集合...
                for (BroadCastPointBean broadCastPointBean1 : broadCastPoints) {
                    if (spotId == broadCastPointBean1.getScenic_spot_id()) {
                        mSearchList.add(broadCastPointBean1);
                        tempSearchList.add(broadCastPointBean1);
                    }
                }
            } else {
                for (BroadCastPointBean broadCastPointBean1 : broadCastPoints) {
                    if (broadCastPointBean1.isLock() == false) {//有一个未加锁，展示结果
                        mSearchList.add(broadCastPointBean1);
                        tempSearchList.add(broadCastPointBean1);
                    }
                }
            }
        }
        XLog.i("ycc", "gaogoaoii==444==" + lockNum);
        // When any point is locked, the server's count replaces the local count; for example 3
        // locked points and a count of "12" give 12. If parsing throws, the local count of 3
        // stays.
        try {
            if (lockNum > 0) {
                lockNum = Integer.parseInt(scenicDetailBean.getBpots_cnt());
            }
        } catch (Exception e) {
        }
        if (lockNum > 0) {
            //有一个未解锁的讲解，加个说明
            View footview = LayoutInflater.from(activity).inflate(R.layout.item_spots_foot, null);
            TextView tv_spots_num = (TextView) footview.findViewById(R.id.tv_spots_num);
            tv_spots_num.setText("一共有" + lockNum + "个讲解点会在您打赏后解锁");
            TextView tv_share_unlock = (TextView) footview.findViewById(R.id.tv_share_unlock);
            tv_share_unlock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ScenicDetailActivity.open(activity, parentId, buildingId, true);
                    finish();
                }
            });
            listView.addFooterView(footview);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(scenicDetailBean == null){
                    return;
                }
                // The footer sits at position getCount(), one past the last row, so a footer tap
                // is ignored here.
                if (position == spotAdapter.getCount()) {
                    return;
                }
                // With more than two entries, when the first two scenic ids differ, the first
                // entry takes the second's; for example an intro with scenic id 10 followed by
                // points with 12 becomes 12.
                if (mSearchList.size() > 2 && mSearchList.get(1).getScenic_id() != mSearchList.get(0).getScenic_id()) {
                    mSearchList.get(0).setScenic_id(mSearchList.get(1).getScenic_id());
                }
                BroadCastPointBean broadCastPointBean = mSearchList.get(position);
                // A locked point is not played; the user is sent to the scenic detail page with
                // the flag set to true instead.
                if (broadCastPointBean.isLock()) {
                    ScenicDetailActivity.open(activity, parentId, buildingId, true);
                    finish();
                    return;
                }
                XLog.i("ycc", "goallgll==" + parentId + "###" + buildingId + "###" + broadCastPointBean.getId());
                // The continuous-play switch is stored per parentId, so each scenic area keeps its
                // own setting.
                boolean isContinuously = SPUtil.getContinuouslyPlay(activity,parentId);
                if(!isContinuously){
                    AudioPlayManager.play(activity, "play", scenicDetailBean.getCountry().getId(),
                            parentId, buildingId, scenicDetailBean.getName(), broadCastPointBean);
                }else {
                    ExoAudioPlayer player = AudioService.mMediaPlayer;
                    // If the player already holds this point's first audio URL, play is called
                    // with the extra true argument instead of queueing a new list.
                    if (player != null && player.getUrl() != null && AudioService.mMediaPlayer.getUrl()
                            .equals(broadCastPointBean.getAudios().get(0).getAudio_url())) {
                        AudioPlayManager.play(activity, "play", scenicDetailBean.getCountry().getId(),
                                parentId, buildingId, scenicDetailBean.getName(), broadCastPointBean, true);
                    } else {
                        int broadCastPointId = broadCastPointBean.getId();
                        ArrayList<ExplainAudioBean> explainAudioBeans = AudioPlayManager.getScenicAudioList(scenicDetailBean, parentId, buildingId);
                        // Drops entries ahead of the tapped point and queues the rest; for example
                        // broadcast ids [5, 7, 9] with 7 tapped queue [7, 9]. When no entry
                        // matches, every entry is removed and nothing is queued.
                        for (Iterator<ExplainAudioBean> it = explainAudioBeans.iterator(); it.hasNext(); ) {
                            ExplainAudioBean explainAudioBean = it.next();
                            if (explainAudioBean.getBroadcastId() != broadCastPointId) {
                                it.remove();
                            } else {
                                AudioPlayManager.playScenicAudioList(activity, explainAudioBeans);
                                break;
                            }
                        }
                    }
                }
                // The play page opens whichever branch ran above, except for locked points, which
                // returned earlier.
                SpotPlayActivity.open(activity, 0, parentId, buildingId);
            }
        });
        spotAdapter.setScenicName(scenicDetailBean.getName());
        spotAdapter.setCountryId(scenicDetailBean.getCountry().getId());
        spotAdapter.setmSearchList(mSearchList);
        XLog.i("ycc", "gaogoaoii==444==");
        spotAdapter.notifyDataSetChanged();
        // setListener is called only after the first load, so search and toggle taps do nothing
        // until data is on screen.
        listView.setAdapter(spotAdapter);
        setListener();
        // Downloads and the one-time hint are offered only when no point is locked.
        if(lockNum==0){
            layout_download.setVisibility(View.VISIBLE);
            initHint();
        }else{
            layout_download.setVisibility(View.GONE);
        }
        // Sets the continuous-play button colours to match the stored per-area setting.
        if(SPUtil.getContinuouslyPlay(activity,parentId)){
            setContinuePlayOpen();
        }else{
            setContinuePlayClose();
        }
    }
    private void  setContinuePlayClose(){
        tv_serial_play.setTextColor(getResources().getColor(R.color.scenic_spots_title));
        iv_serial_play.setImageResource(R.mipmap.icon_serial_play_gray);
    }
    private void setContinuePlayOpen(){
        tv_serial_play.setTextColor(getResources().getColor(R.color.colorPrimary));
        iv_serial_play.setImageResource(R.mipmap.icon_serial_play_green);
    }
    /**
     * Starts the page for a result with request code 333; spotId 0 means the whole area, and
     * countryId is passed on to the download dialog.
     */
    public static void open(Activity activity, int parentId, int buildingId, int spotId, String title, int countryId) {
        Intent intent = new Intent(activity, ScenicSpotsActivity.class);
        intent.putExtra("parentId", parentId);
        intent.putExtra("buildingId", buildingId);
        intent.putExtra("spotId", spotId);
        intent.putExtra("titleName", title);
        intent.putExtra("countryId", countryId);
        activity.startActivityForResult(intent, 333);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.iv_actionbar_back);
        title = (TextView) findViewById(R.id.tv_actionbar_title);
        listView = (ListView) findViewById(R.id.lv_content);
        mEditText = (EditText) findViewById(R.id.et_search);
        // A single-line text field with the search IME action; the query is handled in
        // afterTextChanged, not in an editor action listener.
        mEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        mEditText.setSingleLine(true);
        mustLisTv = (TextView) findViewById(R.id.tv_must_lis);
        layout_download = (LinearLayout) findViewById(R.id.layout_download);
        tv_download = (TextView) findViewById(R.id.tv_download);
        tv_download.setOnClickListener(this);
        tv_serial_play = (TextView) findViewById(R.id.tv_serial_play);
        tv_serial_play.setOnClickListener(this);
        iv_serial_play = (ImageView) findViewById(R.id.iv_serial_play);
        iv_serial_play.setOnClickListener(this);
        iv_download = (ImageView) findViewById(R.id.iv_download);
        iv_download.setOnClickListener(this);
    }

    private void setListener() {
        back.setOnClickListener(this);
        title.setOnClickListener(this);
        mustLisTv.setOnClickListener(this);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The query is trimmed and uppercased; each point's number is uppercased and
                // joined to its name, which is used as stored. For example number "a3", name
                // "Gate" and query "a3g" match, because "A3Gate" contains "A3G".
                mSearchText = mEditText.getText().toString().trim().toUpperCase();
                // Each query resets the toggle label and both lists so that they match again,
                // which ends any must-listen filter that was on.
                mSearchList.clear();

                mustLisTv.setText("只看必听");
                tempSearchList.clear();
                // An empty query restores the points shown by the first load.
                if (mSearchText == null || mSearchText.equals("")) {//搜索框中无内容
                    for (BroadCastPointBean point : broadCastPoints) {
                        if (isListed(point)) {
                            mSearchList.add(point);
                            tempSearchList.add(point);
                        }
                    }
                } else {
                    //有内容
                    int size = broadCastPoints.size();
                    for (int i = 0; i < size; i++) {
                        if (isListed(broadCastPoints.get(i)) && (broadCastPoints.get(i).getNumber().toUpperCase() + broadCastPoints.get(i).getName()).contains(mSearchText)) {
                            mSearchList.add(broadCastPoints.get(i));//包含，加入结果集
                            tempSearchList.add(broadCastPoints.get(i));
                        }
                    }//截取列表编号，和讲解点名称组合判断是否包含搜索文字部分，暂定都转成大写
                }
                spotAdapter.setmSearchList(mSearchList);
                spotAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Listing rule shared by search and the first load: with spotId set, points of that spot only;
     * otherwise only unlocked points.
     */
    private boolean isListed(BroadCastPointBean point) {
        if (spotId != 0) return spotId == point.getScenic_spot_id();
        return !point.isLock();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_actionbar_back:
                finish();
                break;
            case R.id.tv_must_lis:
                // The label doubles as the toggle state. Turning on saves the shown list, fills
                // mSearchList with the must-listen points of tempSearchList, then makes
                // tempSearchList the saved list; turning off copies it back. For example 5 shown
                // points with 2 must-listen show 2, then 5 again.
                if (mustLisTv.getText().toString().equals("只看必听")) {
                    mustLisTv.setText("查看全部");
                    //只显示必听的讲解点，原列表暂存起来
                    ArrayList<BroadCastPointBean> temp = new ArrayList<>();
                    temp.addAll(mSearchList);
                    mSearchList.clear();
                    for (BroadCastPointBean broadCastPointBean : tempSearchList) {
                        if (broadCastPointBean.isMustLis()) {
                            mSearchList.add(broadCastPointBean);
                        }
                    }
                    tempSearchList.clear();
                    tempSearchList.addAll(temp);
                } else {
                    mustLisTv.setText("只看必听");
                    mSearchList.clear();
                    mSearchList.addAll(tempSearchList);
                }
                spotAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_download:
                onDownloadClick();
                break;
            case R.id.iv_download:
                onDownloadClick();
                break;
            case R.id.tv_serial_play:
                onSerialPlayClick();
                break;
            case R.id.iv_serial_play:
                onSerialPlayClick();
                break;
         }
    }
    /**
     * Whether the non-Wi-Fi prompt appears; it lives only as long as this page and is cleared by
     * the dialog's no-reminder choice.
     */
    public boolean showNowifiDialog_local = true;
    int countryId;
    DownloadManagerDialog downloadManagerDialog;
    /**
     * Without any network a toast is shown and nothing else happens. On a non-Wi-Fi network the
     * prompt comes first unless it was turned off; otherwise the download dialog opens at once,
     * built from the loaded scenic bean.
     */
    private void onDownloadClick(){
        if(!NetUtils.isConnected()) {
            ToastUtil.showLongToast(activity, StringUtils.getString(R.string.network_unusable));
            return;
        }
        if(!NetUtils.isWifi()&&(showNowifiDialog_local)){//没有wifi弹出提示dialog
            DialogDownloadNoWifi dialogNoWifi = new DialogDownloadNoWifi(this);
            dialogNoWifi.setDialogInterface(new DialogDownloadNoWifi.DialogInterface() {
                @Override
                public void onContinue() {
                    downloadManagerDialog = new DownloadManagerDialog(activity,countryId,parentId,buildingId,scenicDetailBean);
                    downloadManagerDialog.onDownloadClick();
                }

                @Override
                public void onDownloadLater() {
                }
                @Override
                public void onContinueNotip() {
                    showNowifiDialog_local = false;
                    downloadManagerDialog = new DownloadManagerDialog(activity,countryId,parentId,buildingId,scenicDetailBean);
                    downloadManagerDialog.onDownloadClick();
                }
            });
            dialogNoWifi.show();
        }else {
            downloadManagerDialog = new DownloadManagerDialog(activity,countryId,parentId,buildingId,scenicDetailBean);
            downloadManagerDialog.onDownloadClick();
        }
    }
    /**
     * Flips the stored per-area switch. Turning it off sends AudioService an intent with
     * "continuous" set to "stop", using startForegroundService on Android O and later as that API
     * requires. Turning it on while audio plays requeues the area list from the broadcast id now
     * playing.
     */
    private void onSerialPlayClick(){
        if(SPUtil.getContinuouslyPlay(activity,parentId)){
            Toast.makeText(activity,"已关闭连续播放",Toast.LENGTH_SHORT).show();
            SPUtil.saveContinuouslyPlay(activity,false,parentId);
            setContinuePlayClose();
            Intent intent = new Intent(activity,AudioService.class);
            intent.putExtra("continuous","stop");
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                activity.startForegroundService(intent); // Call startForegroundService
            } else {
                activity.startService(intent);
            }
        }else{
            Toast.makeText(activity,"已开启连续播放",Toast.LENGTH_SHORT).show();
            SPUtil.saveContinuouslyPlay(activity,true,parentId);
            setContinuePlayOpen();
            ExoAudioPlayer player = AudioService.mMediaPlayer;
            if (player != null && player.isPlaying()) {
                int broadCastPointId = player.getBroadcastId();
                ArrayList<ExplainAudioBean> explainAudioBeans = AudioPlayManager.getScenicAudioList(scenicDetailBean, parentId, buildingId);
                // Same trimming as the item click: entries before the playing broadcast id are
                // removed and the rest are queued.
                for (Iterator<ExplainAudioBean> it = explainAudioBeans.iterator(); it.hasNext(); ) {
                    ExplainAudioBean explainAudioBean = it.next();
                    if (explainAudioBean.getBroadcastId() != broadCastPointId) {
                        it.remove();
                    } else {
                        AudioPlayManager.playScenicAudioList(activity, explainAudioBeans);
                        break;
                    }
                }
            }
        }
    }
    /**
     * Handles audio events only for this page's parentId and buildingId, and only after data has
     * loaded. Row buttons are found by a tag equal to their broadcast id and must be
     * AudioPlayButton views.
     */
    public void onEventMainThread(AudioEvent audioEvent) {
        XLog.i("ycc", "owolglll==" + parentId + "###" + buildingId+"###"+new Gson().toJson(audioEvent.getExplainAudioBean()));
        int parentAudioId = audioEvent.getExplainAudioBean().getParentId();
        int buildingAudioId = audioEvent.getExplainAudioBean().getBuildingId();
        XLog.i("ycc","gaogltty=="+"111=="+buildingAudioId);
        if(scenicDetailBean == null||parentAudioId!=parentId||buildingAudioId!=buildingId){
            return;
        }
        XLog.i("ycc","gaogltty=="+"222=="+buildingAudioId);
        // The button from the last event is reset to the play-pause state before the new event's
        // button is updated, so at most one row shows the event's state.
        View view = listView.findViewWithTag(audioBroadcastId);
        //停止上一个音频，图标变为播放
        if (view != null) {
            AudioPlayButton btnAudioPlay = (AudioPlayButton) view;
            btnAudioPlay.update(AudioEvent.PLAY_PAUSE, AudioService.mMediaPlayer.getImage_url(), AudioService.
                    mMediaPlayer.getCurrentPosition(), AudioService.mMediaPlayer.getDuration());
        }
        XLog.i("ycc","gaogltty=="+"333=="+buildingAudioId);
        //音频在什么状态，对应的图标就显示什么状态
        audioBroadcastId = audioEvent.getExplainAudioBean().getBroadcastId();
        //播放当前音频
        View currentView = listView.findViewWithTag(audioBroadcastId);
        if (currentView != null) {
            XLog.i("ycc","gaogltty=="+"444=="+buildingAudioId);
            AudioPlayButton btnAudioPlay = (AudioPlayButton) currentView;
            btnAudioPlay.update(audioEvent.getCode(), AudioService.mMediaPlayer.getImage_url(),
                    AudioService.mMediaPlayer.getCurrentPosition(), AudioService.mMediaPlayer.getDuration());
        }
    }
    /**
     * Opens the hint screen with "from" set to 3 once; the stored flag keeps it from showing on
     * later visits.
     */
    private void initHint() {
        if(!SharedPreference.isSpotListHintShowed(activity)) {
            Intent intent = new Intent(activity, FmHintActivity.class);
            intent.putExtra("from", 3);
            startActivity(intent);
            SharedPreference.saveSpotListHint(activity,true);
        }
    }
}
