/*
 * Declares a deals-header row holder for operation details that only passes its view to
 * BaseViewHolder and adds no binding of its own.
 */
package inv.feature.history.impl.presentation.view.adapter;

import android.view.View;

import app.recycler.BaseViewHolder;

import inv.feature.history.impl.models.presentation.OperationDetailsDealsHeaderViewState;

public final class OperationDetailsDealsHeaderViewHolder extends BaseViewHolder<OperationDetailsDealsHeaderViewState> {
    public OperationDetailsDealsHeaderViewHolder(View view) {
        super(view);
    }
}
