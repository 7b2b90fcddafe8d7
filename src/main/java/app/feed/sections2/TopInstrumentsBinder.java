/*
 * Renders a top-instruments section by emptying it. Every call clears the container and, when the
 * container is a PairCellGroup, also clears its head. NewsFlags is fetched from the host scope and
 * kept in toggles, but neither the cast section nor the flags change what is shown.
 */
package app.feed.sections2;

import inv.requkler.cell.CellContainer;
import app.cells.PairCellGroup;
import composite.CompositeSection;
import inv.feature.feed.composite.api.composite.model.section.TopInstrumentsSection;
import inv.library.composite.ui.CompositeHost;
import news.flags.NewsFlags;
import app.section.ComponentRenderer;

import kotlin.jvm.internal.Reflection;

public final class TopInstrumentsBinder implements ComponentRenderer {
    public NewsFlags toggles;

    @Override
    public final void render(CompositeHost host, CellContainer container, CompositeSection section) {
        TopInstrumentsSection topInstrumentsSection = (TopInstrumentsSection) section;
        this.toggles = (NewsFlags) host.getHostScope().get(Reflection.getOrCreateKotlinClass(NewsFlags.class), null, null);
        container.clear();
        if (container instanceof PairCellGroup) {
            PairCellGroup pairCellGroup = (PairCellGroup) container;
            pairCellGroup.getHeadOrNull();
            pairCellGroup.clearHead();
        }
    }
}
