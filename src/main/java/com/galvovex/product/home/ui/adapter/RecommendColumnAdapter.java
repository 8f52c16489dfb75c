/*
 * Fills a module row with columns, reading each column's name and picture address.
 */
package com.galvovex.product.home.ui.adapter;

import android.content.Context;

import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.bean.Column;

import java.util.ArrayList;

/**
 * Recommended columns: each column's picture (columnImage, else phoneIcon) and name.
 */
public class RecommendColumnAdapter extends RecommendItemAdapter<Column> {

    public RecommendColumnAdapter(Context context, ArrayList<Column> columns) {
        super(context, columns);
    }

    @Override
    String nameOf(Column column) {
        return column.getColumnName();
    }

    @Override
    String imageOf(Column column) {
        // isBlank rather than isEmpty, so a columnImage of only spaces also falls back; for
        // example "  " gives the phoneIcon.
        return StringUtils.isBlank(column.getColumnImage()) ? column.getPhoneIcon() : column.getColumnImage();
    }
}
