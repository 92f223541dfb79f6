/*
 * Lets the user type a new nickname and save it on the server. The save button in the title bar
 * runs changeNick, which checks the input locally, shows a progress dialog and posts the name
 * together with the access token read in initView. The dialog closes when the request ends,
 * whatever its outcome. A server errorCode of "1" closes the screen with a success toast.
 */
package com.jalvino.thailandtong.view.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvino.thailandtong.component.utils.view.DialogUtil;
import com.jalvino.thailandtong.model.bean.request.ChangeNickRequest;
import com.jalvino.thailandtong.presenter.view.KeyboardViewManager;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.request.content.JsonBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.umeng.BaseResponseBean;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.zennovex.peng.R;

public class ChangeNickActivity extends BaseActivity implements OnClickListener {

	private Activity activity;

	/**
	 * Read once in initView and sent with every save, so a token that changes while this screen is
	 * open is not picked up.
	 */
	private String accessToken;

	/**
	 * 返回，标题
	 */
	private ImageView mBackIv;
	private TextView mSaveTv;
	private TextView mTitle;

	private EditText mInputNick;

	/**
	 * 更改昵称对话框
	 */
	private DialogUtil mDialogUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		setContentView(R.layout.activity_change_nickname);
		AccountInfoBean info = (AccountInfoBean) getIntent().getSerializableExtra("info");
		initView();
	}

	private void initView() {
		View parentView = findViewById(R.id.activityRoot);
		KeyboardViewManager keyboardmanager = new KeyboardViewManager();
		keyboardmanager.doShowHide(parentView);
		
		mTitle = (TextView) findViewById(R.id.tv_title);
		mBackIv = (ImageView) findViewById(R.id.iv_exit);
		mBackIv.setOnClickListener(this);
		mTitle.setText(R.string.change_nick);

		// The shared title bar's right-hand text view serves as the save button and is made
		// visible only here.
		mSaveTv = (TextView) findViewById(R.id.tv_right);
		mSaveTv.setOnClickListener(this);
		mSaveTv.setText(R.string.save);
		mSaveTv.setVisibility(View.VISIBLE);

		mInputNick = (EditText) findViewById(R.id.et_input_new_nick);

		mDialogUtil = new DialogUtil(activity, getResources().getString(
				R.string.modify_nick));

        accessToken = EncryptionManager.getAccessToken();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_exit:
			finish();
			break;
		case R.id.tv_right:
			changeNick();
			break;
		}
	}

	private void changeNick() {

		String nickName = mInputNick.getText().toString().trim();
		if (nickName.equals("") || nickName == null) {
			ToastUtil.showLongToast(activity, R.string.nick_can_not_be_null);
			return;
		}
		// Accepts 1 to 19 characters after trimming: a 19-character name passes, while a
		// 20-character one gets the format-error toast. length() counts UTF-16 chars, so a
		// character outside the Basic Multilingual Plane counts as two.
		if (!(nickName.length()>0 && nickName.length()<20)) {
			ToastUtil.showLongToast(activity, R.string.nick_format_error);
			return;
		}
		// Shown before the request goes out and dismissed only in onEnd, which runs after both
		// success and failure.
		mDialogUtil.show();
		AbstractRequest<BaseResponseBean> request = new JsonAbsRequest<BaseResponseBean>(APIURL.URL_CHANGE_UINFO()) {
		};
		request.setMethod(HttpMethods.Post).setHttpListener(new HttpListener<BaseResponseBean>() {
			@Override
			public void onSuccess(BaseResponseBean data, Response<BaseResponseBean> response) {
				super.onSuccess(data, response);
				XLog.i("修改昵称", data.toString());
				String errorCode = data.getErrorCode();
				// errorCode "1" means the name was saved; otherwise the server's errorMsg is shown
				// and the screen stays open for another try.
				if (errorCode.equals("1")) {
					ToastUtil.showLongToast(activity, R.string.nick_change_success);
					finish();
				} else {
					ToastUtil.showLongToast(activity, data.getErrorMsg());
				}
			}

			@Override
			public void onFailure(HttpException e, Response<BaseResponseBean> response) {
				super.onFailure(e, response);
			}

			@Override
			public void onEnd(Response<BaseResponseBean> response) {
				super.onEnd(response);
				mDialogUtil.dismiss();
			}
		});
		ChangeNickRequest.Param param = new ChangeNickRequest.Param(nickName);
		// The access token goes into the request object that becomes the JSON body, together with
		// the nickname parameter.
		ChangeNickRequest jsonRequest = new ChangeNickRequest(accessToken, param);
		JsonBody body = new JsonBody(jsonRequest);
		request.setHttpBody(body);
		LiteHttpUtils.getInstance().executeAsync(request);
	}


}
