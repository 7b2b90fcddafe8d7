package ru.pellalor.nova.core.view.viewpager.indicator;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page indicator whose current dot is stretched to twice the width of the others; while the pager
 * scrolls, the stretch passes from the current dot to the next one.
 */
public class StretchPageIndicator extends ShapePageIndicator {

    private int position = 0;
    private float positionOffset = 0f;

    public StretchPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public StretchPageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The same as refreshIndicator(), once the pager's last page is laid out. */
    public void inflateLastIndicator() {
        refreshIndicator();
    }

    /** Brings the dots in line with the pager's current page and page count. */
    public void refreshIndicator() {
        if (pager != null) {
            position = pager.currentPage();
            positionOffset = 0f;
        }
        refresh();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        super.onPageScrolled(position, positionOffset);
        this.position = position;
        this.positionOffset = positionOffset;
        requestLayout();
    }

    @Override
    public int layoutIndicator(View child, int index, Rect indicator, int numPageForMeasure) {
        int width = indicator.width();
        if (index == position) {
            indicator.right = indicator.left + width + Math.round(width * (1f - positionOffset));
        } else if (index == position + 1) {
            indicator.right = indicator.left + width + Math.round(width * positionOffset);
        }
        return super.layoutIndicator(child, index, indicator, numPageForMeasure);
    }

    @Override
    public float getItemCountForMeasure() {
        // The stretched dot takes one more dot width.
        return getItemsCount() > 0 ? super.getItemCountForMeasure() + 1 : 0f;
    }
}
