/*
 * Adds vertical spacing around list items: the outer edges of the first and last items get the
 * full edge gap, and every other edge gets half the spacing, so two neighbours together show one
 * full gap.
 */
package app.ui.spacing;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int halfGap;
    public final int edgeGap;

    public EdgeSpacingDecoration(Context context, int spacingRes, int edgeRes) {
        // Integer division drops odd pixels: a spacing of 15 px gives 7 per side, so 14 between
        // neighbours.
        this.halfGap = context.getResources().getDimensionPixelSize(spacingRes) / 2;
        this.edgeGap = context.getResources().getDimensionPixelSize(edgeRes);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int position = recyclerView.getChildAdapterPosition(view);
        int i2 = this.edgeGap;
        int i = this.halfGap;
        if (position == 0) {
            // A single item is both first and last, so it gets the edge gap at the top and the
            // bottom.
            rect.set(0, i2, 0, position == state.getItemCount() - 1 ? i2 : i);
        } else if (position == state.getItemCount() - 1) {
            rect.set(0, i, 0, i2);
        } else {
            rect.set(0, i, 0, i);
        }
    }
}
