/*
 * Sets a recycler view's bottom margin from a dimension resource and can add the design system's
 * giant margin on top; the other three margins stay as they were.
 */
package app.toolbar2;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.melrano.investor.R;

public final class MarginUtils {
    /**
     * bottomMargin is a dimension resource id, not pixels. The layout params must be
     * MarginLayoutParams, or the cast throws. Calling setLayoutParams is what makes the new margin
     * take effect.
     */
    public static final void applyBottomMargin(RecyclerView rv, boolean bigBottomMargin, int bottomMargin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rv.getLayoutParams();
        int marginBottom = 0;
        if (bigBottomMargin) {
            int margin = rv.getResources().getDimensionPixelSize(R.dimen.ds_margin_giant);
            marginBottom = margin + rv.getResources().getDimensionPixelSize(bottomMargin);
        } else {
            marginBottom = rv.getResources().getDimensionPixelSize(bottomMargin);
        }
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, marginBottom);
        rv.setLayoutParams(params);
    }
}
