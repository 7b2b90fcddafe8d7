/*
 * Routes list cell clicks to the fragment's instrument screen. onItemClick drops the payload and
 * hands the cell to handleCellClick, which picks the instrument according to the cell's runtime
 * type. Only two cell types are handled, and a click on any other cell does nothing.
 */
package app.galdanex;

import android.view.View;

import app.cells.BindableItem;
import app.cells.ItemClickListener;
import app.instrument.model.InstrumentInfo;
import app.melrotia.InstrumentDiff;

import inv.feature.qualeno.api.presentation.cell.GrowAndFallCell;
import inv.feature.techcollection.impl.presentation.cell.CommonInstrumentCell;
import inv.feature.techcollection.impl.presentation.fragment.QualeNoFragment;

/**
 * Opens the instrument behind a clicked cell.
 */
public final class QualeNoCellClickListener implements ItemClickListener {

    public final QualeNoFragment fragment;

    public QualeNoCellClickListener(QualeNoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BindableItem<?> item, View view, Object payload) {
        // The payload is never read, so the outcome depends only on the item.
        handleCellClick(item, view);
    }

    public final void handleCellClick(BindableItem<?> item, View view) {
        // A CommonInstrumentCell carries its instrument directly, so it is opened without a
        // further check.
        if (item instanceof CommonInstrumentCell) {
            fragment.openInstrument(((CommonInstrumentCell) item).getInstrument());
        } else if (item instanceof GrowAndFallCell) {
            InstrumentDiff diff = ((GrowAndFallCell) item).getItem();
            // A GrowAndFallCell whose item is not an InstrumentInfo is ignored and opens nothing.
            InstrumentInfo instrument = diff instanceof InstrumentInfo ? (InstrumentInfo) diff : null;
            if (instrument != null) {
                fragment.openInstrument(instrument);
            }
        }
    }
}
