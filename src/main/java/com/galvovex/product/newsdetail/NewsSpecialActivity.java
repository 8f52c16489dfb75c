/*
 * Shows a screen with a back image, a news list and a progress bar, bound by ButterKnife @Bind, on
 * top of BaseActivity's hook methods. readExtras keeps the "specialnodeid" string, and tapping the
 * back image finishes the activity.
 */
package com.galvovex.product.newsdetail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.product.R;
import com.galvovex.product.base.BaseActivity;
import com.galvovex.product.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class NewsSpecialActivity extends BaseActivity {

    String specialNodeId;
    @Bind(R.id.img_special_back)
    ImageView imgSpecialBack;
    @Bind(R.id.lv_special_activity)
    ListViewOfNews lvSpecialActivity;
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;


    @Override
    protected void initViews() {

    }

    @Override
    protected void readExtras(Bundle extras) {
        // Bundle.getString returns null when the key is absent, so specialNodeId may be null,
        // while extras itself must be non-null here.
        specialNodeId=extras.getString("specialnodeid");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_special_activity;
    }

    @Override
    protected boolean isHideTitle() {
        return false;
    }

    @Override
    protected String getPageTitle() {
        return null;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.img_special_back})
    public void onClick(View v) {

        // The id check means any other view routed to this method is ignored.
        if (v.getId() == R.id.img_special_back) {
            finish();
        }
    }
}
