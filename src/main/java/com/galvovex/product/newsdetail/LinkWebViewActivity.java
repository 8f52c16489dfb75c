/*
 * Opens one web address in an embedded WebView: readExtras keeps the address, and initViews, which
 * needs it, then loads it into the layout's view.
 */
package com.galvovex.product.newsdetail;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvovex.product.R;
import com.galvovex.product.base.BaseActivity;

/**
 * Shows the page named by the "URL" extra in a WebView.
 */
public class LinkWebViewActivity extends BaseActivity {

    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.link_webview;
    }

    @Override
    protected void readExtras(Bundle extras) {
        url = extras.getString("URL");
    }

    @Override
    protected void initViews() {
        WebView webView = (WebView) findViewById(R.id.link_webview);
        // Without a WebViewClient, a tapped link would be handed to another app instead of loading
        // in this view.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
