/*
 * Shows a bottom-anchored, full-width share sheet whose visible rows depend on the showType code
 * given to a constructor, then sends the chosen content to WeChat, WeChat Moments, Weibo or QQ
 * through ShareUtil. Each channel handler dismisses the dialog, checks that the target app is
 * installed, then picks its content in a fixed order: an image-type ShareBean first, then the
 * per-channel beans in shareInfoAll, then the plain title, link, description and picture fields.
 * Views are found and the collect control is built in onCreate, which runs on the first show(), so
 * setScenicId, setCollectType, setShare_card_url and setShareInfoAll should be called before
 * showing. For WeChat, the static ShareUtil.mShareBean decides whether a mini-program share is set
 * up.
 */
package com.bratetra.basecomponet.umeng;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratetra.basecomponet.R;
import com.bratetra.basecomponet.collect.CollectRequest;
import com.bratetra.basecomponet.collect.CollectView;
import com.bratetra.basecomponet.common.eventbean.ActivityEvent;
import com.bratetra.basecomponet.common.eventbean.EventIds;
import com.bratetra.basecomponet.common.eventbean.MessageEvent;
import com.bratetra.basecomponet.common.utils.CheckAppUtil;
import com.bratetra.basecomponet.common.utils.ScreenUtil;
import com.bratetra.basecomponet.common.utils.StringUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.base.BaseApplication;
import com.bratetra.basecomponet.user.model.ShareBean;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends Dialog {

    /**
     * showType codes read by show() to hide or reveal rows; a code not matched in its switch
     * leaves the layout as inflated.
     */
    public static final int ALL = 300;//分享和收藏和分享到话签
    public static final int JUST_SHARE = 301;//只有分享
    public static final int SHARE_COLLECT = 302;//分享和收藏
    public static final int JUST_COLLECT = 303;//只有收藏
    public static final int SHARE_COURSE = 304;//课程详情的分享
    public static final int SHARE_COLLECT_SPOT_DETAIL = 305;
    public static final int ZDY_SHARE = 306;
    public static final int SHARE_INVITE_FRIEND = 310;
    public static final int TYPE_JJYJM = 311;

    /**
     * Link opened by the card button for every showType except TYPE_JJYJM; under ALL and
     * SHARE_COLLECT_SPOT_DETAIL the card button shows only when this is non-empty.
     */
    private String share_card_url;
    private LinearLayout ll_share_dialog_cancel;
    private LinearLayout ll_report_error;
    private View shareToQQ, shareToWeiXin, shareToCircleFriend, shareToSina, ll_share_to_card;
    private ImageView iv_collect;

    private CollectView collectView;

    /**
     * Read once in initView to build collectView, so changing it after the first show() has no
     * effect on collecting.
     */
    private int collectType;//收藏类型
    private int scenicId;//展点id

    private String title, picUrl, linkUrl, desc;

    private LinearLayout ll_other;


    private TextView shareTv;
    private LinearLayout mShareLl;

    /**
     * When its content type is "image", every channel shares its image_url and skips all link
     * content; ZDY_SHARE also reads its channel list, so that type needs the constructor taking
     * this bean.
     */
    private ShareBean mShareBean;

    /**
     * When set, each channel reads its own bean from this object instead of the title and link
     * fields, so the bean for any channel the user can tap must be non-null.
     */
    private ShareInfoAll shareInfoAll;//新的分享参数

    public void setShare_card_url(String share_card_url) {
        this.share_card_url = share_card_url;
    }

    public int getCollectType() {
        return collectType;
    }

    public void setCollectType(int collectType) {
        this.collectType = collectType;
    }

    public int getScenicId() {
        return scenicId;
    }

    public void setScenicId(int scenicId) {
        this.scenicId = scenicId;
    }

    public void setShareInfoAll(ShareInfoAll shareInfoAll) {
        this.shareInfoAll = shareInfoAll;
    }

    /**
     * An empty or null desc falls back to the title, e.g. title "Museum" with desc "" gives desc
     * "Museum".
     */
    public ShareDialog(Activity context, int showType, String title, String picUrl, String linkUrl, String desc) {
        super(context, R.style.shareDialog);
        this.activity = context;
        this.title = title;
        this.picUrl = picUrl;
        this.linkUrl = linkUrl;
        this.desc = (desc == null || desc.equals("")) ? title : desc;
        this.showType = showType;
        XLog.i("ycc", "gaoashoa==" + title + "###" + linkUrl + "##" + showType);
    }

    public ShareDialog(Activity context, int showType, String title, String picUrl, String linkUrl, String desc, ShareBean mShareBean) {
        super(context, R.style.shareDialog);
        this.activity = context;
        this.title = title;
        this.picUrl = picUrl;
        this.linkUrl = linkUrl;
        this.desc = (desc == null || desc.equals("")) ? title : desc;
        this.showType = showType;
        this.mShareBean = mShareBean;
    }


    private int showType;
    private Activity activity;// 上下文对象

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        DisplayMetrics dm = ScreenUtil.getDisplayMetrics(activity);
        initView(dm);
        setClickListen();
    }

    /**
     * 设置点击监听器
     */
    private void setClickListen() {

        // Order matters: dismissing first closes the sheet even when WeChat is missing and only a
        // toast follows.
        shareToWeiXin.setOnClickListener(v -> {
            dismiss();
            if (!CheckAppUtil.isWxInstall(activity)) {
                ToastUtil.showLongToast(activity, "尚未安装微信，请安装微信后再试");
                return;
            }
            if (mShareBean != null && mShareBean.getContent_type() != null && (!StringUtils.isEmpty(mShareBean.getContent_type())) && mShareBean.getContent_type().equals("image")) {
                ShareUtil.shareImage(activity, ShareUtil.WEIXIN, "", mShareBean.getImage_url());
                return;
            }

            // A mini-program share is built only when ShareUtil.mShareBean is null and
            // shareInfoAll carries a mini_program bean; otherwise the audio, album or plain URL
            // path is used.
            if (ShareUtil.mShareBean != null || shareInfoAll == null || shareInfoAll.getMini_program() == null) {
                // The "audio" and "album" tags differ only in which label is passed; both send the
                // wechat bean's title, url, desc and icon.
                if (shareInfoAll != null && shareInfoAll.getWechat().getAudio() != null) {
                    //分享音频
                    ShareUtil.shareUrl(activity, "audio", ShareUtil.WEIXIN, shareInfoAll.getWechat().getTitle(), shareInfoAll.getWechat().getUrl(), shareInfoAll.getWechat().getDesc(), shareInfoAll.getWechat().getIcon());
                    return;
                }
                if (shareInfoAll != null) {
                    ShareUtil.shareUrl(activity, "album", ShareUtil.WEIXIN, shareInfoAll.getWechat().getTitle(), shareInfoAll.getWechat().getUrl(), shareInfoAll.getWechat().getDesc(), shareInfoAll.getWechat().getIcon());
                    return;
                }
                ShareUtil.shareUrl(activity, "", ShareUtil.WEIXIN, title, linkUrl, desc, picUrl);
            } else {
                //小程序分享
                ShareBean mShareBean = new ShareBean();
                // This local bean shadows the field; it copies the mini_program channel, app id,
                // tag, icon and page url, then is stored in the static ShareUtil.mShareBean before
                // the share call.
                List<String> mChanelList = new ArrayList<>();
                mChanelList.add(shareInfoAll.getMini_program().getChanel());
                mShareBean.setChannel(mChanelList);
                mShareBean.setIs_product_miniprogram(shareInfoAll.getMini_program().getIs_product_miniprogram());
                mShareBean.setAppid(shareInfoAll.getMini_program().getAppid());
                mShareBean.setTag_id(shareInfoAll.getMini_program().getTag_id());
                mShareBean.setIcon(shareInfoAll.getMini_program().getIcon());
                mShareBean.setMiniprogram_page_url(shareInfoAll.getMini_program().getUrl());
                ShareUtil.mShareBean = mShareBean;
                ShareUtil.shareUrl(activity, "", ShareUtil.WEIXIN, shareInfoAll.getMini_program().getTitle(), shareInfoAll.getMini_program().getUrl(), shareInfoAll.getMini_program().getDesc(), shareInfoAll.getMini_program().getIcon());

            }


        });

        shareToCircleFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to the public method so the Moments share can also be started without
                // the dialog's button.
                shareToCircleFriend();

            }
        });
        shareToSina.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                if (!CheckAppUtil.isWeiboInstall(activity)) {
                    ToastUtil.showLongToast(activity, "尚未安装微博，请安装微博后再试");
                    return;
                }
                if (mShareBean != null && mShareBean.getContent_type() != null && (!StringUtils.isEmpty(mShareBean.getContent_type())) && mShareBean.getContent_type().equals("image")) {
                    ShareUtil.shareImage(activity, ShareUtil.SINA, "", mShareBean.getImage_url());
                    return;
                }

                // Weibo sends the weibo bean as an image share with an empty link in both the
                // audio and the non-audio case, so only title, icon and desc reach it.
                if (shareInfoAll != null && shareInfoAll.getWeibo().getAudio() != null) {
                    //分享音频
                    ShareUtil.shareImage(activity, ShareUtil.SINA, shareInfoAll.getWeibo().getTitle(), "", shareInfoAll.getWeibo().getIcon(), shareInfoAll.getWeibo().getDesc());
                    return;
                }
                if (shareInfoAll != null) {
                    ShareUtil.shareImage(activity, ShareUtil.SINA, shareInfoAll.getWeibo().getTitle(), "", shareInfoAll.getWeibo().getIcon(), shareInfoAll.getWeibo().getDesc());
                    return;
                }

                XLog.i("ycc", "Gaojwla" + picUrl);
                // With no picture the plain link is shared as a URL; with a picture, e.g. picUrl
                // "a.jpg", it goes as an image share carrying title, linkUrl and desc.
                if (picUrl == null || picUrl.equals("")) {
                    ShareUtil.shareUrl(activity, "", ShareUtil.SINA, title, linkUrl, desc, picUrl);
                } else {
                    ShareUtil.shareImage(activity, ShareUtil.SINA, title, linkUrl, picUrl, desc);
                }

            }
        });
        shareToQQ.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                if (!CheckAppUtil.isQQInstall(activity)) {
                    ToastUtil.showLongToast(activity, "尚未安装QQ，请安装QQ后再试");
                    return;
                }
                if (mShareBean != null && mShareBean.getContent_type() != null && (!StringUtils.isEmpty(mShareBean.getContent_type())) && mShareBean.getContent_type().equals("image")) {
                    ShareUtil.shareImage(activity, ShareUtil.QQ, "", mShareBean.getImage_url());
                    return;
                }
                // Same fallback chain as WeChat, but QQ has no mini-program branch and reads the
                // qq bean.
                if (shareInfoAll != null && shareInfoAll.getQq().getAudio() != null) {
                    //分享音频
                    ShareUtil.shareUrl(activity, "audio", ShareUtil.QQ, shareInfoAll.getQq().getTitle(), shareInfoAll.getQq().getUrl(), shareInfoAll.getQq().getDesc(), shareInfoAll.getQq().getIcon());
                    return;
                }
                if (shareInfoAll != null) {
                    ShareUtil.shareUrl(activity, "album", ShareUtil.QQ, shareInfoAll.getQq().getTitle(), shareInfoAll.getQq().getUrl(), shareInfoAll.getQq().getDesc(), shareInfoAll.getQq().getIcon());
                    return;
                }

                ShareUtil.shareUrl(activity, "", ShareUtil.QQ, title, linkUrl, desc, picUrl);

            }
        });
    }

    private void initView(DisplayMetrics dm) {
        Window window = this.getWindow();
        // Zero decor padding, bottom gravity, screen width and a transparent background together
        // make the sheet span the whole bottom edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();

        // 设置window背景，默认的背景会有Padding值，不能全屏。当然不一定要是透明，你可以设置其他背景，替换默认的背景，同样能去除Padding值。
        lp.width = dm.widthPixels;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        shareToWeiXin = findViewById(R.id.ll_share_to_weixin);
        shareToCircleFriend = findViewById(R.id.ll_share_to_friend_circle);
        shareToSina = findViewById(R.id.ll_share_to_sina);
        shareToQQ = findViewById(R.id.ll_share_to_qq);
        ll_share_to_card = findViewById(R.id.ll_share_to_card);
        // Under TYPE_JJYJM the card button posts an app event on EventBus; otherwise it posts a
        // request to open WebActivity with share_card_url as the second parameter.
        ll_share_to_card.setOnClickListener(v -> {
            if (showType == ShareDialog.TYPE_JJYJM) {
                EventBus.getDefault().post(new MessageEvent(EventIds.App.shareJJ));
            } else {
                ActivityEvent event = new ActivityEvent("open", "WebActivity");
                event.setParam1("");
                event.setParam2(share_card_url);
                EventBus.getDefault().post(event);
            }
            dismiss();
        });

        // QQ is hidden for this APP_VEST value; ZDY_SHARE applies the same rule again because it
        // changes visibility per channel.
        if (BaseApplication.APP_VEST == 6) {//该马甲包不分享到QQ
            shareToQQ.setVisibility(View.GONE);
        }

        ll_share_dialog_cancel = (LinearLayout) findViewById(R.id.ll_share_dialog_cancel);
        ll_share_dialog_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ShareDialog.this.dismiss();
            }
        });

        mShareLl = findViewById(R.id.ll_share);
        shareTv = findViewById(R.id.tv_share);

        ll_other = (LinearLayout) findViewById(R.id.ll_other);

        iv_collect = (ImageView) findViewById(R.id.iv_collect);
        // showType 15 forces the spot-detail collect type, replacing any value given through
        // setCollectType.
        if (showType == 15) {
            collectType = CollectRequest.TYPE_SPOT_DETAIL;//展点
        }
        // collectView keeps the scenicId and collectType values current at this moment.
        collectView = new CollectView(activity, scenicId, collectType, iv_collect);
        iv_collect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                collectView.collect();
            }
        });
        ll_report_error = (LinearLayout) findViewById(R.id.ll_report_error);

    }


    @Override
    public void show() {
        // super.show() must come first so onCreate has run and the view fields are not null.
        super.show();
        switch (showType) {
            case SHARE_COLLECT:
                break;
            case ALL:
                if (StringUtils.isEmpty(share_card_url)) {
                    ll_share_to_card.setVisibility(View.GONE);
                } else {
                    ll_share_to_card.setVisibility(View.VISIBLE);
                }
                break;
            // Course and invite-friend sheets keep only WeChat and Moments and use a non-empty
            // title as the heading text.
            case SHARE_COURSE:
                ll_other.setVisibility(View.GONE);
                shareToSina.setVisibility(View.GONE);
                shareToQQ.setVisibility(View.GONE);
                if (title != null && !title.equals("")) {
                    shareTv.setText(title);
                }
                break;
            case JUST_SHARE: // 只展示分享
                ll_other.setVisibility(View.GONE);
                break;
            case JUST_COLLECT: //只收藏
                // Hiding both the share row and its label leaves only the collect row.
                mShareLl.setVisibility(View.GONE);
                shareTv.setVisibility(View.GONE);
                break;
            case SHARE_COLLECT_SPOT_DETAIL: //展点分享和收藏
                if (StringUtils.isEmpty(share_card_url)) {
                    ll_share_to_card.setVisibility(View.GONE);
                } else {
                    ll_share_to_card.setVisibility(View.VISIBLE);
                }
                // INVISIBLE keeps the report-error row's space in the layout while hiding it.
                ll_report_error.setVisibility(View.INVISIBLE);
                break;
            case ZDY_SHARE:
                // All four channels are hidden first, then each entry of the bean's channel list
                // turns its button back on; a null or empty list leaves every channel hidden.
                ll_other.setVisibility(View.GONE);
                shareToWeiXin.setVisibility(View.GONE);
                shareToCircleFriend.setVisibility(View.GONE);
                shareToSina.setVisibility(View.GONE);
                shareToQQ.setVisibility(View.GONE);
                if (mShareBean.getChannel() != null && mShareBean.getChannel().size() > 0) {
                    mShareBean.getChannel().toString();

                    // For example channels ["qq", "weibo"] show QQ and Weibo only, and
                    // "miniprogram" or "wechat" both reveal WeChat; unknown entries change
                    // nothing.
                    for (int i = 0; i < mShareBean.getChannel().size(); i++) {

                        if (mShareBean.getChannel().get(i).equals("miniprogram") || mShareBean.getChannel().get(i).equals("wechat")) {
                            shareToWeiXin.setVisibility(View.VISIBLE);
                        }

                        if (mShareBean.getChannel().get(i).equals("qq")) {
                            if (BaseApplication.APP_VEST == 6) {
                                shareToQQ.setVisibility(View.GONE);//该马甲包不分享到QQ
                            } else {
                                shareToQQ.setVisibility(View.VISIBLE);
                            }
                        }

                        if (mShareBean.getChannel().get(i).equals("weibo")) {
                            shareToSina.setVisibility(View.VISIBLE);
                        }
                        if (mShareBean.getChannel().get(i).equals("wechat_moments")) {
                            shareToCircleFriend.setVisibility(View.VISIBLE);
                        }
                    }

                }

                break;

            case SHARE_INVITE_FRIEND:
                ll_other.setVisibility(View.GONE);
                shareToSina.setVisibility(View.GONE);
                shareToQQ.setVisibility(View.GONE);
                if (title != null && !title.equals("")) {
                    shareTv.setText(title);
                }
                break;
            case TYPE_JJYJM:
                // The card button is shown regardless of share_card_url because this type posts an
                // event instead of opening the URL.
                ll_share_to_card.setVisibility(View.VISIBLE);
                ll_other.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    /**
     * Runs the same checks and content order as the WeChat button, reading the wechat_moments bean
     * and sending to WEIXIN_CIRCLE.
     */
    public void shareToCircleFriend() {
        dismiss();
        if (!CheckAppUtil.isWxInstall(activity)) {
            ToastUtil.showLongToast(activity, "尚未安装微信，请安装微信后再试");
            return;
        }
        if (mShareBean != null && mShareBean.getContent_type() != null && (!StringUtils.isEmpty(mShareBean.getContent_type())) && mShareBean.getContent_type().equals("image")) {
            ShareUtil.shareImage(activity, ShareUtil.WEIXIN_CIRCLE, "", mShareBean.getImage_url());
            return;
        }
        if (shareInfoAll != null && shareInfoAll.getWechat_moments().getAudio() != null) {
            //分享音频
            ShareUtil.shareUrl(activity, "audio", ShareUtil.WEIXIN_CIRCLE, shareInfoAll.getWechat_moments().getTitle(), shareInfoAll.getWechat_moments().getUrl(), shareInfoAll.getWechat_moments().getDesc(), shareInfoAll.getWechat_moments().getIcon());
            return;
        }
        if (shareInfoAll != null) {
            ShareUtil.shareUrl(activity, "album", ShareUtil.WEIXIN_CIRCLE, shareInfoAll.getWechat_moments().getTitle(), shareInfoAll.getWechat_moments().getUrl(), shareInfoAll.getWechat_moments().getDesc(), shareInfoAll.getWechat_moments().getIcon());
            return;
        }

        // Reached only when there is no image-type bean and no shareInfoAll.
        ShareUtil.shareUrl(activity, "", ShareUtil.WEIXIN_CIRCLE, title, linkUrl, desc, picUrl);

    }


}
