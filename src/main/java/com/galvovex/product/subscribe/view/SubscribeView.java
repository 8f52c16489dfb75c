package com.galvovex.product.subscribe.view;

import com.galvovex.product.bean.Column;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A screen that subscribes to columns or shows the subscribed ones.
 */
public interface SubscribeView {

    /** from is "Add" or "Cancle". */
    void onSubscribeResult(String from, boolean success);

    void onListLoaded(ArrayList<Column> columns);

    /** The subscribed columns, and each column's articles by column id. */
    void onMapLoaded(ArrayList<Column> columns, HashMap<Integer, ArrayList<HashMap<String, String>>> map);

    void showNetworkError();
}
