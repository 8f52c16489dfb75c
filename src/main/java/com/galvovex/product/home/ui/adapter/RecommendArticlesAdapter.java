/*
 * Fills a module row with article rows, each a field map, taking the picture from
 * NewsListAdapter's cover rule.
 */
package com.galvovex.product.home.ui.adapter;

import android.content.Context;

import com.galvovex.product.common.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Recommended articles: each row's cover (NewsListAdapter.getCoverUrl) and title.
 */
public class RecommendArticlesAdapter extends RecommendItemAdapter<HashMap<String, String>> {

    public RecommendArticlesAdapter(Context context, ArrayList<HashMap<String, String>> rows) {
        super(context, rows);
    }

    @Override
    String nameOf(HashMap<String, String> row) {
        // A row without a title shows empty text, because getString returns "" for a missing
        // value.
        return MapUtils.getString(row, "title");
    }

    @Override
    String imageOf(HashMap<String, String> row) {
        return NewsListAdapter.getCoverUrl(row);
    }
}
