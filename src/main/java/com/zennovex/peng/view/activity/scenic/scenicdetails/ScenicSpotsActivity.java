/*
 * Lists the audio-guide broadcast points of a scenic area or building, with keyword search and
 * playback on tap. onCreate shows a loading dialog, registers with EventBus, reads the ids that
 * open put in the intent, and asks ScenicDetailManager for details. The callback runs setParam to
 * store the result, then scenicdataLoadFinish. That method collects every spot's points into
 * broadCastPoints, may prepend an intro entry, and filters them into mSearchList, which backs the
 * adapter and the click positions. It then adds a footer for locked points and wires the search
 * box. onEventMainThread updates the row buttons when a matching AudioEvent arrives.
 */
package com.zennovex.peng.view.activity.scenic.scenicdetails;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bratetra.basecomponet.AudioPlayer.AudioService;
import com.bratetra.basecomponet.AudioPlayer.audio.AudioEvent;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.zennovex.peng.R;
import com.zennovex.peng.model.bean.response.BroadCastPointBean;
import com.zennovex.peng.model.bean.response.ScenicDetailBean;
import com.zennovex.peng.model.bean.response.ScenicDetailResponseBean;
import com.zennovex.peng.model.bean.response.ScenicSpotsBean;
import com.zennovex.peng.presenter.audio.AudioPlayManager;
import com.zennovex.peng.presenter.scenic.ScenicDetailManager;
import com.zennovex.peng.view.activity.base.BaseActivity;
import com.zennovex.peng.view.adapter.SpotAdapter;
import com.zennovex.peng.view.widget.view.AudioPlayButton;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ScenicSpotsActivity extends BaseActivity implements View.OnClickListener {
    private Activity activity;//本activity
    private EditText mEditText;//搜索文本框
    private String mSearchText;// 搜索关键字
    private TextView title;//标题
    private ImageView back;//返回按钮
    private ListView listView;//list列表
    private SpotAdapter spotAdapter;//适配器
    /**
     * Request code passed to startActivityForResult in open.
     */
    public static final int MAY_WEIXIN_PAY = 333;  //打开本页面时使用的请求码
    private ScenicDetailManager scenicDetailManager;//景点详情管理器
    private ScenicDetailBean scenicDetailBean;//景点详情的bean对象
    private String scenicPrice;//门票
    private String titleName;//标题
    private DisplayMetrics metrics;
    /**
     * Unfiltered points from all spots; mSearchList holds the subset currently shown, in row
     * order.
     */
    private List<BroadCastPointBean> broadCastPoints = new ArrayList<BroadCastPointBean>();//列表
    private ArrayList<BroadCastPointBean> mSearchList = new ArrayList<BroadCastPointBean>();
    /**
     * Counts locked points across all of broadCastPoints, not only the shown ones; recomputed on
     * each load.
     */
    private int lockNum = 0;//锁定的讲解点个数
    /**
     * A value of 0 means the extra was not given; parentId, buildingId and spotId all default to
     * 0.
     */
    private int parentId=0;//景点id
    private int buildingId=0;//建筑的id
    private int spotId=0;//某个景点的id

    /**
     * Needs activity already set, since SpotAdapter is built from it; the adapter gets the same
     * parent and building ids used for the request.
     */
    private void initParam() {
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        parentId=getIntent().getIntExtra("parentId",0);
        buildingId=getIntent().getIntExtra("buildingId",0);
        spotId=getIntent().getIntExtra("spotId",0);
        spotAdapter = new SpotAdapter(activity);
        spotAdapter.setParentId(parentId);
        spotAdapter.setBuildingId(buildingId);
        titleName=getIntent().getStringExtra("titleName");
    }


    /**
     * 网络数据获取
     */
    protected void initScenicDetailManager() {
        scenicDetailManager = new ScenicDetailManager(this);//实例化一个景点详情管理器
        // The callback result is forwarded unconditionally; failure handling lives in setParam.
        scenicDetailManager.setIGetScenicDetail(new ScenicDetailManager.IGetScenicDetail() {
            @Override
            public void onFinish(ScenicDetailResponseBean baseResponseBean) {
                // Every response is passed on; setParam dismisses the loading dialog and shows an
                // error toast when the data is missing.
                scenicdataLoadFinish(baseResponseBean);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Dismissed in setParam, which runs on every response, including failed ones.
        LoadingDialog.DShow(activity);
        // Registration lets onEventMainThread receive AudioEvent posts; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_scenic_spots);
        // initView must run before the response arrives, because scenicdataLoadFinish uses title
        // and listView.
        initView();
        initParam();
        initScenicDetailManager();
        XLog.i("ycc", "gaogoaoii==" + parentId+"###"+buildingId+"###"+spotId);
        // Sent only after the manager and its callback are in place, so the result cannot be lost.
        scenicDetailManager.getScenicDetail(parentId,buildingId);
    }

    /**
     * 设置数据
     *
     * @param baseResponseBean
     */
    private void setParam(ScenicDetailResponseBean baseResponseBean) {
        // Dismissed before the pageAlive check, so the dialog closes even when the response is
        // then ignored and scenicDetailBean keeps its earlier value.
        LoadingDialog.DDismiss();
        if (!pageAlive) return;
        // Any missing level (response, result or scenic) counts as a load error and leaves
        // scenicDetailBean unchanged.
        if (baseResponseBean != null && baseResponseBean.getResult() != null
                && baseResponseBean.getResult().getScenic() != null) {
            scenicPrice = baseResponseBean.getResult().getScenic().getPrice();//获得门票价格
            scenicDetailBean = baseResponseBean.getResult().getScenic();
        } else {//网络数据异常
            ToastUtil.showLongToast(activity, R.string.load_data_error);
        }
    }


    /**
     * 数据设置完成
     *
     * @param baseResponseBean
     */
    private void scenicdataLoadFinish(ScenicDetailResponseBean baseResponseBean) {
        setParam(baseResponseBean);
        // The title is set even when loading failed; the return below then leaves the list without
        // an adapter.
        title.setText(titleName);
        if (scenicDetailBean == null) return;
        if (scenicDetailBean != null && scenicDetailBean.getMarkers()!=null&&
                scenicDetailBean.getMarkers().getSpots()!=null) {
            List<ScenicSpotsBean> spots = scenicDetailBean.getMarkers().getSpots();
            for (ScenicSpotsBean spotsBean: spots ){
                broadCastPoints.addAll(spotsBean.getBroadcast_points());
            }
        }

        BroadCastPointBean bean=new BroadCastPointBean();
        // The intro entry is added only when neither parentId nor spotId was passed and the scenic
        // has at least one picture. For a scenic named X, the entry and its first picture are both
        // renamed "X简介". It gets id -1, is unlocked, and goes to index 0, so it passes the
        // unlocked filter and becomes the first row.
        if (parentId==0&&spotId==0&&scenicDetailBean.getPics()!=null&&scenicDetailBean.getPics().size()>0) {//第一个添加文字简介
            scenicDetailBean.getPics().get(0).setName(scenicDetailBean.getName()+"简介");
            bean.setPics(scenicDetailBean.getPics());
            bean.setPic_url(scenicDetailBean.getIntro_pic_id());
            bean.setIcon_url(scenicDetailBean.getIntro_pic_id());
            bean.setAudios(scenicDetailBean.getAudios());
            bean.setIntro(scenicDetailBean.getIntro());
            bean.setIsLock(false);
            bean.setName(scenicDetailBean.getName()+"简介");
            bean.setId(-1);
            bean.setScenic_spot_id(scenicDetailBean.getId());
            bean.setScenic_id(scenicDetailBean.getId());
            broadCastPoints.add(0,bean);
        }
        lockNum = 0;
        mSearchList.clear();
        if (broadCastPoints != null && broadCastPoints.size() > 0) {
            for (BroadCastPointBean broadCastPointBean :broadCastPoints) {
                if (broadCastPointBean.isLock()) lockNum++;//记录锁定的个数
            }

            // With spotId 7, only points whose scenic_spot_id is 7 are shown, locked or not;
            // without spotId, every unlocked point from every spot is shown.
            if (spotId!=0) {//传过来spotId时只显示该景点的讲解点
                for (BroadCastPointBean broadCastPointBean :broadCastPoints) {
                    if (spotId==broadCastPointBean.getScenic_spot_id()) {
                        mSearchList.add(broadCastPointBean);
                    }
                }
            }else {
                for (BroadCastPointBean broadCastPointBean :broadCastPoints) {
                    if (!broadCastPointBean.isLock()) {
                        mSearchList.add(broadCastPointBean);
                    }
                }
            }
        }
        XLog.i("ycc", "gaogoaoii==444==" +lockNum);
        // With 3 locked points the footer reads "还有3个讲解点会在您打赏后解锁"; its link reopens
        // ScenicDetailActivity with the unlock flag and closes this page.
        if (lockNum>0) {
            View footView = LayoutInflater.from(activity).inflate(R.layout.item_spots_foot, null);
            TextView tv=(TextView)footView.findViewById(R.id.tv_spots_num);
            tv.setText("还有"+lockNum+"个讲解点会在您打赏后解锁");
            TextView shareTv=(TextView)footView.findViewById(R.id.tv_share_unlock);
            shareTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ScenicDetailActivity.open(activity,parentId,buildingId,true);
                    finish();
                }
            });
            listView.addFooterView(footView);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (scenicDetailBean==null) return;
                // The footer sits after the adapter rows, so a position equal to the adapter count
                // is the footer row, which has its own handler.
                if (position != spotAdapter.getCount()) {
                    //将scenic_id进行赋值

                    if (mSearchList.size() > 2 && mSearchList.get(1).getScenic_id() != mSearchList.get(0).getScenic_id()) {
                        mSearchList.get(0).setScenic_id(mSearchList.get(1).getScenic_id());
                    }

                    // Positions index mSearchList directly, so the adapter rows must stay in
                    // mSearchList order.
                    BroadCastPointBean broadCastPointBean = mSearchList.get(position);
                    if (broadCastPointBean.isLock()) {//如果被锁
                        // Locked rows are shown only under the spotId filter; tapping one goes to
                        // the detail page with the unlock flag, as the footer link does.
                        ScenicDetailActivity.open(activity,parentId,buildingId,true);
                        finish();
                    } else {//没有被锁
                        XLog.i("ycc", "goallgll==" + parentId+"###"+buildingId+"###"+broadCastPointBean.getId());
                        // Starts playback through AudioPlayManager with the country, parent and
                        // building ids, then opens the player page for the same parent and
                        // building.
                        AudioPlayManager.play(activity, "play",
                                scenicDetailBean.getCountry().getId(),
                                parentId, buildingId,
                                scenicDetailBean.getName(), broadCastPointBean);
                        SpotPlayActivity.open(activity,0,parentId, buildingId);
                    }

                }
            }
        });
        spotAdapter.setScenicName(scenicDetailBean.getName());
        spotAdapter.setCountryId(scenicDetailBean.getCountry().getId());
        spotAdapter.setmSearchList(mSearchList);//设置列表数据
        XLog.i("ycc", "gaogoaoii==444==" );
        spotAdapter.notifyDataSetChanged();//数据改变
        // The adapter is attached after addFooterView; older Android versions require a footer to
        // be added before setAdapter.
        listView.setAdapter(spotAdapter);
        // Listeners are attached only after data loads, so typing in the search box earlier
        // changes nothing.
        setListener();
    }

    /**
     * Starts the page for a result with MAY_WEIXIN_PAY; initParam reads back the four extras.
     */
    public static void open(Activity activity, int parentId, int buildingId,int spotId,String titleName) {
        final Intent intent = new Intent(activity, ScenicSpotsActivity.class);
        intent.putExtra("parentId", parentId);
        intent.putExtra("buildingId", buildingId);
        intent.putExtra("spotId", spotId);
        intent.putExtra("titleName", titleName);
        activity.startActivityForResult(intent, MAY_WEIXIN_PAY);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化view
     */
    private void initView() {
        back = (ImageView) findViewById(R.id.iv_actionbar_back);
        title = (TextView) findViewById(R.id.tv_actionbar_title);
        listView = (ListView) findViewById(R.id.lv_content);
        mEditText = (EditText) findViewById(R.id.et_search);
        // Single-line text input with a search action key.
        mEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        mEditText.setSingleLine(true);
    }

    /**
     * 设置监听事件
     */
    private void setListener() {
        back.setOnClickListener(this);
        title.setOnClickListener(this);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The query is trimmed and upper-cased, and it is matched against the upper-cased
                // number followed by the name as stored. For number "12" and name "Gate" the text
                // is "12Gate", so query "2g" becomes "2G" and matches across the join. A
                // lower-case letter in a name never matches, because the query has been
                // upper-cased.
                mSearchText = mEditText.getText().toString().trim().toUpperCase();
                mSearchList.clear();
                // An empty query rebuilds the list as the initial filter left it.
                if (mSearchText == null || mSearchText.equals("")) {
                    // An empty query restores the points shown by the initial filter.
                    for (BroadCastPointBean point : broadCastPoints) {
                        if (isListed(point)) mSearchList.add(point);
                    }
                } else {
                    int size = broadCastPoints.size();
                    for (int i = 0; i < size; i++) {
                        // isListed keeps search results inside the same spot or unlocked set the
                        // initial filter allowed.
                        if (isListed(broadCastPoints.get(i)) && (broadCastPoints.get(i).getNumber().toUpperCase() + broadCastPoints.get(i).getName()).contains(mSearchText)) {
                            mSearchList.add(broadCastPoints.get(i));
                        }
                    }

                }
                spotAdapter.setmSearchList(mSearchList);//设置列表数据
                spotAdapter.notifyDataSetChanged();//数据改变
            }
        });
    }

    /**
     * Same rule as the initial filter: match on spotId when one was given, otherwise unlocked
     * only.
     */
    private boolean isListed(BroadCastPointBean point) {
        if (spotId != 0) return spotId == point.getScenic_spot_id();
        return !point.isLock();
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is handled; the title is registered as well but falls through
        // without a case.
        switch (v.getId()) {
            case R.id.iv_actionbar_back:
                finish();
                break;
        }
    }
    /**
     * Broadcast id of the last row button updated, 0 until the first event; rows are found by this
     * id as their view tag.
     */
    private int audioBroadcastId;
    public void onEventMainThread(AudioEvent audioEvent) {
        XLog.i("ycc","owolglll=="+ parentId+"###"+buildingId+"###"+new Gson().toJson(audioEvent.getExplainAudioBean()));
        int audioParentId = audioEvent.getExplainAudioBean().getParentId();
        int audioBuildingId = audioEvent.getExplainAudioBean().getBuildingId();
        XLog.i("ycc","gaogltty==111=="+audioBuildingId);
        // Events before the detail data arrives are ignored.
        if (scenicDetailBean==null) return ;
        // Only events for this page's parent and building update the list.
        if (audioParentId == parentId && audioBuildingId == buildingId) {
            XLog.i("ycc","gaogltty==222=="+audioBuildingId);
            // The previous row's button is reset to PLAY_PAUSE with the player's current image,
            // position and duration before the new row is updated; a row that is off screen
            // returns null and is skipped.
            View viewForLastAudioId = listView.findViewWithTag(audioBroadcastId);
            if (viewForLastAudioId != null) {
                ((AudioPlayButton) viewForLastAudioId).update(AudioEvent.PLAY_PAUSE, AudioService.mMediaPlayer.getImage_url(), AudioService.mMediaPlayer.getCurrentPosition(), AudioService.mMediaPlayer.getDuration());
            }

            XLog.i("ycc","gaogltty==333=="+audioBuildingId);
            // Stored before the lookup, so the next event resets this row even if it is not
            // visible now.
            audioBroadcastId = audioEvent.getExplainAudioBean().getBroadcastId();
            View view = listView.findViewWithTag(audioBroadcastId);
            if (view != null) {
                XLog.i("ycc","gaogltty==444=="+audioBuildingId);
                ((AudioPlayButton)view).update(audioEvent.getCode(),AudioService.mMediaPlayer.getImage_url(),AudioService.mMediaPlayer.getCurrentPosition(),AudioService.mMediaPlayer.getDuration());
            }
        }
    }
}
