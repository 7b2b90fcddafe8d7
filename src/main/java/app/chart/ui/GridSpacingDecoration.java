/*
 * Spaces the items of a three-column grid evenly: left and right offsets share spacing by column,
 * and every row after the first gets spacing on top.
 */
package app.chart.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int spacing;

    public GridSpacingDecoration(int spacing) {
        this.spanCount = 3;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int span = this.spanCount;
        int column = position % span;
        int space = this.spacing;
        // With spacing 30, columns 0, 1 and 2 get left/right 0/20, 10/10 and 20/0, so each cell
        // loses 20 in total and every gap is 30.
        outRect.left = (column * space) / span;
        outRect.right = space - (((column + 1) * space) / span);
        if (position >= span) {
            outRect.top = space;
        }
    }
}
