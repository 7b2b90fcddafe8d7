package ru.pellalor.nova.core.view.viewpager.indicator;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.melrano.investor.R;

/**
 * Page indicator that shows one shape view (a dot) per page of the pager that its
 * {@link PagerIndicatorAdapter} reports, laid out in a centred row. The dot of the current page
 * gets the active colour. Subclasses change the dots' widths and positions in
 * {@link #layoutIndicator} and follow the scroll in {@link #onPageScrolled}.
 */
public class ShapePageIndicator extends ViewGroup {

    /** The bridge to the pager; null until {@link #setCustomViewPagerAdapter} is called. */
    protected PagerIndicatorAdapter pager;

    private final int indicatorSize;
    private final int indicatorSpacing;
    private int indicatorColor;
    private int activeIndicatorColor;
    private int itemsCount = 0;
    private final Rect indicatorRect = new Rect();

    public ShapePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        indicatorSize = Math.round(6 * density);
        indicatorSpacing = Math.round(6 * density);
        indicatorColor = resolveColor(R.attr.ds_indicatorColor, 0xFFB3B3B3);
        activeIndicatorColor = resolveColor(android.R.attr.colorAccent, 0xFF1F8A3A);
    }

    private int resolveColor(int attr, int fallback) {
        TypedValue value = new TypedValue();
        if (getContext().getTheme().resolveAttribute(attr, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return fallback;
    }

    public PagerIndicatorAdapter getCustomViewPagerAdapter() {
        return pager;
    }

    /** Binds the indicator to a pager; the previous pager, if any, is released. */
    public void setCustomViewPagerAdapter(PagerIndicatorAdapter adapter) {
        if (pager != null) {
            pager.detach();
        }
        pager = adapter;
        if (adapter != null) {
            adapter.attach(this);
        }
        notifyDataSetChanged();
        if (adapter != null) {
            onPageScrolled(adapter.currentPage(), 0f);
        }
    }

    /** Binds the indicator to a horizontal RecyclerView that is paged one item at a time. */
    public void setRecyclerView(RecyclerView recyclerView) {
        setCustomViewPagerAdapter(new PagerIndicatorAdapter(recyclerView));
    }

    public int getIndicatorColor() {
        return indicatorColor;
    }

    public int getActiveIndicatorColor() {
        return activeIndicatorColor;
    }

    public void setActiveIndicatorColor(int value) {
        if (value != activeIndicatorColor) {
            activeIndicatorColor = value;
            refresh();
        }
    }

    public int getIndicatorSpacing() {
        return indicatorSpacing;
    }

    public int getItemsCount() {
        return itemsCount;
    }

    public View getIndicatorView(int index) {
        return getChildAt(index);
    }

    /** The number of dot widths that the row takes when measured. */
    public float getItemCountForMeasure() {
        return itemsCount;
    }

    /** Creates the dot for the page at position. */
    public View createView(int position) {
        View view = new View(getContext());
        view.setBackground(buildBackground(null, pager != null && position == pager.currentPage()));
        return view;
    }

    /** Brings the dot at position in line with the current page. */
    public void updateView(View view, int position) {
        view.setBackground(buildBackground(view.getBackground(), pager != null && position == pager.currentPage()));
    }

    /** A rounded shape in the active or the normal colour, reusing background when it is one. */
    public Drawable buildBackground(Drawable background, boolean active) {
        GradientDrawable shape = background instanceof GradientDrawable
                ? (GradientDrawable) background.mutate() : new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(indicatorSize / 2f);
        shape.setColor(active ? getActiveIndicatorColor() : getIndicatorColor());
        return shape;
    }

    /** Drops every dot; the next data change of the pager builds them again. */
    public void reset() {
        removeAllViews();
        itemsCount = 0;
        requestLayout();
        invalidate();
    }

    /** Rebuilds every dot from the pager's current page count. */
    public void notifyDataSetChanged() {
        removeAllViews();
        itemsCount = pager != null ? pager.itemCount() : 0;
        for (int i = 0; i < itemsCount; i++) {
            addView(createView(i));
        }
        requestLayout();
        invalidate();
    }

    /** Updates the dots for the current page, rebuilding them when the page count changed. */
    public void refresh() {
        int count = pager != null ? pager.itemCount() : 0;
        if (count != itemsCount || count != getChildCount()) {
            notifyDataSetChanged();
            return;
        }
        for (int i = 0; i < count; i++) {
            updateView(getChildAt(i), i);
        }
        requestLayout();
        invalidate();
    }

    /** Called by the pager while it scrolls; the base updates the dots' colours. */
    public void onPageScrolled(int position, float positionOffset) {
        for (int i = 0; i < getChildCount(); i++) {
            updateView(getChildAt(i), i);
        }
    }

    /**
     * Lays out child in the indicator rect and returns the right edge that the next dot
     * starts from (before spacing).
     */
    public int layoutIndicator(View child, int index, Rect indicator, int numPageForMeasure) {
        child.layout(indicator.left, indicator.top, indicator.right, indicator.bottom);
        return indicator.right;
    }

    private int rowWidth() {
        int gaps = Math.max(0, itemsCount - 1) * indicatorSpacing;
        return Math.round(getItemCountForMeasure() * indicatorSize) + gaps;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = rowWidth() + getPaddingLeft() + getPaddingRight();
        int height = indicatorSize + getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(indicatorSize, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(indicatorSize, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int contentWidth = (r - l) - getPaddingLeft() - getPaddingRight();
        int contentHeight = (b - t) - getPaddingTop() - getPaddingBottom();
        int left = getPaddingLeft() + (contentWidth - rowWidth()) / 2;
        int top = getPaddingTop() + (contentHeight - indicatorSize) / 2;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            indicatorRect.set(left, top, left + indicatorSize, top + indicatorSize);
            left = layoutIndicator(getChildAt(i), i, indicatorRect, count) + indicatorSpacing;
        }
    }
}
