package com.galvovex.product.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvovex.product.R;
import com.galvovex.product.base.BaseActivity;
import com.galvovex.product.home.ui.HomeActivity;

/**
 * The help screen the splash opens once; its button goes on to Home with the extras meant for it.
 */
public class HelpActivity extends BaseActivity {

    private Bundle extras;

    @Override
    protected int getLayoutId() {
        return R.layout.help_activity;
    }

    @Override
    protected void readExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.help_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, HomeActivity.class).putExtras(extras));
                finish();
            }
        });
    }
}
