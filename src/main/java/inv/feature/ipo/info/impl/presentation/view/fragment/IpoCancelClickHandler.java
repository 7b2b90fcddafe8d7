/*
 * Turns taps in the cancel list into a cancel request. Only an IpoCancelButtonCell reacts: its
 * model is sent to the fragment's view model together with an OpenCancelResultAction built from
 * the same fragment and model.
 */
package inv.feature.ipo.info.impl.presentation.view.fragment;

import android.view.View;

import app.cells.BindableItem;
import app.cells.ItemClickListener;

import inv.feature.ipo.info.impl.presentation.view.cell.IpoCancelButtonCell;

import ipo.model.IpoMakeCancelOrderModel;
import inv.feature.ipo.info.impl.presentation.viewmodel.IpoCancelViewModel;

public final class IpoCancelClickHandler implements ItemClickListener {

    public final IpoCancelFragment fragment;

    public IpoCancelClickHandler(IpoCancelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BindableItem<?> item, View view, Object data) {
        // The data argument is ignored; only the item's type and model matter.
        handleCellClick(item, view);
    }

    public final void handleCellClick(BindableItem<?> item, View view) {
        // Taps on any other cell type fall through without effect.
        if (item instanceof IpoCancelButtonCell) {
            IpoMakeCancelOrderModel model = ((IpoCancelButtonCell) item).getModel();
            IpoCancelFragment fragment = this.fragment;
            fragment.getViewModel().cancelOrder(model, new OpenCancelResultAction(fragment, model));
        }
    }

}
