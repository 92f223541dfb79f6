/*
 * Event type without fields; setLogin takes a Boolean and stores nothing.
 */
package com.jalvino.thailandtong.model.bean.eventbean;

public class UserEvent {


	public void setLogin(Boolean login) {
	}



}
