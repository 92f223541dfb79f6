/*
 * Shows topic cards. Each card has the content wrapped in #, listen and reply counts, a date, a
 * blurred copy of the header image behind a rounded avatar, and a nested vertical list of replies.
 * Tapping tvWld opens the sound-recording dialog for a logged-in user. Otherwise it shows a toast,
 * opens the login screen, sets Topic_ItemActivity.jump_type to 3 and stores the item for
 * getTmpItem. The blur is done by the inner BlurTransformation using RenderScript.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.jalvino.thailandtong.model.bean.response.ImpressionResponse.Topic;
import com.jalvino.thailandtong.view.activity.destination.Topic_ItemActivity;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.jalvino.thailandtong.view.widget.customdialog.DialogSoundRecording;
import com.bratetra.basecomponet.common.utils.StringUtils;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.List;

public class TopicItemAdapter extends RecyclerView.Adapter<TopicItemAdapter.ViewHolder> {

    private List<Topic.Result.Items> topic_list = new ArrayList<>();
    private TopicItemReplyAdapter mTopicItemReplyAdapter;
    private Context context;
    private String title_name;
    private Activity activity;
    /**
     * Returns the backing list itself, not a copy.
     */
    public List<Topic.Result.Items> getTopic_list() {
        return topic_list;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * show up until this is called again.
     */
    public void setTopic_list(List<Topic.Result.Items> list) {
        topic_list.clear();
        topic_list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The context drives inflation, Glide and the blur. The activity is used for the toast, the
     * login screen and the dialog.
     */
    public TopicItemAdapter(Context context,Activity activity,String title_name) {
        this.context = context;
        this.activity=activity;
        this.title_name = title_name;
    }

    @Override
    public int getItemCount() {
        if (topic_list == null)
            return 0;
        else
            return topic_list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.topic_item_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        Topic.Result.Items items = getTopic_list().get(position);
        // Content "abc" is shown as "#abc#".
        holder.tvContext.setText("#"+items.getContent()+"#");
        holder.tvStrs.setText("收听人数："+items.getListen_num());
        holder.tvHfrs.setText("回复人数："+items.getReply_num());
        holder.tvTime.setText(items.getMdate());
        //头像高斯模糊
        DrawableRequestBuilder<String> mRegular = Glide.with(context)
                .load(items.getHeaderimg());
        // Uses an error placeholder, a 1000 ms cross-fade and a new blur transformation on each
        // bind.
        mRegular.error(R.mipmap.get_auth_code_normal);
        mRegular.crossFade(1000);
        mRegular.bitmapTransform(new BlurTransformation(context));
        mRegular.into(holder.imgBgHead);

        MainImageLoader.displayImageViewRound_dp3(context,items.getHeaderimg(),holder.imgHead,3);
        // A new reply adapter is made on every bind, so the field only refers to the most recently
        // bound card's adapter.
        mTopicItemReplyAdapter = new TopicItemReplyAdapter(context);
        holder.tvtTpicList.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        holder.tvtTpicList.setAdapter(mTopicItemReplyAdapter);
        // getReply_list must not be null, since its size is read on the next line.
        mTopicItemReplyAdapter.setTopic_list(items.getReply_list());

        if(items.getReply_list().size()==0){
            holder.lltNothing.setVisibility(View.VISIBLE);
        }else{
            // With replies present, the placeholder is hidden with INVISIBLE, which keeps its
            // space in the layout.
            holder.tvtTpicList.setVisibility(View.VISIBLE);
            holder.lltNothing.setVisibility(View.INVISIBLE);
        }

        // The lambda captures this bind's item, so a tap always acts on the card it belongs to.
        holder.tvWld.setOnClickListener(v -> {
            if(!SmuserManager.isLogin()){
                ToastUtil.showLongToast(activity, StringUtils.getString(R.string.please_login_first));
                BaseActivity.open(activity, LoginActivity .class);
                // Sets the shared jump type and keeps the tapped item, which getTmpItem returns
                // later.
                Topic_ItemActivity.jump_type = 3;
                tmpItem = items;
                return;
            }else {
               DialogSoundRecording.DShow(activity,items.getId(),items.getContent(),title_name);
            }
        });

    }
/**
 * The last item tapped while logged out. It is null until such a tap happens.
 */
Topic.Result.Items tmpItem;

    public Topic.Result.Items getTmpItem() {
        return tmpItem;
    }

    /**
     * 高斯模糊实现
     */
    public class BlurTransformation extends BitmapTransformation {

        RenderScript rs;

        /**
         * The context is only passed to the superclass. The transform itself uses the adapter's
         * context field.
         */
        public BlurTransformation(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Works on a mutable ARGB_8888 copy because the U8_4 element expects four 8-bit
            // channels per pixel and the result is written back into this bitmap.
            Bitmap blurredBitmap = toTransform.copy(Bitmap.Config.ARGB_8888, true);
            RenderScript rs = RenderScript.create(context);
            // Allocate memory for Renderscript to work with
            Allocation input = Allocation.createFromBitmap(
                    rs,
                    blurredBitmap,
                    Allocation.MipmapControl.MIPMAP_FULL,
                    Allocation.USAGE_SHARED
            );
            // The output allocation takes the input's type, so it matches the copy's size and
            // format.
            Allocation output = Allocation.createTyped(rs, input.getType());
            // Load up an instance of the specific script that we want to use.
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            // The blur reads from the input allocation and writes into output, which keeps the
            // source pixels separate while the blur runs.
            script.setInput(input);
            // Set the blur radius
            script.setRadius(10);
            // Start the ScriptIntrinisicBlur
            script.forEach(output);
            // Copy the output to the blurred bitmap
            output.copyTo(blurredBitmap);
            // Destroys the RenderScript context created for this call, after copyTo has finished
            // with its allocations.
            rs.destroy();
            // The source stays with the image library; only the blurred copy is returned.
            return blurredBitmap;
        }

        @Override
        public String getId() {
            // This string is the cache key for the transformation. Every instance returns the same
            // key, which matches because the radius is always 10.
            return "blur";
        }
    }

    /**
     * Caches a card's views, including the nested reply list and its empty placeholder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgBgHead;//头像背景模糊
        ImageView imgHead;//头像
        TextView tvStrs;//收听 num
        TextView tvHfrs;//回复 num
        TextView tvContext;//内容
        TextView tvTime;//时间
        RecyclerView tvtTpicList;//list
        LinearLayout lltNothing;
        TextView tvWld;//我来点

        /**
         * The layout must contain every one of these ids, or the matching field is null when
         * bound.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            imgBgHead = (ImageView) itemView.findViewById(R.id.imgBgHead);
            imgHead = (ImageView) itemView.findViewById(R.id.imgHead);
            tvStrs = (TextView) itemView.findViewById(R.id.tvStrs);
            tvHfrs = (TextView) itemView.findViewById(R.id.tvHfrs);
            tvContext = (TextView) itemView.findViewById(R.id.tvContext);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            tvtTpicList = (RecyclerView) itemView.findViewById(R.id.tvtTpicList);
            lltNothing = (LinearLayout) itemView.findViewById(R.id.lltNothing);
            tvWld = (TextView) itemView.findViewById(R.id.tvWld);
        }
    }
}
