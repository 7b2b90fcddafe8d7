/*
 * Forwards clicks from the other-reviews adapter to the owning holder's review callback, reading
 * that callback from the holder at click time.
 */
package research.review.ui;

import android.view.View;

import app.recycler.OnItemClickListener;

import inv.feature.infoservice.research.api.model.presentation.ResearchDailyViewState;

import kotlin.jvm.functions.Function1;

public final class OtherReviewClickListener implements OnItemClickListener {
    public final OtherReviewsViewHolder holder;

    public OtherReviewClickListener(OtherReviewsViewHolder holder) {
        this.holder = holder;
    }

    @Override // app.recycler.OnItemClickListener
    public void onItemClick(View view, Object item) {
        // Items that are not ResearchDailyViewState are ignored, and the clicked view is not used.
        if (item instanceof ResearchDailyViewState) {
            ((Function1) this.holder.onReviewClick).invoke(item);
        }
    }
}
