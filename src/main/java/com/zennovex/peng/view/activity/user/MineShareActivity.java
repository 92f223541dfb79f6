/*
 * Shows two promotions, one to share with friends and one to join an activity, whose texts and
 * target URLs come from ShareManager's free-use request. The request is sent after the views are
 * looked up, and its callback fills the two text views and stores both URLs in fields. Clicks pass
 * through a login check that only guards the share button; sharing then uses the stored share URL
 * and the activity button opens the stored activity URL in WebActivity.
 */
package com.zennovex.peng.view.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.umeng.MemberGetfreeBean;
import com.bratetra.basecomponet.umeng.ShareManager;
import com.bratetra.basecomponet.umeng.ShareUtil;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.zennovex.peng.R;
import com.zennovex.peng.view.activity.base.BaseActivity;
import com.zennovex.peng.view.activity.base.WebActivity;

public class MineShareActivity extends BaseActivity implements View.OnClickListener {

    public static final int CHANGE_NICK = 1004;
    private Activity activity;

    private TextView mTitle;

    private ImageView mBackIv;
    private TextView mSaveTv;
    private TextView tv_share_friends;
    private TextView tv_joinin_activity;
    private ShareManager shareManager;
    public TextView tv_share_content;
    public TextView tv_join_content;
    private String share_free_use_url;
    private String good_comment_return_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_mine_share);
        shareManager = new ShareManager(activity);
        // The callback writes to tv_share_content and tv_join_content, which initView assigns;
        // getFreeUse is called only after initView so those views exist when the result arrives.
        shareManager.setFreeUseInterface(new ShareManager.FreeUseInterface() {
            @Override
            public void onGetSuccess(MemberGetfreeBean bean) {
                tv_share_content.setText(bean.getResult().getShare_free_use_info());
                tv_join_content.setText(bean.getResult().getGood_comment_return_info());
                share_free_use_url = bean.getResult().getShare_free_use_url();
                good_comment_return_url = bean.getResult().getGood_comment_return_url();
            }
        });
        initView();
        // Until this request succeeds both URL fields are null, and a click sends that null on to
        // the share or web call.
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

    @Override
    public void onClick(View view) {
        // Login state is read on every click, so logging in through LoginActivity and coming back
        // takes effect without restarting this screen.
        AccountInfoBean info = SharedPreference.getUserInfo();
        boolean isLogin = isLogin(info);
        switch (view.getId()) {
            case R.id.tv_share_friends:
                // Sends an unlogged user to login and returns before the second switch, so no
                // share starts.
                if (!isLogin) {
                    ToastUtil.showLongToast(activity, R.string.please_login_first);
                    Intent intent = new Intent(activity, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                break;
            default:

                break;
        }
        // Second pass carries out the action; only the share case can be skipped by the login
        // check above.
        switch (view.getId()) {
            case R.id.iv_exit:
                finish();
                break;
            case R.id.tv_share_friends:
                XLog.i("ycc", "asdfaiqq==" + share_free_use_url);
                ShareUtil.shareGiveBonuses(activity, 2, "以前逛景点都是拍拍拍，现在才知道原来逛景区可以这么玩，是因为我带上了她", share_free_use_url, "欢迎使用景点讲解，让手机成为您的导游", "");
                break;
            case R.id.tv_joinin_activity:
                // Opens the activity URL stored from the free-use response, with an empty title
                // string and 0 as the last argument.
                WebActivity.open(activity, "", good_comment_return_url, 0);
                break;

        }
    }

    /**
     * Logged in means a user record exists with a non-null uid and a non-empty account string.
     */
    public boolean isLogin(AccountInfoBean info) {
        return !(info == null || info.getUid() == null || info.account.length() == 0);
    }

}
