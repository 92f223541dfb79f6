/*
 * Shows comments in a RecyclerView, each row with an avatar, nickname, date, text, like count,
 * source label, a three-column image grid and a nested reply list. The from string picks what a
 * row shows: "show" hides the source, and only "DestinationHome" or "Destination" show the reply
 * button. A like is applied to the bean and row at once, then reported through OnItemClick, while
 * a reply is posted on the default EventBus as a ReplyEvent. When a logged-out user taps like or
 * reply, the login screen opens and the tap is remembered in jump_type and tmpholder, then
 * replayed by onEventMainThread once an AccountInfoBean event arrives.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.model.bean.response.CommentListBean;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.common.eventbean.ReplyEvent;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论Adapter
 */

public class ShowCommentAdapter extends RecyclerView.Adapter<ShowCommentAdapter.ShowCommentHolder> {

    /**
     * Backing list: setData replaces it by reference, add appends to it, and getData hands out
     * this same list.
     */
    private List<CommentListBean.Result.ItemsBean> data = new ArrayList<>();
    /**
     * Must be an Activity, because the login path casts it to Activity for toasts and for starting
     * LoginActivity.
     */
    private Context context;

    private OnItemClick onItemClick;
    /**
     * Screen key compared in every bind, so it must be non-null.
     */
    private String from;

    /**
     * Registering here lets a newly created adapter receive events before it is attached to any
     * RecyclerView.
     */
    public ShowCommentAdapter(Context context, String from){
        this.context = context;
        this.from = from;
        // The adapter registers itself on the default EventBus; it is unregistered when its
        // RecyclerView leaves the window and registered again when it comes back.
        EventBus.getDefault().register(this);
    }

    /**
     * Follows the RecyclerView's window attachment, so an adapter whose list is off screen stops
     * receiving events and resumes when it returns; the isRegistered check avoids a second
     * register call, which EventBus rejects.
     */
    private final View.OnAttachStateChangeListener attachStateListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            if (!EventBus.getDefault().isRegistered(ShowCommentAdapter.this)) {
                EventBus.getDefault().register(ShowCommentAdapter.this);
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            EventBus.getDefault().unregister(ShowCommentAdapter.this);
        }
    };

    /**
     * Hooks the window listener to this RecyclerView and re-registers if an earlier detach
     * unregistered the adapter.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnAttachStateChangeListener(attachStateListener);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Removes the hook added on attach and stops event delivery, so a discarded list no longer
     * reacts to logins.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnAttachStateChangeListener(attachStateListener);
        EventBus.getDefault().unregister(this);
    }

    @NonNull
    @Override
    public ShowCommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_comment_show, parent, false);
        ShowCommentHolder showCommentHolder = new ShowCommentHolder(inflate);
        return showCommentHolder;
    }

    /**
     * Fills one comment row; holders are recycled, so each visibility, icon and nested adapter is
     * set on every path rather than left over from a previous comment.
     */
    @Override
    public void onBindViewHolder(@NonNull final ShowCommentHolder holder, final int position) {
        final CommentListBean.Result.ItemsBean itemsBean = data.get(position);
        if (!itemsBean.getId().equals(getData().get(position).getId())) return;
        // Headimg takes priority; headerimg is used only when headimg is null.
        if (itemsBean.getHeadimg() != null) {
            ImageLoader.getInstance().displayImage(itemsBean.getHeadimg(), holder.iv_headportrait, DisplayImageOption.getCircleImageOptions());
        } else {
            ImageLoader.getInstance().displayImage(itemsBean.getHeaderimg(), holder.iv_headportrait, DisplayImageOption.getCircleImageOptions());
        }
        holder.tv_nickname.setText(itemsBean.getNickname());
        holder.tv_data.setText(itemsBean.getCdate());
        holder.tv_content.setText(itemsBean.getContent());
        holder.tv_number.setText(itemsBean.getUpvote_cnt() + "");



        // Any from other than "show" shows the source label, and only when the comment carries a
        // non-empty from value, shown as "来源：" followed by it.
        if (from.equals("show")) {
            holder.tv_source.setVisibility(View.GONE);
        } else {

            if (!TextUtils.isEmpty(itemsBean.getFrom())){
                holder.tv_source.setVisibility(View.VISIBLE);
                holder.tv_source.setText("来源："+itemsBean.getFrom());
            }else {
                holder.tv_source.setVisibility(View.GONE);
            }
        }

        // Any has_click other than "0" is drawn as liked.
        if (itemsBean.getHas_click().equals("0")) {//没点过赞
            holder.iv_dianzan.setBackground(context.getResources().getDrawable(R.mipmap.dianzan01));
        } else {//点过赞
            holder.iv_dianzan.setBackground(context.getResources().getDrawable(R.mipmap.dianzan22));

        }
        holder.iv_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {




                // When logged out, login opens and a pending like (jump_type 1) is remembered with
                // this holder, so onEventMainThread can click it again later.
                if (!SmuserManager.isLogin()){
                    ToastUtil.showLongToast((Activity) context, R.string.please_login_first);
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);

                    jump_type = 1;
                    upvote_id = itemsBean.getId();
                    tmpholder = holder;

                    return;
                }
                praise(itemsBean, holder, position, view);
            }
        });

        // Adds the 1dp spacing decoration only when the image grid has none, since recycled grids
        // keep their decorations and each extra one would add another margin.
        if (holder.rv_imgs.getItemDecorationCount() > 0) {
            RecyclerView.ItemDecoration itemDecoration = holder.rv_imgs.getItemDecorationAt(0);
            if (itemDecoration == null) {
                holder.rv_imgs.addItemDecoration(new ShowCommentAdapter.SpacesItemDecoration2(DisplayUtil.dip2px(context, 1)));

            }
        } else {
            holder.rv_imgs.addItemDecoration(new ShowCommentAdapter.SpacesItemDecoration2(DisplayUtil.dip2px(context, 1)));
        }
        // A new three-column layout manager and picture adapter are built on each bind, replacing
        // whatever the recycled grid held.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);

        CommentPicListAdapter pad = new CommentPicListAdapter(context, gridLayoutManager, itemsBean.getImgs());

        holder.rv_imgs.setLayoutManager(gridLayoutManager);
        holder.rv_imgs.setAdapter(pad);
        holder.rv_imgs.setNestedScrollingEnabled(false);


        // A fresh reply adapter is always attached; it gets items only when replies exist,
        // otherwise the list is hidden and stays empty.
        ReplyAdapter replyAdapter = new ReplyAdapter(context);
        if (itemsBean.getReply_list() != null && itemsBean.getReply_list().size() > 0) {
            replyAdapter.setItems(itemsBean.getReply_list());
            holder.rv_reply.setVisibility(View.VISIBLE);
        } else {
            holder.rv_reply.setVisibility(View.GONE);
        }
        holder.rv_reply.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        holder.rv_reply.setAdapter(replyAdapter);
        pad.setPicList(itemsBean.getImgs());

        //仅目的地页面显示回复按钮
        if (from.equals("DestinationHome") || from.equals("Destination")){
            holder.tv_reply.setVisibility(View.VISIBLE);
        }else {
            holder.tv_reply.setVisibility(View.GONE);
        }

        // Posts a ReplyEvent with the screen key, the author's nickname and the comment id for a
        // subscriber to act on; a logged-out tap goes through checkLogin and is stored as pending
        // type 2.
        holder.tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemsBean == null) return;
                if (!checkLogin()){

                    jump_type = 2;
                    tmpholder = holder;
                    return;
                }
                ReplyEvent event = new ReplyEvent();
                event.setWhere(from);
                event.setNickname(itemsBean.getNickname());
                event.setReply_comment_id(itemsBean.getId());
                EventBus.getDefault().post(event);
            }
        });


    }

    /**
     * Pending action saved on a logged-out tap: jump_type 0 means none, 1 a like and 2 a reply,
     * and tmpholder is the row whose button is clicked again later.
     */
    String upvote_id;
    ShowCommentHolder tmpholder;
    int jump_type = 0;

    /**
     * Flips the like state optimistically: bean and row change first, then the listener hears the
     * new state. For example, has_click "0" with upvote_cnt "12" plays the like animation, shows
     * 13, stores "13" and "1", and reports praised true; a second tap reverses it. The count must
     * parse as an integer, and setOnItemClick must have been called before any tap.
     */
    private void praise(CommentListBean.Result.ItemsBean itemsBean, ShowCommentHolder holder, int position, View view) {
        boolean upvote = false;

        if (itemsBean.getHas_click().equals("0")) {
            upvote = true;
            holder.iv_dianzan.setBackgroundResource(R.drawable.animation_dianzan);
            AnimationDrawable animationDrawable = (AnimationDrawable) holder.iv_dianzan.getBackground();
            animationDrawable.start();
            holder.tv_number.setText((Integer.valueOf(itemsBean.getUpvote_cnt()) + 1) + "");
            itemsBean.setUpvote_cnt((Integer.valueOf(itemsBean.getUpvote_cnt()) + 1) + "");
            itemsBean.setHas_click("1");
        } else {
            holder.iv_dianzan.setBackgroundResource(R.drawable.animation_canceldianzan);
            AnimationDrawable animationDrawable = (AnimationDrawable) holder.iv_dianzan.getBackground();
            animationDrawable.start();
            holder.tv_number.setText((Integer.valueOf(itemsBean.getUpvote_cnt()) - 1) + "");
            itemsBean.setUpvote_cnt((Integer.valueOf(itemsBean.getUpvote_cnt()) - 1) + "");
            itemsBean.setHas_click("0");
        }

        onItemClick.praise(position, itemsBean.getId(), view, upvote);
    }

    /**
     * Appends a page of comments and redraws every row.
     */
    public void add(List<CommentListBean.Result.ItemsBean> list) {
        int size = data.size();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void setIsLoadMore() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ShowCommentHolder extends RecyclerView.ViewHolder {
        ImageView iv_headportrait;
        TextView tv_nickname;
        TextView tv_data;
        TextView tv_content;
        TextView tv_number;
        TextView tv_source;
        ImageView iv_dianzan;

        RecyclerView rv_imgs,rv_reply;
        TextView tv_reply;

        public ShowCommentHolder(View itemView) {
            super(itemView);
            iv_headportrait = itemView.findViewById(R.id.iv_headportrait);
            tv_nickname = itemView.findViewById(R.id.tv_nickname);
            tv_data = itemView.findViewById(R.id.tv_data);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_source = itemView.findViewById(R.id.tv_source);
            iv_dianzan = itemView.findViewById(R.id.iv_dianzan);

            rv_imgs = itemView.findViewById(R.id.rv_imgs);
            rv_reply=itemView.findViewById(R.id.rv_reply);
            tv_reply = itemView.findViewById(R.id.tv_reply);
        }
    }


    public List<CommentListBean.Result.ItemsBean> getData() {
        return data;
    }

    /**
     * Adopts the caller's list by reference, so later edits to it show after a refresh.
     */
    public void setData(List<CommentListBean.Result.ItemsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Receives each like toggle with the row position, comment id, tapped view and whether the
     * comment is now liked.
     */
    public interface OnItemClick {
        void praise(int position, String id, View view, boolean praised);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Pads each image by the same space on all four sides, so neighbours sit twice that apart:
     * with 1dp per side, images are 2dp apart.
     */
    public static class SpacesItemDecoration2 extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration2(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.top = space;
            outRect.bottom = space;
        }
    }


    /**
     * EventBus calls this on the main thread whenever an AccountInfoBean is posted; a non-zero
     * jump_type replays the remembered tap on tmpholder, then clears the pending action.
     * Exceptions thrown during the replay are caught and printed.
     */
    public void onEventMainThread(AccountInfoBean accountInfoBean){

        if (accountInfoBean == null) return;
        try {
            if (jump_type != 0){

                if (jump_type == 1){

                    tmpholder.iv_dianzan.performClick();
                } else if (jump_type == 2){

                    tmpholder.tv_reply.performClick();
                }
                // Reset after the click so a later account event does not replay the same tap.
                jump_type = 0;
            }
        }catch (Exception e){

            e.printStackTrace();
        }

    }

    /**
     * Returns the login state; when logged out it also shows a toast and opens LoginActivity,
     * leaving the caller to save the pending action.
     */
    private boolean checkLogin(){
        boolean b = SmuserManager.isLogin();
        if (!b){

            ToastUtil.showLongToast((Activity) context, R.string.please_login_first);
            Intent intent = new Intent((Activity) context, LoginActivity.class);
            ((Activity) context).startActivity(intent);
        }
        return b;
    }

}
