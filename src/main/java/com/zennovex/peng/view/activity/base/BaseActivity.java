/*
 * Base for the app's activities. On Lollipop and later it makes the status bar transparent and
 * lets content draw beneath it. It tracks pageAlive across resume and destroy, and it reports each
 * page's start and end to AgentStatistics. Callers may register an order-event listener, an
 * account listener, a destroy listener and any number of generic event listeners. onDestroy calls
 * and drops the destroy listener, clears and nulls the event list, and dismisses LoadingDialog.
 */
package com.zennovex.peng.view.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bratetra.basecomponet.common.eventbean.OrderEvent;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.umeng.AgentStatistics;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends AppCompatActivity {
	public interface ListenerOrderEvent {
		void onEvent(OrderEvent bean);
	}

	public interface ListenerAccountInfoBean {
		void onEvent();
	}

	public interface Listener {
		void onDestroy();
	}

	public interface EventBusListener<T> {
		void onEvent(T bean);
	}

	/**
	 * True from onResume until onDestroy; onPause does not reset it.
	 */
	public boolean pageAlive;
	public ListenerOrderEvent listenerOrderEvent;
	public ListenerAccountInfoBean listenerAccountInfoBean;
	public Listener listener;
	/**
	 * Set to null in onDestroy, so adding a listener after destruction throws.
	 */
	public List<EventBusListener> eventBusListener = new ArrayList<>();

	public String scenicPrice;

	/**
	 * Appends without checking, so registering the same listener twice keeps two entries.
	 */
	public void addEventBusListener(EventBusListener eventBusListener) {
		this.eventBusListener.add(eventBusListener);
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void setListenerOrderEvent(ListenerOrderEvent listenerOrderEvent) {
		this.listenerOrderEvent = listenerOrderEvent;
	}

	public void setListenerAccountInfoBean(ListenerAccountInfoBean listenerAccountInfoBean) {
		this.listenerAccountInfoBean = listenerAccountInfoBean;
	}

	/**
	 * Starts clazz with a plain intent that carries no extras or flags.
	 */
	public static void open(Activity activity, Class clazz) {
		Intent intent = new Intent(activity, clazz);
		activity.startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		pageAlive = false;
		// The destroy listener is cleared after its call, so it runs at most once.
		if (listener != null) {
			listener.onDestroy();
			listener = null;
		}

		// The null check guards against the field having already been set to null.
		if (eventBusListener != null) {
			eventBusListener.clear();
			eventBusListener = null;
		}

		LoadingDialog.DDismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The version check is needed because setStatusBarColor and the system-bar background flag
		// only exist from API 21.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			//设置状态栏、导航栏透明
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			// LAYOUT_FULLSCREEN lets content extend under the status bar, and LAYOUT_STABLE keeps
			// the reported insets fixed.
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		pageAlive = true;
		AgentStatistics.onResume(this);  //友盟统计代码
		AgentStatistics.onPageStart(this, this.getClass().getName());//友盟统计代码
	}

	@Override
	protected void onPause() {
		super.onPause();
		AgentStatistics.onPause(this);   //友盟统计代码
		AgentStatistics.onPageEnd(this, this.getClass().getName());
	}
}
