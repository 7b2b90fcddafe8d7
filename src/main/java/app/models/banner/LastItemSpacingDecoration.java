/*
 * Adds right-side spacing after each RecyclerView item except the last, so the gap falls only
 * between items.
 */
package app.models.banner;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * {@link RecyclerView.ItemDecoration} for removing last item spacing
 */
public class LastItemSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    public LastItemSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int itemCount = adapter != null ? adapter.getItemCount() : 0;

        // With three items, positions 0 and 1 get the spacing and position 2 gets none. With no
        // adapter, itemCount is 0, so only a position of -1 skips it.
        if (position != itemCount - 1) {
            outRect.right = spacing;
        }
    }
}
