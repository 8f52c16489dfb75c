package com.galvovex.product.newsdetail.view;

import com.galvovex.product.bean.Column;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A screen that shows one column and its sub-columns.
 */
public interface ColumnDetailView {

    void showColumnDetail(Column column, ArrayList<Column> columns);

    void onColumnsLoaded(int position, ArrayList<Column> list);

    void onColumnTreeLoaded(int position, ArrayList<Column> list, HashMap<Column, ArrayList<Column>> map);

    void showLoading();

    void hideLoading();

    /** The backend could not be reached. */
    void showNetworkError();

    /** The backend answered with an error or with what could not be read. */
    void onError(String error);

    void onMessage(String message);
}
