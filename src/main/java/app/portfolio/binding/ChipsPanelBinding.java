/*
 * View-binding holder for a single horizontal chips panel, which is also the layout root. getRoot
 * returns the same panel callers read through chipsPanel.
 */
package app.portfolio.binding;

import android.view.View;

import inv.feature.portfolio.coreui.cell.chipsPanel.HorizontalChipsPanel;
import androidx.viewbinding.ViewBinding;

public final class ChipsPanelBinding implements ViewBinding {

    public final HorizontalChipsPanel chipsPanel;

    public ChipsPanelBinding(HorizontalChipsPanel horizontalChipsPanel, HorizontalChipsPanel horizontalChipsPanel2) {
        this.chipsPanel = horizontalChipsPanel;
    }

    @Override
    public View getRoot() {
        return this.chipsPanel;
    }
}
