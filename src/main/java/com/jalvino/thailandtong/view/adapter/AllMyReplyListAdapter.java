/*
 * Binds each comment entry (DestinationIndexItemBean) into an allmyreply_list_item row. Depending
 * on pagetype, the row shows either the poster or the commented object, followed by the text, the
 * like state, an image grid and a nested reply list that can be expanded and collapsed. On every
 * bind, convert builds a new CommentPicListAdapter for the images and a new PLXQReplyListAdapter
 * for the replies, and wires the like button, tv_reply and tvZk to closures over that row's item.
 * Likes and replies change the item and views locally, then report the comment id and type to
 * ImpressionManager. The owner must call setType before rows bind and setClt before a reply popup
 * opens.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.model.bean.response.CommentListBean;
import com.jalvino.thailandtong.model.bean.response.DestinationIndexItemBean;
import com.jalvino.thailandtong.presenter.impression.ImpressionManager;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AllMyReplyListAdapter extends BaseQuickAdapter<DestinationIndexItemBean, BaseViewHolder> {
    /**
     * Chooses the row variant in convert. A value of 1 fills lltqbpl with the poster's name, time
     * and avatar; any other value fills cltwdpl with the object's title, typename and image and
     * adds 20dp side margins.
     */
    int pagetype;
    Context context;
    /**
     * The outer list that holds these rows; it is used only to scroll after a reply list
     * collapses.
     */
    RecyclerView recyclerView;
    /**
     * Compared with "8" and "9" to hide the reply button, and passed to the like and reply calls
     * and to every nested reply adapter; it must be set before any row binds.
     */
    String type;
    /**
     * Shown in tvWdtype, and only when pagetype is not 1.
     */
    String typename;
    /**
     * Holds the most recently opened reply popup; each reply click replaces it.
     */
    EditTextPopupWindow editTextPopupWindow;
    /**
     * The anchor for the reply popup and the view that regains focus when the popup closes; it is
     * also handed to each nested reply adapter.
     */
    ConstraintLayout clt;
    private ImpressionManager mImpressionManager;

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public void setType(String type) {
        this.type = type;
    }

    public AllMyReplyListAdapter(int pagetype, Context context, RecyclerView recyclerView, ImpressionManager mImpressionManager) {
        super(R.layout.allmyreply_list_item);
        this.pagetype = pagetype;
        this.context = context;
        this.recyclerView = recyclerView;
        this.mImpressionManager = mImpressionManager;
    }

    @Override
    protected void convert(BaseViewHolder helper, DestinationIndexItemBean item) {
        RecyclerView rv_imgs = helper.getView(R.id.rv_imgs);
        RecyclerView rv_reply = helper.getView(R.id.rv_reply);
        // tvLy is hidden when from is null or empty, but its text is still set on the next line
        // either way.
        if (StringUtils.isEmpty(item.getFrom())) {
            helper.getView(R.id.tvLy).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tvLy).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tvLy, item.getFrom());
        helper.setText(R.id.tvContext, item.getContent());
        // Only types "8" and "9" hide the reply button; every other value shows it.
        if(type.equals("8")||type.equals("9")) {

            helper.getView(R.id.tv_reply).setVisibility(View.GONE);

        }else {
            helper.getView(R.id.tv_reply).setVisibility(View.VISIBLE);
        }
        if (pagetype == 1) {
            helper.setVisible(R.id.lltqbpl, true);
            helper.setText(R.id.tvName, item.getNickname());
            helper.setText(R.id.tvTime, item.getCdate());
            GlideWrapper.loadImageYX(mContext, item.getHeaderimg(), (ImageView) helper.getView(R.id.imgHead));
        } else {
            helper.setVisible(R.id.lltqbpl, false);
            helper.setVisible(R.id.cltwdpl, true);
            helper.setText(R.id.tvWdName, item.getObj_title());
            helper.setText(R.id.tvWdNameEn, item.getObj_title());
            helper.setText(R.id.tvWdtype, typename);
            GlideWrapper.loadImageYJ(mContext, item.getObj_headerimg(), (ImageView) helper.getView(R.id.imgUrl), (int) MyUtils.dp2px(context, 2));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins((int) MyUtils.dp2px(context, 20), 0, (int) MyUtils.dp2px(context, 20), 0);
            ((LinearLayout) helper.getView(R.id.lltList)).setLayoutParams(params);
            params.setMargins((int) MyUtils.dp2px(context, 20), (int) MyUtils.dp2px(context, 10), (int) MyUtils.dp2px(context, 20), 0);
            ((TextView) helper.getView(R.id.tvContext)).setLayoutParams(params);
            ConstraintLayout.LayoutParams params1 = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params1.setMargins((int) MyUtils.dp2px(context, 20), 0, (int) MyUtils.dp2px(context, 20), 0);
            ((ConstraintLayout) helper.getView(R.id.cltwdpl)).setLayoutParams(params1);
            ((LinearLayout) helper.getView(R.id.lltparent)).setBackground(context.getResources().getDrawable(R.drawable.all_gray_shape2));
            rv_reply.setBackgroundColor(context.getResources().getColor(R.color.color_fffafafa));
        }
        TextView tv_number = helper.getView(R.id.tv_number);
        ImageView iv_dianzan = helper.getView(R.id.iv_dianzan);
        // A click value of exactly 1 draws the liked icon and colour; any other value draws the
        // unliked state.
        if (item.getClick() == 1) {
            iv_dianzan.setBackground(mContext.getResources().getDrawable(R.mipmap.dianzan22));
            tv_number.setTextColor(mContext.getResources().getColor(R.color.text_wheel_checked));
        } else {
            iv_dianzan.setBackground(mContext.getResources().getDrawable(R.mipmap.dianzan01));
            tv_number.setTextColor(mContext.getResources().getColor(R.color.text_tip_color));
        }
        // Without a login, this shows a toast, which needs context to be an Activity for the cast,
        // and starts LoginActivity. With a login, it plays the like or cancel frame animation and
        // flips click between 1 and 0. The new count is taken from the displayed number plus or
        // minus one; for example, "12" shown while unliked becomes 13. The item is then posted
        // with PLREF_UPD on EventBus, and its id and type are sent to mImpressionManager.
        iv_dianzan.setOnClickListener(v -> {
            if (!SmuserManager.isLogin()) {
                ToastUtil.showLongToast((Activity) context, R.string.please_login_first);
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            } else {
                if (item.getClick() == 1) {
                    iv_dianzan.setBackgroundResource(R.drawable.animation_canceldianzan);
                    AnimationDrawable animationDrawable = (AnimationDrawable) iv_dianzan.getBackground();
                    animationDrawable.start();
                    item.setClick(0);
                    // tv_number must hold a plain integer, which the bind sets from upvote_cnt
                    // below, for parseInt to succeed.
                    item.setUpvote_cnt((Integer.parseInt(tv_number.getText().toString()) - 1) + "");
                    tv_number.setTextColor(context.getResources().getColor(R.color.text_tip_color));
                } else {
                    iv_dianzan.setBackgroundResource(R.drawable.animation_dianzan);
                    AnimationDrawable animationDrawable = (AnimationDrawable) iv_dianzan.getBackground();
                    animationDrawable.start();
                    item.setClick(1);
                    item.setUpvote_cnt((Integer.parseInt(tv_number.getText().toString()) + 1) + "");
                    tv_number.setTextColor(context.getResources().getColor(R.color.text_wheel_checked));
                }
                tv_number.setText(item.getUpvote_cnt());
                EventBus.getDefault().post(new MessageEvent(EventIds.App.PLREF_UPD, item));
                mImpressionManager.setdestination_comment_like(item.getId(), type);
            }
        });
        // Runs after the listener is attached; the listener reads tv_number only when clicked, so
        // it always sees this value.
        helper.setText(R.id.tv_number, item.getUpvote_cnt());
        // The null check comes first, so only the exact string "1" shows imgYzpl.
        if(item.getIs_good()!=null&&item.getIs_good().equals("1")){
            helper.setVisible(R.id.imgYzpl,true);
        } else {
            helper.setVisible(R.id.imgYzpl,false);
        }
        if (rv_imgs.getItemDecorationCount() > 0) { //去掉recyclerview每次加载更多时重新加分割线
            RecyclerView.ItemDecoration itemDecoration = rv_imgs.getItemDecorationAt(0);
            if (itemDecoration == null) {
                rv_imgs.addItemDecoration(new ShowCommentAdapter.SpacesItemDecoration2(DisplayUtil.dip2px(context, 1)));
            }
        } else {
            // This is the first bind for this rv_imgs, so the 1dp spacing is added once here.
            rv_imgs.addItemDecoration(new ShowCommentAdapter.SpacesItemDecoration2(DisplayUtil.dip2px(context, 1)));
        }
        // A three-column grid. img_list must be non-null, because both getImgsBean and the size
        // check read it.
        GridLayoutManager gridlayoutm = new GridLayoutManager(context, 3);
        CommentPicListAdapter commentPicListAdapter = new CommentPicListAdapter(context, gridlayoutm, getImgsBean(item.getImg_list()));
        if (item.getImg_list().size() == 0) {
            rv_imgs.setVisibility(View.GONE);
        } else {
            rv_imgs.setVisibility(View.VISIBLE);
        }
        rv_imgs.setLayoutManager(gridlayoutm);
        rv_imgs.setAdapter(commentPicListAdapter);
        rv_imgs.setNestedScrollingEnabled(false);
        // A new adapter is built on every bind and captured by the tv_reply and tvZk listeners, so
        // those listeners act only on this row's replies.
        PLXQReplyListAdapter adapter = new PLXQReplyListAdapter(context, 1, pagetype);
        helper.setOnClickListener(R.id.tv_reply, v -> imgScClick(type, item, adapter, rv_reply));
        adapter.setClt(clt);
        adapter.setType(type);
        TextView tvZk = helper.getView(R.id.tvZk);
        // Replies appear only when the list is non-empty. Above two replies, the adapter starts
        // with showAll(-1) and tvZk shows the hidden count; for example, 5 replies give "展开3条回复".
        if (item.getReply_list() != null && item.getReply_list().size() > 0) {
            adapter.setNewData(item.getReply_list());
            rv_reply.setVisibility(View.VISIBLE);
            if (item.getReply_list().size() > 2) {
                adapter.showAll(-1);
                helper.setText(R.id.tvZk, "展开" + (item.getReply_list().size() - 2) + "条回复");
                tvZk.setVisibility(View.VISIBLE);
            } else {
                tvZk.setVisibility(View.GONE);
            }
        } else {
            tvZk.setVisibility(View.GONE);
            rv_reply.setVisibility(View.GONE);
        }
        // The toggle is chosen by the current tvZk text. Text containing "展开" expands the list
        // with showAll(0), sets "收起" and an up arrow. Otherwise, showAll(-1) restores the count
        // label and down arrow, and the outer list scrolls to this row's position plus one.
        // setBounds is required because setCompoundDrawables draws nothing without bounds.
        helper.setOnClickListener(R.id.tvZk, v -> {
            if (tvZk.getText().toString().contains("展开")) {
                Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_up_arrow);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvZk.setCompoundDrawables(null, null,
                        drawable, null);
                adapter.showAll(0);
                helper.setText(R.id.tvZk, "收起");
            } else {
                Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_down_arrow);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvZk.setCompoundDrawables(null, null,
                        drawable, null);
                adapter.showAll(-1);
                helper.setText(R.id.tvZk, "展开" + (item.getReply_list().size() - 2) + "条回复");
                recyclerView.scrollToPosition(helper.getLayoutPosition() + 1);
            }
        });
        // The layout manager and adapter are attached last, after the data and collapse state are
        // ready.
        rv_reply.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rv_reply.setAdapter(adapter);
    }

    public void setClt(ConstraintLayout clt) {
        this.clt = clt;
    }

    /**
     * Without a login, this posts an ActivityEvent asking to open LoginActivity instead of
     * starting it directly. With a login, it opens an EditTextPopupWindow anchored on clt, so
     * setClt must already have been called.
     */
    private void imgScClick(String type, DestinationIndexItemBean item, PLXQReplyListAdapter adapter, RecyclerView rv_reply) {
        if (!SmuserManager.isLogin()) {
            ActivityEvent event = new ActivityEvent("open", "LoginActivity");
            EventBus.getDefault().post(event);
        } else {
            editTextPopupWindow = new EditTextPopupWindow(context, clt, new EditTextPopupWindow.IListener() {
                // Sends the reply text with the comment id and type, then inserts a local reply at
                // index 0 of the nested adapter, so it shows without a reload. That local reply
                // carries the parent's nickname, the current time as "yyyy-MM-dd HH:mm:ss", the
                // comment's type and the logged-in user's uid, nickname and thirdImg. rv_reply is
                // made visible because it was hidden when the comment had no replies.
                @Override
                public void onClick(String edContext) {
                    mImpressionManager.setdestination_comment_reply(item.getId(), type, edContext);
                    DestinationIndexItemBean bean = new DestinationIndexItemBean();
                    bean.setParent_nickname(item.getNickname());
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date(System.currentTimeMillis());
                    bean.setCdate(simpleDateFormat.format(date));
                    bean.setType(item.getType());
                    bean.setContent(edContext);
                    bean.setUser_id(SharedPreference.getUserInfo().getUid());
                    bean.setNickname(SharedPreference.getUserInfo().getNickName());
                    bean.setHeaderimg(SharedPreference.getUserInfo().thirdImg);
                    adapter.getData().add(0, bean);
                    adapter.notifyDataSetChanged();
                    rv_reply.setVisibility(View.VISIBLE);
                }

                // Returns focus to clt and closes the keyboard in a call posted 100 ms later
                // rather than at once; context must be an Activity for the cast.
                @Override
                public void onDismiss() {
                    clt.requestFocus();
                    clt.postDelayed(() -> KeyBoardUtil.closeKeyboardForcely((Activity) context), 100);
                }
            }, StringUtils.getString(R.string.txt_hint_comment));
            editTextPopupWindow.setIsneedback(true);
            editTextPopupWindow.show();
        }
    }

    /**
     * Copies each image URL into a new ImgsBean, the element type CommentPicListAdapter takes. No
     * other field is set, and an empty input gives an empty list.
     */
    private List<CommentListBean.Result.ItemsBean.ImgsBean> getImgsBean(List<DestinationIndexItemBean.Img_list> imgList) {
        List<CommentListBean.Result.ItemsBean.ImgsBean> itemsBeans = new ArrayList<>();
        for (DestinationIndexItemBean.Img_list item : imgList) {
            CommentListBean.Result.ItemsBean.ImgsBean bean = new CommentListBean.Result.ItemsBean.ImgsBean();
            bean.setImg_url(item.getImg_url());
            itemsBeans.add(bean);
        }
        return itemsBeans;
    }
}
