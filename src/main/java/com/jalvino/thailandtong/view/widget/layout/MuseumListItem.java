/*
 * Shows one museum row in a list and, for rows whose index is 1, runs a recognition data package
 * download either for the row itself or for nested child rows built from the bean's ar_list.
 * setData binds the bean and makes the row either a foldable parent holding child MuseumListItem
 * views or a leaf that asks ScenicZipDao for its stored download state. ScenicZipDao answers come
 * back through handler2 (message 66 for a leaf's own state, 77 for a parent's finished-child
 * count) so the views are updated on the handler's thread. Clicks, progress and batch requests
 * travel over EventBus: each item registers in its constructor, receives DownloadEvent and
 * AutoDownExhibitEvent, and posts click, delete and completion events to the host.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.jalvino.thailandtong.config.event.AutoDownExhibitEvent;
import com.jalvino.thailandtong.config.event.DeleteExhibitEvent;
import com.jalvino.thailandtong.config.event.MuseamItemClickEvent;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.common.bean.response.MuseumBean;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.DisplayUtil;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.bratetra.basecomponet.common.view.dialog.BaseTipDialog;
import com.bratetra.basecomponet.download.DownloadCompleteEvent;
import com.bratetra.basecomponet.download.DownloadEvent;
import com.bratetra.basecomponet.download.DownloadService;
import com.bratetra.basecomponet.download.bean.ScenicZipInfo;
import com.bratetra.basecomponet.download.database.ScenicZipDao;
import com.umeng.analytics.MobclickAgent;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Each instance registers with EventBus when built; child rows are unregistered by their parent's
 * releaseSubViews, not by themselves.
 */
public class MuseumListItem extends LinearLayout implements View.OnClickListener {

    private Activity activity;
    FrameLayout download_layout;
    ImageView iv_arrow;
    LinearLayout main_layout;
    TextView tv_progress;
    ImageView iv_museum;
    TextView name_museum;
    MuseumBean bean;
    /**
     * Stays -1 until setData copies it from the bean; 1 enables the download UI, and any other
     * value gives a plain clickable row.
     */
    int index = -1;
    /**
     * Copied from the bean in setData and passed unchanged into every posted click and delete
     * event.
     */
    int position;
    /**
     * Percentage from 0 to 100; exactly 100 means the package is finished and gates long-press
     * delete, the click branch and setDownloadedUI.
     */
    private float downloadProcess;
    /**
     * Uses the codes listed above downloadAR; a stored or event status of 5 is folded into
     * downloadProcess 100 instead. It starts at 0, which matches no branch of setDownloadBtn, so
     * the button keeps its layout look until a lookup or click sets it.
     */
    private int downloadStatus;
    LinearLayout layout_down_all;
    DonutProgress donut_progress;
    /**
     * Set false by the live DownloadEvent that finishes the package and true again when handler2
     * applies the initial lookup.
     * setDownloadedUI reads it to tell an already-downloaded package from one that just finished.
     */
    boolean downloadCompleteFromInit = true;
    /**
     * 1 means expanded and 0 folded; setData reloads it from the bean so a rebound parent keeps
     * its fold.
     */
    int state = 1;
    TextView tv_down_num;
    /**
     * Number of children found finished; checkDownloadedNum resets it to 0 before each recount.
     */
    int downloaded_num = -1;
    /**
     * Number of child lookups answered so far; when it reaches the child count, message 77 applies
     * downloaded_num to the views.
     */
    int query_count = -1;
    LinearLayout layout_bg;
    TextView tv_recognize;
    LinearLayout layout_main;

    /**
     * The position and index arguments do not set the fields; setData reads both from the bean.
     * Registering here means children made in addSubView receive bus events from the moment they
     * exist.
     */
    public MuseumListItem(Activity activity, int position, int index) {
        super(activity);
        this.activity = activity;
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        // Inflating with attachToRoot true makes the layout's views children of this LinearLayout,
        // which the findViewById calls below then search.
        LayoutInflater.from(getContext()).inflate(R.layout.list_item_museum, this, true);
        donut_progress = findViewById(R.id.donut_progress);
        layout_down_all = findViewById(R.id.layout_down_all);
        layout_down_all.setOnClickListener(this);
        layout_bg = findViewById(R.id.layout_bg);
        tv_down_num = findViewById(R.id.tv_down_num);
        layout_main = findViewById(R.id.layout_main);
        TextView tv_down_all = findViewById(R.id.tv_down_all);
        iv_arrow = findViewById(R.id.iv_arrow);
        iv_arrow.setOnClickListener(this);
        tv_recognize = findViewById(R.id.tv_recognize);
        tv_recognize.setOnClickListener(this);

        iv_museum = findViewById(R.id.iv_museum);
        name_museum = findViewById(R.id.name_museum);
        download_layout = findViewById(R.id.download_layout);
        main_layout = findViewById(R.id.main_layout);
        tv_progress = findViewById(R.id.tv_progress);
        main_layout.setOnClickListener(this);
        iv_download = findViewById(R.id.iv_download);
        iv_download.setOnClickListener(this);

        // Returning false leaves the long press unconsumed, so the ordinary main_layout click can
        // still run when the finger lifts.
        main_layout.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (index == 1 && downloadProcess == 100) {
                    DeleteExhibitEvent event = new DeleteExhibitEvent();
                    event.setPosition(position);
                    event.setIndex(index);
                    event.setBean(bean);
                    EventBus.getDefault().post(event);
                }
                return false;
            }
        });
    }

    /**
     * Fields are assigned before any branch so that the handlers, click code and initStatus
     * callback read this bean. For index 1 a non-empty ar_list makes a parent; an empty list or a
     * null list makes a leaf that looks up its download state, the two differing only in
     * background.
     */
    public void setData(MuseumBean bean) {
        XLog.e("setdata======",bean.getId());
        this.position = bean.getPosition();
        this.index = bean.getIndex();
        this.bean = bean;
        if (bean != null) {
            name_museum.setText(bean.getName());
            String url = bean.getIntro_pic_id();
            ImageLoader.getInstance().displayImage(url, iv_museum, DisplayImageOption.getCircleImageOptions());

            if (index == 1) {
                download_layout.setVisibility(View.VISIBLE);
                tv_progress.setVisibility(VISIBLE);
                tv_progress.setText("识别数据包 " + bean.getCyrerix_data_size());

                if (bean.getAr_list() != null) {
                    if (bean.getAr_list().size() > 0) {
                        layout_main.setVisibility(View.VISIBLE);
                        // Old children are unregistered before removeAllViews; the reverse order
                        // would leave layout_main empty and the removed rows still subscribed to
                        // the bus.
                        releaseSubViews();
                        layout_main.removeAllViews();
                        iv_arrow.setVisibility(View.VISIBLE);
                        layout_down_all.setVisibility(View.VISIBLE);
                        iv_download.setVisibility(View.GONE);
                        addSubView(bean.getAr_list());
                        // Restoring state from the bean and calling setState also starts the
                        // finished-child recount through checkDownloadedNum.
                        state = bean.getState();
                        setState(state);
                        layout_bg.setBackgroundResource(R.drawable.bg_gray_oval9);
                    } else {
                        layout_main.setVisibility(View.GONE);
                        releaseSubViews();
                        layout_main.removeAllViews();
                        iv_arrow.setVisibility(View.GONE);
                        layout_down_all.setVisibility(View.GONE);
                        iv_download.setVisibility(View.VISIBLE);
                        initStatus(bean);
                        layout_bg.setBackgroundResource(R.drawable.bg_gray_oval9);
                    }
                } else {
                    layout_main.setVisibility(View.GONE);
                    releaseSubViews();
                    layout_main.removeAllViews();
                    iv_arrow.setVisibility(View.GONE);
                    layout_down_all.setVisibility(View.GONE);
                    iv_download.setVisibility(View.VISIBLE);
                    layout_bg.setBackgroundResource(R.drawable.bg_transparent);
                    initStatus(bean);
                }
            } else {
                download_layout.setVisibility(View.GONE);
                tv_progress.setVisibility(GONE);
            }
        }
        // Sizing reads index and parentName, which addSubView fills in on child beans before their
        // setData runs.
        setImageSizeAndMargin();

    }

    /**
     * Recurses depth first into nested MuseumListItem children and unregisters each one so removed
     * rows stop reacting to DownloadEvent; this item itself stays registered.
     */
    private void releaseSubViews() {
        for (int i = 0; i < layout_main.getChildCount(); i++) {
            View child = layout_main.getChildAt(i);
            if (child instanceof MuseumListItem) {
                ((MuseumListItem) child).releaseSubViews();
                EventBus.getDefault().unregister(child);
            }
        }
    }

    ImageView iv_download;
    /**
     * Built without an explicit Looper, so it is bound to the thread that constructed the view;
     * DAO callbacks post here so view changes run on that thread.
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 66:
                    // Message.getData creates an empty Bundle when none was set, so for a missing
                    // record the reads below give status 0 and progress 0.
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        downloadStatus = bundle.getInt("downloadStatus");
                        downloadProcess = bundle.getFloat("progress");
                        // A finished status overrides whatever progress was stored, for example
                        // status 5 with stored 97.0 becomes 100.
                        if (downloadStatus == 5) {
                            downloadProcess = 100;
                            // This finish came from the initial lookup, so setDownloadedUI will
                            // not post DownloadCompleteEvent.
                            downloadCompleteFromInit = true;
                        }
                        setDownloadBtn();
                    }
                    break;
                case 77:
                    refreshDownNumUI();
                    break;
            }
        }
    };

    /**
     * Each child bean gets the parent's name, image, id and two availability flags, plus index 1,
     * before its own setData; a non-empty parentName is what gives a child the smaller indented
     * icon. The loop counter j becomes the child's position.
     */
    private void addSubView(ArrayList<MuseumBean> ar_list) {
        for (int j = 0; j < ar_list.size(); j++) {
            MuseumBean beantemp = ar_list.get(j);
            beantemp.setParentName(bean.getName());
            beantemp.setParentImg(bean.getIntro_pic_id());
            beantemp.setParentId(bean.getId());
            beantemp.setIs_museum_online_parent(bean.getIs_museum_online());
            beantemp.setIs_ocr_code_available_parent(bean.getIs_ocr_code_available());
            beantemp.setIndex(1);
            MuseumListItem museumListItem = new MuseumListItem(activity, j, 1);
            museumListItem.setData(beantemp);
            layout_main.addView(museumListItem);
        }
    }

    /**
     * Asynchronous lookup keyed on file type "cyrerix" and the bean id parsed as an int, so a
     * non-numeric id throws here. With no record the bean gets status 4 and progress -1; otherwise
     * it gets the stored values, with status 5 forcing 100. The raw stored values also go to
     * handler2 as message 66, where the same status-5 override is applied to the fields.
     */
    public void initStatus(final MuseumBean bean){

        ScenicZipDao.getInstance().queryByFileId("cyrerix",Integer.parseInt(bean.getId()), new ScenicZipDao.IGetScenicZipInfo() {
            @Override
            public void onSuccess(ScenicZipInfo info) {

                if(info ==null) {
                    bean.setStatus(4);
                    bean.setProgress(-1);
                }else {
                    XLog.e("progress=========",info.getProgress()+":"+info.getDownloadStatus()+":"+info.getFileId());
                    bean.setStatus(info.getDownloadStatus());
                    bean.setProgress(info.getProgress());
                    if (bean.getStatus() == 5) {
                        bean.setProgress(100);
                    }
                }

                Message msg = Message.obtain();
                msg.what = 66;
                if (info != null) {
                    Bundle bundle = new Bundle();
                    bundle.putFloat("progress", info.getProgress());
                    bundle.putInt("downloadStatus", info.getDownloadStatus());
                    bundle.putInt("id", info.getFileId());
                    msg.setData(bundle);
                }
                handler2.sendMessageDelayed(msg, 0);
            }
        });


    }

    /**
     * Dispatches on the id of the clicked child view; every listener set in initView routes here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_download:
                XLog.e("downloadProcess", downloadProcess+"");
                if(index == 1){
                    //不支持识别的条目直接发送点击事件
                    if (bean.getIs_cyrerix_available().equals("0")) {
                        MuseamItemClickEvent event = new MuseamItemClickEvent();
                        event.setPosition(position);
                        event.setIndex(index);
                        event.setBean(bean);
                        EventBus.getDefault().post(event);
                        return;
                    }else {
                        //识别数据包已经完成下载
                        if (downloadProcess == 100) {
                            MuseamItemClickEvent event = new MuseamItemClickEvent();
                            event.setPosition(position);
                            event.setIndex(index);
                            event.setBean(bean);
                            EventBus.getDefault().post(event);
                            return;
                        }
                        //ar包缺失无法下载
                        if (bean.getCyrerix_data_url() != null && bean.getCyrerix_data_url().equals("")) {
                            ToastUtil.showLongToast(activity, "缺少数据包");
                            return;
                        }
                        //未在下载中时，检查网络状态
                        if(downloadStatus != 2){
                            if (!NetUtils.isConnected()) {
                                Toast.makeText(activity, activity.getResources().getString(R.string.network_unusable), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            //是否是移动网络
                            if (NetUtils.isConnected() && !NetUtils.isWifi()) {
                                showWifiDialog();
                                return;
                            }
                        }

                        // Reached on Wi-Fi, or with no network check at all while a download is
                        // already running so the click can pause it.
                        umengAIDownloadClick();
                        //执行下载操作
                        downloadAR();

                    }
                }else {
                    MuseamItemClickEvent event = new MuseamItemClickEvent();
                    event.setPosition(position);
                    event.setIndex(index);
                    event.setBean(bean);
                    EventBus.getDefault().post(event);
                }
                break;
            // Only visible on parent rows, so this always toggles a parent's fold.
            case R.id.iv_arrow:
                toggleFold();
                break;
            case R.id.main_layout:
                // For index-1 rows the row body folds a parent and does nothing for a leaf; the
                // leaf's download icon carries its action.
                if (index == 1) {
                    if (bean.getAr_list() != null && bean.getAr_list().size() > 0) {
                        toggleFold();
                    }
                } else {
                    MuseamItemClickEvent event = new MuseamItemClickEvent();
                    event.setPosition(position);
                    event.setIndex(index);
                    event.setBean(bean);
                    EventBus.getDefault().post(event);
                }
                break;
            // Starts every child of this parent through AutoDownExhibitEvent rather than calling
            // downloadAR on children directly.
            case R.id.layout_down_all:
                downloadAR_sublist();
                break;
            case R.id.tv_recognize:
                // 识别
                MuseamItemClickEvent event = new MuseamItemClickEvent();
                event.setPosition(position);
                event.setIndex(index);
                event.setBean(bean);
                EventBus.getDefault().post(event);
                break;
        }
    }

    /**
     * Writes the new value back to the bean so a later setData keeps the fold, then setState
     * redraws and recounts.
     */
    private void toggleFold() {
        if (state == 0) {
            state = 1;
            bean.setState(state);
            setState(state);
        } else {
            state = 0;
            bean.setState(state);
            setState(state);
        }
    }

    // 状态：2 下载中，3 已暂停，4 未下载
    private void downloadAR() {
        // The local status is flipped before the same "toggle" request is sent in every case, so
        // setDownloadBtn shows the new state before any DownloadEvent arrives. 4 goes to 2 with
        // progress reset, 2 goes to 3, and anything else, such as 3 or the 0 left by a missing
        // record, goes to 2.
        if (downloadStatus == 4) {
            downloadStatus = 2;
            downloadProcess = 0;
        } else if (downloadStatus == 2) {
            downloadStatus = 3;
        } else {
            downloadStatus = 2;
        }
        setDownloadBtn();
        XLog.e("downloadStatus", downloadStatus+"");
        DownloadService.downloadARFile("toggle", bean);
    }

    /**
     * The confirm path starts the download; cancel only closes the dialog. Any exception from show
     * is printed and swallowed, leaving no download started.
     */
    public void showWifiDialog() {
        final BaseTipDialog baseTipDialog = new BaseTipDialog(activity, "正在使用手机流量下载，是否继续?", "继续下载", "取消下载");
        baseTipDialog.setDialogInterface(new BaseTipDialog.DialogInterface() {

            @Override
            public void confirm() {
                baseTipDialog.dismiss();
                downloadAR();
            }

            @Override
            public void cancel() {
                baseTipDialog.dismiss();
            }
        });

        try {
            baseTipDialog.show();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * At 100 a parent row is left alone and a leaf shows the finished UI. Below 100, statuses 3
     * and 4 show the download icon, 3 also printing paused progress, and 2 shows the pause icon
     * with the donut; for example status 2 with 42.5 prints "42.5%" and sets the donut to 42
     * because the cast truncates. Other status values change nothing.
     */
    private void setDownloadBtn() {
        XLog.i("ycc","gwoaogwoga=="+downloadStatus+"###"+downloadProcess+"**"+bean.getId());
        if (downloadProcess == 100) {
            if(bean != null && bean.getAr_list() != null && bean.getAr_list().size() > 0){

            }else {
                setDownloadedUI();
            }
            return;
        }
        if (downloadStatus == 4 || downloadStatus == 3) {
            tv_recognize.setVisibility(View.GONE);
            donut_progress.setVisibility(View.GONE);
            iv_download.setVisibility(View.VISIBLE);
            iv_download.clearAnimation();
            if (downloadStatus == 3) {
                iv_download.setImageResource(R.mipmap.icon_download_bai);
                tv_progress.setText("已暂停 " + downloadProcess + "%");
            }
            if (downloadStatus == 4) {
                iv_download.setImageResource(R.mipmap.icon_download_bai);
            }

        } else if (downloadStatus == 2) {
            tv_recognize.setVisibility(View.GONE);
            iv_download.setImageResource(R.mipmap.icon_pause_white);
            tv_progress.setText(downloadProcess + "%");
            donut_progress.setVisibility(View.VISIBLE);
            donut_progress.setProgress((int) downloadProcess);
        }
    }

    /**
     * The download icon is swapped then hidden, and the recognize button becomes the entry point
     * for a finished package.
     */
    private void setDownloadedUI() {
        tv_progress.setText("已下载,长按可删除");
        iv_download.clearAnimation();
        iv_download.setImageResource(R.mipmap.icon_download_huang);
        iv_download.setVisibility(View.GONE);
        donut_progress.setVisibility(View.GONE);
        tv_recognize.setVisibility(View.VISIBLE);


        // The completion toast and DownloadCompleteEvent fire only when completion came from a
        // live DownloadEvent (see onEventMainThread). A row that merely finds the package already downloaded on
        // setData does not announce it again.
        if (!downloadCompleteFromInit) {
            ToastUtil.showLongToast(activity, "do");
            DownloadCompleteEvent event = new DownloadCompleteEvent();
            event.setBean(bean);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * EventBus delivers this on the main thread because of the onEventMainThread name. Parent rows
     * ignore downloads because their children handle their own ids.
     */
    public void onEventMainThread(DownloadEvent event) {
        XLog.e("DownloadEvent", "gwttyHkll==" + event.getId()+"###"+downloadStatus+"###"+event.getStatus()+"###"+event.getProgress());
        if(bean != null && bean.getAr_list() != null && bean.getAr_list().size() > 0){
            return;
        }
        // Events are matched on file type "cyrerix" and on the id parsed from the bean. This assumes
        // the bean id is numeric; otherwise parseInt throws.
        if (event.getFileType().equals("cyrerix") && event.getId() == Integer.parseInt(bean.getId())) {
            // An event is accepted when its status equals the local one or it reports completion.
            // For example, after the user pauses (local 3) an event still reporting 2 at 38 is
            // ignored, so the paused display is not overwritten; downloadStatus itself is not
            // updated from events.
            if (downloadStatus == event.getStatus() || event.getStatus() == 5 || event.getProgress() == 100) {
                // Only the event that finishes the package announces it.
                downloadCompleteFromInit = downloadProcess == 100;
                downloadProcess = event.getProgress();
                if (event.getStatus() == 5) {
                    downloadProcess = 100;
                }
                setDownloadBtn();
            }
        }
    }

    /**
     * Every registered item receives this; only the leaf whose id matches starts, and only when it
     * is neither downloading nor finished, so a paused leaf restarts as 2. Its status is set to 2
     * directly rather than flipped through downloadAR.
     */
    public void onEventMainThread(AutoDownExhibitEvent event) {
        XLog.e("AutoDownExhibitEvent", event.getId() + "");
        XLog.e("beanID", bean.getId() + "");
        if(bean != null && bean.getAr_list() != null && bean.getAr_list().size() > 0){
            return;
        }
        if (event.getId() == Integer.parseInt(bean.getId())) {
            if (downloadStatus != 2 && downloadProcess != 100) {
                downloadStatus = 2;
                downloadProcess = 0;
                setDownloadBtn();
                DownloadService.downloadARFile("toggle", bean);
            }
        }
    }


    /**
     * Expanded hides the count text and shows the children, leaving the batch button to
     * refreshDownNumUI; folded hides the children and the batch button. Both paths start a
     * recount.
     */
    private void setState(int state) {
        if (state == 1) {
            tv_down_num.setVisibility(View.GONE);
            iv_arrow.setImageResource(R.mipmap.icon_white_arrow_down);
            layout_main.setVisibility(View.VISIBLE);
        } else {
            iv_arrow.setImageResource(R.mipmap.icon_white_arrow_left);
            layout_main.setVisibility(View.GONE);
            layout_down_all.setVisibility(View.GONE);
        }
        checkDownloadedNum();
    }

    /**
     * Expanded, the batch button is hidden once every child counts as finished; folded, the count
     * is shown as a fraction, for example 2 of 5 finished gives "(2/5)".
     */
    private void refreshDownNumUI() {
        if (state == 1) {
            if (bean.getAr_list() == null) {
                return;
            }
            if (downloaded_num == bean.getAr_list().size()) {
                layout_down_all.setVisibility(View.GONE);
            } else {
                layout_down_all.setVisibility(View.VISIBLE);
            }
        } else {
            tv_down_num.setVisibility(View.VISIBLE);
            tv_down_num.setText("(" + downloaded_num + "/" + bean.getAr_list().size() + ")");
        }
    }

    /**
     * Posts one event per child id; each child row matches its own id in its AutoDownExhibitEvent
     * handler. Child ids must parse as int.
     */
    private void downloadAR_sublist() {
        if(bean != null && bean.getAr_list() != null && bean.getAr_list().size() > 0){
            for (MuseumBean sub_bean : bean.getAr_list()) {
                AutoDownExhibitEvent event = new AutoDownExhibitEvent();
                event.setId(Integer.parseInt(sub_bean.getId()));
                EventBus.getDefault().post(event);
            }
        }
    }

    /**
     * Resets both counters, then fires one asynchronous query per child; the log line may run
     * before the callbacks have counted anything.
     */
    private void checkDownloadedNum(){
        downloaded_num = 0;
        query_count = 0;
        if(bean != null && bean.getAr_list() != null && bean.getAr_list().size() > 0){
            for (MuseumBean sub_bean : bean.getAr_list()) {
                checkDownCompleted(sub_bean.getId());
            }
            XLog.e("downloaded_num",downloaded_num+"");
        }

    }

    /**
     * A child counts as finished on status 5 or when its progress truncates to 100, so a stored
     * 99.9 is not counted. The callback that brings query_count to the child count sends message
     * 77; for example with three children, two finished, the third answer triggers the refresh
     * showing "(2/3)" when folded.
     */
    private void checkDownCompleted(String id){
        ScenicZipDao.getInstance().queryByFileId("cyrerix", Integer.parseInt(id), new ScenicZipDao.IGetScenicZipInfo() {
            @Override
            public void onSuccess(ScenicZipInfo info) {
                query_count ++;
                if(info != null){
                    int progress = (int) info.getProgress();
                    XLog.e("progress_rr",""+ progress);
                    if (info.getDownloadStatus() == 5 || progress == 100) {
                        downloaded_num ++;
                    }
                }
                if(bean != null && bean.getAr_list() != null && bean.getAr_list().size() > 0) {
                    if(query_count == bean.getAr_list().size()){
                        Message msg = Message.obtain();
                        msg.what = 77;
                        handler2.sendMessageDelayed(msg, 0);
                    }
                }

            }

        });
    }

    /**
     * Only index-1 rows are resized, each with 6dp above and below the icon. Parents get a 32dp
     * icon with no left margin, top-level leaves with no parentName get 32dp with a 26dp indent,
     * and child leaves get 27dp with a 41dp indent so they sit under their parent.
     */
    private void setImageSizeAndMargin() {
        int marginTop = DisplayUtil.dip2px(activity, 6f);
        if (index == 1) {
            if(bean.getAr_list() != null && bean.getAr_list().size() > 0){
                int width = 0;
                int height = 0;
                int width2 = 0;
                if(bean.getAr_list().size() > 0){//含有子博物馆。有折叠事件
                    width = DisplayUtil.dip2px(activity, 32f);
                    height = width;
                    width2 = DisplayUtil.dip2px(activity, 0f);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                    params.setMargins(width2, marginTop, 0, marginTop);
                    iv_museum.setLayoutParams(params);
                }
            }else{
                int width = 0;
                int width2 = 0;
                int height = 0;
                if (bean.getParentName() == null || bean.getParentName().equals("")) {
                    width = DisplayUtil.dip2px(activity, 32f);
                    height = width;
                    width2 = DisplayUtil.dip2px(activity, 26f);
                } else {
                    width = DisplayUtil.dip2px(activity, 27f);
                    height = width;
                    width2 = DisplayUtil.dip2px(activity, 41f);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                params.setMargins(width2, marginTop, 0, marginTop);
                iv_museum.setLayoutParams(params);
            }
        }
    }

    /**
     * Records the download click with the analytics library; any exception is printed so analytics
     * cannot stop the download that follows.
     */
    private void umengAIDownloadClick(){
        try {
            MobclickAgent.onEvent(activity, "ai_AIDownloadClick");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
