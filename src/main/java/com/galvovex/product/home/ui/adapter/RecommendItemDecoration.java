package com.galvovex.product.home.ui.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts a gap of the given pixels between the items of a horizontal module row.
 */
public class RecommendItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public RecommendItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(parent.getChildAdapterPosition(view) == 0 ? 0 : space, 0, 0, 0);
    }
}
