/*
 * Recharge request that puts the caller's token in the inherited accessToken field and keeps a
 * Param holding its own token, payment type and price; toString nests Param's text, and toParams
 * returns null.
 */
package com.zennovex.peng.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

public class RechargeAddRequest extends BaseRequestBean {

	private Param param;

	public RechargeAddRequest(String access_token,Param param) {
		super();
		this.param = param;
		this.accessToken=access_token;
	}

	public static class Param {

		/**
		 * Arguments arrive as token, pay type, price, while price comes before pay type in the
		 * fields and in the toString output.
		 */
		public Param(String access_token, String pay_type, String price) {
			super();
			this.access_token = access_token;
			this.pay_type = pay_type;
			this.price = price;
		}
		private String access_token;
		private String price;
		private String pay_type;

		@Override
		public String toString() {
			return "Param{" +
					"access_token='" + access_token + '\'' +
					", price='" + price + '\'' +
					", pay_type='" + pay_type + '\'' +
					'}';
		}
	}

	@Override
	public String toString() {
		return "RechargeAddRequest{" +
				"param=" + param +
				'}';
	}

	@Override
	public String toParams() {
		return null;
	}
}
