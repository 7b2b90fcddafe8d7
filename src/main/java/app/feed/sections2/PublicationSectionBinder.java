package app.feed.sections2;

import inv.requkler.cell.CellContainer;
import composite.CompositeSection;
import inv.feature.market.main.composite.data.model.section.InstrumentsCarouselSection;
import inv.feature.market.main.composite.presentation.sections.instrumentscarousel.InstrumentsCarouselFragmentDelegate;
import inv.library.composite.ui.CompositeHost;
import app.section.ComponentRenderer;

/**
 * Every branch only registers a delegate under the section id and adds no cells itself. kind 3 is
 * the instruments carousel (0 last review, 1 preview, 2 similar publications and anything else,
 * the portfolio tutorial, wait in wip PublicationSectionBinderOutlines).
 */
public final class PublicationSectionBinder implements ComponentRenderer {
    public final int kind;

    public PublicationSectionBinder(int i) {
        this.kind = i;
    }

    @Override
    public final void render(CompositeHost host, CellContainer container, CompositeSection section) {
        switch (this.kind) {
            case 3:
                InstrumentsCarouselSection instrumentsCarouselSection = (InstrumentsCarouselSection) section;
                host.attachDelegate(instrumentsCarouselSection.getId(), new InstrumentsCarouselFragmentDelegate(host, container));
                break;
        }
    }
}
