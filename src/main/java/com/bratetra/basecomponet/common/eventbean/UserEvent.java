/*
 * Login and logout flags, both false by default; each is set on its own, so both may be true at
 * once.
 */
package com.bratetra.basecomponet.common.eventbean;

public  class UserEvent{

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
