/*
 * Gives every RecyclerView item equal left and right insets of half the large margin, so
 * neighbouring items sit one margin apart.
 */
package app.ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.melrano.investor.R;

public final class HorizontalMarginDecoration extends RecyclerView.ItemDecoration {
    public final int marginResId = R.dimen.ds_margin_large;

    /**
     * -1 marks the margin as not yet resolved.
     */
    public int cachedMargin = -1;
    public int halfMargin = -1;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The margin is resolved once and then reused for every item.
        if (cachedMargin == -1) {
            cachedMargin = view.getResources().getDimensionPixelSize(marginResId);
            // Integer division: a 33 px margin gives 16 px per side, so neighbours end up 32 px
            // apart.
            halfMargin = cachedMargin / 2;
        }
        outRect.set(halfMargin, 0, halfMargin, 0);
    }
}
