// Stand-in for com.mobile.auth.gatewayauth.AuthRegisterXmlConfig (Aliyun carrier one-click
// sign-in SDK), written from its callers: a layout to add to the sign-in page.
package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

public class AuthRegisterXmlConfig {

    private AuthRegisterXmlConfig() {
    }

    public static class Builder {

        /**
         * Drops the layout and delegate, which the SDK's builder keeps.
         */
        public Builder setLayout(int layoutId, AbstractPnsViewDelegate delegate) {
            return this;
        }

        public AuthRegisterXmlConfig build() {
            return new AuthRegisterXmlConfig();
        }
    }
}
