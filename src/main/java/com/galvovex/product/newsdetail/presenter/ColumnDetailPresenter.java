/*
 * Requests one column's detail for a user and hands the result to the attached view. showLoading
 * runs before the request and hideLoading in both callbacks, followed by either the column with
 * its sub-columns or an error. attachView must come before loadColumnDetail, because the request's
 * first line and both callbacks use the view.
 */
package com.galvovex.product.newsdetail.presenter;

import android.content.Context;
import android.net.Uri;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.bean.Column;
import com.galvovex.product.newsdetail.view.ColumnDetailView;
import com.galvovex.product.util.HttpUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Loads a column's detail, with the user's subscription state and its sub-columns, from the backend.
 */
public class ColumnDetailPresenter {

    private final ReaderApplication app;
    private ColumnDetailView view;

    public ColumnDetailPresenter(Context context, ReaderApplication app) {
        this.app = app;
    }

    public void attachView(ColumnDetailView view) {
        this.view = view;
    }

    public void loadColumnDetail(String userId, int columnId) {
        view.showLoading();
        // userId is percent-encoded so that characters such as & or spaces cannot break the query;
        // columnId is an int and goes in as is.
        String url = app.readerUrl + "columnDetail?siteId=" + app.siteId
                + "&userId=" + Uri.encode(userId) + "&columnId=" + columnId;
        HttpUtils.get(url, new HttpUtils.Callback() {
            @Override
            public void onSuccess(String body) {
                view.hideLoading();
                DetailResponse detail;
                try {
                    // Gson maps the reply's "column" and "columns" keys onto DetailResponse's
                    // fields by name. A malformed reply throws a RuntimeException, which is
                    // reported through onError.
                    detail = new Gson().fromJson(body, DetailResponse.class);
                } catch (RuntimeException e) {
                    view.onError(e.getMessage());
                    return;
                }
                view.showColumnDetail(detail.column, detail.columns);
            }

            @Override
            public void onFailure(Exception e) {
                view.hideLoading();
                // An IOException means the request itself failed and is shown as a network error.
                // Any other failure passes its message to onError.
                if (e instanceof IOException) {
                    view.showNetworkError();
                } else {
                    view.onError(e.getMessage());
                }
            }
        });
    }

    private static class DetailResponse {
        Column column;
        ArrayList<Column> columns;
    }
}
