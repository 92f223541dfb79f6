/*
 * Holds the three values of an order-detail request: access token, trade number and object id. The
 * constructor sets all three, and setters can change each one later. The status constants are
 * string codes for order filters. toParams builds no parameter text from the fields.
 */
package com.zennovex.peng.model.bean.request;

import com.bratetra.basecomponet.common.bean.request.BaseRequestBean;

public class MyOrderDetailRequest extends BaseRequestBean {

	public static final String ALLORDER = "-1";//查询所有订单
	public static final String NOPAY = "0";//没支付的订单
	public static final String HADPAY = "1";//已支付的订单
	public static final String HADCANCEL = "2";//已取消的订单

	private String access_token;
	private String obj_id;
	private String out_trade_no;


	/**
	 * Arguments come in as token, trade number, then object id, which differs from the field
	 * order; swapping the last two still compiles because both are strings.
	 */
	public MyOrderDetailRequest(String access_token,String out_trade_no,String obj_id){
		this.access_token=access_token;
		this.out_trade_no=out_trade_no;
		this.obj_id=obj_id;
	}

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public String getObj_id() {
		return obj_id;
	}

	public void setObj_id(String obj_id) {
		this.obj_id = obj_id;
	}

	public String getOut_trade_no() {
		return out_trade_no;
	}

	public void setOut_trade_no(String out_trade_no) {
		this.out_trade_no = out_trade_no;
	}
	@Override
	public String toParams() {
		return "";
	}
}
