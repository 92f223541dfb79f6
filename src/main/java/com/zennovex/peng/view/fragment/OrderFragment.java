/*
 * Lists the user's orders of one type in a pull-to-refresh list fed by the order endpoint.
 * setOrderType must be called before the view is created. onResume and onRefresh set isRefresh and
 * call loadData. Its async callback either replaces or extends the order list inside scenics, the
 * same object the adapter was built with, and then notifies the adapter. isRefresh chooses between
 * replacing and appending, and isLoading keeps load-more requests from overlapping.
 */
package com.zennovex.peng.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.JsonAbsRequest;
import com.litesuits.http.response.Response;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.eventbean.OrderEvent;
import com.bratetra.basecomponet.common.presenter.BaseHttpManager;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.LiteHttpUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.view.widget.listView.XListView;
import com.zennovex.peng.R;
import com.zennovex.peng.model.bean.request.MyOrderRequest;
import com.zennovex.peng.model.bean.response.OrderListBean;
import com.zennovex.peng.view.adapter.OrderBaseAdapter;

import de.greenrobot.event.EventBus;

public class OrderFragment extends BaseFragment implements XListView.IXListViewListener,
		AdapterView.OnItemClickListener, View.OnClickListener {

	private Activity activity;
	private XListView pListView;
	protected OrderBaseAdapter adapter = null;
	/**
	 * Shared with OrderBaseAdapter by reference, so loadData changes its order list in place and
	 * never replaces the object.
	 */
	private OrderListBean scenics = new OrderListBean();
	private boolean isRefresh = true;
	/**
	 * Set when a load-more request starts. It is cleared only by a successful response while the
	 * adapter still exists. A failure sets it to true, so onLoadMore ignores calls until a later
	 * success.
	 */
	private boolean isLoading = false;
	private boolean noMoreData = false;
	private String orderType;

	LinearLayout nl_nothing;


	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		activity = getActivity();

		// The isRegistered check keeps the same instance from being registered twice.
		registerEventBus();

		// Dismissed by the response or failure of the loadData call that onResume makes.
		LoadingDialog.DShow(activity);
		XLog.i("ycc", "gaaojoaoodgoqvvv==111");

	}

	@Override
	public void onResume() {
		XLog.i("ycc", "gaaojoaoodgoqvvv==222");
		super.onResume();
		// Marks the request as a refresh, so the response clears the existing orders first and
		// each resume does not duplicate them.
		isRefresh = true;
		loadData();
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		// With the adapter nulled, a response that arrives after destruction skips the notify and
		// stopLoadMore step.
		adapter = null;
		LoadingDialog.DDismiss();
		super.onDestroy();
	}

	public void onEventMainThread(OrderEvent bean) {
		reLoadData();
	}

	private void registerEventBus() {
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		XLog.i("ycc", "gaaojoaoodgoqvvv==333");


		View rootView = inflater.inflate(R.layout.fragment_order, null);

		nl_nothing = (LinearLayout) rootView.findViewById(R.id.rl_nothing);


		pListView = (XListView) rootView.findViewById(R.id.list_view);
		pListView.setPullRefreshEnable(true);
		pListView.setAutoLoadEnable(false);
		pListView.setPullLoadEnable(false);
		pListView.setOverScrollMode(XListView.OVER_SCROLL_NEVER);
		pListView.setScrollBarStyle(XListView.SCROLLBARS_OUTSIDE_OVERLAY);
		pListView.setXListViewListener(this);
		pListView.setDividerHeight(0);
		pListView.setHeaderDividersEnabled(false);
		pListView.setFooterDividersEnabled(false);
		pListView.setOnItemClickListener(this);
		adapter = new OrderBaseAdapter(getActivity(), scenics);
		// Only order type "1" shows the go-to-download option, so orderType must already be set at
		// this point.
		if ("1".equals(orderType)) {
			adapter.setShowGotoDownload(true);
		}
		pListView.setAdapter(adapter);
		pListView.noData();

		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
	   long l) {}
	
	@Override
	public void notifyAdapter() {
	}


	@Override
	public void onRefresh() {
		XLog.i("ycc", "gaowofffffla==refresh111");

		LoadingDialog.DShow(getActivity());
		isRefresh = true;
		loadData();
	}

	@Override
	public void onLoadMore() {
		// noMoreData changes only through setNoMoreData, called from outside.
		if (noMoreData) {
			pListView.stopLoadMore();
			pListView.noMoreData(true, true);
		} else if (!isLoading) {
			isRefresh = false;
			isLoading = true;
			loadData();
		}
	}

	@Override
	public void onNoMore() {

	}

	public void reLoadData() {

	}

	public void loadData() {
		String access_token = EncryptionManager.getAccessToken();
		XLog.i("ycc", "order-token==="+ access_token);
		String mUrl = APIURL.URL_MYORDER();
		// A new request is built on each call from the current access token and orderType, plus
		// the fixed values 1 and 150.
		MyOrderRequest bean = new MyOrderRequest(access_token,orderType,1,150);
		JsonAbsRequest<OrderListBean> request = new JsonAbsRequest<OrderListBean>(
				mUrl, bean) {};
		request.setHttpListener(new HttpListener<OrderListBean>() {
			@Override
			public void onSuccess(OrderListBean data, Response<OrderListBean> response) {
				super.onSuccess(data, response);
				LoadingDialog.DDismiss();
				Log.i("ycc","rrrrgggd--a99999");
				// An errorCode other than "1" goes to BaseHttpManager.dealError, and the list is
				// left unchanged.
				if (!data.getErrorCode().equals("1")) {
					BaseHttpManager.dealError(activity,data);
				} else {
					// 在这里更新UI
					if (isRefresh) {
						Log.i("ycc","rrrrffff---orddddd--aaaa899");
						isRefresh = false;
						// A refresh empties the current list before the new orders are added, so
						// refresh and append share the line below.
						scenics.getResult().getOrder().clear();
						pListView.stopRefresh();
					}
					scenics.getResult().getOrder().addAll(data.getResult().getOrder());
					if (adapter != null) {
						adapter.notifyDataSetChanged();
						pListView.stopLoadMore();
						isLoading = false;
					}
				}
			}
			@Override
			public void onFailure(HttpException e, Response<OrderListBean> response) {
				super.onFailure(e, response);
				BaseHttpManager.dealErrorResponse(activity,response.toString());
				LoadingDialog.DDismiss();
				if (isRefresh) {
					pListView.stopRefresh();
				}
				isRefresh = false;
				isLoading = true;
			}
		});
		LiteHttpUtils.getInstance().executeAsync(request);
	}

	public void setNoMoreData(boolean data) {
		noMoreData = data;
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}


}
