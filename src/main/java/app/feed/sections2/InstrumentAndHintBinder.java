package app.feed.sections2;

import inv.requkler.cell.CellContainer;
import composite.CompositeSection;
import inv.feature.market.main.composite.data.model.section.InstrumentListSection;
import inv.feature.market.main.composite.presentation.sections.instrumentlist.InstrumentListFragmentDelegate;
import inv.library.composite.ui.CompositeHost;
import app.section.ComponentRenderer;



/**
 * kind 1 is an instrument list (0, an instrument content item, and any other value, the profile
 * hint banner section, wait in wip InstrumentAndHintBinderOutlines). A mismatched section fails the cast.
 */
public final class InstrumentAndHintBinder implements ComponentRenderer {
    public final int kind;

    public InstrumentAndHintBinder(int i) {
        this.kind = i;
    }

    @Override
    public final void render(CompositeHost host, CellContainer container, CompositeSection section) {
        switch (this.kind) {
            case 1:
                InstrumentListSection instrumentListSection = (InstrumentListSection) section;
                host.attachDelegate(instrumentListSection.getId(), new InstrumentListFragmentDelegate(host, container));
                break;
        }
    }
}
