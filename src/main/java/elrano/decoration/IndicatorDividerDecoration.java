package elrano.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import inv.feature.infoservice.elrano.instrument.presentation.cell.IndicatorAuthorsCell;
import inv.feature.infoservice.elrano.instrument.presentation.cell.IndicatorValueCell;
import inv.requkler.RequklerAdapter;

import app.cells.BindableItem;
import app.cells.CellViewHolder;

import ru.melrano.investor.R;

/**
 * Item decoration that adds a full width divider between elements of [RequklerAdapter].
 *
 * Draws a divider only between [IndicatorValueCell]
 */
public final class IndicatorDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * May be null. Then dividerHeight is 0 and nothing is drawn.
     */
    public final Drawable divider;
    public final int dividerHeight;
    public final int dividerMargin;

    public IndicatorDividerDecoration(Context context) {
        this.divider = ContextCompat.getDrawable(context, R.drawable.divider_full_width);
        this.dividerHeight = divider != null ? divider.getIntrinsicHeight() : 0;
        this.dividerMargin = context.getResources().getDimensionPixelSize(R.dimen.ds_padding_medium);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // -1: the view has no adapter position
        if (position == -1) {
            return;
        }

        RecyclerView.Adapter adapter = parent.getAdapter();
        RequklerAdapter cellAdapter = adapter instanceof RequklerAdapter ? (RequklerAdapter) adapter : null;
        if (cellAdapter == null) {
            return;
        }
        int isLast = position == cellAdapter.getItemCount() - 1 ? 1 : 0;
        // A last authors cell gets the large_xx bottom space, and a last value cell gets
        // large_xxx. A value cell followed by another value cell gets dividerHeight. All other
        // cells keep the offset from super.getItemOffsets.
        if (isLast != 0 && cellAdapter.getItemAt(position) instanceof IndicatorAuthorsCell) {
            outRect.bottom = view.getResources().getDimensionPixelSize(R.dimen.ds_margin_large_xx);
        }

        else if (isLast != 0 && cellAdapter.getItemAt(position) instanceof IndicatorValueCell) {
            outRect.bottom = view.getResources().getDimensionPixelSize(R.dimen.ds_margin_large_xxx);
        }

        else if (isLast == 0 && cellAdapter.getItemAt(position) instanceof IndicatorValueCell && cellAdapter.getItemAt(position + 1) instanceof IndicatorValueCell) {
            outRect.bottom = dividerHeight;
        }

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        // Decides from adjacent on-screen children rather than adapter positions. It draws under a
        // value cell only when the next visible child is also a value cell, matching the
        // dividerHeight offset from getItemOffsets.
        int childCount = parent.getChildCount();
        int width = parent.getWidth();

        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            boolean shouldDrawDividerAbove = false;
            // The last child never has a following child, so it never gets a divider. view1 is the
            // same view as view.
            if (i != parent.getChildCount() - 1) {
                View view1 = parent.getChildAt(i);
                View view2 = parent.getChildAt(i + 1);
                if (view1 != null && view2 != null) {
                    RecyclerView.ViewHolder holder1 = parent.getChildViewHolder(view1);
                    // A holder that is not a CellViewHolder yields a null item, which rules out a
                    // divider.
                    CellViewHolder cellHolder1 = holder1 instanceof CellViewHolder ? (CellViewHolder) holder1 : null;
                    BindableItem item1 = cellHolder1 != null ? cellHolder1.getCell() : null;
                    RecyclerView.ViewHolder holder2 = parent.getChildViewHolder(view2);
                    CellViewHolder cellHolder2 = holder2 instanceof CellViewHolder ? (CellViewHolder) holder2 : null;
                    BindableItem item2 = cellHolder2 != null ? cellHolder2.getCell() : null;
                    shouldDrawDividerAbove = (item1 instanceof IndicatorValueCell) && (item2 instanceof IndicatorValueCell);
                }
            }
            // Despite the flag's name, the divider is drawn at the bottom edge of this view,
            // inside the offset set in getItemOffsets, and inset by dividerMargin on both sides.
            if (shouldDrawDividerAbove) {
                int top = (int) view.getY();
                int bottom = top + view.getHeight();

                if (divider != null) {
                    divider.setBounds(dividerMargin, bottom, width - dividerMargin, bottom + dividerHeight);
                    divider.draw(c);
                }
            }
        }
    }
}
