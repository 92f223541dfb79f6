// Stand-in for com.mobile.auth.gatewayauth.AuthRegisterViewConfig (Aliyun carrier one-click
// sign-in SDK), written from its callers: a view to add to the sign-in page, and where.
package com.mobile.auth.gatewayauth;

import android.view.View;

public class AuthRegisterViewConfig {

    private AuthRegisterViewConfig() {
    }

    public static class RootViewId {
        public static final int ROOT_VIEW_ID_TITLE_BAR = 0;
        public static final int ROOT_VIEW_ID_BODY = 1;
    }

    /**
     * Setters drop their values, unlike the SDK's, and build() gives an empty config.
     */
    public static class Builder {

        public Builder setView(View view) {
            return this;
        }

        public Builder setRootViewId(int rootViewId) {
            return this;
        }

        public Builder setCustomInterface(CustomInterface customInterface) {
            return this;
        }

        public AuthRegisterViewConfig build() {
            return new AuthRegisterViewConfig();
        }
    }
}
