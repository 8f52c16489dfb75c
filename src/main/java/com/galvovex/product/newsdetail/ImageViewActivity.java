package com.galvovex.product.newsdetail;

import android.os.Bundle;

import com.galvovex.product.base.PlainPageActivity;

/** An image article: its title and cover picture. */
public class ImageViewActivity extends PlainPageActivity {

    @Override
    protected void readExtras(Bundle extras) {
        title = extras.getString("title");
        imageUrl = extras.getString("leftImageUrl");
    }
}
