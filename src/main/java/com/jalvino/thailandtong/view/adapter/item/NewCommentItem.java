/*
 * Renders one comment row, inflated into itself, and turns its taps into navigation or EventBus
 * events. The constructor inflates the layout and caches the child views. setData then fills them
 * from one comment bean and attaches every click listener, reading from to choose the source text,
 * where a source tap leads and whether reply shows. A like is toggled locally in praise before a
 * PraiseEvent goes out. Reply and delete taps only post events.
 */
package com.jalvino.thailandtong.view.adapter.item;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.config.event.TabClickEvent;
import com.jalvino.thailandtong.model.bean.response.CommentListBean;
import com.jalvino.thailandtong.view.activity.base.ScenicIntroActivity;
import com.jalvino.thailandtong.view.activity.museum.MuseumActivity;
import com.jalvino.thailandtong.view.activity.museum.ShowActivity;
import com.jalvino.thailandtong.view.adapter.CommentPicListAdapter;
import com.jalvino.thailandtong.view.adapter.NewCommentAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.common.eventbean.DeleteCommentEvent;
import com.bratetra.basecomponet.common.eventbean.PraiseEvent;
import com.bratetra.basecomponet.common.eventbean.ReplyEvent;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

public class NewCommentItem extends LinearLayout {

    ImageView iv_headportrait;
    TextView tv_nickname,tv_content,tv_number,tv_source,tv_data,tv_reply,tv_delete;
    ImageView iv_dianzan;
    RecyclerView rv_imgs;
    int position;
    /**
     * Caller-supplied code read throughout setData: 14 labels the source as a destination city, 10
     * opens a scenic or museum page, 11 opens ShowActivity; 10 and 11 also hide the reply button.
     */
    int from;
    private CommentPicListAdapter commentPicListAdapter;
    private Activity activity;
    /**
     * Copied from from_position in the constructor; only 0 makes the delete button visible.
     */
    int current_index = -1;
        /**
         * Inflation happens here, so the child views exist before setData is called.
         */
        public NewCommentItem(Activity activity,int position , int from, int from_position, NewCommentAdapter adapter) {
        super(activity);
        this.activity=activity;
        this.from=from;
        this.current_index=from_position;
        initView();

    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_comment_show, this, true);
        iv_headportrait=findViewById(R.id.iv_headportrait);
        tv_nickname=findViewById(R.id.tv_nickname);
        tv_data=findViewById(R.id.tv_data);
        tv_content=findViewById(R.id.tv_content);
        tv_number=findViewById(R.id.tv_number);
        tv_source=findViewById(R.id.tv_source);
        iv_dianzan=findViewById(R.id.iv_dianzan);
        rv_imgs=findViewById(R.id.rv_imgs);
        tv_reply=findViewById(R.id.tv_reply);
        tv_delete=findViewById(R.id.tv_delete);
    }

    public void setData(CommentListBean.Result.ItemsBean itemsBean) {
        ImageLoader.getInstance().displayImage(itemsBean.getHeadimg(),iv_headportrait, DisplayImageOption.getCircleImageOptions());
        tv_nickname.setText(itemsBean.getNickname());
        tv_data.setText(itemsBean.getCdate());
        tv_content.setText(itemsBean.getContent());
        // Concatenation yields a String whatever type the count has, so setText never gets an int
        // that it would read as a resource id.
        tv_number.setText(""+itemsBean.getUpvote_cnt());
        // For 14 the label names the city; otherwise it names the commented object's title.
        if(from==14){
            tv_source.setText("来源：目的地"+" | "+itemsBean.getCity_name());
        }else{
            tv_source.setText("来源："+itemsBean.getObj_title());
        }

        tv_source.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                if(from==14){
                    // The tab-switch event is posted 300 ms later through the view's handler,
                    // while finish() is requested right away, so the event arrives after this
                    // screen has begun closing.
                    tv_source.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            TabClickEvent tabClickEvent = new TabClickEvent();
                            tabClickEvent.setType(4);
                            tabClickEvent.setDestination_city_id(itemsBean.getCity_id());
                            tabClickEvent.setLevel(0);
                            tabClickEvent.setProvince_id("0");
                            tabClickEvent.setTitle_name(itemsBean.getCity_name());
                            EventBus.getDefault().post(tabClickEvent);
                        }
                    }, 300);
                    activity.finish();
                }else if(from==10){
                    /**
                     * 0是景点 1是博物馆
                     */
                    if(itemsBean.getIs_museum_online()==null || !itemsBean.getIs_museum_online().equals("1")){
                        // Null or any value other than "1" counts as not a museum and opens the
                        // scenic page; for example "0" or null come here, and "1" goes to
                        // MuseumActivity.
                        ScenicIntroActivity.open(activity,itemsBean.getObj_id()+"");
                    }else{

                        MuseumActivity.open(activity,itemsBean.getObj_id()+"");
                    }

                }else if(from==11){
                    ShowActivity.open(activity,itemsBean.getObj_id());
                }
            }
        });

        iv_dianzan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the bean itself so praise can update its like state in place.
                praise(itemsBean,position,view);
            }
        });

        // Images show in a five-column grid. An empty list hides the grid, while a null list
        // leaves its visibility as it was.
        if (itemsBean.getImgs()!=null) {
            if (itemsBean.getImgs().size() > 0) {
                GridLayoutManager mLayoutManager = new GridLayoutManager(activity, 5);
                commentPicListAdapter = new CommentPicListAdapter(activity, mLayoutManager, itemsBean.getImgs());
                rv_imgs.setLayoutManager(mLayoutManager);
                int spacing = DisplayUtil.dip2px(activity, 1.0F);

                rv_imgs.addItemDecoration(new SpacesItemDecoration2(spacing));
                rv_imgs.setAdapter(commentPicListAdapter);
            } else {
                rv_imgs.setVisibility(View.GONE);
            }
        }

        try {
            // is_upvote 0 shows the unliked icon and any other value the liked one; if loading the
            // drawable fails, the stack trace is printed and the icon is left unchanged.
            if (itemsBean.getIs_upvote() == 0) {
                iv_dianzan.setBackground(activity.getResources().getDrawable(R.mipmap.dianzan01));
            } else {
                iv_dianzan.setBackground(activity.getResources().getDrawable(R.mipmap.dianzan22));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(from==10 || from==11){
            tv_reply.setVisibility(GONE);
        }else{
            tv_reply.setVisibility(VISIBLE);
        }
        tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemsBean!=null){
                    ReplyEvent replyEvent=new ReplyEvent();
                    replyEvent.setFrom(from);
                    replyEvent.setNickname(itemsBean.getNickname());
                    replyEvent.setReply_comment_id(itemsBean.getId());
                    EventBus.getDefault().post(replyEvent);
                }
            }
        });


        if(current_index==0){
            tv_delete.setVisibility(VISIBLE);
        }else{
            tv_delete.setVisibility(GONE);
        }
        tv_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion is not done here; the event hands the comment id and from to a
                // subscriber.
                DeleteCommentEvent deleteCommentEvent=new DeleteCommentEvent();
                deleteCommentEvent.setId(itemsBean.getId());
                deleteCommentEvent.setFrom(from);
                EventBus.getDefault().post(deleteCommentEvent);
            }
        });


    }


    /**
     * Toggles the like locally before telling anyone: the animation, visible count and bean fields
     * change at once, then a PraiseEvent goes out. Example: a count of "7" with is_upvote 0
     * becomes 8, is_upvote 1 and isBright true; a second tap returns to 7 and 0. A count that is
     * not a decimal integer throws NumberFormatException.
     */
    private void praise(CommentListBean.Result.ItemsBean itemsBeanmys, int position, View view) {
        boolean isBright = false;
        if (itemsBeanmys.getIs_upvote() == 0){
            iv_dianzan.setBackgroundResource(R.drawable.animation_dianzan);
            AnimationDrawable ad = (AnimationDrawable) iv_dianzan.getBackground();
            ad.start();
            tv_number.setText("" + (Integer.valueOf(itemsBeanmys.getUpvote_cnt()) + 1));
            // The bean is updated too, so a later setData or a second tap starts from the new
            // values.
            itemsBeanmys.setUpvote_cnt("" + (Integer.valueOf(itemsBeanmys.getUpvote_cnt()) + 1));
            itemsBeanmys.setIs_upvote(1);
            isBright = true;
        }else {
            iv_dianzan.setBackgroundResource(R.drawable.animation_canceldianzan);
            AnimationDrawable ad = (AnimationDrawable) iv_dianzan.getBackground();
            ad.start();
            tv_number.setText("" + (Integer.valueOf(itemsBeanmys.getUpvote_cnt()) - 1));
            itemsBeanmys.setUpvote_cnt("" + (Integer.valueOf(itemsBeanmys.getUpvote_cnt()) - 1));
            itemsBeanmys.setIs_upvote(0);
        }
        PraiseEvent praiseEvent = new PraiseEvent();
        praiseEvent.setPosition(position);
        praiseEvent.setId(itemsBeanmys.getId());
        praiseEvent.setView(view);
        praiseEvent.setIfBright(isBright);
        praiseEvent.setFrom(from);

        EventBus.getDefault().post(praiseEvent);

    }


    /**
     * Gives every cell the same inset on all four sides, so neighbours end up twice the space
     * apart and outer cells keep one space from the edge. Example: a space of 3 px leaves 6 px
     * between two images and 3 px at the grid border.
     */
    public class SpacesItemDecoration2 extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration2(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.top = space;
            outRect.bottom = space;



        }
    }
}
