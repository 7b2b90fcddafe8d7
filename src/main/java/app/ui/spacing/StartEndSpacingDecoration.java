/*
 * Horizontal form of the edge spacing: between neighbours each item gets half the spacing on its
 * left and right, and the outer side of the first and last items gets the ds_margin_medium margin.
 */
package app.ui.spacing;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ru.melrano.investor.R;

public final class StartEndSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int halfGap;
    public final int edgeGap;

    public StartEndSpacingDecoration(Context context, int spacingRes) {
        // Halving is integer division, so an odd spacing such as 15 px leaves 7 per side and 14
        // between neighbours.
        this.halfGap = context.getResources().getDimensionPixelSize(spacingRes) / 2;
        this.edgeGap = context.getResources().getDimensionPixelSize(R.dimen.ds_margin_medium);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int position = recyclerView.getChildAdapterPosition(view);
        int i2 = this.edgeGap;
        int i = this.halfGap;
        if (position == 0) {
            // A single item is both first and last, so both its left and right get the edge
            // margin.
            rect.set(i2, 0, position == state.getItemCount() - 1 ? i2 : i, 0);
        } else if (position == state.getItemCount() - 1) {
            rect.set(i, 0, i2, 0);
        } else {
            rect.set(i, 0, i, 0);
        }
    }
}
