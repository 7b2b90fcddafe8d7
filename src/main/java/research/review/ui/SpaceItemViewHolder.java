/*
 * Sizes the empty row on each bind: it reads the row's layout params, sets their height to the
 * pixel size of the item's spacing dimension, and sets them back so that the new height is laid
 * out.
 */
package research.review.ui;

import android.view.View;
import android.view.ViewGroup;

import app.recycler.BaseViewHolder;

import inv.feature.infoservice.research.impl.model.presentation.ResearchReviewDetailsViewState;

/**
 * An empty row of the daily review as tall as its state's spacing resource.
 */
public final class SpaceItemViewHolder extends BaseViewHolder<ResearchReviewDetailsViewState.Space> {

    public SpaceItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindItem(ResearchReviewDetailsViewState.Space space) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.height = context.getResources().getDimensionPixelSize(space.getSpacingRes());
        itemView.setLayoutParams(params);
    }
}
