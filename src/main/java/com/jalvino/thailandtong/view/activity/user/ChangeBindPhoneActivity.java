/*
 * Lets a user prove control of the phone number already bound to the account before going on to
 * bind a new one. The account bean comes from the "info" intent extra and supplies the phone
 * number for both the SMS-code request and the final check. A picture verification code is shown
 * first through ImageLoader. Tapping it refetches the image on a background thread, which hands
 * the bitmap to the handle Handler. The typed picture code and its key go out with the SMS request
 * through MsgManager. Confirm posts the six-character SMS code with the phone number; when the
 * server answers errorCode "1" it opens BindNewPhoneActivity and closes this screen.
 */
package com.jalvino.thailandtong.view.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.request.CheckCodeRequest;
import com.jalvino.thailandtong.presenter.user.MsgManager;
import com.jalvino.thailandtong.presenter.user.PicVerifycodeManager;
import com.jalvino.thailandtong.presenter.view.KeyboardViewManager;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.request.content.JsonBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.bratetra.basecomponet.umeng.BaseResponseBean;
import com.bratetra.basecomponet.user.model.AccountInfoBean;
import com.zennovex.peng.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ChangeBindPhoneActivity extends BaseActivity implements
		OnClickListener {

	private Activity activity;
	/**
	 * 返回
	 */
	private ImageView mBackIv;
	private TextView mAuthCodeTv;
	private EditText mAuthCodeEt;
	/**
	 * Seconds left on the resend countdown that handler drives; 0 means no countdown is running
	 * and the button shows its resend state.
	 */
	private int authCodeTime = 0;
	private TextView btn_confirm;

	private EditText et_pic_verifycode;
	private ImageView iv_pic_verifycode;
	private PicVerifycodeManager picVerifycodeManager;

	private AccountInfoBean mInfo;
	private MsgManager msgManager;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any pending 101 countdown ticks so that none fires against this screen's views
		// after it is destroyed.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mInfo = (AccountInfoBean) getIntent().getSerializableExtra("info");
		setContentView(R.layout.activity_change_bind_phone);
		activity = this;
		picVerifycodeManager = new PicVerifycodeManager(activity);
		initView();
		msgManager = new MsgManager(activity, mAuthCodeTv);
	}

	/**
	 * Countdown loop on message 101: each tick decrements authCodeTime, shows the seconds left and
	 * reposts itself one second later. When a tick finds 0, it restores the resend text and
	 * background instead. Starting from 3 the button shows "2秒", "1秒" and "0秒", then "重新发送" on the
	 * fourth tick.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 101) {
				if (authCodeTime == 0) {
					mAuthCodeTv.setText("重新发送");
					mAuthCodeTv
							.setBackgroundResource(R.mipmap.get_auth_code);
				} else {
					authCodeTime--;
					mAuthCodeTv.setText(authCodeTime + "秒");
					this.sendEmptyMessageDelayed(101, 1000);
				}
			}
		}
	};

	/**
	 * Fetches the image off the main thread, since Android forbids network I/O there, and passes
	 * the result, which may be null, to handle as message 0.
	 */
	private void downloadImage(final String URL) {
		new Thread(new Runnable() {

			public void run() {
				Bitmap bitmap = getURLimage(URL);
				Message msg = new Message();
				msg.what = 0;
				msg.obj = bitmap;
				handle.sendMessage(msg);// 发送信息到消息队列中
			}
		}).start();
	}

	/**
	 * Created on the main thread together with the activity, so handleMessage runs on the UI
	 * thread where the ImageView may be touched; a null bitmap clears the view.
	 */
	private Handler handle = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				Bitmap bitmap = (Bitmap) msg.obj;
				iv_pic_verifycode.setImageBitmap(bitmap);
			}
		}
	};

	/**
	 * Blocking download and decode over HttpURLConnection. Any exception is printed and yields
	 * null, and BitmapFactory also returns null when the bytes are not a decodable image, so
	 * callers must accept null and must not run this on the main thread.
	 */
	public Bitmap getURLimage(String url) {
		Bitmap bmp = null;
		try {
			URL myfileurl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) myfileurl
					.openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			bmp = BitmapFactory.decodeStream(is);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bmp;
	}

	private void initView() {
        View parentView = findViewById(R.id.activityRoot);
        // Has KeyboardViewManager watch the root view for the soft keyboard showing and hiding.
        new KeyboardViewManager().doShowHide(parentView);

		et_pic_verifycode = (EditText) findViewById(R.id.et_pic_verifycode);
		mAuthCodeEt = (EditText) findViewById(R.id.et_auth_code);
		mAuthCodeTv = (TextView) findViewById(R.id.tv_get_auth_code);
		btn_confirm = (TextView) findViewById(R.id.btn_confirm);

		mBackIv = (ImageView) findViewById(R.id.iv_exit);

		iv_pic_verifycode = (ImageView) findViewById(R.id.iv_pic_verifycode);
		iv_pic_verifycode.setOnClickListener(this);
		// The first picture code is loaded through ImageLoader, while later refreshes on tap go
		// through downloadImage with the same manager URL.
		ImageLoader.getInstance().displayImage(picVerifycodeManager.getPicverifycodeUrl(), iv_pic_verifycode, DisplayImageOption.getRectangleImageOptions(0, 0, 0));
		
		mBackIv.setOnClickListener(this);
		mAuthCodeTv.setOnClickListener(this);
		btn_confirm.setOnClickListener(this);
		((TextView) findViewById(R.id.tv_title)).setText("更换绑定手机号");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_exit:
			finish();
			break;
		case R.id.btn_confirm:
			checkAuthCode();
			break;
		case R.id.iv_pic_verifycode:
			downloadImage(picVerifycodeManager.getPicverifycodeUrl());
			break;
			
		case R.id.tv_get_auth_code:
			// The typed picture code and the manager's verify code key go out with the bound phone
			// number, so the picture code has to be entered before asking for the SMS code. mInfo
			// must have arrived through the "info" extra, or this step fails.
			String picverifycode = et_pic_verifycode.getText().toString().trim();
			String phone = mInfo.getTelephone();
			msgManager.getMsgCode(phone, 1,picVerifycodeManager.getVerify_code_key(), picverifycode);
			break;

		}
	}

	private void checkAuthCode() {
		String url = APIURL.URL_CHECK_AUTH_CODE();
		String mobilePhone = mInfo.getTelephone().toString().trim();
		String verifycode = mAuthCodeEt.getText().toString().trim();

		// Only the length is checked here: anything not exactly six characters after trimming gets
		// a toast and sends no request; the server decides whether the code is right.
		if (verifycode.length() != 6) {
			ToastUtil.showLongToast(activity, "验证码错误");
			return;
		}

		AbstractRequest<BaseResponseBean> request = new JsonAbsRequest<BaseResponseBean>(
				url) {
		};
		request.setMethod(HttpMethods.Post).setHttpListener(
				new HttpListener<BaseResponseBean>() {
					@Override
					public void onSuccess(BaseResponseBean data,
							Response<BaseResponseBean> response) {
						super.onSuccess(data, response);
						XLog.i("ycc", "aabadd==ss==" + response);

						// errorCode "1" marks a passed check; any other value shows the server's
						// errorMsg and keeps the user on this screen.
						String errorCode = data.getErrorCode();
						if (errorCode.equals("1")) {
							startActivity(activity, BindNewPhoneActivity.class);
							// Finishing after starting the next screen keeps this step out of the
							// back stack.
							finish();
						} else {
							ToastUtil.showLongToast(activity,
									data.getErrorMsg());
							return;
						}
					}

					@Override
					public void onFailure(HttpException e,
							Response<BaseResponseBean> response) {
						super.onFailure(e, response);
						// Transport failures are only logged, so the user sees no message.
						XLog.i("ycc", "aabadd==ff==" + response);
					}
				});
		// The JSON body carries the trimmed SMS code and the bound phone number.
		CheckCodeRequest.Param parms = new CheckCodeRequest.Param(verifycode,
				mobilePhone);
		CheckCodeRequest jsonRequest = new CheckCodeRequest(parms);
		JsonBody body = new JsonBody(jsonRequest);
		request.setHttpBody(body);
		LiteHttpUtils.getInstance().executeAsync(request);
	}

	/**
	 * Shorthand that starts clazz with a plain Intent carrying no extras.
	 */
	public void startActivity(Context context, Class clazz) {
		startActivity(new Intent(context, clazz));
	}
}
