/*
 * Shows a list of audio replies, each row with an avatar, its duration, a like count and a like
 * toggle, and an audio bubble whose width grows with the clip length. Tapping a bubble marks only
 * that reply as playing in topic_list, sends a play or stop command to the app's audio play
 * manager, and rebinds every row so the other rows drop their playing animation. Tapping like
 * while logged out opens LoginActivity and remembers the row in tmpHolder with jump_type 1;
 * onEventMainThread later re-clicks that row's like button when an AccountInfoBean event arrives.
 * EventBus registration follows the RecyclerView's window attachment through busLifecycle. A like
 * or unlike updates the list item and the row at once, then passes the reply id to
 * ImpressionManager.setLikes.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.response.ImpressionResponse.Topic;
import com.jalvino.thailandtong.presenter.impression.ImpressionManager;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.audioPlayer.AudioService;
import com.bratetra.basecomponet.audioPlayer.audio.AudioPlayManager;
import com.bratetra.basecomponet.common.base.MyUtils;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TopicItemReplyAdapter extends RecyclerView.Adapter<TopicItemReplyAdapter.ViewHolder> {
    private Context context;
    /**
     * 0 means no pending action; 1 means a like was cut short by the login prompt and is replayed
     * by onEventMainThread, which then sets it back to 0.
     */
    int jump_type = 0;
    /**
     * Holder whose like button is clicked again after login; performClick runs whatever listener
     * the holder has at that moment, which is the one from its latest bind.
     */
    ViewHolder tmpHolder;

    /**
     * Keeps the caller's list reference rather than copying it, so later edits to that list show
     * up here; a null list gives a count of 0.
     */
    public void setTopic_list(List<Topic.Result.Items.Reply_list> topic_list) {
        this.topic_list = topic_list;
        notifyDataSetChanged();
    }

    private List<Topic.Result.Items.Reply_list> topic_list = new ArrayList<>();
    private ImpressionManager mImpressionManager;


    public TopicItemReplyAdapter(Context context) {
        // Registers with EventBus so that onEventMainThread can resume a like after login. The
        // registration follows the RecyclerView's window attachment once the adapter is attached.
        EventBus.getDefault().register(this);
        this.context = context;
    }

    /**
     * Registers while the RecyclerView is in a window and unregisters when it leaves, so events
     * are only handled while the list can be seen.
     */
    private final View.OnAttachStateChangeListener busLifecycle = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            registerBus();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            unregisterBus();
        }
    };

    /**
     * The isRegistered check lets the constructor, the attach callback and
     * onAttachedToRecyclerView all call this without registering twice, which EventBus rejects.
     */
    private void registerBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnAttachStateChangeListener(busLifecycle);
        // A non-null window token means the RecyclerView is already in a window, so its attach
        // callback will not fire for this attachment and registration has to happen here.
        if (recyclerView.getWindowToken() != null) {
            registerBus();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnAttachStateChangeListener(busLifecycle);
        // Unregistering here keeps the bus from holding this adapter and its Context once the list
        // no longer uses it.
        unregisterBus();
    }

    @Override
    public int getItemCount() {
        return topic_list == null ? 0 : topic_list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.topic_reply_item, parent, false);
        // Replaced each time a holder is created, so every like click uses whichever instance was
        // created last.
        mImpressionManager = new ImpressionManager(context);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Topic.Result.Items.Reply_list item = topic_list.get(position);
        ImageLoader.getInstance().displayImage(item.getHeaderimg(), holder.imgHead, DisplayImageOption.getCircleImageOptions());
        // Duration in seconds with a trailing apostrophe, e.g. 12 becomes "12'".
        holder.tv_time.setText(item.getAudio_time() + "'");
        holder.tvDzs.setText(item.getUpvote_cnt() + "");
        // 0 means not liked, grey count and plain icon; any other value means liked.
        if (item.getIs_upvote() == 0) {
            holder.tvDzs.setTextColor(context.getResources().getColor(R.color.text_color_95));
            holder.iv_dianzan.setBackground(context.getResources().getDrawable(R.mipmap.dianzan01));
        } else {
            holder.tvDzs.setTextColor(context.getResources().getColor(R.color.text_wheel_checked));
            holder.iv_dianzan.setBackground(context.getResources().getDrawable(R.mipmap.dianzan22));
        }

        //播放动画
        if (item.isPlaying()) {
            startAnimation(holder.iv_audio);
        } else {
            stopAnimation(holder.iv_audio);
        }

        //音频时长不一样，音频宽度不一样
        ViewGroup.LayoutParams laparams = holder.layout_audio.getLayoutParams();
        // The width comes from width(); see the worked example there.
        laparams.width = width(item.getAudio_time());
        holder.layout_audio.setLayoutParams(laparams);

        //播放点击
        holder.layout_audio.setOnClickListener(v -> playHelp(position, holder.iv_audio));

        //点赞
        holder.iv_dianzan.setOnClickListener(v -> {
            // Logged out: show the prompt, open login and record the row so the like can be
            // replayed once an AccountInfoBean event arrives.
            if (!SmuserManager.isLogin()) {
                ToastUtil.showLongToast((Activity) context, R.string.please_login_first);
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
                jump_type = 1;
                tmpHolder = holder;
                return;
            }

            // The state is read from the list rather than from the view, so repeated taps
            // alternate between like and unlike.
            if (topic_list.get(position).getIs_upvote() == 0) {
                //点赞
                holder.tvDzs.setTextColor(context.getResources().getColor(R.color.text_wheel_checked));
                holder.iv_dianzan.setBackgroundResource(R.drawable.animation_dianzan);

                // The background was just set to an animation-list resource, so the cast holds and
                // starting it plays the like animation once.
                AnimationDrawable animationDrawable = (AnimationDrawable) holder.iv_dianzan.getBackground();
                animationDrawable.start();
                topic_list.get(position).setUpvote_cnt(topic_list.get(position).getUpvote_cnt() + 1);
                int cc = topic_list.get(position).getUpvote_cnt();
                holder.tvDzs.setText(cc + "");
                topic_list.get(position).setIs_upvote(1);
            } else {
                //取消点赞
                holder.tvDzs.setTextColor(context.getResources().getColor(R.color.text_color_95));
                holder.iv_dianzan.setBackgroundResource(R.drawable.animation_canceldianzan);

                AnimationDrawable animationDrawable = (AnimationDrawable) holder.iv_dianzan.getBackground();
                animationDrawable.start();
                topic_list.get(position).setIs_upvote(0);
                // The count is only decremented while above zero, so an unlike at 0 clears the
                // flag and leaves the shown count as it was.
                if (item.getUpvote_cnt() > 0) {
                    topic_list.get(position).setUpvote_cnt(topic_list.get(position).getUpvote_cnt() - 1);
                    int cc = topic_list.get(position).getUpvote_cnt();
                    holder.tvDzs.setText(cc + "");
                }
            }
            // Called for both like and unlike with the same reply id.
            mImpressionManager.setLikes(item.getId());
        });

        // The last row gets 60dp of bottom padding instead of 10dp; the else branch puts 10dp back
        // because holders are recycled between positions.
        if(position==getItemCount()-1 && item.getId().equals(topic_list.get(getItemCount()-1).getId())){
            holder.ctl_parent.setPadding((int)MyUtils.dp2px(context,15)
                    ,(int)MyUtils.dp2px(context,10)
                    ,(int)MyUtils.dp2px(context,19)
                    ,(int)MyUtils.dp2px(context,60));
        }else{
            holder.ctl_parent.setPadding((int)MyUtils.dp2px(context,15)
                    ,(int)MyUtils.dp2px(context,10)
                    ,(int)MyUtils.dp2px(context,19)
                    ,(int)MyUtils.dp2px(context,10));
        }
    }

    //按音频秒数来显示音频宽度
    private int width(int time) {
        // 50dp plus 2dp per second, converted to pixels: a 10-second clip gives 50 + 20 = 70dp.
        return (int) MyUtils.dp2px(context, 50 + time * 2);
    }


    //播放音频功能帮助方法
    private void playHelp(int position, ImageView iv_audio) {
        // If the row is playing, stop it; otherwise make it the only playing row and start it.
        Topic.Result.Items.Reply_list item = topic_list.get(position);
        if (item.isPlaying()) {
            //停止播放
            topic_list.get(position).setPlaying(false);
            stopAnimation(iv_audio);
            // The reply id must parse as an int, or parseInt throws NumberFormatException.
            stopAudio(Integer.parseInt(item.getId()), item.getAudio_url());
        } else {
            //数据切换
            dataChange(position);
            //开始播放
            startAnimation(iv_audio);
            playAudio(Integer.parseInt(item.getId()), item.getAudio_url());
            // Rebinds all rows; this row keeps its animation because its item is now playing.
            notifyDataSetChanged();
        }
    }

    //数据操作
    private void dataChange(int position) {
        for (int i = 0; i < topic_list.size(); i++) {
            if (position == i) {
                topic_list.get(i).setPlaying(true);
            } else {
                topic_list.get(i).setPlaying(false);
            }
        }
    }

    public void playAudio(final int courseId, String id) {
        // Sends a "play" command with the reply id and audio URL to the app's audio play manager;
        // the imported AudioPlayManager only supplies the type constant.
        com.jalvino.thailandtong.presenter.audio.AudioPlayManager.play((Activity) context, "play", 5, 5, 5, -100, courseId, "", "", "", "", id, AudioPlayManager.TYPE_COURSE_FREE_LISTEN);
        new Thread() {
            public void run() {
                try {
                    //等待播放器准备好
                    while (AudioService.getmMediaPlayer() == null) {
                        Thread.sleep(50);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    //播放器停止播放音频
    public void stopAudio(final int courseId, String id) {
        // Same call as playAudio but with the "stop" command.
        com.jalvino.thailandtong.presenter.audio.AudioPlayManager.play((Activity) context, "stop", 5, 5, 5, -100, courseId, "", "", "", "", id, AudioPlayManager.TYPE_COURSE_FREE_LISTEN);
    }

    //动画开始
    public void startAnimation(ImageView iv_audio) {
        // The resource must be an animation-list for the cast below to succeed.
        iv_audio.setImageResource(R.drawable.audio_anim_drawable);
        AnimationDrawable animateAudioAnimationDrawable = (AnimationDrawable) iv_audio.getDrawable();
        animateAudioAnimationDrawable.start();
    }

    //动画停止
    public void stopAnimation(ImageView iv_audio) {
        if (iv_audio == null) return;
        // Stops the running animation only if the current drawable is an AnimationDrawable, then
        // shows the static frame audio_gif3 instead.
        Drawable currentFrame = iv_audio.getDrawable();
        if (currentFrame != null && currentFrame instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) currentFrame;
            if (currentFrame != null) {
                animationDrawable.stop();
            }
        }
        iv_audio.setImageResource(R.mipmap.audio_gif3);
        iv_audio.postInvalidate();
    }

    /**
     * By EventBus naming this handler runs on the main thread for each posted AccountInfoBean; a
     * null event is ignored.
     */
    public void onEventMainThread(AccountInfoBean event) {
        if (event != null) {
            //登录返回后，继续未完成的点赞
            try {
                if (jump_type != 0) {
                    if (jump_type == 1) {
                        // Replays the click; since the user is now logged in, the listener takes
                        // the like or unlike path.
                        tmpHolder.iv_dianzan.performClick();
                    }
                    jump_type = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up the row views once per holder, so binding does not search the view tree.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView imgHead, iv_audio, iv_dianzan;
        TextView tv_time, tvDzs;
        LinearLayout layout_audio;
        ConstraintLayout ctl_parent;
        public ViewHolder(View view) {
            super(view);
            this.view = view;
            iv_dianzan = view.findViewById(R.id.iv_dianzan);
            imgHead = view.findViewById(R.id.imgHead);
            iv_audio = view.findViewById(R.id.iv_audio);
            ctl_parent = view.findViewById(R.id.ctl_parent);
            tvDzs = view.findViewById(R.id.tvDzs);
            tv_time = view.findViewById(R.id.tv_time);
            layout_audio = view.findViewById(R.id.layout_audio);
        }
    }


}
