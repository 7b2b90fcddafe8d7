/*
 * Handles clicks on cells of the IPO cancel-order list: a click on the cancel button cell opens
 * the confirmation dialog through the router found among the fragment's parents, filled from the
 * cell's order model.
 */
package app.ui.click2;

import android.view.View;

import app.cells.BindableItem;
import app.cells.ItemClickListener;

import inv.feature.ipo.info.impl.domain.models.IpoMakeCancelOrderNewModel;
import inv.feature.ipo.info.impl.presentation.navigation.IpoCancelOrderConfirmScreen;
import inv.feature.ipo.info.impl.presentation.view.cell.IpoCancelOrderButtonCell;
import inv.feature.ipo.info.impl.presentation.view.fragment.IpoCancelOrderFragment;

import unnamed.CommonUtils2;

public final class CancelOrderClickListener implements ItemClickListener {
    public final IpoCancelOrderFragment fragment;

    public CancelOrderClickListener(IpoCancelOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BindableItem<?> bindableItem, View view, Object o) {
        // The third argument is not used; only the item's type decides what happens.
        this.handleCellClick(bindableItem, view);
    }

    public void handleCellClick(final BindableItem<?> item, final View view) {
        // Every other item type is ignored, so clicks on other cells of the same list do nothing.
        if(item instanceof IpoCancelOrderButtonCell){
            IpoMakeCancelOrderNewModel model = ((IpoCancelOrderButtonCell)item).ipoMakeCancelOrderNewModel;
            final IpoCancelOrderFragment fragment = this.fragment;
            CommonUtils2.showDialog(CommonUtils2.findConveyRouterInParents(fragment), new IpoCancelOrderConfirmScreen(model.getOrderId(), model.getSimpleSignatureTime(), model.getSimpleSignature()));
        }
    }
}
