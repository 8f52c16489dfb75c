package com.galvovex.product.home.ui;

import com.galvovex.product.R;
import com.galvovex.product.base.BaseActivity;

/**
 * The home screen: the user's subscribed columns.
 */
public class HomeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.home_activity;
    }
}
