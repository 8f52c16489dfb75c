package com.galvovex.product.subscribe.ui;

import com.galvovex.product.base.PlainPageActivity;

public class AddSubColumnActivity2 extends PlainPageActivity {

    @Override
    protected String getPageTitle() {
        return "添加订阅";
    }
}
