/*
 * Verification-code login request holding a Param of phone number and code; toParams returns null,
 * so the values sit only in the private param field.
 */
package com.zennovex.peng.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

public class VerifycodeLoginRequest extends BaseRequestBean {

	private Param param;
	
	public VerifycodeLoginRequest(Param param)
	{
		this.param = param;
	}
	
	public static class Param
	{
		private String telephone;
		private String captcha; //验证码
		public Param(String telephone, String captcha) {
			super();
			this.telephone = telephone;
			this.captcha = captcha;
		}
		
	}

	@Override
	public String toParams() {
		return null;
	}	
}
