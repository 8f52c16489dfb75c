/*
 * Adds nothing to RecommendArticlesAdapter, so specials get the same title and cover rules.
 */
package com.galvovex.product.home.ui.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Recommended specials: shown like recommended articles.
 */
public class RecommendSpecialsAdapter extends RecommendArticlesAdapter {

    public RecommendSpecialsAdapter(Context context, ArrayList<HashMap<String, String>> rows) {
        super(context, rows);
    }
}
