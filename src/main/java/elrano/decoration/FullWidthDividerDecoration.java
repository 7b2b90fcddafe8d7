package elrano.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import inv.feature.infoservice.finindicators.instrument.presentation.adapter.FinancialIndicatorsDetailAdapter;

import ru.melrano.investor.R;

/**
 * Item decoration that adds a full width divider between elements of [FinancialIndicatorsDetailAdapter].
 * It additionally adds the divider height to the bottom of each view item.
 *
 * Draws a divider only between [FinancialIndicatorsDetailAdapter.PeriodViewHolder]
 */
public final class FullWidthDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * May be null. Then dividerHeight is 0 and nothing is drawn.
     */
    public final Drawable divider;
    public final int dividerHeight;
    public final int dividerMargin;

    public FullWidthDividerDecoration(Context context) {
        this.divider = ContextCompat.getDrawable(context, R.drawable.divider_full_width);
        this.dividerHeight = divider != null ? divider.getIntrinsicHeight() : 0;
        this.dividerMargin = context.getResources().getDimensionPixelSize(R.dimen.ds_padding_medium);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets this bottom offset, including items that have no divider drawn under
        // them.
        outRect.bottom = dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        int width = parent.getWidth();

        int i = 0;
        // i is advanced before the next child is read, so nextChild is the following child. Past
        // the end it is null, so the last child never gets a divider.
        while (i < childCount) {
            View child = parent.getChildAt(i);
            i++;
            View nextChild = parent.getChildAt(i);

            // A divider is drawn only between two adjacent PeriodViewHolders.
            boolean isNeedToDraw = parent.getChildViewHolder(child) instanceof FinancialIndicatorsDetailAdapter.PeriodViewHolder;
            boolean isNextPeriod = nextChild != null && parent.getChildViewHolder(nextChild) instanceof FinancialIndicatorsDetailAdapter.PeriodViewHolder;

            if (!isNeedToDraw || !isNextPeriod || i == childCount) {
                continue;
            }

            int top = (int) child.getY();
            int bottom = top + child.getHeight();

            if (divider != null) {
                // The divider is inset by dividerMargin on both sides and sits just below the
                // child, in the space reserved by getItemOffsets. Because getY includes translation, the
                // divider follows animated items.
                divider.setBounds(dividerMargin, bottom, width - dividerMargin, bottom + dividerHeight);
                divider.draw(c);
            }
        }
    }
}
