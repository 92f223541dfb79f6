/*
 * Event object with two independent Boolean flags, login and logout, both false by default.
 * Nothing prevents both being true or either being null.
 */
package com.zennovex.peng.model.bean.eventbean;

public class UserEvent {
    private Boolean isLogin=false;
    private Boolean isLogout=false;

    public Boolean getLogin() {
        return isLogin;
    }

    public void setLogin(Boolean login) {
        isLogin = login;
    }

    public Boolean getLogout() {
        return isLogout;
    }

    public void setLogout(Boolean logout) {
        isLogout = logout;
    }
}
