/*
 * A centred text tab title for a MagicIndicator navigator. The navigator calls onSelected and
 * onDeselected, which switch the text colour between the two colours set beforehand.
 */
package com.galvovex.product.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A tab title of the column screen: the normal colour, or the selected colour on the pager's page.
 */
public class SubscribePagerTitleView extends TextView implements IPagerTitleView {

    /**
     * Both colours stay 0 (transparent) until set, so set them before the navigator first selects
     * or deselects the tab.
     */
    private int normalColor;
    private int selectedColor;

    public SubscribePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 10 dp of horizontal padding converted to pixels; for example, density 3 gives 30 px on
        // each side.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }
}
