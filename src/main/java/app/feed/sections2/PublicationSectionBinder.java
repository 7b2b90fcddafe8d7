/*
 * Hands a section to a fragment delegate chosen by the kind fixed at construction, registered on
 * the host under the section's id together with the container. What each delegate receives
 * differs. The last review gets the section data, and the publication preview gets the data
 * wrapped in this package's PublicationPreviewDelegate. Similar publications and the tutorial get
 * the whole section, and the instruments carousel gets only the host and container.
 */
package app.feed.sections2;

import inv.requkler.cell.CellContainer;
import composite.CompositeSection;
import inv.feature.feed.composite.api.composite.model.section.LastReviewSection;
import inv.feature.feed.composite.api.composite.model.section.PublicationPreviewSection;
import inv.feature.feed.composite.api.composite.model.section.SimilarPublicationsSection;
import inv.feature.feed.composite.impl.presentation.renderer.LastReviewFragmentDelegate;
import inv.feature.feed.composite.impl.presentation.renderer.SimilarPublicationsFragmentDelegate;
import inv.feature.market.main.composite.data.model.section.InstrumentsCarouselSection;
import inv.feature.market.main.composite.presentation.sections.instrumentscarousel.InstrumentsCarouselFragmentDelegate;
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioTutorialSection;
import inv.feature.portfolio.main.composite.impl.presentation.sections.tutorial.TutorialSectionFragmentDelegate;
import inv.library.composite.ui.CompositeHost;
import app.section.ComponentRenderer;

/**
 * Every branch only registers a delegate under the section id and adds no cells itself. kind 0 is
 * the feed's last review, 1 the publication preview, 2 the similar publications, 3 the instruments carousel, anything
 * else the portfolio tutorial.
 */
public final class PublicationSectionBinder implements ComponentRenderer {
    /**
     * Set once, so every render call on this instance takes the same branch.
     */
    public final int kind;

    public PublicationSectionBinder(int i) {
        this.kind = i;
    }

    @Override
    public final void render(CompositeHost host, CellContainer container, CompositeSection section) {
        switch (this.kind) {
            case 0:
                LastReviewSection lastReviewSection = (LastReviewSection) section;
                host.attachDelegate(lastReviewSection.getId(), new LastReviewFragmentDelegate(host, container, lastReviewSection.getData()));
                break;
            case 1:
                PublicationPreviewSection publicationPreviewSection = (PublicationPreviewSection) section;
                // PublicationPreviewDelegate forwards attach and detach to a logic object built
                // with section type PUBLICATION_PREVIEW.
                host.attachDelegate(publicationPreviewSection.getId(), new PublicationPreviewDelegate(host, container, publicationPreviewSection.getData()));
                break;
            case 2:
                SimilarPublicationsSection similarPublicationsSection = (SimilarPublicationsSection) section;
                host.attachDelegate(similarPublicationsSection.getId(), new SimilarPublicationsFragmentDelegate(host, container, similarPublicationsSection));
                break;
            case 3:
                InstrumentsCarouselSection instrumentsCarouselSection = (InstrumentsCarouselSection) section;
                // No section data reaches the carousel delegate.
                host.attachDelegate(instrumentsCarouselSection.getId(), new InstrumentsCarouselFragmentDelegate(host, container));
                break;
            default:
                // Any kind other than 0–3, negatives included, is treated as a tutorial section.
                PortfolioTutorialSection portfolioTutorialSection = (PortfolioTutorialSection) section;
                host.attachDelegate(portfolioTutorialSection.getId(), new TutorialSectionFragmentDelegate(host, container, portfolioTutorialSection));
                break;
        }
    }
}
