package com.galvovex.product.newsdetail;

import com.galvovex.product.base.PlainPageActivity;

public class LivingListItemDetailActivity extends PlainPageActivity {

    @Override
    protected String getPageTitle() {
        return "直播";
    }
}
