/*
 * Renders one downloadable scenic zip as a list row: its name and size, a progress bar, a status
 * label and a tip, plus a checkbox in selection mode. initData binds a ScenicZip, looks up the
 * stored download record asynchronously and redraws through handler2; setProcess applies later
 * download events. A tap first requires login. In selection mode it toggles membership in the
 * static DownloadService.selected_scenic map. Otherwise it opens the locally stored content, or
 * asks DownloadService to toggle the download. setPosition and setSize must be called before
 * initData, because the bottom divider depends on them.
 */
package com.jalvino.thailandtong.view.widget.item;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvino.thailandtong.component.utils.base.SizeUtil;
import com.jalvino.thailandtong.model.bean.response.ScenicDetailBean;
import com.jalvino.thailandtong.model.bean.response.ScenicDetailResponseBean;
import com.jalvino.thailandtong.presenter.scenic.MuseumManager;
import com.jalvino.thailandtong.presenter.scenic.ScenicInfoManager;
import com.jalvino.thailandtong.view.activity.base.SpotDetailActivity;
import com.jalvino.thailandtong.view.activity.museum.MuseumDetailActivity;
import com.jalvino.thailandtong.view.activity.scenic.scenicdetails.ScenicDetailActivity;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.bratetra.basecomponet.common.utils.data.FileUtil;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.download.DownloadEvent;
import com.bratetra.basecomponet.download.DownloadService;
import com.bratetra.basecomponet.download.bean.ScenicZip;
import com.bratetra.basecomponet.download.bean.ScenicZipInfo;
import com.bratetra.basecomponet.download.database.ScenicZipDao;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.zennovex.peng.R;

public class MyDownloadItem extends LinearLayout implements View.OnClickListener
{

    private  Activity activity;
    private LinearLayout ll_wrap;
    /**
     * When true the row is in selection mode: the checkbox is shown, the tips are shorter, and a
     * tap toggles selection instead of opening or downloading.
     */
    private  boolean check;
    private View v_bottom_line;
    /**
     * The bottom divider shows only on the last row, where position + 1 == size; for example,
     * position 2 of size 3.
     */
    private int position;
    private int size;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setiItemCheck(IItemCheck iItemCheck) {
        this.iItemCheck = iItemCheck;
    }

    private IItemCheck iItemCheck;
    private ScenicZip scenicZip;
    private TextView tipText,tv_scenicname,tv_download_status;
    private ProgressBar progressBar;
    /**
     * The row's own copy of the download state, taken from scenicZip in handler2 and later changed
     * by taps and setProcess; both labels are drawn from these two fields.
     */
    private int downloadStatus;
    private float downloadProcess;
    private  CheckBox cb_select;


    public MyDownloadItem(Activity activity, boolean check) {
        super(activity);
        this.check = check;
        this.activity = activity;
        initView();
    }

    public void initData(ScenicZip scenicZip)
    {
        this.scenicZip = scenicZip;
        // The divider is hidden first, so a row bound again does not keep it; it is shown again
        // only for the last row.
        v_bottom_line.setVisibility(GONE);

        XLog.i("ycc","gagagawwww=="+position+"###"+size);
        if (position +1 == size)
        {
            v_bottom_line.setVisibility(VISIBLE);
        }

        cb_select.setVisibility(GONE);

        tv_scenicname.setText(this.scenicZip.getScenicName()+" ("+ SizeUtil.BtoM(this.scenicZip.getZipSize())+"M)");

        if (check )
        {
            cb_select.setVisibility(VISIBLE);
            cb_select.setChecked(false);
            // The checkbox reflects the static selection map keyed by scenic id, so choices made
            // before this row was bound are kept.
            if (DownloadService.selected_scenic.containsKey(this.scenicZip.getScenicId()))
            {
                cb_select.setChecked(true);
            }
        }


        // The stored record is looked up asynchronously. The callback writes status and progress
        // into scenicZip and then hands the drawing to handler2.
        ScenicZipDao.getInstance().queryByFileId("scenic",this.scenicZip.getScenicId(), new ScenicZipDao.IGetScenicZipInfo()
        {
            @Override
            public void onSuccess(ScenicZipInfo scenicZipInfo)
            {

                // With no stored record the zip gets status 4 and progress -1. A record with
                // status 5 gets progress 100 whatever its stored progress was.
                if (scenicZipInfo ==null)
                {
                    scenicZip.setStatus(4);
                    scenicZip.setProgress(-1);
                }else
                {
                    scenicZip.setStatus(scenicZipInfo.getDownloadStatus());
                    scenicZip.setProgress(scenicZipInfo.getProgress());
                    if (scenicZip.getStatus() == 5)
                    {
                        scenicZip.setProgress(100);
                    }
                }


                // Posting to handler2 runs the view updates on the thread whose Looper the Handler
                // was bound to when this item was built, not on the thread that runs the callback.
                Message message = Message.obtain();
                message.what= 66;
                handler2.sendMessageDelayed(message,0);
            }
        });


    }

    /**
     * Copies status and progress from scenicZip into the row fields, then redraws the bar, the
     * status label and the tip; status 5 again forces progress to 100.
     */
    private Handler handler2 = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            downloadStatus = scenicZip.getStatus();
            downloadProcess = scenicZip.getProgress();

            if (downloadStatus == 5)
            {
                downloadProcess = 100;
            }

            XLog.i("ycc","gwoaeeda=="+downloadStatus+"##"+downloadProcess);
            progressBar.setProgress((int)downloadProcess);
            setDownloadBtn();
            setTipText();
        }
    };

    /**
     * Status 5 hides the tip, and status 4 hides it in check mode. Statuses 2 and 3 show a shorter
     * text in check mode, without the tap hint. Any other status leaves the tip as it was.
     */
    private void setTipText()
    {
        if (downloadStatus == 5)
        {
            tipText.setVisibility(GONE);
        }else  if (downloadStatus == 4)
        {
            if (check)
            {
                tipText.setVisibility(GONE);
            }else
            {
                tipText.setVisibility(VISIBLE);
                tipText.setText("点击下载");
            }

        }else if (downloadStatus == 2)
        {
            tipText.setVisibility(VISIBLE);
            if (check)
            {
                tipText.setText("下载中");
            }else
            {
                tipText.setText("下载中, 点击暂停");
            }
        }else if (downloadStatus == 3)
        {
            tipText.setVisibility(VISIBLE);
            if (check )
            {
                tipText.setText("已暂停");
            }else
            {
                tipText.setText("已暂停, 点击下载");

            }
        }
    }



    /**
     * The branch order matters. Status 4 wins even at progress 100, and status 2 at progress 0
     * shows the waiting label. Any other case at progress 100 shows the finished label and hides
     * the tip. The rest print the float progress, so 42 shows as "42.0%".
     */
    private void setDownloadBtn()
    {
        XLog.i("ycc","gwoaogwoga=="+downloadStatus+"###"+downloadProcess);
        if (downloadStatus == 4)
        {
            tv_download_status.setText("未下载");
        }else if (downloadStatus == 2 && downloadProcess == 0)
        {
            tv_download_status.setText("等待下载");
        }else if (downloadProcess == 100)
        {
            tv_download_status.setText("已下载");
            tipText.setVisibility(GONE);
        }else
        {
            tv_download_status.setText(downloadProcess+"%");
        }
    }

    /**
     * Applies an event only when its status equals the row's current status or is 5. For example,
     * after a tap moves the row to status 3, an event with status 2 and progress 40 is ignored.
     * The row's status and tip are not changed here.
     */
    public void setProcess(DownloadEvent downloadEvent)
    {
        XLog.i("ycc","gwttyHkll=="+downloadEvent.getId()+"###"+downloadStatus+"###"+downloadEvent.getStatus()+"###"+downloadEvent.getProgress());
        if (downloadStatus == downloadEvent.getStatus() || downloadEvent.getStatus() == 5)
        {
            downloadProcess = downloadEvent.getProgress();

            if (downloadEvent.getStatus()  == 5)
            {
                downloadProcess =100;
            }
            progressBar.setProgress((int)downloadProcess);
            setDownloadBtn();
        }



    }




    /**
     * Adds or removes a zip in the shared selection map by scenic id. "add" keeps an existing
     * entry rather than replacing it, and any other type string does nothing.
     */
    public static void setSelectScenic(String type,ScenicZip scenicZip)
    {
        if (type.equals("add"))
        {
           if (!DownloadService.selected_scenic.containsKey(scenicZip.getScenicId()))
           {
               DownloadService.selected_scenic.put(scenicZip.getScenicId(),scenicZip);
           }
        }else if (type .equals("remove"))
        {
            if (DownloadService.selected_scenic.containsKey(scenicZip.getScenicId()))
            {
                DownloadService.selected_scenic.remove(scenicZip.getScenicId());

            }
        }


    }






    @Override
    public void onClick(View view)
    {
        // Every action needs a logged-in user. Without one, a toast is shown, the login screen
        // opens, and the tap does nothing else.
        if (!SmuserManager.isLogin()) {
            ToastUtil.showLongToast(activity,R.string.please_login_first);
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        } else
        {
            // In check mode the tap flips the checkbox and the shared selection together, then
            // notifies the listener, which must have been set through setiItemCheck.
            if (check )
            {

                if (cb_select.isChecked())
                {
                    cb_select.setChecked(false);
                    setSelectScenic("remove",scenicZip);
                }else
                {
                    setSelectScenic("add",scenicZip);
                    cb_select.setChecked(true);
                }
                iItemCheck.onChange();
                return;
            }

           // A zip whose files exist locally is opened instead of downloaded. Museum detail, spot
           // detail and scenic detail are tried in that order, and an exception or missing data at
           // one step falls through to the next.
           if (FileUtil.checkFile(scenicZip.getScenicId()))
           {
               try {
                   MuseumManager museumManager = new MuseumManager(activity, scenicZip.getScenicId());
                   ScenicDetailResponseBean bean = museumManager.loadOfflineData(scenicZip.getScenicId());
                   if (bean != null) {
                       ScenicDetailBean scenicDetailBean = null;
                       try {
                           // A null anywhere along this chain throws and is caught here, leaving
                           // scenicDetailBean null so the museum screen is skipped.
                           scenicDetailBean = bean.getResult().getScenic().getNew_scenic_info().getResult().getMuseum_detail_poi().getResult();
                       } catch (Exception e) {
                           e.printStackTrace();
                       }
                       if (scenicDetailBean != null) {

                           MuseumDetailActivity.open(activity, scenicZip.getScenicId()+"", false);
                           return;
                       }
                   }
               } catch (Exception e) {
                   e.printStackTrace();
               }




               try {
                   ScenicInfoManager m_scenicInfoMan = new ScenicInfoManager(activity,scenicZip.getScenicId());
                   ScenicDetailResponseBean scenicInfoBean = m_scenicInfoMan.loadOfflineData(scenicZip.getScenicId());
                   // Spot detail opens only when the offline data carries guider scenic info.
                   if (scenicInfoBean != null && scenicInfoBean.getResult().getScenic().getGuider_scenic_info() != null)
                   {
                       // 地点
                       SpotDetailActivity.open(activity, scenicZip.getScenicId()+"", false);
                       return;
                   }
               } catch (Exception e) {
                   e.printStackTrace();
               }



               // 景区
               ScenicDetailActivity.open(activity, scenicZip.getScenicId(), 0, false);

           }else
           {
               // The labels change at once, before the service acts. Status 4 goes to 2 with
               // progress 0, which shows the waiting label; 2 goes to 3; any other status goes to
               // 2.
               if (downloadStatus == 4)
               {
                   downloadStatus = 2;
                   downloadProcess = 0;
               }else if(downloadStatus ==2)
               {
                   downloadStatus = 3;
               }else
               {
                   downloadStatus = 2;
               }

              setDownloadBtn();
              setTipText();

               XLog.i("ycc","evaoogckakoo==111");
               // The service receives the same "toggle" request whatever the new local status is.
               DownloadService.downloadScenicZip("toggle",scenicZip);
           }
        }
    }

    private void initView()
    {
        // Inflating with attachToRoot true makes the layout's views children of this item, which
        // the findViewById calls below rely on; only ll_wrap listens for taps.
        LayoutInflater.from(getContext()).inflate(R.layout.activity_my_download_item,this,true);
        ll_wrap = (LinearLayout)findViewById(R.id.ll_wrap);
        v_bottom_line = findViewById(R.id.v_bottom_line);
        ll_wrap.setOnClickListener(MyDownloadItem.this);
        tv_scenicname = (TextView)findViewById(R.id.tv_scenic_name);
        tv_download_status =(TextView)findViewById(R.id.tv_download_status);
        tipText = (TextView)findViewById(R.id.tv_tips);
        progressBar = (ProgressBar)findViewById(R.id.pb_donwload);
        cb_select = (CheckBox)findViewById(R.id.cb_select);

    }

    /**
     * Called after a check-mode tap changes the selection.
     */
    public interface IItemCheck {
        public void onChange();
    }
}
