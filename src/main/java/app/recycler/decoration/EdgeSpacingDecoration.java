package app.recycler.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ru.melrano.investor.R;

public class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int spacingMedium = R.dimen.ds_margin_medium;
    public final int spacingXxsmall = R.dimen.ds_margin_xxxsmall;

    /**
     * -1 marks sizes not yet resolved. Resources are reached through a view, so they can only be
     * read inside getItemOffsets.
     */
    public int edgeSpacing = -1;
    public int innerSpacing = -1;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Resolve pixel sizes lazily on first use
        if (edgeSpacing == -1) {
            edgeSpacing = view.getResources().getDimensionPixelSize(spacingMedium);
            innerSpacing = view.getResources().getDimensionPixelSize(spacingXxsmall);
        }

        int position = parent.getChildAdapterPosition(view);

        // The first item gets the wide edge on its left, and the last on its right. A single item
        // takes this branch and gets the wide edge on both sides.
        if (position == 0) {
            outRect.set(edgeSpacing, 0, position == state.getItemCount() - 1 ? edgeSpacing : innerSpacing, 0);
        } else if (position == state.getItemCount() - 1) {
            outRect.set(innerSpacing, 0, edgeSpacing, 0);
        } else {
            outRect.set(innerSpacing, 0, innerSpacing, 0);
        }
    }

}
