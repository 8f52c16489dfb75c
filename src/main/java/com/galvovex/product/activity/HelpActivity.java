package com.galvovex.product.activity;

import com.galvovex.product.base.PlainPageActivity;

public class HelpActivity extends PlainPageActivity {

    @Override
    protected String getPageTitle() {
        return "帮助";
    }
}
