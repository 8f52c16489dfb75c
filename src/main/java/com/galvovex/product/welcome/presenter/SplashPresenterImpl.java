/*
 * Runs one config load for the splash screen. loadConfig checks connectivity, calls showLoading,
 * then GETs readerUrl + "config" with the site id through HttpUtils. HttpUtils delivers its
 * callbacks on the main thread, so the view methods are called there directly. On success the view
 * gets onConfigLoaded before showSplashPage.
 */
package com.galvovex.product.welcome.presenter;

import android.content.Context;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.util.HttpUtils;
import com.galvovex.product.welcome.beans.ConfigResponse;
import com.galvovex.product.welcome.view.SplashView;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

/**
 * Loads the config (ads and article) from the backend: no network or a network failure -> showNetError,
 * a bad answer -> showError, else onConfigLoaded and showSplashPage.
 */
public class SplashPresenterImpl implements SplashPresenter {

    private final Context context;
    private final SplashView view;

    public SplashPresenterImpl(Context context, SplashView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void loadConfig() {
        // With no network, no request is made and showLoading is never called.
        if (!InfoHelper.checkNetWork(context)) {
            view.showNetError();
            return;
        }
        view.showLoading();
        ReaderApplication app = ReaderApplication.getInstance();
        HttpUtils.get(app.readerUrl + "config?siteId=" + app.siteId, new HttpUtils.Callback() {
            @Override
            public void onSuccess(String body) {
                ConfigResponse config;
                try {
                    // Malformed text makes Gson throw JsonParseException or its subclass
                    // JsonSyntaxException; the message goes to showError, and the splash page is
                    // not shown.
                    config = new Gson().fromJson(body, ConfigResponse.class);
                } catch (JsonParseException e) {
                    view.showError(e.getMessage());
                    return;
                }
                view.onConfigLoaded();
                view.showSplashPage(config);
            }

            @Override
            public void onFailure(Exception e) {
                // HttpUtils reports connect and read failures as IOException and error statuses as
                // IllegalStateException, so only the first count as network errors; e.g. a 500
                // reaches showError as "HTTP 500".
                if (e instanceof IOException) {
                    view.showNetError();
                } else {
                    view.showError(e.getMessage());
                }
            }
        });
    }
}
