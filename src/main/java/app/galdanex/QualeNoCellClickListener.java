package app.galdanex;

import android.view.View;

import app.cells.BindableItem;
import app.cells.ClickListener;
import app.instrument.model.InstrumentInfo2;
import app.melrotia.InstrumentDiff;

import inv.feature.qualeno.api.presentation.cell.GrowAndFallCell;
import inv.feature.techcollection.impl.presentation.cell.CommonInstrumentCell;
import inv.feature.techcollection.impl.presentation.fragment.QualeNoFragment;

/**
 * Opens the instrument behind a clicked cell.
 */
public final class QualeNoCellClickListener implements ClickListener {

    public final QualeNoFragment fragment;

    public QualeNoCellClickListener(QualeNoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BindableItem<?> item, View view, Object payload) {
        handleCellClick(item, view);
    }

    /**
     * Clicks on any other cell type do nothing.
     */
    public final void handleCellClick(BindableItem<?> item, View view) {
        if (item instanceof CommonInstrumentCell) {
            QualeNoFragment.openInstrument(fragment, ((CommonInstrumentCell) item).getInstrument());
        } else if (item instanceof GrowAndFallCell) {
            InstrumentDiff diff = ((GrowAndFallCell) item).getItem();
            // A GrowAndFallCell whose item is not an InstrumentInfo2 is ignored and opens nothing.
            InstrumentInfo2 instrument = diff instanceof InstrumentInfo2 ? (InstrumentInfo2) diff : null;
            if (instrument != null) {
                QualeNoFragment.openInstrument(fragment, instrument);
            }
        }
    }
}
