/*
 * Shifts each ViewPager2 page sideways in proportion to its position, by the sum of the xsmall and
 * medium margin dimensions per page.
 */
package ui.layout;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import ru.melrano.investor.R;

public final class OffsetPageTransformer implements ViewPager2.PageTransformer {
    public final float pageOffset;

    public OffsetPageTransformer(Context context) {
        float offset = context.getResources().getDimension(R.dimen.ds_margin_xsmall);
        float margin = context.getResources().getDimension(R.dimen.ds_margin_medium);
        pageOffset = offset + margin;
    }

    @Override
    public final void transformPage(@NonNull View view, float position) {
        // Position 0 stays put, a page at position 1 moves pageOffset pixels to the left, and one
        // at position -1 moves the same distance to the right.
        view.setTranslationX(-pageOffset * position);
    }
}
