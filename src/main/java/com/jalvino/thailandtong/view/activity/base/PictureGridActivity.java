/*
 * Shows a place's picture and video lists on two tabs in one screen. initView reads the id, the
 * starting lists, the source code "from" and the starting tab from the launch Intent, and wires a
 * two-column staggered picture list and a video grid. It then asks ImagesManager for more
 * pictures, whose callback appends them to pics. The tab handlers and the load callback all end in
 * refreshNothingView, which swaps the active list for the empty view. Video cells open a
 * fullscreen Jzvd player, and back presses and lifecycle events are passed to Jzvd.
 */
package com.jalvino.thailandtong.view.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.ImageListResponse;
import com.jalvino.thailandtong.presenter.scenic.ImagesManager;
import com.jalvino.thailandtong.view.adapter.VideoGridAdapter;
import com.jalvino.thailandtong.view.adapter.section.PicNewGridAdapter;
import com.bratetra.basecomponet.bgabanner.BGABannerUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.showBigPhoto.PicBean;
import com.bratetra.basecomponet.showBigPhoto.VideoBean;
import com.bratetra.fmmodule.view.custom.MyJzvdStd;
import com.bratetra.fmmodule.view.jzvd.Jzvd;
import com.umeng.analytics.MobclickAgent;
import com.zennovex.peng.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 景区相关图 页面
 */
public class PictureGridActivity extends BaseActivity implements View.OnClickListener {
    RecyclerView rv_bao_list;
    GridView gv_video;
    PicNewGridAdapter paintingListAdapter;
    VideoGridAdapter adapter_video;
    private LinearLayout ll_nothing;
    private Activity activity;
    private ImageView mBackIv;
    /**
     * Both list initializers are replaced in initView by the Intent extras, so they are null if
     * the caller passed null.
     */
    private List<PicBean> pics = new ArrayList<>();
    private List<VideoBean> vods = new ArrayList<>();
    /**
     * Read by refreshNothingView to decide which list to check; set only by the two tab handlers.
     */
    int tab_index=0;//0图片  1 视频
    String id=null;
    /**
     * Compared against the ImagesManager.IMG_FROM_* constants to pick which part of the image
     * response holds the pictures; -1 when absent.
     */
    int from;
    TextView tv_tab_video;
    TextView tv_tab_pic;
    View underline_pic;
    View underline_video;
   ImagesManager manager;
   /**
    * Stays null until the first video is opened, so onBackPressed asks Jzvd only after a video was
    * started.
    */
   MyJzvdStd jzvdStd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity=this;
        setContentView(R.layout.activity_picture_grid);
        initView();
        // A simulated click also records the video-tab analytics event; nothing switches to the
        // picture tab here, so that tab's first state comes from the layout until
        // refreshNothingView runs after loading.
        if(isPic==false)
            tv_tab_video.performClick();

    }

    /**
     * Defaults to true when the Intent has no "isPic" extra, as with the five-argument open
     * overload.
     */
    boolean isPic=true;

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.iv_exit:finish();
            break;
            case R.id.tv_tab_pic:onPicTabClick();
            umengPicTabClick();
            break;
            case R.id.tv_tab_video:onVideoTabClick();
                umengVideoTabClick();
                break;
        }
    }

    private void initView() {
        id=getIntent().getStringExtra("id");
        // Unchecked casts: the extras must be lists of VideoBean and PicBean, or later reads fail.
        vods = (List<VideoBean>)getIntent().getSerializableExtra("vods");
        pics = (List<PicBean>) getIntent().getSerializableExtra("photos");
        from= getIntent().getIntExtra("from",-1);
        isPic= getIntent().getBooleanExtra("isPic",true);

        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter is built from pics, the same list the load callback later appends to before
        // notifyDataSetChanged.
        paintingListAdapter = new PicNewGridAdapter(activity,pics);

        rv_bao_list= (RecyclerView) findViewById(R.id.rv_bao_list);
        // Each item gets 5dp on every side, so two neighbouring items are 10dp apart and the outer
        // edges 5dp.
        rv_bao_list.addItemDecoration(new SpacesItemDecoration(BGABannerUtil.dp2px(activity, 5)));

        StaggeredGridLayoutManager linearLayoutManager = new StaggeredGridLayoutManager(2,  StaggeredGridLayoutManager.VERTICAL);
        rv_bao_list.setLayoutManager(linearLayoutManager);

        rv_bao_list.setAdapter(paintingListAdapter);

        gv_video=(GridView)findViewById(R.id.gv_video);
        adapter_video=new VideoGridAdapter(this,vods);
        gv_video.setAdapter(adapter_video);
        gv_video.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes vods, the same list the grid adapter was given.
                VideoBean vb = vods.get(position);
                jzvdStd = new MyJzvdStd(PictureGridActivity.this);
                // Turns off saved playback progress before the fullscreen player starts.
                jzvdStd.SAVE_PROGRESS =false;
                // The fixed query suffix is appended to every video URL, so the stored URL must
                // not already carry a query.
                Jzvd.startFullscreen(PictureGridActivity.this, MyJzvdStd.class, vb.getVod_url()+"?uuid=2222", vb.getName());
            }
        });
        tv_tab_pic=(TextView)findViewById( R.id.tv_tab_pic);
        tv_tab_pic.setOnClickListener(this);
        tv_tab_video=(TextView)findViewById( R.id.tv_tab_video);
        tv_tab_video.setOnClickListener(this);
        ll_nothing=(LinearLayout)findViewById(R.id.ll_nothing);
        underline_pic=findViewById(R.id.underline_pic);
        underline_video=findViewById(R.id.underline_video);
        manager=new ImagesManager(activity);
        manager.setListener(new ImagesManager.IImageListener() {
            @Override
            public void onSuccess(ImageListResponse data) {
                if(data!=null) {
                    try {
                        int total_page = 0;
                        List<PicBean> imgs=null;
                        if(from==ImagesManager.IMG_FROM_SCENIC) {
                            // Each branch reads total pages and items from a different part of the
                            // response; if "from" matches none, imgs stays null and total_page is
                            // 0.
                            total_page = data.getResult().getImgs().getResult().getPagination().getTotal_pages();
                            imgs = data.getResult().getImgs().getResult().getItems();
                        }
                        else if(from==ImagesManager.IMG_FROM_DESTINATION){
                            total_page = data.getResult().getComment_img().getResult().getPagination().getTotal_pages();
                            imgs = data.getResult().getComment_img().getResult().getItems();
                        }
                        else if(from==ImagesManager.IMG_FROM_SHOW){
                            total_page = data.getResult().getZhanlan_comment_imgs().getResult().getPagination().getTotal_pages();
                            imgs = data.getResult().getZhanlan_comment_imgs().getResult().getItems();
                        }
                        // Example: 3 total pages become 4; once the manager's page counter reaches
                        // 4 it is set to -1. With no matching branch, total_page is 1.
                        total_page++;
                        if(data!=null&&manager.getPage_fromme()>=total_page) {
                            manager.setPage_fromme(-1);
                        }
                        try {
                            if (imgs != null&&imgs.size()>0) {
                                // New pictures are appended, never replaced, so repeated loads add
                                // to the list given at launch.
                                pics.addAll(imgs);
                                paintingListAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception error) {
                            error.printStackTrace();
                        }
                        // Runs even when no pictures came back, so the empty view shows if both
                        // the launch list and the response were empty.
                        refreshNothingView();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

            }
        });
        // Starts the first load once the listener is attached, so the callback is in place before
        // any result arrives.
        manager.getData(id,from);
    }


    private void onPicTabClick() {
        tab_index=0;
        rv_bao_list.setVisibility(View.VISIBLE);
        gv_video.setVisibility(View.GONE);
        underline_pic.setVisibility(View.VISIBLE);
        underline_video.setVisibility(View.INVISIBLE);
        refreshNothingView();
    }
    private void onVideoTabClick() {
        tab_index=1;
        rv_bao_list.setVisibility(View.GONE);
        gv_video.setVisibility(View.VISIBLE);
        underline_pic.setVisibility(View.INVISIBLE);
        underline_video.setVisibility(View.VISIBLE);
        refreshNothingView();
    }

    /**
     * Back键事件
     */
    @Override
    public void onBackPressed() {
        // Without a started video, back goes straight to the default handling.
        if(jzvdStd!=null)
        {
            // When Jzvd consumes the key (e.g. it was showing a player), the activity stays open.
            if (Jzvd.backPress()) {
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * Only the visible tab's list is checked: picture tab with 0 or null pics shows ll_nothing and
     * hides the picture list; the video tab does the same with vods.
     */
    private void refreshNothingView() {
        if(tab_index==0) {
            if (pics != null && pics.size() > 0) {
                ll_nothing.setVisibility(View.GONE);
                rv_bao_list.setVisibility(View.VISIBLE);
            } else {
                ll_nothing.setVisibility(View.VISIBLE);
                rv_bao_list.setVisibility(View.GONE);
            }
        }
        else
        {
            if (vods != null && vods.size() > 0) {
                ll_nothing.setVisibility(View.GONE);
                gv_video.setVisibility(View.VISIBLE);
            } else {
                ll_nothing.setVisibility(View.VISIBLE);
                gv_video.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Omits "isPic", so the screen opens on the picture tab.
     */
    public static void open(Activity activity, String id, Serializable pics, Serializable videos, int from) {
        Intent intent = new Intent(activity, PictureGridActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("photos", pics);
        intent.putExtra("vods", videos);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }
    public static void open(Activity activity, String id, Serializable pics, Serializable videos, int from,boolean isPic) {
        Intent intent = new Intent(activity, PictureGridActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("photos", pics);
        intent.putExtra("vods", videos);
        intent.putExtra("from", from);
        intent.putExtra("isPic",isPic);
        activity.startActivity(intent);
    }
    /**
     * 友盟统计，视频tab点击
     */
    private void umengVideoTabClick(){
        try {
            MobclickAgent.onEvent(activity, "picVideo_videoTabClick");
        }catch (Exception ex){ex.printStackTrace();}
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the activity lifecycle so the player resumes when the screen returns; onPause
        // below pauses it.
        Jzvd.goOnPlayOnResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }
    private void umengPicTabClick() {
        try {
            MobclickAgent.onEvent(activity, "picVideo_picTabClick");
        }catch (Exception ex){ex.printStackTrace();}
    }
    /**
     * Applies the same offset to all four sides of every item.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.top = space;
            outRect.bottom = space;
        }
    }
}
