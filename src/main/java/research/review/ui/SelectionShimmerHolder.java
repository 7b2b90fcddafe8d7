package research.review.ui;

import android.view.View;

import app.recycler.BaseViewHolder;

import inv.feature.infoservice.research.impl.model.presentation.ResearchCommentDetailsViewState;

/**
 * A selection instrument's placeholder row while the selection loads; it binds nothing.
 */
public final class SelectionShimmerHolder extends BaseViewHolder<ResearchCommentDetailsViewState.Selection.SelectionShimmerItem> {

    public SelectionShimmerHolder(View itemView) {
        super(itemView);
    }
}
