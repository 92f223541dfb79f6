/*
 * Sign-up request wrapping a Param of verification code, account, password and invitation code,
 * with the package name filled in from MyApplication during construction. toParams encodes an
 * empty map, so none of the Param values reach the parameter string.
 */
package com.zennovex.peng.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;
import com.bratetra.basecomponet.common.utils.TextUtil;
import com.zennovex.peng.MyApplication;

import java.util.HashMap;

public class SignUpRequestBean extends BaseRequestBean {

	public static class Param {
		private String verification;
		private String account; //	false	keyword(PASSWORD_LOGIN为用户名或者手机号 ; VERFICATION_LOGIN为手机号)
		private String password; //false	string，若为登陆密码方式，密码必传;否则不传
		private String invitationCode;//邀请码
		private String package_name;

		public Param(String verification, String account, String password, String invitationCode) {
			this.verification = verification;
			this.account = account;
			this.password = password;
			this.invitationCode = invitationCode;
			// Read from the static MyApplication.PACKAGENAME when Param is built, so callers never
			// pass it.
			package_name = MyApplication.PACKAGENAME;
		}
	}

	public Param param;

	public SignUpRequestBean( Param param ) {
		this.param = param;
	}

	@Override
	public String toParams() {
		HashMap<String, String> params = new HashMap<>();
		return TextUtil.mapToString( params );
	}
}
