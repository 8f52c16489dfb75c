package com.galvovex.product.newsdetail;

import com.galvovex.product.base.PlainPageActivity;

public class DetailVideoActivity extends PlainPageActivity {

    @Override
    protected String getPageTitle() {
        return "视频";
    }
}
