package com.galvovex.product.newsdetail;

import android.os.Bundle;

import com.galvovex.product.base.PlainPageActivity;

/** A video article: its picture (the list hands it no title). */
public class DetailVideoActivity extends PlainPageActivity {

    @Override
    protected void readExtras(Bundle extras) {
        imageUrl = extras.getString("leftImageUrl");
    }
}
