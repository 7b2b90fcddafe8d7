package app.feed.sections2;

import inv.requkler.cell.CellContainer;
import inv.feature.feed.analytics.api.SectionType;
import inv.feature.feed.composite.api.composite.model.section.PublicationPreviewSectionContent;
import inv.feature.feed.composite.impl.presentation.renderer.PublicationPreviewFragmentDelegateLogic;
import inv.library.composite.ui.CompositeFragmentDelegate;
import inv.library.composite.ui.CompositeHost;

/**
 * A thin wrapper that forwards the delegate lifecycle to logic: attach on attach, detach on
 * detach.
 */
public final class PublicationPreviewDelegate extends CompositeFragmentDelegate {
    public final PublicationPreviewFragmentDelegateLogic logic;

    public PublicationPreviewDelegate(CompositeHost host, CellContainer container, PublicationPreviewSectionContent content) {
        super(host);
        // The logic gets this delegate, the container and the content, keyed by the publication
        // id like the other preview sections, with section type PUBLICATION_PREVIEW.
        this.logic = new PublicationPreviewFragmentDelegateLogic(this, container, content, content.getId(), SectionType.PUBLICATION_PREVIEW);
    }

    @Override
    public final void onAttachDelegate() {
        this.logic.attach();
    }

    @Override
    public final void onDetachDelegate() {
        this.logic.detach();
    }
}
