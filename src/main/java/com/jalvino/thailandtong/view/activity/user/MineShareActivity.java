/*
 * Screen presenting two promotional offers: sharing with friends and joining an activity. onCreate
 * registers a ShareManager callback, binds the views, then requests the data. The callback fills
 * both description texts and stores the two URLs that the buttons later use. Sharing requires a
 * logged-in account, otherwise the user is sent to LoginActivity. Joining opens the stored URL in
 * WebActivity.
 */
package com.jalvino.thailandtong.view.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvino.thailandtong.view.activity.base.WebActivity;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.umeng.MemberGetfreeBean;
import com.bratetra.basecomponet.umeng.ShareManager;
import com.bratetra.basecomponet.umeng.ShareUtil;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.zennovex.peng.R;

public class MineShareActivity extends BaseActivity implements View.OnClickListener {
    private Activity activity;
    private ImageView mBackIv;
    private TextView mSaveTv;
    private TextView tv_joinin_activity;
    private TextView tv_share_friends;
    public TextView tv_share_content;
    public TextView tv_join_content;
    private TextView mTitle;
    private ShareManager shareManager;
    /**
     * Both URLs stay null until onGetSuccess runs, so a tap before the response passes null on.
     */
    private String share_free_use_url;
    private String good_comment_return_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_mine_share);
        shareManager = new ShareManager(activity);
        // The callback writes to tv_share_content and tv_join_content, which exist only after
        // initView.
        shareManager.setFreeUseInterface(new ShareManager.FreeUseInterface() {
            @Override
            public void onGetSuccess(MemberGetfreeBean info) {
                tv_share_content.setText(info.getResult().getShare_free_use_info());
                tv_join_content.setText(info.getResult().getGood_comment_return_info());
                share_free_use_url = info.getResult().getShare_free_use_url();
                good_comment_return_url = info.getResult().getGood_comment_return_url();
            }
        });
        // initView must come before getFreeUse so that the views are bound before any response can
        // reach the callback.
        initView();
        shareManager.getFreeUse();
    }

    private void initView() {
        mTitle = (TextView) findViewById(R.id.tv_title);
        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mBackIv.setOnClickListener(this);
        mTitle.setText(R.string.mine_usesmy_nopay);
        mSaveTv = (TextView) findViewById(R.id.tv_right);
        mSaveTv.setVisibility(View.GONE);
        tv_share_friends = (TextView) findViewById(R.id.tv_share_friends);
        tv_share_friends.setOnClickListener(this);
        tv_joinin_activity = (TextView) findViewById(R.id.tv_joinin_activity);
        tv_joinin_activity.setOnClickListener(this);
        tv_share_content = (TextView) findViewById(R.id.tv_share_content);
        tv_join_content = (TextView) findViewById(R.id.tv_join_content);
    }

    /**
     * An account counts as logged in only when it is non-null, has a non-null uid, and has a
     * non-empty account string. For example, a bean with uid set but account "" returns false.
     */
    public boolean isLogin(AccountInfoBean info) {
        if (info == null) {
            return false;
        } else {
            if (info.getUid() == null || info.account.length() == 0) {
                return false;
            }

        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // The login check applies only to the share button; back and join work without an account.
        if (v.getId() == R.id.tv_share_friends && !isLogin(SharedPreference.getUserInfo())) {
            ToastUtil.showLongToast(activity, R.string.please_login_first);
            startActivity(new Intent(activity, LoginActivity.class));
        } else {
            switch (v.getId()) {
                //关闭
                case R.id.iv_exit://返回
                    finish();
                    break;
                case R.id.tv_share_friends:
                    XLog.i("ycc", "asdfaiqq==" + share_free_use_url);
                    // Passes the stored share URL to ShareUtil along with fixed text strings and
                    // the integer 2.
                    ShareUtil.shareGiveBonuses(activity, 2, "以前逛景点都是拍拍拍，现在才知道原来逛景区可以这么玩，是因为我带上了她", share_free_use_url, "欢迎使用游伴，让手机成为您的导游", "");
                    break;
                case R.id.tv_joinin_activity:
                    // Opens the URL from the last getFreeUse response, with an empty title.
                    WebActivity.open(activity, "", good_comment_return_url, 0);//参与活动
                    break;
            }
        }

    }

}
