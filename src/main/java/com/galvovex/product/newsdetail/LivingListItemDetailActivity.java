package com.galvovex.product.newsdetail;

import android.os.Bundle;

import com.galvovex.product.base.PlainPageActivity;
import com.galvovex.product.newsdetail.bean.SeeLiving;

/** A live item: the title of its SeeLiving record and its title picture. */
public class LivingListItemDetailActivity extends PlainPageActivity {

    @Override
    protected void readExtras(Bundle extras) {
        SeeLiving seeLiving = (SeeLiving) extras.getSerializable("seeLiving");
        title = seeLiving == null ? null : seeLiving.title;
        imageUrl = extras.getString("titleImageUrl");
    }
}
