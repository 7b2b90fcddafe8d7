package app.feed.sections2;

import inv.feature.feed.composite.api.composite.model.section.PublicationPreviewSection;
import inv.feature.feed.composite.api.composite.model.section.SimilarPublicationsSection;
import inv.feature.feed.composite.impl.presentation.renderer.SimilarPublicationsFragmentDelegate;
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioTutorialSection;
import inv.feature.portfolio.main.composite.impl.presentation.sections.tutorial.TutorialSectionFragmentDelegate;

/**
 * Moved unchanged out of app/feed/sections2/PublicationSectionBinder.java: cases 2, default (case 0, the last review, and case 1, the preview, are back), since no built or goal file constructs them.
 * Each goes back when its constructing screen comes in.
 */
final class PublicationSectionBinderOutlines {
    void onClick(Object target, int caseIndex) {
        switch (caseIndex) {
            // case 2
            case 2:
                SimilarPublicationsSection similarPublicationsSection = (SimilarPublicationsSection) section;
                host.attachDelegate(similarPublicationsSection.id, new SimilarPublicationsFragmentDelegate(host, container, similarPublicationsSection));
                break;
            // case default
            default:
                PortfolioTutorialSection portfolioTutorialSection = (PortfolioTutorialSection) section;
                host.attachDelegate(portfolioTutorialSection.id, new TutorialSectionFragmentDelegate(host, container, portfolioTutorialSection));
                break;
        }
    }
}
