package com.galvovex.product.base;

import android.widget.TextView;

import com.galvovex.product.R;

/**
 * A screen that the news screens start and that shows only its title here.
 */
public abstract class PlainPageActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.plain_page;
    }

    @Override
    protected boolean isHideTitle() {
        return false;
    }

    @Override
    protected abstract String getPageTitle();

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.plain_page_text)).setText(getPageTitle());
    }
}
