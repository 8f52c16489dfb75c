package com.galvovex.product.newsdetail;

import com.galvovex.product.base.PlainPageActivity;

public class ImageViewActivity extends PlainPageActivity {

    @Override
    protected String getPageTitle() {
        return "图片";
    }
}
