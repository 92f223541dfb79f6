package com.jalvino.thailandtong.view.activity.user.shoppingcart;

import com.bratetra.basecomponet.common.view.activity.BaseActivity;

/**
 * Order confirmation of the cart items passed as "data". Its screen is not part of the first
 * commit: this class carries what the other screens call.
 */
public class CountOrderActivity extends BaseActivity {

    /**
     * Set when the user has just bound a phone number on the way to this page.
     */
    public static boolean BindPhone = false;
}
