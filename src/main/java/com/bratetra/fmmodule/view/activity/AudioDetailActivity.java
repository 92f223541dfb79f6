/*
 * Shows the detail screen for one FM audio item and keeps it in step with the shared audio player.
 * onCreate reads the id, album id, action and play-list type from the intent, registers result
 * callbacks on FmManager and CollectManager, builds the views with skeleton placeholders, then
 * requests the detail. The detail result comes back through the main-thread handler as message
 * 113, which records history, fills every view via updateData and may replace the player's list
 * and start playback. Like, favorite, comment and comment-like results change the shared
 * fmAudioItemBean or comment lists and redraw the affected views. EventBus callbacks track
 * playback progress, reply and comment-like requests, and login; an action tried while logged out
 * stores jump_type and goto_login so it can be replayed and the detail reloaded.
 */
package com.bratetra.fmmodule.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.bratetra.basecomponet.audioPlayer.AudioService;
import com.bratetra.basecomponet.audioPlayer.EditorItemBean;
import com.bratetra.basecomponet.audioPlayer.ExplainAudioBean;
import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;
import com.bratetra.basecomponet.audioPlayer.FmCommentItemBean;
import com.bratetra.basecomponet.audioPlayer.GifView;
import com.bratetra.basecomponet.audioPlayer.audio.AudioEvent;
import com.bratetra.basecomponet.audioPlayer.audio.AudioPlayManager;
import com.bratetra.basecomponet.broccoli.Broccoli;
import com.bratetra.basecomponet.collect.BaseListener;
import com.bratetra.basecomponet.collect.CollectManager;
import com.bratetra.basecomponet.collect.CollectRequest;
import com.bratetra.basecomponet.collect.SoftKeyBoardListener;
import com.bratetra.basecomponet.common.base.DateUtil;
import com.bratetra.basecomponet.common.bean.frommodule.ActivateScenicBean;
import com.bratetra.basecomponet.common.bean.frommodule.TransformScenicbean;
import com.bratetra.basecomponet.common.bean.response.CommentResponse;
import com.bratetra.basecomponet.common.eventbean.ActivityEvent;
import com.bratetra.basecomponet.common.eventbean.CommentEvent;
import com.bratetra.basecomponet.common.eventbean.ReplyEvent;
import com.bratetra.basecomponet.common.utils.DialogUtil;
import com.bratetra.basecomponet.common.utils.KeyBoardUtil;
import com.bratetra.basecomponet.common.utils.StringUtils;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.DisplayUtil;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.bratetra.basecomponet.common.view.widget.NoScrollGridView;
import com.bratetra.basecomponet.common.view.widget.NoScrollListview;
import com.bratetra.basecomponet.common.view.widget.adapter.ScenicGridAdapter;
import com.bratetra.basecomponet.download.DownloadService;
import com.bratetra.basecomponet.download.bean.ScenicZipInfo;
import com.bratetra.basecomponet.download.database.ScenicZipDao;
import com.bratetra.basecomponet.showBigPhoto.PhotoDetailActivity;
import com.bratetra.basecomponet.showBigPhoto.PicBean;
import com.bratetra.basecomponet.umeng.BaseResponseBean;
import com.bratetra.basecomponet.umeng.ShareDialog;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.bratetra.fmmodule.R;
import com.bratetra.fmmodule.model.FmAudioListResponse;
import com.bratetra.fmmodule.model.PlaceholderHelperApp;
import com.bratetra.fmmodule.presenter.FmManager;
import com.bratetra.fmmodule.view.adapter.FmAudioGridAdapter;
import com.bratetra.fmmodule.view.adapter.FmCommentListAdapter;
import com.bratetra.fmmodule.view.item.FmAudioGridItem;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class AudioDetailActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {
    /**
     * Holds the same value as the literal "play" that updateData compares with the intent action
     * before starting playback.
     */
    public static String ACTION_START="play";
    /**
     * Play-list type values passed in the "playListType" extra; onCreate stores any of them except
     * PLAY_LIST_REMAIN in SharedPreference.
     */
    public static String PLAY_LIST_DOWNLOADED="play_list_downloaded";
    public static String PLAY_LIST_ONLINE="play_list_online";
    /**
     * Passing this value keeps whatever type was stored before, instead of overwriting it.
     */
    public static String PLAY_LIST_REMAIN="play_list_remain";
    /**
     * Points at the newest instance; onCreate finishes the instance held here before replacing it,
     * so opening a second detail screen closes the first.
     */
    public static AudioDetailActivity audioDetailActivity;
    private Activity activity;
    private FmManager fmManager;
    private TextView album_title,audio_title;
    private ImageView play_current_audio,play_next_audio,play_pre_audio;
    /**
     * Id of the audio on screen: first taken from the intent, then replaced by the loaded item's
     * id in updateData and by the broadcast id when the player moves to another audio. setButton
     * and the AudioEvent handler compare against it.
     */
    private int id_2;
    /**
     * Album id from the intent; it is sent with every detail request, play call and download.
     */
    private int album_id;
    GifView gif_view;
    private LinearLayout ll_other_info;
    private LinearLayout ll_content;
    /**
     * The llt containers hold the real content and the view1 to view4 views are skeleton
     * placeholders; initView shows the placeholders and hides the content, and message 113
     * reverses that.
     */
    LinearLayout llt1,llt2,llt3;

    private ImageView mBackIv;
    private ImageView icon_next15s,icon_pre15s;
    private TextView mTitle;
    TextView tv_play_num;
    ImageView btn_download,btn_like,btn_comment,btn_fav;
    private RelativeLayout ll_album;
    /**
     * Intent "action" extra; updateData starts playback only when it equals "play".
     */
    private String playaction="";
    View  view1,view2,view3,view4;
    private WebView audio_intro;
    private ImageView album_img;
    private ImageView audio_img;
    private NoScrollGridView audio_recommend;
    /**
     * Set while the user has paused with the play button; while true,
     * onEventMainThread(AudioEvent) ignores every player event.
     */
    private  boolean clickstop=false;
    private FmAudioListResponse fmAudioListResponse;
    private FmAudioItemBean fmAudioItemBean;
    /**
     * Audios of the first album in the loaded response; setButton locates the current audio in it,
     * and updateData hands it to the player as the play list.
     */
    private List<FmAudioItemBean> fmAudioItemBeens=new ArrayList<>();
    /**
     * Overwritten in onCreate by the type read back from SharedPreference.
     */
    private String playListType=PLAY_LIST_REMAIN;
    private DialogUtil mDialogUtil;
    private String imgUrl="";
    private String audioUrl="";
    /**
     * Becomes true once a player event for the shown id arrives; only after that does an event for
     * another id cause the detail to be reloaded for that id.
     */
    private boolean playSuccess = false;
    private TextView tv_start_time;
    private TextView tv_all_time;
    private SeekBar mSeekBar;
    private TextView audio_author;
    private TextView audio_voice;
    private TextView audio_tag;
    private TextView audio_country;
    TextView tv_length,comment_count;
    private ScrollView scrollView;
    TextView tv_send_new,tv_send;
    NoScrollListview listview_my_comment;
    NoScrollListview listview_hot_comment;
    FmCommentListAdapter my_comment_adapter;
    FmCommentListAdapter hot_comment_adapter;
    LinearLayout layout_my_comment,layout_hot_comment;
    List<FmCommentItemBean> my_commment=new ArrayList<>();
    List<FmCommentItemBean> hot_commment=new ArrayList<>();
    private TextView fm_tell_us;
    private CollectManager collectManager;
    private Broccoli mBroccoli;
    private   LinearLayout webview_more;
    /**
     * Height of the intro WebView measured by the delayed handler message; compared with
     * dip2px(200) to decide whether to cap it.
     */
    private int webviewheight=0;
    EditText et_comment;
    RelativeLayout  layout_check_all_comment;
    //为true时加载详情后更新播放列表并播放
    boolean changeMusicStatus=true;
    /**
     * Audio id that the next comment is posted to; captured when the comment box gains focus, and
     * filled from the current item in addComment while it is still -1.
     */
    int tmp_comment_id=-1;
    /**
     * Whether the delayed intro-height message scrolls to the top; it is set false before reloads
     * caused by a posted comment or a return to this screen, so the user keeps their position.
     */
    boolean scrollTop=true;
    NoScrollGridView scenic_recommend;
    /**
     * Set when a like or favorite request is sent, so repeated taps are ignored until the result
     * arrives; likeInProgress is cleared only by the like success callback, favInProgress by both
     * success and error.
     */
    boolean likeInProgress=false;
    boolean favInProgress=false;
    /**
     * Comment being replied to, set by a ReplyEvent, sent with addComment and cleared after a
     * successful post.
     */
    String reply_comment_id;
    /**
     * Context of the comment being liked, copied from a CommentEvent: its position in its list,
     * the bean itself, and the list it came from (1 for the user's own comments, 2 for hot
     * comments, matching the adapter types).
     */
    int position_digg;
    FmCommentItemBean cur_digg_bean;
    int cur_from;
    /**
     * Action to replay when an account event arrives after a login prompt: 0 none, 1 favorite, 2
     * like, 3 send comment, 4 comment like.
     */
    int jump_type=0;
    /**
     * Comment-like event kept while the user logs in, so dealCommentEvent can run it again with
     * jump_type 4.
     */
    CommentEvent tmpEvent;
    LinearLayout layout_scenic_recomm;
    TextView dig_count;
    @SuppressLint("HandlerLeak")
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 113:
                    // Stored before the checks below, so the album click and feedback handlers see
                    // this response even when the item is rejected.
                    fmAudioListResponse= (FmAudioListResponse) msg.obj;
                    if(fmAudioListResponse!=null&&fmAudioListResponse.getResult()!=null&&fmAudioListResponse.getResult().getAudio_detail()!=null&&fmAudioListResponse.getResult().getAudio_detail().getData()!=null) {
                        fmAudioItemBean = fmAudioListResponse.getResult().getAudio_detail().getData();
                        // An item with a missing or empty album list is dropped before history is recorded
                        // or any view changes, so the skeleton placeholders stay on screen.
                        if(fmAudioListResponse.getResult().getAudio_detail().getData().getAlbum_info()==null||fmAudioListResponse.getResult().getAudio_detail().getData().getAlbum_info().size()==0){
                            return;
                        }
                        // History is written before the audio list is checked, so an item whose
                        // album has no audio list is still recorded.
                        recordHistory(fmAudioItemBean);
                        // Only the first album is used, both for the play list and for the album
                        // title and image in updateData.
                        fmAudioItemBeens = fmAudioListResponse.getResult().getAudio_detail().getData().getAlbum_info().get(0).getAudios();
                        // Either comment list may be missing from the response. In that case the
                        // exception is swallowed, and that list is left empty.
                        my_commment=new ArrayList<>();
                        hot_commment=new ArrayList<>();
                        try {
                            my_commment=fmAudioItemBean.getComment_list().getMy_comment_list().getItems();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            hot_commment=fmAudioItemBean.getComment_list().getHot_comment_list().getItems();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A null audio list stops here with the new comment lists assigned but no
                        // view updated and the placeholders still showing.
                        if(fmAudioItemBeens==null){
                            return;
                        }
                        // Views are filled first; only then are the real containers shown and the
                        // skeleton placeholders removed.
                        updateData();
                        mTitle.setVisibility(View.VISIBLE);
                        ll_album.setVisibility(View.VISIBLE);
                        tv_play_num.setVisibility(View.VISIBLE);
                        view1.setVisibility(View.GONE);
                        llt1.setVisibility(View.VISIBLE);
                        view2.setVisibility(View.GONE);
                        llt2.setVisibility(View.VISIBLE);
                        view3.setVisibility(View.GONE);
                        llt3.setVisibility(View.VISIBLE);
                        view4.setVisibility(View.GONE);
                        mBroccoli.clearAllPlaceholders();
                    }
                    break;
                case 111:
                    // The object is null when no download record exists for the item. Status 2 and
                    // status 5 each show a toast and stop; any other status, or no record, starts
                    // a new download.
                    ScenicZipInfo scenicZipInfo= (ScenicZipInfo) msg.obj;
                    if(scenicZipInfo!=null) {
                        if (scenicZipInfo.getDownloadStatus() == 2) {
                            ToastUtil.showLongToast(activity, "正在下载中");
                            return;
                        }else if(scenicZipInfo.getDownloadStatus()==5){
                            ToastUtil.showLongToast(activity, "节目已下载");
                            return;
                        }
                    }
                    if(fmAudioItemBean!=null) {
                        btn_download.setImageResource(R.mipmap.icon_yixiazai_dagou);
                        // The bean carries the album id into the download queue, since the loaded
                        // bean may not hold the id this screen was opened with.
                        fmAudioItemBean.setAlbum_id(album_id);
                        DownloadService.downloadFile(activity, "download", "fm",fmAudioItemBean, "节目已添加到下载队列", null, null);
                    }
                    break;
                default:
                    ScenicZipInfo scenicZipInf= (ScenicZipInfo) msg.obj;
                    //简介过长时限制webview的高度并显示展开按钮
                    if(scrollTop) {
                        scrollView.scrollTo(0, 0);
                    }
                    // Read 800 ms after the HTML was loaded, giving the WebView time to lay it
                    // out. If, say, dip2px(200) is 600 and the intro measures 900, the WebView is
                    // capped at 600 and the expand row is shown; at 500 nothing changes.
                    webviewheight=audio_intro.getMeasuredHeight();
                    if (webviewheight> (DisplayUtil.dip2px(activity,200))){
                        XLog.i("ycc","ghaogewioa==111");
                        webview_more.setVisibility(View.VISIBLE);
                        // Width is the screen width less dip2px(10), and the 5 dp margins on both
                        // sides take up that difference, so the WebView spans the screen.
                        int max_width = activity.getWindowManager().getDefaultDisplay().getWidth() - DisplayUtil.dip2px(activity, 10);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(max_width, DisplayUtil.dip2px(activity, 200));
                        params.setMargins(DisplayUtil.dip2px(activity, 5), 0, DisplayUtil.dip2px(activity, 5), 0);
                        audio_intro.setLayoutParams(params);
                    }
                    break;
            }
        }
    };
    /**
     * Keeps a most-recent-first list of at most 20 audios in SharedPreference under
     * "recent_click_audio". An existing entry with the same id is removed and the item is put at
     * the front, so reopening an audio moves it up instead of duplicating it. Example: a stored
     * list of 20 without this id loses its last entry and gets the new one at index 0, staying at
     * 20; with the id already present the size drops to 19 first, so nothing is trimmed.
     */
    public void recordHistory(FmAudioItemBean fmAudioItemBean){
        List<FmAudioItemBean>  beans= (List<FmAudioItemBean>) SharedPreference.getObject(activity,"recent_click_audio");
        if(beans==null){
            beans=new ArrayList<>();
        }
        XLog.e("beans======",""+beans.size());
        // Removes only the first entry with a matching id, then stops.
        for(int i=0;i<beans.size();i++){
            if(beans.get(i).getId()==fmAudioItemBean.getId()){
               beans.remove(i);
                break;
            }
        }
        if(beans.size()==20){
            beans.remove(beans.get(beans.size()-1));
        }
        beans.add(0,fmAudioItemBean);
        //保存到本地
        try {
            // A failed save is logged and ignored; the screen continues without the history
            // update.
            SharedPreference.saveObject(activity,beans,"recent_click_audio");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sets the previous and next icons from the current audio's index in fmAudioItemBeens; only
     * the icons change, as the buttons send their actions regardless. If id_2 is not in the list,
     * cur_index ends equal to size: with 5 audios that gives 5, so neither the first nor the last
     * position matches and both icons show as enabled. With id_2 at index 0 of 5, previous is
     * disabled; at index 4, next is.
     */
    private void setButton(){
        //获取当前的位置
        if(fmAudioItemBeens!=null){
            int size=fmAudioItemBeens.size();
            int cur_index=0;
            for(FmAudioItemBean tmp:fmAudioItemBeens){
                if(tmp.getId()==id_2){
                    break;
                }
                cur_index++;
            }
            // Serializes the whole audio list to JSON for this log on every call.
            XLog.i("ycc","gaiskdks=="+size+"##"+cur_index+"##"+new Gson().toJson(fmAudioItemBeens));
            if(cur_index==0||size==1){
              play_pre_audio.setImageResource(R.mipmap.play_nopre_audio);
            }else{
                play_pre_audio.setImageResource(R.mipmap.play_pre_audio);
            }
            if(cur_index==size-1||size==1){
              play_next_audio.setImageResource(R.mipmap.play_nonext_audio);
            }else{
                play_next_audio.setImageResource(R.mipmap.play_next_audio);
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity=this;
        XLog.i("ycc","godldldlaa==111");
        // Closes the previous detail screen, if one is still held, before this one takes its
        // place.
        if(audioDetailActivity!=null){
            XLog.i("ycc","godldldlaa==222");
            audioDetailActivity.finish();
            audioDetailActivity=null;
        }
        audioDetailActivity=this;
        id_2=getIntent().getIntExtra("id",0);
        album_id=getIntent().getIntExtra("album_id",0);
        playaction=getIntent().getStringExtra("action");
        // The extra is dereferenced, so every caller of open must pass a non-null list type.
        String tmpPlayType=getIntent().getStringExtra("playListType");
        if(!tmpPlayType.equals(PLAY_LIST_REMAIN)){
            SharedPreference.setPlayListType(tmpPlayType);
        }
        // Read back from storage so a PLAY_LIST_REMAIN request uses the type stored earlier.
        playListType=SharedPreference.getPlayListType();
        XLog.i("ycc","gowgoalpl=="+id_2);
        fmManager=new FmManager(this);
        fmManager.setiFmAudioDetail(new FmManager.IFmAudioDetail() {
            @Override
            public void onSuccess(FmAudioListResponse fmAudioListResponse) {
                // A null response is dropped, leaving the placeholders in place.
                if(fmAudioListResponse==null){
                    XLog.i("ycc","gwoaogothislaaa");
                    return;
                }
                XLog.i("ycc","gwoxxaodkadak=="+id_2);
                // The response is handed to the handler as message 113 so all view work happens on
                // the main thread.
                Message msg=new Message();
                msg.what=113;
                msg.obj=fmAudioListResponse;
                handler.sendMessage(msg);
            }
        });
        //点赞
        fmManager.setiFmAudioLike(new FmManager.IFmAudioLike() {
            @Override
            public void onSuccess(BaseResponseBean baseResponseBean) {
                // Cleared on every success callback, whatever the error code, so the button works
                // again.
                likeInProgress=false;
                if(baseResponseBean.getErrorCode().equals("1")){
                    if(fmAudioItemBean!=null) {
                        // Toggles the like locally without reloading: with a count of "12" and
                        // is_upvote 0 the count becomes 13 and the flag 1; with flag 1 it becomes
                        // 11 and the flag 0. If the result would go below zero, the method returns
                        // after flipping the flag, with the count and views unchanged.
                        int tmpDigg=Integer.parseInt(fmAudioItemBean.getUpvote_cnt());
                        if(fmAudioItemBean.getIs_upvote()==0){
                            tmpDigg++;
                            fmAudioItemBean.setIs_upvote(1);
                        }else if(fmAudioItemBean.getIs_upvote()==1){
                            tmpDigg--;
                            fmAudioItemBean.setIs_upvote(0);
                        }
                        if(tmpDigg<0){
                            return;
                        }
                        fmAudioItemBean.setUpvote_cnt(tmpDigg+"");
                        // true lets updateDigCommentView play the like animation, which it does
                        // only when the item is now liked.
                        updateDigCommentView(true);
                    }
                }
            }
        });
        fmManager.setiFmAudioComment(new FmManager.IFmAudioComment() {
            @Override
            public void onSuccess(CommentResponse baseResponse) {
                // Closes the progress dialog that addComment opened.
                mDialogUtil.dismiss();
                if(baseResponse.getErrorCode().equals("1")){
                    et_comment.setText("");
                    KeyBoardUtil.hideSystemKeyBoard(activity);
                    reply_comment_id="";
                    et_comment.setHint(activity.getResources().getString(R.string.txt_hint_comment));
                    // The reload after commenting must not reset the player's list or restart
                    // playback.
                    changeMusicStatus=false;
                    // Only op_status "1" refreshes the detail to show the new comment; otherwise
                    // the server's message is shown and nothing is reloaded.
                    if(baseResponse.getResult().getOp_status().equals("1")){
                        ToastUtil.showLongToast(activity, StringUtils.getString(R.string.comment_success));
                        scrollTop=false;
                        getAudioDetail();
                    }else{
                        ToastUtil.showLongToast(activity, baseResponse.getResult().getOp_msg());
                    }
                }else{
                    ToastUtil.showLongToast(activity,baseResponse.getErrorMsg());
                }
            }
        });
        //点赞评论
        fmManager.setiFmCommentLike(new FmManager.IFmCommentLike() {
            @Override
            public void onSuccess(BaseResponseBean baseResponse) {
                // Flips the like state of the comment held in cur_digg_bean, writes it back at its
                // recorded position in the list it came from, then looks for the same comment id
                // in the other list and updates that copy too. Example: liking hot comment "7" at
                // position 2 also updates comment "7" in the user's own list, so both lists show
                // the same count.
                if(baseResponse.getErrorCode().equals("1")){
                    if(cur_digg_bean!=null){
                        int tmpDigg=Integer.parseInt(cur_digg_bean.getUpvote_cnt());
                        if(cur_digg_bean.getIs_upvote()==0){
                            tmpDigg++;
                            cur_digg_bean.setIs_upvote(1);
                        }else if(cur_digg_bean.getIs_upvote()==1){
                            tmpDigg--;
                            cur_digg_bean.setIs_upvote(0);
                        }
                        cur_digg_bean.setUpvote_cnt(tmpDigg+"");
                        if(cur_from==2){
                            // The size check skips the update when the list has shrunk since the
                            // event was recorded, for example after a reload.
                            if(hot_commment.size()>position_digg){
                                hot_commment.set(position_digg,cur_digg_bean);
                                hot_comment_adapter.notifyDataSetChanged();
                                if(my_commment!=null) {
                                    for (int j = 0; j < my_commment.size(); j++) {
                                        if (my_commment.get(j).getId().equals(cur_digg_bean.getId())) {
                                            my_commment.set(j, cur_digg_bean);
                                            my_comment_adapter.notifyDataSetChanged();
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        if(cur_from==1){
                            if(my_commment.size()>position_digg){
                                my_commment.set(position_digg,cur_digg_bean);
                                my_comment_adapter.notifyDataSetChanged();
                                if(hot_commment!=null) {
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
        // initView needs the layout; getAudioDetail comes last so its result always finds the
        // views created.
        setContentView(R.layout.activity_audio_detail);
        initView();
        initCollectListener();
        getAudioDetail();
    }
    /**
     * Add and cancel results share onCollectSuccess; each error path clears favInProgress and
     * shows its own failure toast.
     */
    private void initCollectListener() {
        collectManager = new CollectManager(activity);
        collectManager.setAddListener(new BaseListener<BaseResponseBean, String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BaseResponseBean baseResponseBean) {
                onCollectSuccess(baseResponseBean);
            }

            @Override
            public void onError(String s) {
                favInProgress=false;
                ToastUtil.showLongToast(activity, StringUtils.getString(R.string.collect_failed));
            }

            @Override
            public void onCancel(String s) {

            }
        });
        collectManager.setCancelListener(new BaseListener<BaseResponseBean, String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BaseResponseBean baseResponseBean) {
                onCollectSuccess(baseResponseBean);
            }

            @Override
            public void onError(String s) {
                favInProgress=false;
                ToastUtil.showLongToast(activity, StringUtils.getString(R.string.cancel_collect_failed));
            }

            @Override
            public void onCancel(String s) {

            }
        });
    }
    /**
     * Flips is_favorite between 0 and 1 on error code "1", shows a toast and redraws the icon;
     * other values of the flag are left as they are. favInProgress is cleared on any result so the
     * button works again.
     */
    private void onCollectSuccess(BaseResponseBean baseResponseBean) {
        favInProgress=false;
        if(baseResponseBean.getErrorCode().equals("1")){
            if(fmAudioItemBean!=null){
                if(fmAudioItemBean.getIs_favorite()==0){
                    fmAudioItemBean.setIs_favorite(1);
                    Toast.makeText(activity,"收藏成功",Toast.LENGTH_SHORT).show();;
                }else if(fmAudioItemBean.getIs_favorite()==1){
                    fmAudioItemBean.setIs_favorite(0);
                    Toast.makeText(activity,"取消成功",Toast.LENGTH_SHORT).show();;
                }
                updateCollectView();
            }
        }
    }
    private void getAudioDetail(){
        // Passes true as the last argument; the reload triggered by the player switching audio
        // passes false.
        fmManager.getFmAudioDetail(id_2,album_id,playListType,true);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The bar runs from 0 to 100 as a percentage of the track, so the seek target in
        // milliseconds is progress times duration over 100: progress 25 on a 200000 ms track seeks
        // to 50000.
        int progress = seekBar.getProgress();
        XLog.i("ycc","gaoaoglwpap=="+progress);
        if( progress> 100 ||  progress<0  ){
            return;
        }
        // With no player the bar is reset to 0 instead of seeking.
        if(AudioService.getmMediaPlayer()==null){
            seekBar.setProgress(0);
            return;
        }
        AudioService.getmMediaPlayer().seekTo(  progress*AudioService.getmMediaPlayer().getDuration()/100);
    }
    /**
     * UI需要更新的地方
     */
    private void updateData() {
        //节目全部数据已加载完成显示
        ll_content.setVisibility(View.VISIBLE);
        // Both sections stay hidden until a detail has been applied.
        ll_other_info.setVisibility(View.VISIBLE);
        tv_all_time.setText(fmAudioItemBean.getDuration());
        // Adopts the id from the loaded item, which setButton and the player-event check use
        // afterwards.
        id_2 =fmAudioItemBean.getId();
        FmAudioGridAdapter adapter = new FmAudioGridAdapter(activity, fmAudioItemBean.getRelative_list(), FmAudioGridItem.TYPE_NORMAL);
        audio_recommend.setAdapter(adapter);
        // The scenic list may be missing; the exception is logged, and the scenic section keeps
        // whatever visibility it had.
        try {
            List<ActivateScenicBean> tmpBean=new TransformScenicbean().ScenicToActivateList(fmAudioItemBean.getScenic_list().getItems());
            ScenicGridAdapter scenicGridAdapter=new ScenicGridAdapter(activity,tmpBean);
            scenic_recommend.setAdapter(scenicGridAdapter);
            if(tmpBean!=null&&tmpBean.size()>0){
                layout_scenic_recomm.setVisibility(View.VISIBLE);
            }else{
                layout_scenic_recomm.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (fmAudioListResponse.getResult().getAudio_detail().getData().getAlbum_info() != null && fmAudioListResponse.getResult().getAudio_detail().getData().getAlbum_info().size() > 0) {
            album_title.setText(fmAudioListResponse.getResult().getAudio_detail().getData().getAlbum_info().get(0).getTitle());
        }
        audio_title.setText(fmAudioItemBean.getTitle());
        XLog.i("ycc","gwaodkkkk==111");
        // Reset so an earlier item's image is never reused; it stays empty when the item has no
        // images, and the placeholder image is shown.
        imgUrl="";
        if (fmAudioItemBean.getImgs() != null && fmAudioItemBean.getImgs().size() > 0) {
            imgUrl= fmAudioItemBean.getImgs().get(0).getImg_url();
        }
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imgUrl, audio_img, DisplayImageOption.getRectangleImageOptions(-1, R.mipmap.image_empty, R.mipmap.image_empty));
        if (fmAudioListResponse.getResult().getAudio_detail().getData().getAlbum_info() != null && fmAudioListResponse.getResult().getAudio_detail().getData().getAlbum_info().size() > 0&&fmAudioListResponse.getResult().getAudio_detail().getData().getAlbum_info().get(0).getImgs()!=null&&fmAudioListResponse.getResult().getAudio_detail().getData().getAlbum_info().get(0).getImgs().size() > 0) {
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(fmAudioListResponse.getResult().getAudio_detail().getData().getAlbum_info().get(0).getImgs().get(0).getImg_url(), album_img, DisplayImageOption.getRectangleImageOptions(-1,R.mipmap.image_empty,R.mipmap.image_empty));
        } try {
            // The brief is URL-decoded as UTF-8, the WebView's cache, form data and history are
            // cleared, and the HTML is loaded. Message 9090 then reaches the handler's default
            // branch 800 ms later to measure the intro. If anything here throws, the height check
            // is skipped too.
            String html=URLDecoder.decode(fmAudioItemBean.getBrief(),"UTF-8");
            XLog.i("ycc","gaowlgwwal=="+html);
            audio_intro.clearCache(true);
            //清空表单数据
            audio_intro.clearFormData();
            audio_intro.clearHistory();
            audio_intro.loadDataWithBaseURL(null, html, "text/html;charset=utf-8", "utf-8", null);
            Message msg=Message.obtain();
            msg.what=9090;
            handler.sendMessageDelayed(msg,800);
        }catch (Exception e){
        }
        audio_country.setText(fmAudioItemBean.getCountry_name());
        audio_country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlbumListActivity.open(activity,fmAudioItemBean.getCountry_id());
            }
        });
        // Builds "#" plus each tag followed by two spaces: tags a and b give "#a  #b  ". With no
        // tags the view keeps its earlier text.
        String tags="";
        if (fmAudioItemBean.getTags()!=null&&fmAudioItemBean.getTags().size()>0){
            for(FmAudioItemBean.AudioTag tmpTag:fmAudioItemBean.getTags()){
                tags+="#"+tmpTag.getTag()+"  ";
            }
            audio_tag.setText(tags);
        }
        // Joins editor nick names with " / " between them but not after the last: A and B give "A
        // / B". The voice editors below use the same rule.
        if (fmAudioItemBean.getEditors_script() != null) {
            int i=0;
            String des="";
            for(EditorItemBean tmpItem:fmAudioItemBean.getEditors_script()){
                des+=tmpItem.getNick_name();
                if(i<fmAudioItemBean.getEditors_script().size()-1){
                    des+= " / ";
                }
                i++;
            }
            audio_author.setText(des);
        }
        if (fmAudioItemBean .getEditors_voice() != null) {
            int i=0;
            String des="";
            for(EditorItemBean tmpItem:fmAudioItemBean.getEditors_voice()){
                des+=tmpItem.getNick_name();
                if(i<fmAudioItemBean.getEditors_voice().size()-1){
                    des+= " / ";
                }
                i++;
            }
            audio_voice.setText(des);
        }
        // Runs after id_2 has been updated, so the icons reflect the loaded item.
        setButton();
        // When set, the player's list is replaced with one built from this album's audios, and
        // playback starts only when the action is "play" and the item has a non-empty audio URL.
        if(changeMusicStatus){
            AudioPlayManager.setPlayList(activity,AudioPlayManager.getPlayingAudioList(fmAudioItemBeens));
            if(playaction.equals("play")){
                audioUrl =fmAudioItemBean.getAudio_url();
                if(audioUrl!=null&&!audioUrl.equals("")){
                    AudioPlayManager.play(activity,"play",0,album_id,0,album_id,id_2,"","","",imgUrl, audioUrl,AudioPlayManager.FMAUDIO_TYPE);
                }
            }
        }
        // The feedback prompt text is set only when the response has vote info; otherwise it keeps
        // its layout text.
        if(fmAudioListResponse.getResult().getVote_info()!=null){
            fm_tell_us.setText(fmAudioListResponse.getResult().getVote_info().getTitle());
        }
        //查询是否已下载
        ScenicZipDao.getInstance().queryByFileId("fm", fmAudioItemBean.getId(), new ScenicZipDao.IGetScenicZipInfo() {
            @Override
            public void onSuccess(final ScenicZipInfo scenicZipInfo) {
                if (scenicZipInfo != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btn_download.setImageResource(R.mipmap.icon_yixiazai_dagou);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btn_download.setImageResource(R.mipmap.icon_xiazai_huilv);
                        }
                    });
                }
            }
        });
        // false: a refresh after loading never plays the like animation.
        updateDigCommentView(false);
        updateCollectView();
        // Each comment section is hidden when its list is null or empty, and refreshed from the
        // new list otherwise.
        if(my_commment!=null&&my_commment.size()>0){
            layout_my_comment.setVisibility(View.VISIBLE);
            my_comment_adapter.setFmCommentItemBeans(my_commment);
            my_comment_adapter.notifyDataSetChanged();
        }else{
            layout_my_comment.setVisibility(View.GONE);
        }
        if(hot_commment!=null&&hot_commment.size()>0){
            layout_hot_comment.setVisibility(View.VISIBLE);
            hot_comment_adapter.setFmCommentItemBeans(hot_commment);
            hot_comment_adapter.notifyDataSetChanged();
        }else{
            layout_hot_comment.setVisibility(View.GONE);
        }
        tv_play_num.setText(fmAudioItemBean.getClicks());
    }
    /**
     * is_upvote 0 shows the grey icon and grey count, 1 the highlighted icon and coin-coloured
     * count; any other value leaves the icon and colour as they were. The animation view is hidden
     * again by the listener set in initView when it ends.
     */
    private void updateDigCommentView(boolean isNeedGif){
        int is_upvote=fmAudioItemBean.getIs_upvote();
        if(is_upvote==0){
            btn_like.setImageResource(R.mipmap.icon_zan_huilv);
            dig_count.setTextColor(getResources().getColor(R.color.text_color_95));
        }else if(is_upvote==1){
            if(isNeedGif){
                gif_view.setVisibility(View.VISIBLE);
                gif_view.setMovieResource(R.mipmap.zan_gif);
            }
            btn_like.setImageResource(R.mipmap.icon_dianzan_huang);
            dig_count.setTextColor(getResources().getColor(R.color.color_coin));
        }
        dig_count.setText(fmAudioItemBean.getUpvote_cnt());
        comment_count.setText(fmAudioItemBean.getComment_cnt());
    }
    /**
     * Same rule as the like button: 0 and 1 pick the icon, other values change nothing.
     */
    private void updateCollectView(){
        int is_favorite=fmAudioItemBean.getIs_favorite();
        if(is_favorite==0){
            btn_fav.setImageResource(R.mipmap.icon_shoucang_hui);
        }else if(is_favorite==1){
            btn_fav.setImageResource(R.mipmap.icon_collect_huang);
        }
    }
    /**
     * The long-click listener returns true, consuming the event so the WebView's own long-press
     * behaviour does not run.
     */
    private void initWebview() {
        audio_intro.getSettings().setDefaultTextEncodingName("UTF-8");
        audio_intro.setLongClickable(true);
        audio_intro.setOnLongClickListener(v -> true);
    }

    /**
     * Starts the detail screen; list_type must not be null, since onCreate calls equals on it.
     */
    public static void open(Activity activity,int id,int album,String action,String list_type) {
        Intent intent=new Intent(activity,AudioDetailActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("album_id",album);
        intent.putExtra("action",action);
        intent.putExtra("playListType",list_type);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages, including the delayed intro measurement and any download lookup,
        // so the handler does not touch views after the screen is gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Ignored while the user has paused or when the event is not for FM audio. After a first
     * matching event, an event for another id means the player moved on, for example to the next
     * track, so the detail is reloaded for that id with playback changes allowed. When the ids
     * match, progress is shown as a percentage: position 30000 of 120000 sets the bar to 25.
     */
    public void onEventMainThread(AudioEvent audioEvent) {
        XLog.i("ycc","gowgjoeeah==111");
        int broadId=audioEvent.getExplainAudioBean().getBroadcastId();
        int tmpType=audioEvent.getExplainAudioBean().getType();
        XLog.i("ycc","gowgjoeeah=="+audioEvent.getExplainAudioBean().getBroadcastId()+"###"+id_2);
        if(!clickstop&&tmpType== AudioPlayManager.FMAUDIO_TYPE) {
            // id_2 is updated at once, so later events for the same new id go straight to the
            // progress branch instead of requesting the detail again.
            if(playSuccess&&id_2!=broadId){
                XLog.i("ycc","gwogoddslrek==111=="+id_2);
                id_2 = broadId;
                scrollTop=true;
                changeMusicStatus=true;
                fmManager.getFmAudioDetail(id_2,album_id,playListType,false);
            }
            if(id_2==broadId) {
                playSuccess = true;
                int position = AudioService.getmMediaPlayer().getCurrentPosition();
                int duration = AudioService.getmMediaPlayer().getDuration();
                if (duration != 0) mSeekBar.setProgress(position * 100 / duration);
                tv_start_time.setText(DateUtil.getHHMMSS(position));
                play_current_audio.setBackgroundResource(R.mipmap.play_current_audio_stop);
                // A play-end event puts the play icon back.
                if (audioEvent.getCode() == AudioEvent.PLAY_END) {
                    play_current_audio.setBackgroundResource(R.mipmap.play_current_audio);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so it can finish share flows it started from this
        // screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Finds every view and wires its click handler; it also starts the skeleton state, in which
     * the Broccoli placeholders cover the header frame and view1 to view4 until message 113 clears
     * them.
     */
    private void initView() {
        mDialogUtil=new DialogUtil(activity);
        layout_scenic_recomm=findViewById(R.id.layout_scenic_recomm);
        scenic_recommend=findViewById(R.id.scenic_recommend);
        tv_length=findViewById(R.id.tv_length);
        tv_play_num= (TextView) findViewById(R.id.tv_play_num);
        ImageView btn_share= (ImageView) findViewById(R.id.btn_share);
        ImageView iv_share= (ImageView) findViewById(R.id.iv_share);
        iv_share.setVisibility(View.GONE);
        FrameLayout frameLayout=findViewById(R.id.flttx);
        view1=findViewById(R.id.view1);
        llt1=findViewById(R.id.llt1);
        view2=findViewById(R.id.view2);
        llt2=findViewById(R.id.llt2);
        view3=findViewById(R.id.view3);
        llt3=findViewById(R.id.llt3);
        ll_album= (RelativeLayout) findViewById(R.id.ll_album);
        mTitle=findViewById(R.id.tv_title);
        view4=findViewById(R.id.view4);
        // Initial skeleton state: placeholders visible, title, album row, play count and real
        // content hidden.
        view4.setVisibility(View.VISIBLE);
        mTitle.setVisibility(View.GONE);
        ll_album.setVisibility(View.GONE);
        tv_play_num.setVisibility(View.GONE);
        view1.setVisibility(View.VISIBLE);
        llt1.setVisibility(View.GONE);
        view2.setVisibility(View.VISIBLE);
        llt2.setVisibility(View.GONE);
        view3.setVisibility(View.VISIBLE);
        llt3.setVisibility(View.GONE);
        mBroccoli = new Broccoli();
        mBroccoli.addPlaceholders(
                PlaceholderHelperApp.getParameter(frameLayout) ,
                PlaceholderHelperApp.getParameter(view1),
                PlaceholderHelperApp.getParameter(view2),
                PlaceholderHelperApp.getParameter(view3),
                PlaceholderHelperApp.getParameter(view4)
        );
        mBroccoli.show();
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs the loaded item's share info, so taps before loading do nothing.
                if(fmAudioItemBean==null) {
                    return;
                }
                ShareDialog shareDialog=new ShareDialog(activity,ShareDialog.JUST_SHARE, "", "","", "");
                shareDialog.setShareInfoAll(fmAudioItemBean.getShareInfo());
                shareDialog.show();
            }
        });
        btn_download= (ImageView) findViewById(R.id.img_download);
        ImageView iv_download= (ImageView) findViewById(R.id.iv_download);
        iv_download.setVisibility(View.GONE);
        btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(fmAudioItemBean==null){
                    return;
                }
                //查询是否已下载
                ScenicZipDao.getInstance().queryByFileId("fm", fmAudioItemBean.getId(), new ScenicZipDao.IGetScenicZipInfo() {
                    @Override
                    public void onSuccess(final ScenicZipInfo scenicZipInfo) {
                        // The lookup result is posted as message 111 so the download decision runs
                        // on the main thread.
                        Message msg=Message.obtain();
                        msg.what=111;
                        msg.obj=scenicZipInfo;
                        handler.sendMessageDelayed(msg,0);
                    }
                });
            }
        });
        //评论按钮的点击
        btn_comment= (ImageView) findViewById(R.id.img_comment);
        btn_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted so the location is read after pending layout. The target is the comment
                // section's on-screen y minus 200, clamped at 0: a section at y 1500 scrolls to
                // 1300.
                XLog.e("ScrollY==", layout_my_comment.getScrollY()+"");
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        int y = 0;
                        int[] location = new int[2];
                        layout_my_comment.getLocationOnScreen(location);
                        y = location[1]-200;
                        if(y<0){
                            y=0;
                        }
                        scrollView.smoothScrollTo(0,y);
                    }
                });
            }
        });
        layout_my_comment= (LinearLayout) findViewById(R.id.layout_my_comment);
        layout_hot_comment= (LinearLayout) findViewById(R.id.layout_hot_comment);
        icon_next15s = (ImageView) findViewById(R.id.icon_next15s);
        icon_pre15s = (ImageView) findViewById(R.id.icon_pre15s);
        icon_next15s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The 15-second skip buttons only send an action to the player; progress shown
                // here updates through player events.
                AudioPlayManager.playAction(activity,"next15s");
            }
        });
        icon_pre15s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioPlayManager.playAction(activity,"pre15s");
            }
        });
        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        webview_more= (LinearLayout) findViewById(R.id.ll_intro_more);
        webview_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               //展开简介
                int max_width = activity.getWindowManager().getDefaultDisplay().getWidth() - DisplayUtil.dip2px(activity, 10);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(max_width, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(DisplayUtil.dip2px(activity, 5), 0, DisplayUtil.dip2px(activity, 5), 0);
                audio_intro.setLayoutParams(params);
                ((LinearLayout) findViewById(R.id.ll_intro_more)).setVisibility(View.GONE);
            }
        });
        play_pre_audio= (ImageView) findViewById(R.id.play_pre_audio);
        play_next_audio= (ImageView) findViewById(R.id.play_next_audio);
        // Previous and next send their action even when setButton shows the disabled icon.
        play_pre_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioPlayManager.playAction(activity,"pre");
            }
        });
        play_next_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioPlayManager.playAction(activity,"next");
            }
        });
        play_current_audio = (ImageView) findViewById(R.id.play_current_audio);
        play_current_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles clickstop and the icon, then sends stop or play with the stored album,
                // audio id, image and audio URL; audioUrl is only filled when updateData itself
                // started playback.
                String plyaction="";
                if(!clickstop){
                    clickstop=true;
                    play_current_audio.setBackgroundResource(R.mipmap.play_current_audio);
                    plyaction="stop";
                }else if(clickstop){
                    clickstop=false;
                    play_current_audio.setBackgroundResource(R.mipmap.play_current_audio_stop);
                    plyaction="play";
                }
                AudioPlayManager.play(activity,plyaction,5,5,5,album_id,id_2,"","","",imgUrl,audioUrl,AudioPlayManager.FMAUDIO_TYPE);
            }
        });
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitle.setText("节目详情");
        ll_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {try {
                    if (fmAudioListResponse != null) {
                        AlbumDetailActivity.open(activity, fmAudioListResponse.getResult().getAudio_detail().getData().getAlbum_info().get(0).getAlbum_id());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                }
            }
        });
        album_title = (TextView) findViewById(R.id.album_title);
        album_img = (ImageView) findViewById(R.id.album_img);
        audio_title = (TextView) findViewById(R.id.audio_title);
        audio_img = (ImageView) findViewById(R.id.audio_img);
        audio_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the item's first image full-screen; taps before loading or without images
                // do nothing.
                if(fmAudioItemBean ==null||fmAudioItemBean.getImgs()==null||fmAudioItemBean.getImgs().isEmpty()){
                    return;
                }
                List<PicBean> picBeans=new ArrayList<>();
                FmAudioItemBean.ImgsItem  imgsItem=fmAudioItemBean.getImgs().get(0);
                PicBean bean=new PicBean(); bean.setPic_url(imgsItem.getImg_url()); picBeans.add(bean);
                PhotoDetailActivity.open(activity,picBeans,0);
            }
        });
        audio_intro = (WebView) findViewById(R.id.audio_intro);
        audio_author = (TextView) findViewById(R.id.audio_author);
        audio_voice = (TextView) findViewById(R.id.audio_voice);
        audio_country = (TextView) findViewById(R.id.audio_country);
        audio_tag = (TextView) findViewById(R.id.audio_tag);
        audio_recommend = (NoScrollGridView) findViewById(R.id.audio_recommend);
        mSeekBar = (SeekBar) findViewById(R.id.sb_seekbar);
        tv_all_time = (TextView) findViewById(R.id.tv_all_time);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_all_time = (TextView) findViewById(R.id.tv_all_time);
        ll_other_info = (LinearLayout) findViewById(R.id.ll_other_info);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        tv_send= (TextView) findViewById(R.id.tv_send);
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addComment();
            }
        });
        tv_send_new= (TextView) findViewById(R.id.tv_send_new);
        tv_send_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addComment();
            }
        });
        btn_like= (ImageView) findViewById(R.id.btn_like);
        // Logged-out taps set goto_login and jump_type 2 and post an event to open the login
        // screen, so the like can be replayed and the detail reloaded on return.
        btn_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!SmuserManager.isLogin()){
                    goto_login=true;
                    ActivityEvent activityEvent=new ActivityEvent("open","LoginActivity");
                    EventBus.getDefault().post(activityEvent);
                    jump_type=2;
                    return;
                }
                if(likeInProgress){
                    return;
                }
                if(fmAudioItemBean!=null){
                    likeInProgress=true;
                    // Sends action 1 to like and 2 to unlike, with third argument 1; diggComment
                    // uses 5 for comments. Flags other than 0 and 1 send nothing, yet
                    // likeInProgress stays set.
                    if(fmAudioItemBean.getIs_upvote()==0){
                        fmManager.like(fmAudioItemBean.getId()+"",1,1);
                    }else if(fmAudioItemBean.getIs_upvote()==1){
                        fmManager.like(fmAudioItemBean.getId()+"",2,1);
                    }
                }
            }
        });
        btn_fav= (ImageView) findViewById(R.id.btn_fav);
        btn_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!SmuserManager.isLogin()){
                    goto_login=true;
                    ActivityEvent activityEvent=new ActivityEvent("open","LoginActivity");
                    EventBus.getDefault().post(activityEvent);
                    jump_type=1;
                    return;
                }
                if(favInProgress){
                    return;
                }
                if(fmAudioItemBean==null){
                    return;
                }
                favInProgress=true;
                // Any flag other than 0 is treated as favorited and cancelled.
                if(fmAudioItemBean.getIs_favorite()==0){
                    collectManager.addCollect(fmAudioItemBean.getId(),CollectRequest.TYPE_AUDIO);
                }else{
                    collectManager.cancelCollect(fmAudioItemBean.getId(),CollectRequest.TYPE_AUDIO);
                }
            }
        });
        initWebview();
        mSeekBar.setOnSeekBarChangeListener(this);
        // Starts the bar and time from the last played position saved in preferences: position
        // 45000 of 180000 shows 25.
        ExplainAudioBean explainAudioBean = SharedPreference.getLastPlayedVoice();
        if (explainAudioBean != null) {
            int position = explainAudioBean.getPosition();
            int duration = explainAudioBean.getDuration();
            if (duration != 0) mSeekBar.setProgress(position * 100 / duration);
            tv_start_time.setText(DateUtil.getHHMMSS(position));
        }
        fm_tell_us = (TextView) findViewById(R.id.fm_tell_us);
        fm_tell_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens feedback with the vote id; taps before a response with vote info do
                // nothing.
                ActivityEvent activityEvent=new ActivityEvent("open","FeedbackActivity");
                // Does nothing until a response with a vote_info has been loaded.
                if(fmAudioListResponse==null||fmAudioListResponse.getResult()==null||fmAudioListResponse.getResult().getVote_info()==null){
                    return;
                }
                activityEvent.setParam1(fmAudioListResponse.getResult().getVote_info().getId());
                EventBus.getDefault().post(activityEvent);
            }
        });
        listview_my_comment= (NoScrollListview) findViewById(R.id.listview_my_comment);
        // The second constructor argument, 1 for the user's comments and 2 for hot comments,
        // matches the from values that CommentEvent and ReplyEvent carry.
        my_comment_adapter=new FmCommentListAdapter(this,1);
        listview_hot_comment= (NoScrollListview) findViewById(R.id.listview_hot_comment);
        hot_comment_adapter=new FmCommentListAdapter(this,2);
        listview_my_comment.setAdapter(my_comment_adapter);
        listview_hot_comment.setAdapter(hot_comment_adapter);
        dig_count= (TextView) findViewById(R.id.dig_count);
        comment_count= (TextView) findViewById(R.id.comment_count);
        gif_view= (GifView) findViewById(R.id.gif_view);
        gif_view.setListener(new GifView.OnGifEndListener() {
            @Override
            public void onGifEnd() {
                gif_view.setVisibility(View.GONE);
            }
        });
        et_comment= (EditText) findViewById(R.id.et_comment);
        // The same layout params object is reused by the keyboard listener, which only changes its
        // height.
        final ViewGroup.LayoutParams para = et_comment.getLayoutParams();
        et_comment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Fixes the comment target to the item shown when the box gains focus, so a post
                // goes to that item even if another loads meanwhile.
                if(hasFocus&&fmAudioItemBean!=null){
                    tmp_comment_id=fmAudioItemBean.getId();
                }
            }
        });
        et_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send text is highlighted while the box is non-empty, and the counter shows
                // length over 140: twelve characters show "12/140". Nothing here blocks longer
                // text.
                if(!TextUtils.isEmpty(s)){
                    tv_send.setTextColor(getResources().getColor(R.color.color_coin));
                }else{
                    tv_send.setTextColor(getResources().getColor(R.color.text_color_95));
                }
                tv_length.setText(et_comment.getText().length()+"/140");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // With the keyboard shown the box grows to dip2px(80), aligns text to the top, shows the
        // counter and swaps in the second send button; hiding reverses each change with a height
        // of dip2px(31).
        SoftKeyBoardListener.setListener(this,new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                para.height = DisplayUtil.dip2px(activity,80);
                et_comment.setLayoutParams(para);
                tv_send.setVisibility(View.GONE);
                tv_send_new.setVisibility(View.VISIBLE);
                tv_length.setVisibility(View.VISIBLE);
                tv_length.setText(et_comment.getText().length()+"/140");
                et_comment.setBackgroundResource(R.drawable.bg_edittext_big);
                et_comment.setGravity(Gravity.TOP);
            }

            @Override
            public void keyBoardHide(int height) {
                para.height = DisplayUtil.dip2px(activity,31);
                et_comment.setLayoutParams(para);
                tv_send.setVisibility(View.VISIBLE);
                tv_send_new.setVisibility(View.GONE);
                tv_length.setVisibility(View.GONE);
                et_comment.setBackgroundResource(R.drawable.bg_edittext);
                et_comment.setGravity(Gravity.CENTER_VERTICAL);
            }
        });
        layout_check_all_comment= (RelativeLayout) findViewById(R.id.layout_check_all_comment);
        // Opens the full comment list through an EventBus event carrying the item id as a string
        // and "fm"; does nothing before loading.
        layout_check_all_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(fmAudioItemBean!=null){
                    ActivityEvent activityEvent=new ActivityEvent("open","AudioCommentActivity");
                    activityEvent.setParam1(fmAudioItemBean.getId()+"");
                    activityEvent.setParam2("fm");
                    EventBus.getDefault().post(activityEvent);
                }
            }
        });
    }
    /**
     * Only replies coming from the two lists on this screen are taken: the reply target is stored,
     * the hint shows the nickname, and the keyboard opens.
     */
    public void onEventMainThread(ReplyEvent replyEvent){
        if(replyEvent.getFrom()==1||replyEvent.getFrom()==2) {
            reply_comment_id = replyEvent.getReply_comment_id();
            et_comment.setHint("回复" + replyEvent.getNickname() + ":");
            KeyBoardUtil.openKeybord(et_comment, activity);
        }
    }
    /**
     * Set whenever the user is sent to login or to a comment detail; onResume then reloads the
     * detail once without touching playback or the scroll position.
     */
    boolean goto_login=false;
    @Override
    protected void onResume() {
        super.onResume();
        if(goto_login){
            goto_login=false;
            changeMusicStatus=false;
            scrollTop=false;
            getAudioDetail();
        }
    }

    /**
     * Logged-out users are sent to login with jump_type 3; empty or blank text shows a prompt.
     * Otherwise the progress dialog opens, to be closed by the comment callback.
     */
    private void addComment() {
        if(!SmuserManager.isLogin()){
           goto_login=true;
            ActivityEvent activityEvent=new ActivityEvent("open","LoginActivity");
            EventBus.getDefault().post(activityEvent);
            jump_type=3;
            return;
        }
        String comment=et_comment.getText().toString().trim();
        if(comment.equals("")){
            ToastUtil.showLongToast(activity,StringUtils.getString(R.string.please_enter_comment_content));
            return;
        }
        mDialogUtil.show();
        if(fmAudioItemBean!=null){
            // A comment sent without the box ever gaining focus goes to the current item.
            if(tmp_comment_id==-1){
                tmp_comment_id=fmAudioItemBean.getId();
            }
            fmManager.addComment(tmp_comment_id+"",comment,reply_comment_id,1);
        }
    }
    public void onEventMainThread(CommentEvent event){
        dealCommentEvent(event);
    }
    /**
     * Only comment-like events from the two lists with a bean are handled. The bean, position and
     * source list are stored before the login check, so a replay after login uses the same values
     * via tmpEvent.
     */
    private void dealCommentEvent(CommentEvent event){
        if(event==null){
            return;
        }
        if(event.getBean()!=null) {
            if (event.getFrom() == 1 || event.getFrom() == 2) {
                cur_digg_bean = event.getBean();
                position_digg = event.getPosition();
                cur_from = event.getFrom();
                if (!SmuserManager.isLogin()) {
                    goto_login = true;
                    ActivityEvent activityEvent = new ActivityEvent("open", "LoginActivity");
                    EventBus.getDefault().post(activityEvent);
                    jump_type = 4;
                    tmpEvent=event;
                    return;
                }
                diggComment(cur_digg_bean);
            }
        }
    }
    /**
     * is_upvote 0 sends like(id, 1, 5) and 1 sends like(id, 2, 5); other values send nothing. The
     * result arrives in the comment-like callback set in onCreate.
     */
    private void diggComment(FmCommentItemBean event){
        if(event!=null){
            if(event.getIs_upvote()==0){
                fmManager.like(event.getId(),1,5);
            }else if(event.getIs_upvote()==1){
                fmManager.like(event.getId(),2,5);
            }
        }
    }
    /**
     * Opening a comment detail may change comments, so goto_login is set to reload the detail when
     * this screen resumes.
     */
    public void onEventMainThread(ActivityEvent event){
        if(event.getAction().equals("open")&&event.getActivity().equals("CommentDetailActivity")){
            goto_login=true;
        }
    }
    /**
     * Replays the action recorded in jump_type by clicking the same control or re-running the
     * stored comment event; the click handlers repeat their own login check. jump_type is not
     * cleared here, and exceptions are swallowed.
     */
    public void onEventMainThread(AccountInfoBean accountInfoBean){
        if(accountInfoBean!=null){
            try {
                if (jump_type == 0) {
                } else if (jump_type == 1) {
                    btn_fav.performClick();
                } else if (jump_type == 2) {
                    btn_like.performClick();
                } else if (jump_type == 3) {
                    tv_send_new.performClick();
                } else if (jump_type == 4) {
                    dealCommentEvent(tmpEvent);
                    tmpEvent=null;
                }
            }catch (Exception e){
            }
        }
    }
}
