package com.galvovex.product.welcome.presenter;

/**
 * Loads the splash screen's config.
 */
public interface SplashPresenter {

    void loadConfig();
}
