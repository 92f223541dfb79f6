/*
 * Shows one album's detail screen: it reads the album id from the launching intent, covers the
 * header with placeholder shapes, asks FmManager for the detail, and on success fills in the
 * title, authors, voices, country, cover, brief and culture packages before clearing the
 * placeholders. The audio list is built off the main thread, where each audio's download status
 * and progress are read from the local download database before the list adapter is attached.
 * Playback and download events from the event bus reach the matching list row through the
 * adapter's id-to-position map. The brief is measured 300 ms after it is set, and when it runs
 * past three lines it can be toggled between three lines and full text.
 */
package com.bratetra.fmmodule.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.audioPlayer.EditorItemBean;
import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;
import com.bratetra.basecomponet.audioPlayer.audio.AudioEvent;
import com.bratetra.basecomponet.audioPlayer.audio.AudioPlayManager;
import com.bratetra.basecomponet.broccoli.Broccoli;
import com.bratetra.basecomponet.common.eventbean.ActivityEvent;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.DisplayUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.bratetra.basecomponet.common.view.widget.NoScrollListview;
import com.bratetra.basecomponet.download.DownloadEvent;
import com.bratetra.basecomponet.download.bean.ScenicZipInfo;
import com.bratetra.basecomponet.download.database.ScenicZipDao;
import com.bratetra.basecomponet.showBigPhoto.PhotoDetailActivity;
import com.bratetra.basecomponet.showBigPhoto.PicBean;
import com.bratetra.basecomponet.umeng.ShareDialog;
import com.bratetra.fmmodule.R;
import com.bratetra.fmmodule.model.FmAlbumDetailResponse;
import com.bratetra.fmmodule.model.PlaceholderHelperApp;
import com.bratetra.fmmodule.presenter.FmManager;
import com.bratetra.fmmodule.view.adapter.FmAudioListAdapter;
import com.bratetra.fmmodule.view.adapter.WhjnScrollAdapter;
import com.bratetra.fmmodule.view.item.FmAudioListItem;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * @desc:专辑详情页
 */
public class AlbumDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds this activity so inner listeners and the background task can use it as a context for
     * adapters, dialogs and launches.
     */
    private Activity activity;
    private TextView mTitle;
    private ImageView mBackIv;
    private TextView fm_tell_us;
    private TextView album_author;
    private TextView album_voice;
    private TextView album_audio_size;
    private ImageView album_img;
    private ScrollView scrollView;
    private ImageView album_intro_more;
    private TextView album_country;
    private TextView album_title;
    /**
     * album_intro is the visible, collapsible brief; album_intro2 gets the same text and is only
     * read for its line count and line ends, while album_intro3's first line end serves as a width
     * measure in the handler.
     */
    private TextView album_intro;
    private TextView album_intro2;
    private TextView album_intro3;
    private FmManager fmManager;
    private View view_gredient_white;
    private NoScrollListview noScrollGridView;
    private FmAudioListAdapter fmAudioListAdapter;
    LinearLayout ll_batch_download;
    private int albumId;
    private ImageView iv_share;
    private FmAlbumDetailResponse fmAlbumDetailResponse;
    private ShareDialog shareDialog;
    LinearLayout lltQtwhjn;
    private WhjnScrollAdapter mWhjnScrollAdapter;
    private RecyclerView rv_whjn;
    private Broccoli mBroccoli;
    /**
     * The URL-decoded brief; if decoding fails it keeps its previous value.
     */
    private String output="";
    /**
     * Backing list given to WhjnScrollAdapter when it is built; SpaceItemDecoration2 reads its
     * size to find the last card.
     */
    private List<FmAudioItemBean> items=new ArrayList<>();
    /**
     * Receives the delayed message sent at the end of a successful load and ignores the message's
     * what value, so it runs once per loaded detail.
     */
    private Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Returns the ScrollView to the top once the content has been filled in.
            scrollView.scrollTo(0,0);
            // The threshold of three matches showLimitView's three-line limit and the check in
            // onClick, so the fade and arrow appear only when collapsing would hide text.
            if (album_intro2.getLineCount() > 3){
                view_gredient_white.setVisibility(View.VISIBLE);
                album_intro_more.setVisibility(View.VISIBLE);
                intro_line = album_intro2.getLineCount();
                XLog.i("ycc","gaollinw==111");
                // x is where album_intro3's first line ends, y where the brief's second line ends,
                // and w one before the third line's end; for example, x=20, y=40 and w=59 give
                // w-y=19, which exceeds x-6=14, so w becomes 20+40-6=54.
                int x=album_intro3.getLayout().getLineEnd(0);
                int y=album_intro2.getLayout().getLineEnd(1);
                int w=album_intro2.getLayout().getLineEnd(2)-1;
                if (w-y>x-6){
                    w=x+y-6;
                }
                // Joins the first two lines with the clipped third line and an ellipsis, then logs
                // the result.
                String str=album_intro2.getText().toString().substring(0,y).toString()+album_intro2.getText().toString().substring(y,w).toString()+"...";
                XLog.i("ycc","gaollinw=="+str);
                XLog.i("ycc","xncsgaoaoar==666");
            }else {
                XLog.i("ycc","xncsgaoaoar==777"+output);
            }
        }
    };

    /**
     * Only FM audio events are handled; the map turns a broadcast id into a row index used
     * directly as the list's child index.
     */
    public void onEventMainThread(AudioEvent event) {
        if (event.getExplainAudioBean().getType()==AudioPlayManager.FMAUDIO_TYPE){
            // An empty map has no rows to update, so the method returns early.
            if(fmAudioListAdapter.getPositionMap().size()==0){
                return;
            }
            Integer num = fmAudioListAdapter.getPositionMap().get(event.getExplainAudioBean().getBroadcastId());
            if (num != null) {
                ((FmAudioListItem) noScrollGridView.getChildAt(num)).dealAudioEvent(event);
            }
            // Also updates the previously playing row; if its id is not in the map, unboxing the
            // null throws, the catch prints it, and the current row's update still stands.
            try {
                int num2 = fmAudioListAdapter.getPositionMap().get(event.getExplainAudioBean().getPreAudioBroadcastId());
                ((FmAudioListItem) noScrollGridView.getChildAt(num2)).dealAudioEvent(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onEventMainThread(DownloadEvent event) {
        if (event.getFileType().equals("fm")){
            Integer pos = fmAudioListAdapter.getPositionMap().get(event.getFileId());
            if (pos != null) {
                ((FmAudioListItem) noScrollGridView.getChildAt(pos)).dealDownloadEvent(event);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share library so it receives the outcome of the share screens
        // it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity=this;
        // The adapter is created here but attached to the list only after each audio has its
        // download state.
        fmAudioListAdapter=new FmAudioListAdapter(activity,"download");
        fmAudioListAdapter.setV(View.GONE);
        shareDialog=new ShareDialog(activity,ShareDialog.JUST_SHARE,"","","","");
        setContentView(R.layout.activity_album_detail);
        initView();
        LinearLayout lltzj1 = (LinearLayout) findViewById(R.id.lltzj1);
        LinearLayout lltzj2 = (LinearLayout) findViewById(R.id.lltzj2);
        LinearLayout lltzj3 = (LinearLayout) findViewById(R.id.lltzj3);
        TextView tvzj1 = (TextView) findViewById(R.id.tvzj1);
        TextView tvzj2 = (TextView) findViewById(R.id.tvzj2);
        TextView tvzj3 = (TextView) findViewById(R.id.tvzj3);
        LinearLayout tvzj4 = (LinearLayout) findViewById(R.id.rltzj2);
        TextView tvnrjj = (TextView) findViewById(R.id.tvnrjj);
        TextView tvjmlb =(TextView)findViewById(R.id.tvjmlb);
        // These stay INVISIBLE, keeping their space, until onSuccess shows them.
        ll_batch_download.setVisibility(View.INVISIBLE);
        tvzj1.setVisibility(View.INVISIBLE);
        tvzj2.setVisibility(View.INVISIBLE);
        tvzj3.setVisibility(View.INVISIBLE);
        tvzj4.setVisibility(View.INVISIBLE);
        mBroccoli = new Broccoli();
        // Placeholders stay until the end of onSuccess clears them; a null response leaves them
        // shown.
        mBroccoli.addPlaceholders(
                PlaceholderHelperApp.getParameter(album_img),
                PlaceholderHelperApp.getParameter(album_title),
                PlaceholderHelperApp.getParameter(lltzj1),
                PlaceholderHelperApp.getParameter(lltzj2),
                PlaceholderHelperApp.getParameter(lltzj3),
                PlaceholderHelperApp.getParameter(tvnrjj),
                PlaceholderHelperApp.getParameter(tvjmlb)
                );
        mBroccoli.show();
        // The id comes from open(); a missing extra gives 0.
        albumId=getIntent().getIntExtra("id",0);
        fmManager=new FmManager(this);
        // The callback writes to the views found by initView, so initView must run before any
        // reply can arrive.
        fmManager.setiFmAlbumDetail(new FmManager.IFmAlbumDetail() {
            @Override
            public void onSuccess(FmAlbumDetailResponse response) {
                XLog.i("ycc","xncsgaoaoar==222=="+android.os.Process.myTid());
                if (response==null){
                    return;
                }
                XLog.i("ycc","xncsgaoaoar==222==aaa==");
                fmAlbumDetailResponse=response;
                shareDialog.setShareInfoAll(fmAlbumDetailResponse.getResult().getShare_info());
                // The culture package row is hidden when the list is null or empty, otherwise its
                // items are handed to the horizontal adapter.
                if (fmAlbumDetailResponse.getResult().getCulture_package()==null || fmAlbumDetailResponse.getResult().getCulture_package().size()==0){
                    lltQtwhjn.setVisibility(View.GONE);
                }else {
                    lltQtwhjn.setVisibility(View.VISIBLE);
                    mWhjnScrollAdapter.setItems(fmAlbumDetailResponse.getResult().getCulture_package());
                }
                if (fmAlbumDetailResponse.getResult()!=null && fmAlbumDetailResponse.getResult().getAudios()!=null && fmAlbumDetailResponse.getResult().getAudios().size()>0){
                    List<FmAudioItemBean> fmAudioItemBeens = new ArrayList<>();
                    // The per-audio database lookups run on a background executor; only
                    // onPostExecute touches the views.
                    new AsyncTask<Integer, Void, FmAlbumDetailResponse>() {
                        @Override
                        protected void onPreExecute() {
                        }

                        @Override
                        protected FmAlbumDetailResponse doInBackground(Integer... params) {
                            int size = fmAlbumDetailResponse.getResult().getAudios().size();
                            for (int i = 0; i < size; i++) {
                                int audioId = fmAlbumDetailResponse.getResult().getAudios().get(i).getId();
                                ScenicZipInfo scenicZipInfo = ScenicZipDao.getInstance().queryByFileIdPrivate("fm", audioId);
                                // Each audio first gets status 4 and progress 0, which a stored
                                // download record, if found, then overwrites.
                                fmAlbumDetailResponse.getResult().getAudios().get(i).setDownloadStatus(4);
                                fmAlbumDetailResponse.getResult().getAudios().get(i).setDownloadProcess(0);
                                if (scenicZipInfo!=null){
                                    fmAlbumDetailResponse.getResult().getAudios().get(i).setDownloadStatus(scenicZipInfo.getDownloadStatus());
                                    fmAlbumDetailResponse.getResult().getAudios().get(i).setDownloadProcess(scenicZipInfo.getProgress());
                                }
                            }
                            return fmAlbumDetailResponse;
                        }

                        @Override
                        protected void onPostExecute(FmAlbumDetailResponse response) {
                            XLog.i("ycc", "Gaowokdkddkete");
                            // The list is shown only after every audio has its download fields
                            // set, so rows never render without them.
                            fmAudioListAdapter.setFmAudioItemBeens(response.getResult().getAudios());
                            noScrollGridView.setAdapter(fmAudioListAdapter);
                        }
                    }.executeOnExecutor(Executors.newCachedThreadPool());
                }
                XLog.i("ycc","xncsgaoaoar==333");
                album_title.setText(fmAlbumDetailResponse.getResult().getTitle());
                if (fmAlbumDetailResponse.getResult().getEditors_script()!=null && fmAlbumDetailResponse.getResult().getEditors_script().size()>0){
                    int k=0;
                    String authors="";
                    // Nicknames are joined with " / " except after the last one; for example, A, B
                    // and C give "A / B / C".
                    for (EditorItemBean editorItemBean:fmAlbumDetailResponse.getResult().getEditors_script()){
                        authors=authors+editorItemBean.getNick_name();
                        if (k<fmAlbumDetailResponse.getResult().getEditors_script().size()-1){
                            authors=authors+" / ";
                        }
                        k++;
                    }
                    album_author.setText(authors);
                }
                // Same joining as for scripts, with the list size read once into vzie.
                if (fmAlbumDetailResponse.getResult().getEditors_voice()!=null && fmAlbumDetailResponse.getResult().getEditors_voice().size()>0){
                    int k=0;
                    String authors="";
                    int vzie = fmAlbumDetailResponse.getResult().getEditors_voice().size();
                    for (EditorItemBean editorItemBean:fmAlbumDetailResponse.getResult().getEditors_voice()){
                        authors=authors+editorItemBean.getNick_name();
                        if (k<vzie-1){
                            authors=authors+" / ";
                        }
                        k++;
                    }
                    album_voice.setText(authors);
                }
                album_country.setText(fmAlbumDetailResponse.getResult().getCountry_name());
                if (fmAlbumDetailResponse.getResult().getImgs()!=null && fmAlbumDetailResponse.getResult().getImgs().size()>0){
                    // Only the first image is shown as the cover; the cover click opens the same
                    // URL.
                    ImageLoader.getInstance().displayImage(fmAlbumDetailResponse.getResult().getImgs().get(0).getImg_url(),album_img, DisplayImageOption.getRectangleImageOptions(0, 0, 0));
                }
                try {
                    // The brief arrives URL-encoded and is decoded as UTF-8; any exception,
                    // including a null brief, is swallowed.
                    output = java.net.URLDecoder.decode(fmAlbumDetailResponse.getResult().getBrief(),"UTF-8");
                } catch (Exception e) {
                }
                album_intro2.setText(output);
                album_intro.setText(output);
                XLog.i("ycc","gaoll9inw==000=="+output);
                if (fmAlbumDetailResponse.getResult().getAudios()!=null){
                    album_audio_size.setText("("+fmAlbumDetailResponse.getResult().getAudios().size()+")");
                }
                XLog.i("ycc","xncsgaoaoar==444");
                // The 300 ms delay lets album_intro2 and album_intro3 lay out with the new text
                // before the handler reads their line counts and layouts.
                Message message = Message.obtain();
                message.what = 9090;
                handler.sendMessageDelayed(message,300);
                fm_tell_us.setText(fmAlbumDetailResponse.getResult().getVote_info().getTitle());
                tvzj1.setVisibility(View.VISIBLE);
                tvzj2.setVisibility(View.VISIBLE);
                tvzj3.setVisibility(View.VISIBLE);
                iv_share.setVisibility(View.VISIBLE);
                tvzj4.setVisibility(View.VISIBLE);
                ll_batch_download.setVisibility(View.VISIBLE);
                // Placeholders are cleared last, after the hidden views have been made visible.
                mBroccoli.clearAllPlaceholders();
            }
        });
        album_intro_more.setOnClickListener(this);
        album_intro.setOnClickListener(this);
        // The request is sent only after the listener is set, so onSuccess is in place when the
        // reply comes.
        fmManager.getFmAlbumDetail(albumId);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Starts this screen with the album id under the "id" extra, which onCreate reads.
     */
    public static void open(Activity activity,int album_id){
        Intent intent=new Intent(activity,AlbumDetailActivity.class);
        intent.putExtra("id",album_id);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        lltQtwhjn=(LinearLayout)findViewById(R.id.lltQtwhjn);
        rv_whjn=(RecyclerView)findViewById(R.id.rv_whjn);
        rv_whjn.setFocusable(false);
        // Culture packages scroll horizontally, with a 12 dp gap supplied by SpaceItemDecoration2.
        rv_whjn.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL,false));
        rv_whjn.addItemDecoration(new SpaceItemDecoration2(DisplayUtil.dip2px(activity,12)));
        rv_whjn.setSelected(true);
        mWhjnScrollAdapter=new WhjnScrollAdapter(activity,items);
        // Clicks on culture package cards are accepted but do nothing.
        mWhjnScrollAdapter.setOnItemClickListener((view, position) -> {
        });
        rv_whjn.setAdapter(mWhjnScrollAdapter);


        view_gredient_white=findViewById(R.id.view_gredient_white);
        fm_tell_us=(TextView)findViewById(R.id.fm_tell_us);
        fm_tell_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityEvent activityEvent=new ActivityEvent("open","FeedbackActivity");
                // This reads the loaded response, and does nothing until a detail with a vote_info
                // has arrived.
                if (fmAlbumDetailResponse==null||fmAlbumDetailResponse.getResult().getVote_info()==null){
                    return;
                }
                // The vote id travels as the event's first parameter, and the open request is
                // posted for whichever subscriber handles ActivityEvent.
                activityEvent.setParam1(fmAlbumDetailResponse.getResult().getVote_info().getId());
                EventBus.getDefault().post(activityEvent);
            }
        });
        album_audio_size=(TextView)findViewById(R.id.album_audio_size);
        iv_share=(ImageView)findViewById(R.id.iv_share);
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share info is set again from the loaded response before the dialog is shown.
                shareDialog.setShareInfoAll(fmAlbumDetailResponse.getResult().getShare_info());
                shareDialog.show();
            }
        });

        mTitle=(TextView) findViewById(R.id.tv_title);
        mBackIv=(ImageView) findViewById(R.id.iv_exit);
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitle.setText("专辑详情");
        album_title=(TextView) findViewById(R.id.album_title);
        album_img=(ImageView) findViewById(R.id.album_img);
        album_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps the first cover URL in a one-item picture list opened at index 0; any
                // exception, such as no response or no images, is printed and the click does
                // nothing.
                try {
                    List<PicBean> picBeenList=new ArrayList<PicBean>();
                    PicBean pb=new PicBean();
                    pb.setPic_url(fmAlbumDetailResponse.getResult().getImgs().get(0).getImg_url());
                    picBeenList.add(pb);
                    PhotoDetailActivity.open(activity,picBeenList,0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        noScrollGridView=(NoScrollListview)findViewById(R.id.gv_fmaudiolist);
        album_author=(TextView)findViewById(R.id.album_author);
        album_voice=(TextView)findViewById(R.id.album_voice);
        album_country=(TextView)findViewById(R.id.album_country);
        album_country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fmAlbumDetailResponse==null){
                    return;
                }
                // Opens the album list for this album's country id once a detail has loaded.
                AlbumListActivity.open(activity,fmAlbumDetailResponse.getResult().getCountry_id());
            }
        });
        album_intro=(TextView)findViewById(R.id.album_intro);
        album_intro2=(TextView)findViewById(R.id.album_intro2);
        album_intro3 = (TextView)findViewById(R.id.album_intro3);
        scrollView=(ScrollView)findViewById(R.id.scrollView);
        album_intro_more=(ImageView)findViewById(R.id.album_intro_more2);
        ll_batch_download=(LinearLayout) findViewById(R.id.ll_batch_download);
        ll_batch_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens batch download for the same album id this screen was opened with.
                FmBatchDownloadActivity.open(activity,albumId);
            }
        });
    }

    /**
     * showAllInfo tracks whether the brief is currently expanded; it starts collapsed.
     */
    boolean showAllInfo=false;
    boolean intro_always_show_all=false;
    private int intro_line;
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.album_intro || id == R.id.album_intro_more2){
            // Toggling happens only when the brief has more than three lines; for example, a first
            // tap on a five-line brief sets showAllInfo to true and expands it, and a second tap
            // collapses it.
            if(album_intro2.getLineCount()>3&&!intro_always_show_all){
                if(showAllInfo){
                    showAllInfo=false;
                    showLimitIntro();
                }else {
                    showAllInfo=true;
                    showAllIntro();
                }
            }
        }
    }


    /**
     * Adds a left and bottom gap to every card and a right gap only to the last one, so the row
     * has equal space at both ends.
     */
    public class SpaceItemDecoration2 extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration2(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.bottom = space;
            // With three items, only the child at position 2 gets the right gap; an empty list
            // adds no right gap.
            if(items.size()>0&&parent.getChildPosition(view) == items.size()-1){
                outRect.right = space;
            }
        }
    }

    /**
     * Swaps the arrow to the up icon, sized to its own minimum bounds, then expands the text.
     */
    private void showAllIntro(){
        Drawable drawable_arrow= getResources().getDrawable(R.mipmap.icon_up_arrow);
        drawable_arrow.setBounds(0,0,drawable_arrow.getMinimumWidth(), drawable_arrow.getMinimumHeight());
        album_intro_more.setBackground(drawable_arrow);
        showAllIntroView();
    }

    /**
     * Expanding removes the fade and hides the arrow, so the arrow cannot be tapped again while
     * expanded; a tap on album_intro collapses the brief.
     */
    private void showAllIntroView(){
        int w_screen = getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w_screen, DisplayUtil.dip2px(this,ViewGroup.LayoutParams.WRAP_CONTENT));
        album_intro.setMaxLines(1000);//显示全部
        view_gredient_white.setVisibility(View.GONE);
        album_intro_more.setVisibility(View.GONE);
    }

    /**
     * Swaps the arrow back to the down icon before limiting the text to three lines.
     */
    private void showLimitIntro(){
        Drawable drawable_arrow= getResources().getDrawable(R.mipmap.icon_down_arrow);
        drawable_arrow.setBounds(0,0,drawable_arrow.getMinimumWidth(), drawable_arrow.getMinimumHeight());
        album_intro_more.setBackground(drawable_arrow);
        showLimitView();
    }

    private void showLimitView(){
        int w_screen = getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w_screen, DisplayUtil.dip2px(this,80));
        // Collapsing restores the fade and the arrow that expanding hid.
        album_intro.setMaxLines(3);//显示限制行数
        view_gredient_white.setVisibility(View.VISIBLE);
        album_intro_more.setVisibility(View.VISIBLE);
    }


}
