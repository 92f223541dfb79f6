/*
 * Shows one comment passed in through the intent, with its image pager, author header and like
 * toggle, and pages its replies from ImpressionManager into a RecyclerView inside a
 * NestedScrollView. initView registers the response callback first. setrecyclerview then builds
 * the adapter and requests page 1. Page 1 fills the header from the server detail and replaces the
 * list; later pages append. Reaching the bottom of the scroll view asks for the next page, and the
 * loadmore flag blocks further requests until a response clears it. Replies sent from the popup
 * are added locally, and EventBus events either reload the list or raise the reply count.
 */
package com.jalvino.thailandtong.view.activity.user;

import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.jalvino.thailandtong.MyApplication;
import com.jalvino.thailandtong.databinding.CommentDetails2Binding;
import com.jalvino.thailandtong.model.bean.response.DestinationIndexItemBean;
import com.jalvino.thailandtong.presenter.impression.ImpressionManager;
import com.jalvino.thailandtong.view.adapter.ImgViewPagerAdapter;
import com.jalvino.thailandtong.view.adapter.PLXQReplyListAdapter;
import com.jalvino.thailandtong.view.widget.view.EditTextPopupWindow;
import com.bratetra.basecomponet.common.config.glide.GlideWrapper;
import com.bratetra.basecomponet.common.eventbean.ActivityEvent;
import com.bratetra.basecomponet.common.eventbean.EventIds;
import com.bratetra.basecomponet.common.eventbean.MessageEvent;
import com.bratetra.basecomponet.common.utils.KeyBoardUtil;
import com.bratetra.basecomponet.common.utils.StringUtils;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivityEx;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.zennovex.peng.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommentDetailsActivity extends BaseActivityEx<CommentDetails2Binding> {
    private ImpressionManager mImpressionManager;
    private PLXQReplyListAdapter mAdapter;
    /**
     * Comment read from the intent extra "item". It fills the header before any response arrives,
     * and its click flag drives the like toggle.
     */
    private DestinationIndexItemBean item;
    private String cityid;
    EditTextPopupWindow editTextPopupWindow;
    /**
     * Detail from the first page's response. Its id and type are used for the like and reply
     * requests, so it is null until that response arrives.
     */
    DestinationIndexItemBean data;
    /**
     * Set while a page request is in flight and after the last page has loaded. The scroll
     * listener sends no request while it is true.
     */
    boolean loadmore=false;
    /**
     * Total reply count kept as a decimal string. Each local increment parses it and formats it
     * again, so "5" becomes "6".
     */
    String plcount="0";
    /**
     * One-based page number. At 1 the callback replaces the list; above 1 it appends rows.
     */
    int page = 1;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.comment_details2;
    }

    //后退键
    public void onBack() {
        // Injects a real back key press, so the activity handles it as if the user pressed back.
        // sendKeyDownUpSync waits for the event to be handled and cannot be called on the main
        // thread, which is why it runs on a new thread. Any exception is swallowed.
        new Thread() {
            @Override
            public void run() {
                try {
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                } catch (Exception e) {
                }

            }
        }.start();
    }            //按下键盘上返回按钮

    @Override
    protected void initView() {
        mImpressionManager = new ImpressionManager(this);
        // addHeadView and setrecyclerview use this object right away, so the intent must carry it.
        item = (DestinationIndexItemBean) getIntent().getParcelableExtra("item");
        cityid = getIntent().getStringExtra("cityid");
        addHeadView();
        binding.lltPl.setVisibility(View.VISIBLE);
        binding.lltqpl.setVisibility(View.GONE);
        binding.icdTitle.tvTitle.setText("评论详情");
        binding.icdTitle.ivExit.setOnClickListener(view -> {
            onBack();
        });
        // Runs for every page response. Only page 1 reads the total count and the detail, and
        // these overwrite the from, time and like-count values that addHeadView took from the
        // intent.
        mImpressionManager.setManagerInterface_destination_comment(bean -> {
            if (page == 1) {
                plcount=bean.getResult().getReply_list().getResult().getPagination().getTotal();
                data = bean.getResult().getDetail().getResult();
                binding.tvFrom.setText(data.getFrom());
                binding.tvPlcount.setText("共"+plcount+"条评论");
                binding.tvDzcount.setText(data.getUpvote_cnt());
                binding.tvTime.setText(bean.getResult().getDetail().getResult().getCdate());
                // The badge shows only when is_good is exactly "1". INVISIBLE keeps its space in
                // the layout.
                if (data.getIs_good().equals("1")) {
                    binding.imgYzpl.setVisibility(View.VISIBLE);
                } else {
                    binding.imgYzpl.setVisibility(View.INVISIBLE);
                }
            }
            // Clearing the flag here lets the scroll listener ask for the next page. The branches
            // below set it again when no further page is expected.
            loadmore = false;
            // An empty page ends paging. The list is replaced by a single placeholder row whose
            // user id is "-999", which the reply popup strips out again. This happens only on the
            // first page, so rows already loaded on earlier pages are kept.
            if (bean.getResult().getReply_list().getResult().getItems() == null || bean.getResult().getReply_list().getResult().getItems().size() == 0) {
                loadmore = true;
                binding.lltLoadMore.setVisibility(View.GONE);
                binding.loadingStateText.setText("正在加载…");
                List<DestinationIndexItemBean> itemlist = new ArrayList<>();
                DestinationIndexItemBean item = new DestinationIndexItemBean();
                item.setUser_id("-999");
                itemlist.add(item);
                if (page == 1) {
                    mAdapter.setNewData(itemlist);
                }
                mAdapter.loadMoreEnd(true);
            } else {
                List<DestinationIndexItemBean> itemlist = bean.getResult().getReply_list().getResult().getItems();
                if (page == 1) {
                    mAdapter.setNewData(itemlist);
                } else {
                    mAdapter.addData(itemlist);
                    mAdapter.notifyDataSetChanged();
                }
                // A full page of 20 rows means more may follow, so paging stays open. A shorter
                // page, for example 7 rows, ends paging and shows the bottom-of-list text.
                if (itemlist.size() == 20) {
                    binding.lltLoadMore.setVisibility(View.GONE);
                    binding.loadingStateText.setText("正在加载…");
                } else {
                    loadmore = true;
                    binding.lltLoadMore.setVisibility(View.VISIBLE);
                    binding.progressBar.setVisibility(View.GONE);
                    binding.loadingStateText.setText("我也是有底线的");
                }
            }
        });
        // Must run after the callback is registered, because it creates mAdapter, which the
        // callback uses, and it sends the first request.
        setrecyclerview();
        binding.tvhf.setOnClickListener(view -> {
            // "data" is set only by the first page's response. A tap before that arrives
            // is ignored.
            if (data == null) {
                return;
            }
            imgScClick(data.getId(), data.getType());
        });
    }

    private void addHeadView() {
        // Makes the image pager a square as wide as the value in MyApplication.width.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.cltPage.getLayoutParams();
        params.height=MyApplication.width;
        params.width=MyApplication.width;
        binding.cltPage.setLayoutParams(params);
        binding.viewPager.setAdapter(new ImgViewPagerAdapter(this, item.getImg_list()));
        binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position is zero-based, so selecting position 2 of 5 images shows "3/5".
                binding.tvPage.setText((position + 1) + "/" + item.getImg_list().size());

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.tvFrom.setText(item.getFrom());
        binding.tvPage.setText("1" + "/" + item.getImg_list().size());
        binding.tvName.setText(item.getNickname());
        binding.tvTime.setText(item.getCdate());
        binding.tvContext.setText(item.getContent());
        binding.tvName.setText(item.getNickname());
        binding.tvDzcount.setText(item.getUpvote_cnt());
        binding.lltDz.setOnClickListener(v -> {
            if (!SmuserManager.isLogin()) {
                ToastUtil.showLongToast(this, R.string.please_login_first);
                Intent intentLogin = new Intent(this, LoginActivity.class);
                startActivity(intentLogin);
            } else {
                // Flips the click flag and derives the new count from the displayed text. With
                // "12" shown, unliking gives "11" and liking gives "13".
                if (item.getClick() == 1) {
                    binding.imgDz.setBackgroundResource(R.drawable.animation_canceldianzan);
                    // 通过ImageView对象拿到背景显示的AnimationDrawable
                    AnimationDrawable animationDrawable = (AnimationDrawable) binding.imgDz.getBackground();

                    // 播放动画
                    animationDrawable.start();

                    item.setClick(0);
                    item.setUpvote_cnt((Integer.parseInt(binding.tvDzcount.getText().toString()) - 1)+"");
                    binding.tvDzcount.setTextColor(getResources().getColor(R.color.text_tip_color));
                } else {
                    binding.imgDz.setBackgroundResource(R.drawable.animation_dianzan);
                    AnimationDrawable animationDrawable = (AnimationDrawable) binding.imgDz.getBackground();
                    animationDrawable.start();

                    item.setClick(1);
                    item.setUpvote_cnt((Integer.parseInt(binding.tvDzcount.getText().toString()) + 1)+"");
                    binding.tvDzcount.setTextColor(getResources().getColor(R.color.text_wheel_checked));
                }
                binding.tvDzcount.setText(item.getUpvote_cnt());

                // The request uses the id and type from the first response's detail. An exception
                // from it or from the post is caught and printed after the local toggle has
                // already been applied.
                try {
                    mImpressionManager.setdestination_comment_like(data.getId(), data.getType());
                    // dateItem is the same object as item, so setting its id also changes item's
                    // id.
                    DestinationIndexItemBean dateItem = item;
                    dateItem.setId(data.getId());
                    EventBus.getDefault().post((new MessageEvent(EventIds.App.PLREF_UPD, dateItem)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Sets the starting icon and count color from the intent item's click flag.
        if (item.getClick() == 1) {
            binding.imgDz.setBackground(activity.getResources().getDrawable(R.mipmap.dianzan22));
            binding.tvDzcount.setTextColor(getResources().getColor(R.color.text_wheel_checked));
        } else {
            binding.imgDz.setBackground(activity.getResources().getDrawable(R.mipmap.dianzan01));
            binding.tvDzcount.setTextColor(getResources().getColor(R.color.text_tip_color));
        }
        try {
            GlideWrapper.loadImageYX(this, item.getHeaderimg(), binding.imgHead);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // Going back to page 1 makes the callback replace the list instead of appending. Both
        // setrecyclerview and the account event call this.
        page = 1;

        mImpressionManager.destination_comment(cityid, item.getId(), page);
    }

    private void imgScClick(String id, String type) {
        if (!SmuserManager.isLogin()) {
            ActivityEvent activityEvent = new ActivityEvent("open", "LoginActivity");
            EventBus.getDefault().post(activityEvent);
        } else {
            // The popup is anchored to binding.clt. Its onClick receives the text the user
            // entered.
            editTextPopupWindow = new EditTextPopupWindow(activity, binding.clt, new EditTextPopupWindow.IListener() {
                @Override
                public void onClick(String text) {
                    // Sends the reply request, then adds the row locally without waiting for the
                    // server. The row is stamped with the current time as yyyy-MM-dd HH:mm:ss and
                    // uses the stored user info.
                    mImpressionManager.setdestination_comment_reply(id, type, text);
                    DestinationIndexItemBean dataitem = new DestinationIndexItemBean();
                    dataitem.setParent_nickname(data.getNickname());
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                    String ctime = formatter.format(curDate);
                    dataitem.setCdate(ctime);
                    dataitem.setType(data.getType());
                    dataitem.setContent(text);
                    dataitem.setUser_id(SharedPreference.getUserInfo().getUid());
                    dataitem.setNickname(SharedPreference.getUserInfo().getNickName());
                    dataitem.setHeaderimg(SharedPreference.getUserInfo().thirdImg);
                    // Removes the "-999" placeholder row that an empty first page leaves, so the
                    // real reply is not shown beside it.
                    for (int i=0;i<mAdapter.getData().size();i++){
                        if (mAdapter.getData().get(i).getUser_id().equals("-999")){
                            mAdapter.getData().remove(i);
                        }
                    }
                    // Puts the new reply at the top of the list and raises the total by one.
                    mAdapter.getData().add(0, dataitem);
                    mAdapter.notifyDataSetChanged();
                    plcount=(Integer.parseInt(plcount)+1)+"";
                    binding.tvPlcount.setText("共"+plcount+"条评论");
                }

                @Override
                public void onDismiss() {
                    binding.clt.requestFocus();
                    // Waits 100 ms after moving focus before closing the keyboard.
                    binding.clt.postDelayed(() -> KeyBoardUtil.closeKeyboardForcely(activity), 100);
                }
            }, StringUtils.getString(R.string.txt_hint_comment));
            editTextPopupWindow.setIsneedback(true);
            editTextPopupWindow.show();
        }
    }

    private void setrecyclerview() {
        // The scroll listener is registered only on API 23 and above. On older devices only page 1
        // is loaded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Fires only when scrollY equals the content height minus the viewport height,
                    // that is, at the exact bottom.
                    if (!loadmore && scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                        loadmore = true;
                        binding.lltLoadMore.setVisibility(View.VISIBLE);
                        page++;
                        mImpressionManager.destination_comment(cityid, item.getId(), page);
                    }
                }
            });
        }
        mAdapter = new PLXQReplyListAdapter(this);
        mAdapter.setClt(binding.clt);
        mAdapter.setType(item.getType());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setSmoothScrollbarEnabled(true);
        binding.recyclerview.setLayoutManager(manager);
        // With nested scrolling turned off, the outer NestedScrollView does all the scrolling, and
        // that is the scroll position the bottom check watches.
        binding.recyclerview.setNestedScrollingEnabled(false);
        binding.recyclerview.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.color_ee))
                .sizeResId(R.dimen.dp_05)
                .build());
        binding.recyclerview.setAdapter(mAdapter);
        initData();
    }

    /**
     * EventBus calls this on the main thread whenever account info is posted, and it reloads the
     * replies from page 1.
     */
    public void onEventMainThread(AccountInfoBean bean) {
        initData();
    }

    /**
     * Each REF event adds one to the displayed reply count, for example "6" becomes "7".
     */
    public void onEvent(MessageEvent event) {
        if (event.getEventId() == EventIds.App.REF) {
            plcount=(Integer.parseInt(plcount)+1)+"";
            binding.tvPlcount.setText("共"+plcount+"条评论");
        }
    }
}
