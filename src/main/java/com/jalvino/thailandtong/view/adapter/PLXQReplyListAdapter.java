/*
 * Binds the replies under a review in a BaseQuickAdapter list, showing an empty-state layout for
 * items whose user id is "-999" and a coloured "name 回复 parent" line for replies to others.
 * Constructor arguments pick avatar size and margins and the row background. Tapping reply on
 * someone else's item calls imgScClick, which posts a LoginActivity open event when logged out, or
 * else opens an EditTextPopupWindow anchored on clt. Submitting sends the reply through
 * ImpressionManager, inserts a locally built item at the top, refreshes and posts a REF
 * MessageEvent. setClt and setType feed the popup and the request, so they are set before
 * replying.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvino.thailandtong.model.bean.response.DestinationIndexItemBean;
import com.jalvino.thailandtong.presenter.impression.ImpressionManager;
import com.jalvino.thailandtong.view.widget.view.EditTextPopupWindow;
import com.bratetra.basecomponet.common.base.MyUtils;
import com.bratetra.basecomponet.common.config.glide.GlideWrapper;
import com.bratetra.basecomponet.common.eventbean.ActivityEvent;
import com.bratetra.basecomponet.common.eventbean.EventIds;
import com.bratetra.basecomponet.common.eventbean.MessageEvent;
import com.bratetra.basecomponet.common.utils.KeyBoardUtil;
import com.bratetra.basecomponet.common.utils.StringUtils;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @desc 点评详情回复列表
 */
public class PLXQReplyListAdapter extends BaseQuickAdapter<DestinationIndexItemBean, BaseViewHolder> {

    Context context;
    /**
     * Anchor for the reply popup and the view that takes focus when it closes; set through setClt.
     */
    ConstraintLayout clt;
    EditTextPopupWindow editTextPopupWindow;
    /**
     * Reply type sent with every reply request; null until setType is called.
     */
    String type;
    /**
     * Layout mode from the three-argument constructor: 1 sizes and offsets the avatar, 0 (also the
     * default of the one-argument constructor) adds a right margin to the row.
     */
    int typespa;
    /**
     * A value of 2 gives each row a light background.
     */
    int pagetype;
    private ImpressionManager mImpressionManager;
    /**
     * When -1, getItemCount reports exactly two items whatever the data holds.
     */
    int showtype;


    public void setType(String type) {
        this.type = type;
    }

    public PLXQReplyListAdapter(Context context) {
        super(R.layout.plxqreply_list_item);
        this.context = context;
        mImpressionManager = new ImpressionManager(context);
    }

    /**
     * 重载构造方法(点评头部回复列表)
     */
    public PLXQReplyListAdapter(Context context, int margint, int pagetype) {
        super(R.layout.plxqreply_list_item);
        this.context = context;
        typespa = margint;
        this.pagetype = pagetype;
        mImpressionManager = new ImpressionManager(context);
    }

    public void setClt(ConstraintLayout clt) {
        this.clt = clt;
    }

    @Override
    protected void convert(BaseViewHolder helper, DestinationIndexItemBean item) {


        // The sentinel id "-999" marks an empty-state item: the normal content is hidden and the
        // "nothing" layout shown.
        if (item.getUser_id().equals("-999")) {
            helper.getView(R.id.clt_parent).setVisibility(View.GONE);
            helper.getView(R.id.lltNothing).setVisibility(View.VISIBLE);

        } else {
            helper.getView(R.id.clt_parent).setVisibility(View.VISIBLE);
            helper.getView(R.id.lltNothing).setVisibility(View.GONE);
        }

        helper.setText(R.id.tvTime, item.getCdate());
        helper.setText(R.id.tvContext, item.getContent());
        // A null nickname becomes "", so the string below starts cleanly.
        String name = item.getNickname() == null ? "" : item.getNickname();


        //自己
        if (SharedPreference.getUserInfo() != null && item.getUser_id().equals(SharedPreference.getUserInfo().getUid())) {
            helper.setText(R.id.tvName, name);
        } else if (!StringUtils.isEmpty(item.getParent_nickname())) {//回复其他的人
            String str = name + "回复" + item.getParent_nickname();
            SpannableString sp = new SpannableString(str);
            // Example: name "Ann", parent "Bob" gives "Ann回复Bob"; the span runs from 3 (name
            // length) to indexOf("回复")+2 = 5, colouring only "回复" in #4F4F4F.
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#4F4F4F")),
                    item.getNickname() == null ? 0 : item.getNickname().length(), str.indexOf("回复") + 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tvName, sp);
        } else {
            helper.setText(R.id.tvName, name);

        }

        if (typespa == 1) {
            // Mode 1: the avatar becomes a 32dp square with 15dp top and left margins.
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams((int) MyUtils.dp2px(context, 32), (int) MyUtils.dp2px(context, 32));
            params.setMargins((int) MyUtils.dp2px(context, 15),
                    (int) MyUtils.dp2px(context, 15), 0, 0);
            helper.getView(R.id.imgHead).setLayoutParams(params);
        }
        if (typespa == 0) {
            // Mode 0: the row container fills the width and gets a 15dp right margin.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, (int) MyUtils.dp2px(context, 15), 0);


            helper.getView(R.id.lltparent).setLayoutParams(layoutParams);

        }


        // mContext is the context held by BaseQuickAdapter, not the field set in the constructor.
        GlideWrapper.loadImageYX(mContext, item.getHeaderimg(), helper.getView(R.id.imgHead));

        if (pagetype == 2) {
            helper.setBackgroundColor(R.id.lltparent, context.getResources().getColor(R.color.color_fffafafa));

        }

        // A logged-in user tapping reply on their own item gets a toast and no popup; a logged-out
        // user goes on to imgScClick, which handles login.
        helper.setOnClickListener(R.id.tvHf, view -> {
            if (SharedPreference.getUserInfo() != null)
                if (item.getUser_id().equals(SharedPreference.getUserInfo().getUid())) {
                    ToastUtil.showTextToas(context, "不能回复自己的评论哦");
                    return;
                }
            imgScClick(type, item);

        });
        if (SharedPreference.getUserInfo() != null) {
            item.getUser_id().equals(SharedPreference.getUserInfo().getUid());
        }


    }

    /**
     * Entry for replying to item: logged-out users are sent to login; otherwise a fresh popup is
     * built on each call.
     */
    private void imgScClick(String type, DestinationIndexItemBean item) {

        //检查是否登陆，没有登陆启动登陆界面
        if (!SmuserManager.isLogin()) {
            ActivityEvent head = new ActivityEvent("open", "LoginActivity");
            EventBus.getDefault().post(head);
            return;
        }

        //建立弹出框并评论或回复
        editTextPopupWindow = new EditTextPopupWindow(context, clt, new EditTextPopupWindow.IListener() {
            @Override
            public void onClick(String commentContent) {
                // The request is sent first and the local list is updated at once without waiting
                // for its result.
                mImpressionManager.setdestination_comment_reply(item.getId(), type, commentContent);
                DestinationIndexItemBean destinationIndexItemBean = new DestinationIndexItemBean();
                destinationIndexItemBean.setParent_nickname(item.getNickname());
                // The local item's time comes from the device clock, formatted as yyyy-MM-dd
                // HH:mm:ss.
                destinationIndexItemBean.setCdate((new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()))));
                destinationIndexItemBean.setType(item.getType());
                destinationIndexItemBean.setContent(commentContent);
                destinationIndexItemBean.setUser_id(SharedPreference.getUserInfo().getUid());
                destinationIndexItemBean.setNickname(SharedPreference.getUserInfo().getNickName());
                destinationIndexItemBean.setHeaderimg(SharedPreference.getUserInfo().thirdImg);
                // Inserting at index 0 puts the new reply at the top of the list.
                getData().add(0, destinationIndexItemBean);
                notifyDataSetChanged();
                EventBus.getDefault().post(new MessageEvent(EventIds.App.REF));
            }

            @Override
            public void onDismiss() {
                clt.requestFocus();
                // Focus moves to clt first; the keyboard is closed 100 ms later, and the cast
                // needs this adapter to be built with an Activity context.
                clt.postDelayed(() -> KeyBoardUtil.closeKeyboardForcely((Activity) context), 100);

            }
        }, StringUtils.getString(R.string.txt_hint_comment));
        //如果是回复，满标志位
        editTextPopupWindow.setIsneedback(true);
        //弹出弹框
        editTextPopupWindow.show();

    }

    /**
     * Stores the display mode and redraws; -1 limits the reported count in getItemCount.
     */
    public void showAll(int type) {
        showtype = type;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (showtype == -1) {
            return 2;
        }
        return super.getItemCount();
    }
}
