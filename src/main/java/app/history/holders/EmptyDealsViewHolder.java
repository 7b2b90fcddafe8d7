/*
 * Holds the item view for the empty-deals entry; it keeps no binding and adds no bind logic beyond
 * the base holder.
 */
package app.history.holders;

import android.view.View;

import androidx.annotation.NonNull;

import inv.feature.history.impl.models.presentation.OperationDetailsEmptyDealsViewState;

import app.recycler.BaseViewHolder;

public final class EmptyDealsViewHolder extends BaseViewHolder<OperationDetailsEmptyDealsViewState> {

    public EmptyDealsViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
