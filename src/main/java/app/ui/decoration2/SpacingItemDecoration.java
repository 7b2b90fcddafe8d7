/*
 * Adds horizontal gaps between RecyclerView items from a dimension resource. The outer edges of
 * the first and last items get the full spacing and inner edges get half, so two neighbours
 * together leave one full spacing between them.
 */
package app.ui.decoration2;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.melrano.investor.R;

/**
 * Decoration для добавления потсупов между элементами RecyclerView согласно указанному размеру.
 */

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    @DimenRes
    public final int spacingRes;

    /**
     * -1 marks both pixel values as not yet read; the first getItemOffsets call fills them from
     * the view's resources.
     */
    public int spacing = -1;
    public int halfSpacing = -1;

    public SpacingItemDecoration() {
        spacingRes = R.dimen.ds_margin_xsmall;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (spacing == -1) {
            spacing = (int) view.getResources().getDimensionPixelSize(spacingRes);
            // Integer halving: a 9px spacing gives 4px halves, so an inner gap totals 8px.
            halfSpacing = spacing / 2;
        }

        int position = parent.getChildAdapterPosition(view);

        // With 8px spacing, a three-item list gets (8,4), (4,4) and (4,8); a single item is
        // position 0 and gets (8,4).
        if (position == 0) {
            outRect.set(spacing, 0, halfSpacing, 0);
        } else if (position == state.getItemCount() - 1) {
            outRect.set(halfSpacing, 0, spacing, 0);
        } else {
            outRect.set(halfSpacing, 0, halfSpacing, 0);
        }
    }
}
