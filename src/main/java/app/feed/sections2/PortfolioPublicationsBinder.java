/*
 * Shows or hides a publications section according to NewsFlags.isPublicationsEnabled, which is
 * read from the host scope on every render. When the section is shown, a head cell saved by an
 * earlier hide is put back if the container is a PairCellGroup whose head is an EmptyItem, and
 * then a delegate is attached under the section id. When it is hidden, the container is cleared
 * and its head is saved into savedState before being cleared, so a later show can restore it.
 */
package app.feed.sections2;

import app.cells.Cell;
import inv.requkler.cell.CellContainer;
import app.cells.EmptyItem;
import app.cells.PairCellGroup;
import composite.CompositeSection;
import inv.feature.feed.composite.api.composite.model.section.PortfolioPublicationsSection;
import inv.feature.feed.composite.impl.presentation.renderer.PortfolioPublicationsFragmentDelegate;
import inv.library.composite.ui.CompositeHost;
import news.flags.NewsFlags;
import app.section.ComponentRenderer;

import kotlin.jvm.internal.Reflection;

public final class PortfolioPublicationsBinder implements ComponentRenderer {
    public NewsFlags toggles;
    /**
     * Holds the head removed by the last hide. It stays null until a hide happens, or if that head
     * was already null, and in either case nothing is restored.
     */
    public Cell savedState;

    @Override
    public final void render(CompositeHost host, CellContainer container, CompositeSection section) {
        PortfolioPublicationsSection portfolioPublicationsSection = (PortfolioPublicationsSection) section;
        this.toggles = (NewsFlags) host.getHostScope().get(Reflection.getOrCreateKotlinClass(NewsFlags.class), null, null);
        if (this.toggles.isPublicationsEnabled()) {
            PairCellGroup pairCellGroup = container instanceof PairCellGroup ? (PairCellGroup) container : null;
            // put back the head that was saved when the section was hidden
            if (pairCellGroup != null && (pairCellGroup.getHead() instanceof EmptyItem)) {
                Cell cell = this.savedState;
                if (cell != null) {
                    pairCellGroup.setHead(cell);
                }
            }
            host.attachDelegate(portfolioPublicationsSection.getId(), new PortfolioPublicationsFragmentDelegate(host, container, portfolioPublicationsSection));
            return;
        }
        container.clear();
        PairCellGroup pairCellGroup2 = container instanceof PairCellGroup ? (PairCellGroup) container : null;
        if (pairCellGroup2 != null) {
            // The head must be read before clearHead removes it. Swapping these two steps would
            // save null and lose the head.
            this.savedState = pairCellGroup2.getHeadOrNull();
            pairCellGroup2.clearHead();
        }
    }
}
