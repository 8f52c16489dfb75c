package com.galvovex.product.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.ui.NewLoginActivity;

/**
 * Base of every screen. onCreate hands the intent's extras to readExtras (an empty Bundle when
 * there are none), sets the layout from getLayoutId and binds it, then runs initWebView,
 * initViews and initData in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected ReaderApplication readApp;
    protected Context mContext;
    protected String tag = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readApp = (ReaderApplication) getApplication();
        mContext = this;
        Bundle extras = getIntent().getExtras();
        readExtras(extras != null ? extras : new Bundle());
        if (isTranslucent()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        if (getSupportActionBar() != null) {
            if (isHideTitle()) {
                getSupportActionBar().hide();
            } else if (getPageTitle() != null) {
                setTitle(getPageTitle());
            }
        }
        Log.i(tag, "open " + getPageName());
        if (needsLogin() && !ReaderApplication.isLogin) {
            startActivity(new Intent(this, NewLoginActivity.class));
        }
        initWebView();
        initViews();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        readApp.listStyleConfig.isConnWIFI = InfoHelper.isWifi(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return interceptTouch(ev.getX(), ev.getY()) || super.dispatchTouchEvent(ev);
    }

    protected abstract int getLayoutId();

    protected boolean isTranslucent() {
        return false;
    }

    protected boolean isHideTitle() {
        return true;
    }

    protected String getPageTitle() {
        return null;
    }

    /** The intent's extras; never null. */
    protected void readExtras(Bundle extras) {
    }

    protected void initWebView() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    /** A screen that needs a signed-in user opens the login screen for a guest. */
    protected boolean needsLogin() {
        return false;
    }

    protected boolean isRefreshEnabled() {
        return false;
    }

    protected String getPageName() {
        return getClass().getSimpleName();
    }

    /** A screen with a pager at its top hands it here. */
    protected void setViewPager(ViewPager viewPager) {
    }

    /** Returning true consumes the touch at (x, y) before the views see it. */
    public boolean interceptTouch(float x, float y) {
        return false;
    }

    public Account getAccountInfo() {
        return readApp.getAccountInfo();
    }
}
