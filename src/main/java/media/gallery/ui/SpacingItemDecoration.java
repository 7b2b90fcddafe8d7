/*
 * RecyclerView decoration that adds only left and right offsets to each item, giving the list
 * configurable outer margins and an even gap between neighbours.
 */
package media.gallery.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int startSpacing;
    public final int endSpacing;
    public final int spacing;

    public SpacingItemDecoration(int startSpacing, int endSpacing, int spacing) {
        this.startSpacing = startSpacing;
        this.endSpacing = endSpacing;
        // Half the gap is stored because each of two neighbours adds it on its side: spacing 16
        // gives 8 + 8 = 16 between items, while an odd 15 gives 7 + 7 = 14 after integer division.
        this.spacing = spacing / 2;
    }

    // First item gets the start spacing, last item the end spacing, all others half the spacing on each side.
    @Override
    public final void getItemOffsets( Rect outRect,  View view,  RecyclerView parent,  RecyclerView.State stateItems) {
        // Holds the view's adapter position, not a last index. With a single item, position 0
        // takes the first branch, so that item never gets the end spacing.
        int lastIndex = parent.getChildAdapterPosition(view);
        if (lastIndex == 0) {
            outRect.set(this.startSpacing, 0, this.spacing, 0);
        } else if (lastIndex == stateItems.getItemCount() - 1) {
            outRect.set(this.spacing, 0, this.endSpacing, 0);
        } else {
            outRect.set(this.spacing, 0, this.spacing, 0);
        }

    }
}
