package com.galvovex.product.base;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;

/**
 * A screen that the news screens start: the title its caller hands it and, under it, the picture
 * (a slot left empty when either is missing). Subclasses set both from the extras.
 */
public abstract class PlainPageActivity extends BaseActivity {

    protected String title;
    protected String imageUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.plain_page;
    }

    @Override
    protected boolean isHideTitle() {
        return false;
    }

    @Override
    protected String getPageTitle() {
        return title;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.plain_page_text)).setText(title);
        if (!StringUtils.isEmpty(imageUrl)) {
            Glide.with(this).load(imageUrl).centerCrop().dontAnimate()
                    .error(R.drawable.nflogo).into((ImageView) findViewById(R.id.plain_page_image));
        }
    }
}
