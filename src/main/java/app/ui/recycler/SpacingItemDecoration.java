/*
 * Adds a fixed right offset after every RecyclerView item except the last and leaves the other
 * sides of the rect as they are.
 */
package app.ui.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Відступи між елементами RecyclerView
 *
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;


    public SpacingItemDecoration(int spacingDp) {
        super();
        // Written to outRect.right as given, with no density conversion.
        this.spacing = spacingDp;
    }

    @Override
    public void getItemOffsets(Rect outRect,
                               View view,
                               RecyclerView parent,
                               RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        RecyclerView.Adapter adapter = parent.getAdapter();
        int itemCount = adapter != null ? adapter.getItemCount() : 0;

        // With 5 items, positions 0 to 3 get the spacing and position 4 does not. With no adapter,
        // itemCount is 0, so only a view at -1 is skipped.
        if (position != itemCount - 1)
        {
            outRect.right = spacing;
        }
    }
}
