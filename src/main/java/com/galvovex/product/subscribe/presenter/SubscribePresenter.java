/*
 * Sends subscription changes and loads column data for the attached SubscribeView, which receives
 * every result, so attachView must run before any request. addSubscribe and cancelSubscribe share
 * post, which tags the reply with "Add" or "Cancle" so that one view callback serves both. The two
 * loaders parse the reply with org.json and Gson, and any failure, whether from the request or
 * from parsing, ends in showNetworkError.
 */
package com.galvovex.product.subscribe.presenter;

import android.content.Context;
import android.net.Uri;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.bean.Column;
import com.galvovex.product.parser.ArticleParser;
import com.galvovex.product.subscribe.view.SubscribeView;
import com.galvovex.product.util.HttpUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Subscribes to and cancels columns, loads the user's subscribed columns with their articles, and
 * lists the columns under a parent column.
 */
public class SubscribePresenter {

    private final ReaderApplication app;
    private SubscribeView view;

    public SubscribePresenter(Context context, ReaderApplication app) {
        this.app = app;
    }

    public void attachView(SubscribeView view) {
        this.view = view;
    }

    public void addSubscribe(JSONObject jo) {
        post("subscribe", jo, "Add");
    }

    public void cancelSubscribe(JSONObject jo) {
        post("cancelSubscribe", jo, "Cancle");
    }

    /**
     * The caller builds the JSON body, and path is appended to readerUrl, for example readerUrl +
     * "subscribe".
     */
    private void post(String path, JSONObject jo, final String from) {
        HttpUtils.post(app.readerUrl + path, jo, new HttpUtils.Callback() {
            @Override
            public void onSuccess(String body) {
                boolean success;
                try {
                    // success is true only when the reply is a JSON object whose "success" is
                    // true. A missing key gives false through optBoolean, and unparsable text is
                    // caught as false.
                    success = new JSONObject(body).optBoolean("success");
                } catch (JSONException e) {
                    success = false;
                }
                view.onSubscribeResult(from, success);
            }

            @Override
            public void onFailure(Exception e) {
                view.onSubscribeResult(from, false);
            }
        });
    }

    /** The columns under parentColumnId (0: the top-level columns) -> onListLoaded. */
    public void loadColumnList(int parentColumnId) {
        // For parentColumnId 0 this asks for parentId=0, the top level.
        String url = app.readerUrl + "columns?siteId=" + app.siteId + "&parentId=" + parentColumnId;
        HttpUtils.get(url, new HttpUtils.Callback() {
            @Override
            public void onSuccess(String body) {
                ArrayList<Column> columns;
                try {
                    // The "columns" array is turned back into text for Gson. The TypeToken
                    // supplies the list's element type, which a plain ArrayList.class cannot carry
                    // after erasure.
                    columns = new Gson().fromJson(new JSONObject(body).getJSONArray("columns").toString(),
                            new TypeToken<ArrayList<Column>>() {
                            }.getType());
                } catch (Exception e) {
                    // An unreadable reply therefore ends in showNetworkError, the same as a failed
                    // request.
                    onFailure(e);
                    return;
                }
                view.onListLoaded(columns);
            }

            @Override
            public void onFailure(Exception e) {
                view.showNetworkError();
            }
        });
    }

    public void loadSubscribedColumns(String userId) {
        String url = app.readerUrl + "subscribed?siteId=" + app.siteId + "&userId=" + Uri.encode(userId);
        HttpUtils.get(url, new HttpUtils.Callback() {
            @Override
            public void onSuccess(String body) {
                ArrayList<Column> columns;
                HashMap<Integer, ArrayList<HashMap<String, String>>> map = new HashMap<>();
                try {
                    JSONObject jo = new JSONObject(body);
                    columns = new Gson().fromJson(jo.getJSONArray("columns").toString(),
                            new TypeToken<ArrayList<Column>>() {
                            }.getType());
                    // Each key of the "articles" object is a column id as text, read with
                    // Integer.valueOf: {"12": [ {...}, {...} ]} maps 12 to two rows. A key that is
                    // not a number throws, and the partly filled map is dropped.
                    JSONObject articles = jo.getJSONObject("articles");
                    for (Iterator<String> keys = articles.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        map.put(Integer.valueOf(key), ArticleParser.parseArticleList(articles.getJSONArray(key).toString()));
                    }
                } catch (Exception e) {
                    onFailure(e);
                    return;
                }
                view.onMapLoaded(columns, map);
            }

            @Override
            public void onFailure(Exception e) {
                view.showNetworkError();
            }
        });
    }
}
