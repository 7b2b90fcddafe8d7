/*
 * Adds horizontal gaps around the items of a single-row list: the first and last items get edge
 * offsets on their outer sides and every other side gets innerSpacing. firstItemLeft and
 * lastItemRight override the edge value, and -1 in either means use edgeSpacing.
 */
package app.chart.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {
    public int edgeSpacing;
    /**
     * -1 marks no override, so the first item's left offset falls back to edgeSpacing.
     */
    public int firstItemLeft = -1;
    public int innerSpacing;
    public int lastItemRight;

    public EdgeSpacingDecoration() {
        this.lastItemRight = -1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            int firstLeft = this.firstItemLeft;
            // The first item is checked before the last, so a one-item list takes its trailing
            // edge value here.
            outRect.set(firstLeft == -1 ? this.edgeSpacing : firstLeft, 0, position == state.getItemCount() - 1 ? (this.lastItemRight == -1 ? this.edgeSpacing : this.lastItemRight) : this.innerSpacing, 0);
        } else if (position == state.getItemCount() - 1) {
            outRect.set(this.innerSpacing, 0, this.lastItemRight == -1 ? this.edgeSpacing : this.lastItemRight, 0);
        } else {
            int inner = this.innerSpacing;
            // Middle items get innerSpacing on both sides, so two neighbours end up separated by
            // twice that value.
            outRect.set(inner, 0, inner, 0);
        }
    }
}
