package com.galvovex.product.memberCenter.ui;

import android.view.View;
import android.widget.EditText;

import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.base.BaseActivity;
import com.google.gson.Gson;

import java.util.Collections;

/**
 * Stand-in for the sign-in screen: sign-in is a service this project does not rebuild. It checks
 * no password and calls no server: the typed user id is kept as the account where
 * ReaderApplication.getAccountInfo() reads it, and the screen closes. An empty id signs nobody in.
 */
public class NewLoginActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity;
    }

    @Override
    protected void initViews() {
        final EditText userId = (EditText) findViewById(R.id.login_userid);
        findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = userId.getText().toString().trim();
                if (id.isEmpty()) {
                    return;
                }
                String account = new Gson().toJson(Collections.singletonMap("member", Collections.singletonMap("userid", id)));
                getSharedPreferences("account", MODE_PRIVATE).edit().putString("account", account).apply();
                ReaderApplication.isLogin = true;
                finish();
            }
        });
    }
}
