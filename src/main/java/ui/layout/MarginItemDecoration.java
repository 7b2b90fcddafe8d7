/*
 * Adds equal left and right insets, read once from the ds_margin_medium dimension, to every
 * RecyclerView item.
 */
package ui.layout;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.melrano.investor.R;

public final class MarginItemDecoration extends RecyclerView.ItemDecoration {
    public final int leftMargin;
    public final int rightMargin;

    public MarginItemDecoration(@NonNull Context context) {
        // getDimension returns pixels as a float, and the cast drops the fraction, so 16.5 becomes
        // 16.
        leftMargin = (int) context.getResources().getDimension(R.dimen.ds_margin_medium);
        rightMargin = (int) context.getResources().getDimension(R.dimen.ds_margin_medium);
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.left = leftMargin;
        outRect.right = rightMargin;
    }
}
