package com.galvovex.product.memberCenter.ui;

import com.galvovex.product.base.PlainPageActivity;

/**
 * Stand-in for the sign-in screen: sign-in is a service this project does not rebuild, so the
 * screen only opens and signs nobody in.
 */
public class NewLoginActivity extends PlainPageActivity {

    @Override
    protected String getPageTitle() {
        return "登录";
    }
}
