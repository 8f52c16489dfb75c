package com.galvovex.product.welcome.view;

import com.galvovex.product.welcome.beans.ConfigResponse;

/**
 * What the splash presenter tells the splash screen.
 */
public interface SplashView {

    void showLoading();

    void showError(String msg);

    /** The network failed or there is none. */
    void showNetError();

    void onConfigLoaded();

    void showSplashPage(ConfigResponse configResponse);

    void onMessage(String message);
}
