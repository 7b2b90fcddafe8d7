package app.portfolio.binding;

import android.view.View;

import inv.feature.portfolio.coreui.cell.chipsPanel.HorizontalChipsPanel;
import z4.a_2;

/**
 * Only the first panel argument is kept, and it serves as the root.
 */
public final class ChipsPanelBinding implements a_2 {

    public final HorizontalChipsPanel chipsPanel;

    public ChipsPanelBinding(HorizontalChipsPanel horizontalChipsPanel, HorizontalChipsPanel horizontalChipsPanel2) {
        this.chipsPanel = horizontalChipsPanel;
    }

    @Override
    public View getRoot() {
        return this.chipsPanel;
    }
}
