/*
 * Shows a course detail and group-purchase page: it loads the course by id and batch_no, fills a
 * header, a buy or share bar and three child tabs, and starts the order flow for single or group
 * purchase. onCreateView builds the views, the ViewPager tabs and the CourseManager callback,
 * shows placeholders, then requests the details; the success callback stores the detail bean and
 * calls refreshUI, which fills every part of the page. A purchase click stores a one-item cart in
 * static fields; without a login it sets jump_type to 1 and opens the login page. A later
 * JumpEvent reloads the details, and checkJumpEvent then opens the order page unless the course is
 * already paid. initListener must run before the request, because it creates the manager.
 */
package com.jalvino.thailandtong.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.widget.MsgView;
import com.jalvino.thailandtong.component.utils.data.HistoryUtil;
import com.jalvino.thailandtong.component.utils.view.CountDownUtil;
import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.config.PlaceholderHelperApp;
import com.jalvino.thailandtong.model.bean.CourseCommentBean;
import com.jalvino.thailandtong.model.bean.SalesPackage;
import com.jalvino.thailandtong.model.bean.response.CartBean;
import com.jalvino.thailandtong.model.bean.response.ChapterBean;
import com.jalvino.thailandtong.model.bean.response.CourseBean;
import com.jalvino.thailandtong.model.bean.response.CourseCommentListResponse;
import com.jalvino.thailandtong.model.bean.response.CourseInfoBean;
import com.jalvino.thailandtong.model.bean.response.OrderInfoBean;
import com.jalvino.thailandtong.model.bean.response.TuanDetailBean;
import com.jalvino.thailandtong.model.bean.response.TuanMemberBean;
import com.jalvino.thailandtong.model.bean.response.TuanResponse;
import com.jalvino.thailandtong.presenter.course.AppBarStateChangeListener;
import com.jalvino.thailandtong.presenter.course.CourseManager;
import com.jalvino.thailandtong.view.activity.course.CourseDetailActivity;
import com.jalvino.thailandtong.view.activity.course.CourseOrderActivity;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.jalvino.thailandtong.view.widget.layout.AvatarNameItem;
import com.jalvino.thailandtong.view.widget.layout.HeaderItem;
import com.jalvino.thailandtong.view.widget.layout.PileLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sina.weibo.sdk.utils.LogUtil;
import com.bratetra.basecomponet.broccoli.Broccoli;
import com.bratetra.basecomponet.common.eventbean.JumpEvent;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.bratetra.basecomponet.common.view.widget.adapter.PagerAdapter;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.bratetra.basecomponet.umeng.ShareDialog;
import com.bratetra.basecomponet.umeng.ShareInfoAll;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.umeng.analytics.MobclickAgent;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * One onClick handles exit, share and both pairs of buy buttons, the inline pair and the floating
 * pair.
 */
public class CourseFragment extends BaseFragment implements View.OnClickListener {

    SlidingTabLayout commonTabLayout;
    ViewPager vp;
    PileLayout pile_layout;
    /**
     * ll_buy_float is a copy of the buy bar that the app bar listener shows only when the header
     * is fully collapsed.
     */
    LinearLayout ll_tag, ll_stars, ll_buy, ll_share, ll_member, ll_buy_float;

    TextView tv_single_pay, tv_tuan_pay, tv_count_down, tv_share, tv_title_tuan, tv_desc_tuan,
            tv_price_tuan, tv_price_original, tv_number, tv_rank, tv_single_pay_float, tv_tuan_pay_float, tv_message, tvyj;
    ImageView iv_pic, iv_share, iv_exit;
    /**
     * The tab order is info, course list, comments; refreshCourseListUI and setTrialTab address
     * tabs by these indexes (1 and 2).
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    CourseListFragment courseListFragment;
    WebFragment infoFragment;
    CourseCommentFragment2 courseCommentFragment;
    PagerAdapter pagerAdapter;
    CourseManager manager;
    CountDownUtil countDownUtil;
    /**
     * Null until the first successful response; refreshUI, payAlone and payTuan check it before
     * use.
     */
    TuanDetailBean detailBean;
    AppBarLayout appBarLayout;
    private MainImageLoader imageLoader;

    ShareInfoAll shareInfoAll;

    String id, batch_no;
    /**
     * Price mode as a string code, compared against "0" to "3" in refreshInfoUI, refreshBuyShareUI
     * and refreshUI.
     */
    String price_type;
    CourseCommentListResponse courseCommentListResponse;
    String album_img;
    /**
     * Open group slots, recomputed in refreshInfoUI as need_member_num minus the buyer count; for
     * example 5 needed and 3 buyers gives 2. The countdown text shows it.
     */
    int member_left=1;
    /**
     * Names rotated in tv_message by runnable; current_buyer_show is the index of the next one to
     * show.
     */
    String[] recent_buyer;
    int current_buyer_show=0;
    private View view;
    private Broccoli mBroccoli;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPassedArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_course, null);
        // Registered here and unregistered in onDestroyView, so JumpEvents reach only a fragment
        // that has a view.
        EventBus.getDefault().register(this);
        initView(view);
        // initPageFragment needs vp and commonTabLayout from initView, and initListener must
        // create manager before the request below.
        initPageFragment();
        initListener();
        initmBroccoli();
        manager.getTuandDetail(id, batch_no);
        return view;
    }

    /**
     * Hides tvyj and iv_share and covers seven views with loading placeholders; the success
     * callback reveals both views and removes the placeholders.
     */
    private void initmBroccoli() {
        LinearLayout lltkc1 = (LinearLayout) view.findViewById(R.id.lltkc1);
        LinearLayout lltkc2 = (LinearLayout) view.findViewById(R.id.lltkc2);
        tvyj = (TextView) view.findViewById(R.id.tvyj);
        tvyj.setVisibility(View.INVISIBLE);
        iv_share.setVisibility(View.INVISIBLE);
        mBroccoli = new Broccoli();
        mBroccoli.addPlaceholders(PlaceholderHelperApp.getParameter(iv_pic),
                PlaceholderHelperApp.getParameter(tv_title_tuan),
                PlaceholderHelperApp.getParameter(lltkc1),
                PlaceholderHelperApp.getParameter(ll_tag),
                PlaceholderHelperApp.getParameter(tv_desc_tuan),
                PlaceholderHelperApp.getParameter(lltkc2),
                PlaceholderHelperApp.getParameter(vp)
        );
        mBroccoli.show();
    }

    private void initView(View view) {
        // countDownUtil formats the countdown ticks; the image loader is keyed by the host
        // activity's class name.
        countDownUtil = new CountDownUtil(getActivity());
        imageLoader = new MainImageLoader(getActivity(), getActivity().getClass().getName());
        ll_stars = (LinearLayout) view.findViewById(R.id.ll_stars);
        tv_rank = (TextView) view.findViewById(R.id.tv_rank);
        ll_buy_float = (LinearLayout) view.findViewById(R.id.ll_buy_float);
        tv_single_pay_float = (TextView) view.findViewById(R.id.tv_single_pay_float);
        tv_tuan_pay_float = (TextView) view.findViewById(R.id.tv_tuan_pay_float);
        // The floating buttons share the click ids handled with the inline buttons, so both start
        // the same purchase flow.
        tv_single_pay_float.setOnClickListener(this);
        tv_tuan_pay_float.setOnClickListener(this);
        tv_message = (TextView) view.findViewById(R.id.tv_message);
        iv_exit = (ImageView) view.findViewById(R.id.iv_exit);
        iv_exit.setOnClickListener(this);
        commonTabLayout = (SlidingTabLayout) view.findViewById(R.id.commonTabLayout);
        pile_layout = (PileLayout) view.findViewById(R.id.pile_layout);
        tv_count_down = (TextView) view.findViewById(R.id.tv_count_down);
        tv_share = (TextView) view.findViewById(R.id.tv_share);
        tv_share.setOnClickListener(this);
        ll_member = (LinearLayout) view.findViewById(R.id.ll_member);
        iv_share = (ImageView) view.findViewById(R.id.iv_share);
        iv_share.setOnClickListener(this);
        ll_tag = (LinearLayout) view.findViewById(R.id.ll_tag);
        ll_buy = (LinearLayout) view.findViewById(R.id.ll_buy);
        ll_share = (LinearLayout) view.findViewById(R.id.ll_share);
        tv_title_tuan = (TextView) view.findViewById(R.id.tv_title_tuan);
        tv_desc_tuan = (TextView) view.findViewById(R.id.tv_desc_tuan);
        tv_price_tuan = (TextView) view.findViewById(R.id.tv_price_tuan);
        tv_price_original = (TextView) view.findViewById(R.id.tv_price_original);
        tv_number = (TextView) view.findViewById(R.id.tv_number);
        iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
        tv_single_pay = (TextView) view.findViewById(R.id.tv_single_pay);
        tv_single_pay.setOnClickListener(this);
        tv_tuan_pay = (TextView) view.findViewById(R.id.tv_tuan_pay);
        tv_tuan_pay.setOnClickListener(this);
        vp = (ViewPager) view.findViewById(R.id.view_pager);
        // With a limit of 3 and only three pages, every tab fragment stays alive, so data passed
        // to any of them in refreshCourseListUI stays in place.
        vp.setOffscreenPageLimit(3);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.appBarLayout);
        // Outside the fully collapsed state the floating buy bar is always hidden. When collapsed
        // it is shown only when the course is unpaid and price_type is not "0".
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout arg0, State arg1) {
                if (arg1 == State.EXPANDED) {
                    XLog.e("state", "EXPANDED");
                    //展开状态
                    ll_buy_float.setVisibility(View.GONE);
                } else if (arg1 == State.COLLAPSED) {
                    XLog.e("state", "COLLAPSE");
                    //折叠状态
                    if (detailBean == null) {
                        return; // the details have not come yet
                    }
                    if (detailBean.getHas_pay() == 1) {
                        ll_buy_float.setVisibility(View.GONE);
                    } else {
                        // For a free course the floating bar's visibility is left as it was.
                        if (price_type != null && price_type.equals("0")) {

                        } else {
                            ll_buy_float.setVisibility(View.VISIBLE);
                        }

                    }
                } else {
                    XLog.e("state", "MIDDLE");
                    ll_buy_float.setVisibility(View.GONE);
                    //中间状态
                }
            }
        });
    }

    private void initListener() {
        manager = new CourseManager(getActivity());
        // Only a success callback is registered; this fragment does nothing on a failed request.
        manager.setiTuanDetail(new CourseManager.ITuanDetail() {

            @Override
            public void onSuccess(TuanResponse response) {
                // The dialog is dismissed, the hidden views shown and the placeholders removed
                // before parsing, so the page is revealed even if parsing fails.
                LoadingDialog.DDismiss();
                iv_share.setVisibility(View.VISIBLE);
                tvyj.setVisibility(View.VISIBLE);
                mBroccoli.removeAllPlaceholders();
                try {
                    // Any null link in this getter chain throws; the outer catch then skips
                    // refreshUI and the history record.
                    detailBean = response.getResult().getDetail().getResult();
                    if (detailBean != null) {
                        price_type = detailBean.getPrice_type();
                        CourseInfoBean courseInfoBean = detailBean.getCourse_info();
                        if (courseInfoBean != null) {
                            album_img = courseInfoBean.getAlbum_img();
                        }
                    }
                    // The comment section has its own try, so a missing one still lets refreshUI
                    // run with a null comment response.
                    try {
                        courseCommentListResponse = response.getResult().getComment();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    refreshUI();
                    // The page is recorded in history after the UI refresh, with the same detail
                    // bean.
                    HistoryUtil.recordHistory(getActivity(), detailBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The index is reset and any pending runnable removed before posting, so repeated refreshes
     * never run two rotation loops at once.
     */
    private void startTextAnim() {
        recent_buyer = detailBean.getRecent_buyer_list();
        if (recent_buyer != null && recent_buyer.length > 0) {
            current_buyer_show = 0;
            handler.removeCallbacks(runnable);
            handler.post(runnable);
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;

        }
    };

    /**
     * Shows one name and reposts itself every 3000 ms, wrapping to the start; with three names the
     * order is 0, 1, 2, 0, and so on. If showing a name throws, it returns without reposting, and
     * the rotation stops.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (current_buyer_show >= recent_buyer.length) {
                current_buyer_show = 0;
            }
            if (current_buyer_show < recent_buyer.length) {
                try {
                    startTextAnimO(recent_buyer[current_buyer_show]);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                current_buyer_show++;
                handler.postDelayed(this, 3000);
            }
        }
    };

    /**
     * Sets the text, then runs a 1000 ms fade-in whose end triggers startOutAnim, which fades the
     * message out and hides it. Each 3 s cycle therefore shows one name briefly.
     */
    private void startTextAnimO(String text) {
        tv_message.setText(text);
        tv_message.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.umeng_socialize_fade_in);
        animation.setDuration(1000);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                startOutAnim();
            }
        });
        tv_message.setAnimation(animation);
    }

    /**
     * The fade-out duration comes from the animation resource; at its end the view is set to GONE
     * until the next name arrives.
     */
    private void startOutAnim() {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.umeng_socialize_fade_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                tv_message.setVisibility(View.GONE);
            }
        });
        tv_message.setAnimation(animation);
    }

    /**
     * Besides returning the login state, it has side effects when logged out: it shows a toast and
     * opens LoginActivity.
     */
    private boolean isLogin() {
        if (!SmuserManager.isLogin()) {
            ToastUtil.showLongToast(getActivity(), R.string.please_login_first);
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivity(intent);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds a one-item cart from the single-purchase package and the album image. The cart is
     * stored in the static list before the login check, so checkJumpEvent can reuse it after the
     * login.
     */
    private void payAlone() {
        if (detailBean != null) {
            SalesPackage single_goods_info = detailBean.getSingle_goods_info();
            CartBean goods = new CartBean(String.valueOf(single_goods_info.getObj_id()), single_goods_info.getProduct_name(), "", "", album_img, single_goods_info.getPrice(), single_goods_info.getObj_type(), single_goods_info.getProduct_no(), single_goods_info.getPrice_type());
            Intent orderIntent = new Intent(getActivity(), CourseOrderActivity.class);
            list = new ArrayList<>();
            list.add(goods);
            orderIntent.putExtra("data", list);
            if (!isLogin()) {
                // open the order page once the details are reloaded after login
                jump_type = 1;
            } else {
                getActivity().startActivity(orderIntent);
            }
        }
    }

    /**
     * Static, so the pending purchase survives the login activity and is shared by all instances.
     * A value of 1 means an order page should open after the next successful reload.
     */
    public static int jump_type;
    public static ArrayList<CartBean> list;

    /**
     * Works like payAlone but uses the group package, so the order page receives the group price
     * and product.
     */
    private void payTuan() {
        if (detailBean != null) {
            SalesPackage groupon_goods_info = detailBean.getGroupon_goods_info();
            CartBean goods = new CartBean(String.valueOf(groupon_goods_info.getObj_id()), groupon_goods_info.getProduct_name(), "", "", album_img, groupon_goods_info.getPrice(), groupon_goods_info.getObj_type(), groupon_goods_info.getProduct_no(), groupon_goods_info.getPrice_type());
            Intent orderIntent = new Intent(getActivity(), CourseOrderActivity.class);
            list = new ArrayList<>();
            list.add(goods);
            orderIntent.putExtra("data", list);
            if (!isLogin()) {
                jump_type = 1;
            } else {
                getActivity().startActivity(orderIntent);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Each part is refreshed only once details exist. The buyer banner runs only for price modes
     * "2" and "3", and the pending-jump check runs last, after the page is filled.
     */
    private void refreshUI() {
        if (detailBean != null) {
            refreshInfoUI();
            refreshBuyShareUI();
            refreshCourseListUI();
            setTrialTab();
            if (price_type != null && (price_type.equals("2") || price_type.equals("3"))) {
                startTextAnim();
            }
            checkJumpEvent();
        }

    }

    /**
     * The flag is cleared before anything else, so a further reload never opens the order page
     * twice; an already paid course opens nothing.
     */
    private void checkJumpEvent() {
        if (jump_type == 1) {
            jump_type = 0;
            if (detailBean.getHas_pay() == 1) {
                return;
            } else {
                Intent orderIntent = new Intent(getActivity(), CourseOrderActivity.class);
                orderIntent.putExtra("data", list);
                getActivity().startActivity(orderIntent);
            }
        }
    }

    /**
     * Trial chapters are wrapped in a CourseBean with an empty id and title and inserted at index
     * 0 of the course list, so they appear first. If the comment response is null, the throw at
     * the comment step is caught by the outer block, and the comment tab gets no data.
     */
    private void refreshCourseListUI() {
        try {
            if (detailBean != null && courseListFragment != null) {
                List<CourseBean> items = detailBean.getCourse_list();
                List<ChapterBean> test_chapters = detailBean.getCourse_trial_list();
                if (test_chapters != null && test_chapters.size() > 0) {
                    CourseBean test_course = new CourseBean();
                    test_course.setId("");
                    test_course.setTitle("");
                    test_course.setChapter(test_chapters);
                    if (items != null) {
                        items.add(0, test_course);
                    }
                }
                // Gives the list tab the courses and the paid flag, and the info tab the brief.
                courseListFragment.passSearchArgument(items, detailBean.getHas_pay(), false);
                infoFragment.passArgument(detailBean.getBrief());

                List<CourseCommentBean> courseCommentBeen = courseCommentListResponse.getResult().getItems();

                int total_page = 0;
                try {
                    // The page count defaults to 0 when the pagination is missing, so the comment
                    // tab still receives its items.
                    total_page = courseCommentListResponse.getResult().getPagination().getTotal_pages();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                courseCommentFragment.passSearchArgument(courseCommentBeen, id, total_page);


                try {
                    String commentTabStr = titles.get(2);
                    int commentCount = courseCommentListResponse.getResult().getComment_count();
                    // The tab label carries the count only when it is positive; for example, 12
                    // comments gives "评价(12)" and 0 gives "评价".
                    commentTabStr = commentCount > 0 ? "评价(" + courseCommentListResponse.getResult().getComment_count() + ")" : "评价";
                    TextView commentTitle = commonTabLayout.getTitleView(2);
                    commentTitle.setText(commentTabStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The price label depends on price_type: "0" shows the free text, "1" the single price and any
     * other code the group price. With a null code the label is left unchanged. Everything runs
     * inside one try, so a failure stops the rest of the header from filling.
     */
    private void refreshInfoUI() {
        try {
            if (detailBean != null) {
                tv_title_tuan.setText(detailBean.getTitle());
                tv_desc_tuan.setText(detailBean.getShort_brief());
                if (price_type != null) {
                    if (price_type.equals("0")) {
                        tv_price_tuan.setText("免费");
                    } else if (price_type.equals("1")) {
                        tv_price_tuan.setText("￥" + detailBean.getSingle_price());
                    } else {
                        tv_price_tuan.setText("￥" + detailBean.getGroupon_price());
                    }
                }


                // The original price is drawn struck through, with anti-aliasing kept on.
                tv_price_original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tv_price_original.setText("￥" + detailBean.getOriginal_price());

                String imgUrl = detailBean.getCover_img();

                if (imageLoader != null && imgUrl != null) {
                    imageLoader.displayImageViewRound(imgUrl, iv_pic, 5);
                }

                // Past buyers' avatars are stacked in pile_layout, and null entries are skipped.
                List<TuanMemberBean> history_buyer_list = detailBean.getHistory_buyer_list();
                if (history_buyer_list != null && history_buyer_list.size() > 0) {
                    for (TuanMemberBean buyer : history_buyer_list) {
                        if (buyer != null) {
                            setImageView(buyer.getHeader_img());
                        }
                    }
                }

                tv_number.setText("等" + detailBean.getHistory_buyer_total() + "人已收听");
                ll_tag.removeAllViews();
                String[] tags = detailBean.getTags();
                if (tags != null && tags.length > 0) {
                    for (String tag : tags) {
                        if (tag != null) {
                            setTextView(tag, ll_tag);
                        }
                    }
                }

                List<TuanMemberBean> buyer_list = detailBean.getBuyer_list();
                if (buyer_list != null && buyer_list.size() > 0) {
                    for (TuanMemberBean buyer : buyer_list) {
                        if (buyer != null) {
                            setBuyerView(buyer.getHeader_img(), buyer.getNickname());
                        }
                    }

                    // Empty slots are added for the open places; for example, 3 buyers of 5 needed
                    // adds 2 blank avatars. A non-numeric need_member_num throws here and skips
                    // the share info and the stars.
                    member_left = Integer.parseInt(detailBean.getNeed_member_num()) - buyer_list.size();
                    if (member_left > 0) {
                        for (int i = 0; i < member_left; i++) {
                            setBuyerView("", "");
                        }
                    }
                }


                shareInfoAll = detailBean.getShare_info();
                ll_stars.removeAllViews();
                String vote_rank = detailBean.getVote_rank();
                // The rating is truncated to whole stars: "4.5" gives 4 filled and 1 blank star,
                // and the label reads "4.5分".
                int star = (int) Double.parseDouble(vote_rank);
                for (int i = 0; i < star; i++) {
                    setStarView(true, ll_stars);
                }
                for (int i = 0; i < 5 - star; i++) {
                    setStarView(false, ll_stars);
                }
                tv_rank.setText(vote_rank + "分");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one star icon with a 4 dp left margin (twice the 2 dp unit), filled or blank.
     */
    private void setStarView(boolean starOn, ViewGroup targetParent) {
        int padding = DisplayUtil.dip2px(getActivity(), 2);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(padding * 2, 0, 0, 0);
        ImageView iv = new ImageView(getActivity());
        iv.setLayoutParams(params);
        if (starOn) {
            iv.setImageResource(R.mipmap.icon_star_yellow);
        } else {
            iv.setImageResource(R.mipmap.icon_star_blank);
        }
        targetParent.addView(iv);
    }

    /**
     * An empty url or name leaves that part of the item at its default, which is how the empty
     * group slots are drawn. A weight of 1.0 gives each item an equal share of ll_member's width.
     */
    private void setBuyerView(String url, String name) {
        LogUtil.e("setImageView", url);
        DisplayUtil.dip2px(getActivity(), 22);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        AvatarNameItem item = new AvatarNameItem(getActivity());

        if (url != null && !url.equals("")) {
            ImageLoader.getInstance().displayImage(url, item.getIv_avatar(), DisplayImageOption.getCircleImageOptions());
        }
        if (name != null && !name.equals("")) {
            item.getTv_name().setText(name);
        }
        item.setLayoutParams(params);
        ll_member.addView(item);
    }

    /**
     * Adds one 9 sp single-line tag chip. The padding is 3 dp on each side and a third of that at
     * the bottom, with a 6 dp gap to the next chip.
     */
    private void setTextView(String text, ViewGroup targetParent) {
        int padding = DisplayUtil.dip2px(getActivity(), 3);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, padding * 2, 0);
        TextView iv = new TextView(getActivity());
        iv.setLayoutParams(params);
        iv.setText(text);
        iv.setTextSize(9);
        iv.setSingleLine(true);
        iv.setTextColor(getActivity().getResources().getColor(R.color.text_color_95));
        iv.setBackgroundResource(R.drawable.bg_text_d8);
        iv.setPadding(padding, 0, padding, padding / 3);
        targetParent.addView(iv);
    }


    /**
     * There are three cases. When the group has formed, the share bar offers to go to class. When
     * the course is paid but the group is still open, the share bar shows the countdown. When it
     * is unpaid, the buy bar shows with its buttons set per price_type. The free-course block at
     * the end runs last and overrides the bars for price_type "0".
     */
    private void refreshBuyShareUI() {
        try {
            if (detailBean != null) {
                if (detailBean.getHas_groupon() != null && detailBean.getHas_groupon().equals("1")) {
                    ll_share.setVisibility(View.VISIBLE);
                    tv_count_down.setText("已开课，好课记得要与好友分享哦");
                    OrderInfoBean order_info = detailBean.getOrder_info();
                    // An order placed as a single purchase also hides the countdown and the member
                    // row, since no group slots apply.
                    if (order_info != null && order_info.getPrice_type() != null && order_info.getPrice_type().equals("1")) {
                        tv_share.setText("已开课，去上课");
                        tv_count_down.setVisibility(View.GONE);
                        ll_member.setVisibility(View.GONE);
                    } else {
                        tv_share.setText("已开课，去上课");
                    }
                    tv_share.setBackgroundResource(R.drawable.button_green_oval_50);
                } else {
                /* 1已支付 */
                    if (detailBean.getHas_pay() == 1) {
                        ll_buy.setVisibility(View.GONE);
                        ll_share.setVisibility(View.VISIBLE);
                        tv_share.setText("马上分享，快速开课");
                        tv_share.setBackgroundResource(R.drawable.bg_orange_oval_50);
                        // The countdown runs only in the paid-but-unformed case, where
                        // tv_count_down shows the open slots and the time left.
                        startCountDown();
                    } else {
                        ll_buy.setVisibility(View.VISIBLE);
                        ll_share.setVisibility(View.GONE);
                        tv_single_pay.setText("单独购买￥" + detailBean.getSingle_price());
                        tv_tuan_pay.setText("发起拼团￥" + detailBean.getGroupon_price());
                        tv_single_pay_float.setText("单独购买￥" + detailBean.getSingle_price());
                        tv_tuan_pay_float.setText("发起拼团￥" + detailBean.getGroupon_price());
                        if (price_type != null) {
                            /*0 免费课程 1 按单品售卖 2 按团售卖, 3单独购买或拼团*/
                            if (price_type.equals("1")) {
                                tv_tuan_pay.setVisibility(View.GONE);
                                tv_tuan_pay_float.setVisibility(View.GONE);
                                tv_single_pay.setText("￥" + detailBean.getSingle_price() + "购买");
                                tv_single_pay.setBackgroundResource(R.drawable.bg_gradient_orange);
                                tv_single_pay.setTextColor(getActivity().getResources().getColor(R.color.white));

                                tv_single_pay_float.setText("￥" + detailBean.getSingle_price() + "购买");
                                tv_single_pay_float.setBackgroundResource(R.drawable.bg_gradient_orange);
                                tv_single_pay_float.setTextColor(getActivity().getResources().getColor(R.color.white));
                            } else if (price_type.equals("2")) {
                                tv_single_pay.setVisibility(View.GONE);
                                tv_single_pay_float.setVisibility(View.GONE);
                            }

                        }
                    }
                }

                // Applied after the branches above, so for a free course the buy bar is always
                // hidden in favour of the share bar.
                if (price_type != null && price_type.equals("0")) {
                    ll_buy.setVisibility(View.GONE);
                    ll_share.setVisibility(View.VISIBLE);
                    tv_count_down.setVisibility(View.GONE);
                    ll_member.setVisibility(View.GONE);
                    if (detailBean.getHas_groupon() != null && detailBean.getHas_groupon().equals("1")) {
                        tv_share.setText("已开课，去上课");
                        tv_share.setBackgroundResource(R.drawable.button_green_oval_50);
                    } else {
                        tv_share.setText("去分享，好友点击链接后将为您免费开课");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts a badge on tab 1, the course list. showMsg makes it visible, and its number is then
     * replaced by the orange trial text.
     */
    private  void setTrialTab()
    {
        if(commonTabLayout!=null)
        {
            commonTabLayout.showMsg(1,100);
            commonTabLayout.setMsgMargin(1, 30, 10);
            MsgView msgView = commonTabLayout.getMsgView(1);
            if (msgView != null) {
                msgView.setBackgroundColor(Color.parseColor("#FFA028"));
                msgView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                msgView.setText("试听");
            }

        }
    }

    /**
     * The titles are added in the same order as the fragments from resetFragements, so each tab
     * label matches its page.
     */
    private void initPageFragment() {
        titles.add(getResources().getString(R.string.tab_course_info));
        titles.add(getResources().getString(R.string.tab_course_list));
        titles.add(getResources().getString(R.string.tab_course_comment));
        pagerAdapter = new PagerAdapter(getChildFragmentManager(), getActivity(), resetFragements(), titles);
        vp.setAdapter(pagerAdapter);
        commonTabLayout.setViewPager(vp);
    }

    /**
     * The shared list is cleared first so that a repeated call does not append a second set; the
     * comment fragment gets a "from" argument of 10.
     */
    private List<Fragment> resetFragements() {
        infoFragment = new WebFragment();
        courseListFragment = new CourseListFragment();
        courseCommentFragment = new CourseCommentFragment2();
        Bundle args = new Bundle();
        args.putInt("from", 10);
        courseCommentFragment.setArguments(args);
        fragments.clear();
        fragments.add(infoFragment);
        fragments.add(courseListFragment);
        fragments.add(courseCommentFragment);
        return fragments;
    }

    /**
     * Adds one avatar to the stacked header pile.
     */
    private void setImageView(String url) {
        LogUtil.e("setImageView", url);
        HeaderItem item = new HeaderItem(getActivity());
        item.setData(url);
        pile_layout.addView(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exit:
                getActivity().finish();
                break;
            case R.id.iv_share:
                umengCourseShareClick();
                share();
                break;
            case R.id.tv_share:
                // Once a group has formed, the share button opens the course detail for the album.
                // Otherwise it shares the course.
                if (detailBean.getHas_groupon() != null && detailBean.getHas_groupon().equals("1")) {
                    CourseDetailActivity.open(getActivity(), detailBean.getAlbum_id());
                } else {
                    share();
                    umengCourseShareClick();
                }
                break;
            case R.id.tv_single_pay:
            case R.id.tv_single_pay_float:
                umengCourseBuyClick();
                payAlone();
                break;
            case R.id.tv_tuan_pay:
            case R.id.tv_tuan_pay_float:
                umengCourseBuyClick();
                payTuan();
                break;
        }
    }

    /**
     * Sharing requires a login, which isLogin starts if needed. The dialog opens only when share
     * info came with the details.
     */
    private void share() {
        if (!isLogin()) {
            return;
        }
        if (shareInfoAll != null) {
            ShareDialog shareDialog = new ShareDialog(getActivity(), ShareDialog.SHARE_COURSE, getString(R.string.course_share_title), "", "", "");
            shareDialog.setShareInfoAll(shareInfoAll);
            shareDialog.show();
        }
    }

    /**
     * Holds the single active group countdown; startCountDown cancels any previous one before
     * starting.
     */
    CountDownTimer countdown_timer;

    private void startCountDown() {
        // Seconds are cast to long before multiplying, so large values do not overflow int; for
        // example, 3600 s becomes 3,600,000 ms.
        long left_time = (long) detailBean.getLeft_seconds() * 1000;
        if (countdown_timer != null) {
            countdown_timer.cancel();
        }
        // Ticks every 1000 ms. Each tick rewrites the open-slot count and the remaining time.
        countdown_timer = new CountDownTimer(left_time, 1000) {

            @Override
            public void onTick(long leaveMs) {
                // Whole seconds are truncated; 59,999 ms left gives 59.
                int secs = (int) (leaveMs / 1000);
                String leftTime = countDownUtil.getInterval(secs);
                tv_count_down.setText("还差" + member_left + "人拼成，剩余" + leftTime);
            }

            @Override
            public void onFinish() {
                cancleCountDown();
            }
        };
        countdown_timer.start();
    }

    /**
     * Cancels and clears the timer, so a later call does nothing; it is called on finish and in
     * onDestroy.
     */
    public void cancleCountDown() {
        if (countdown_timer != null) {
            countdown_timer.cancel();
            countdown_timer = null;
        }
    }

    /**
     * EventBus delivers this on the main thread by its method name, so handlers can touch views
     * directly.
     */
    public void onEventMainThread(JumpEvent event) {
        // Posted after a login: with a purchase pending, the details are reloaded and refreshUI
        // opens the order page.
        if (jump_type == 1) {
            manager.getTuandDetail(id, batch_no);
        }
    }


    /**
     * With no arguments, id and batch_no stay null, and the detail request goes out with them as
     * null.
     */
    public void getPassedArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getString("id");
            batch_no = bundle.getString("batch_no");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // Stops the timer and the pending banner runnable, so neither fires after the fragment is
        // destroyed.
        super.onDestroy();
        try {
            cancleCountDown();
            handler.removeCallbacks(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reports a share click to the Umeng analytics service; a failure is only logged.
     */
    private void umengCourseShareClick() {
        try {
            MobclickAgent.onEvent(getActivity(), "tuan_shareClick");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a buy click before either purchase flow; a failure is only logged.
     */
    private void umengCourseBuyClick() {
        try {
            MobclickAgent.onEvent(getActivity(), "tuan_buyClick");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
