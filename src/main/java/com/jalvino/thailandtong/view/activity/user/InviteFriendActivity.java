/*
 * Loads the member's share data once in onCreate through ShareManager, fills the reward text,
 * coupon amount, code and QR image from its callback, and keeps that result in share. Both share
 * buttons read share, so they do nothing until the callback has filled it. The two buttons differ
 * only in the channel passed to ShareUtil.shareGiveBonuses.
 */
package com.jalvino.thailandtong.view.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.bratetra.basecomponet.umeng.MemberShareBean;
import com.bratetra.basecomponet.umeng.ShareManager;
import com.bratetra.basecomponet.umeng.ShareUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennovex.peng.R;

/**
 * Inviting friends: what an invitation brings (member/share/page), the user's invitation code and
 * its QR code, and sharing the gift page (URL_INVITE) with the code; a share that goes through
 * asks for the share bonus (URL_GIVE_BONUSES).
 */
public class InviteFriendActivity extends BaseActivity implements View.OnClickListener {

    private Activity activity;
    private TextView tv_info, tv_coupon_money, tv_share_code;
    private ImageView iv_qcode;
    /**
     * Null until the member-share callback succeeds with errorCode "1" and a non-null result;
     * onClick uses it to decide whether sharing can go ahead.
     */
    private MemberShareBean.Result share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_invite_friend);
        ((TextView) findViewById(R.id.tv_title)).setText("邀请好友");
        findViewById(R.id.iv_exit).setOnClickListener(this);
        findViewById(R.id.tv_share_weixin).setOnClickListener(this);
        findViewById(R.id.tv_share_circle).setOnClickListener(this);
        tv_info = (TextView) findViewById(R.id.tv_info);
        tv_coupon_money = (TextView) findViewById(R.id.tv_coupon_money);
        tv_share_code = (TextView) findViewById(R.id.tv_share_code);
        iv_qcode = (ImageView) findViewById(R.id.iv_qcode);
        ShareManager shareManager = new ShareManager(activity);
        // Any other errorCode or a null result is ignored, so the views keep their layout text and
        // share stays null.
        shareManager.setMemberShareInterface(bean -> {
            if ("1".equals(bean.getErrorCode()) && bean.getResult() != null) {
                share = bean.getResult();
                tv_info.setText(share.getInfo());
                // The coupon amount is shown as sent with the yuan sign appended; for example "10"
                // shows as "10元".
                tv_coupon_money.setText(share.getCoupon_money() + "元");
                tv_share_code.setText(share.getShare_code());
                ImageLoader.getInstance().displayImage(share.getQcode_url(), iv_qcode, DisplayImageOption.getRectangleImageOptions(0, 0, 0));
            }
        });
        // The listener is set first so that the reply to this request has a handler.
        shareManager.getMemberShare();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exit:
                finish();
                break;
            case R.id.tv_share_weixin:
            case R.id.tv_share_circle:
                // A tap before the share data has loaded, or after a failed load, is ignored
                // without a message.
                if (share == null) {
                    return;
                }
                // The link carries the user's code as a query parameter, for example
                // URL_INVITE()?share_code=AB12, and the share info and QR image URL are passed
                // after the title and link.
                ShareUtil.shareGiveBonuses(activity, v.getId() == R.id.tv_share_weixin ? ShareUtil.WEIXIN : ShareUtil.WEIXIN_CIRCLE,
                        "邀请你一起用三毛游", APIURL.URL_INVITE() + "?share_code=" + share.getShare_code(), share.getInfo(), share.getQcode_url());
                break;
        }
    }
}
