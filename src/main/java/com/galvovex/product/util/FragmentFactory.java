package com.galvovex.product.util;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galvovex.product.bean.Column;
import com.galvovex.product.home.ui.newsFragments.NewsColumnListFragment;

/**
 * Makes the page that shows a column.
 */
public class FragmentFactory {

    /** A NewsColumnListFragment with the column in its arguments (key "column"); args may be null. */
    public static Fragment createFragment(Column column, Bundle args) {
        Bundle arguments = args != null ? args : new Bundle();
        arguments.putSerializable("column", column);
        Fragment fragment = new NewsColumnListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
