package app.feed.sections2;

import inv.feature.feed.composite.api.composite.model.section.PublicationPreviewSection;
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioTutorialSection;
import inv.feature.portfolio.main.composite.impl.presentation.sections.tutorial.TutorialSectionFragmentDelegate;

/**
 * Moved unchanged out of app/feed/sections2/PublicationSectionBinder.java: the default case (case 0, the last review, case 1, the preview, and case 2, the similar publications, are back), since no built or goal file constructs them.
 * Each goes back when its constructing screen comes in.
 */
final class PublicationSectionBinderOutlines {
    void onClick(Object target, int caseIndex) {
        switch (caseIndex) {
            // case default
            default:
                PortfolioTutorialSection portfolioTutorialSection = (PortfolioTutorialSection) section;
                host.attachDelegate(portfolioTutorialSection.id, new TutorialSectionFragmentDelegate(host, container, portfolioTutorialSection));
                break;
        }
    }
}
