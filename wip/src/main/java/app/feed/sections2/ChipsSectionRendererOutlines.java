package app.feed.sections2;

import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioBannerSection;
import inv.feature.portfolio.main.composite.impl.presentation.sections.banners.BannerSectionFragmentDelegate;

/**
 * Moved unchanged out of app/feed/sections2/ChipsSectionRenderer.java: case 2 (case 0 is back), since no built or goal file constructs them.
 * Each goes back when its constructing screen comes in.
 */
final class ChipsSectionRendererOutlines {
    void onClick(Object target, int caseIndex) {
        switch (caseIndex) {
            // case 2
            case 2:
                PortfolioBannerSection portfolioBannerSection = (PortfolioBannerSection) section;
                BannerSectionFragmentDelegate bannerSectionFragmentDelegate = new BannerSectionFragmentDelegate(context, cellContainer, portfolioBannerSection);
                context.attachDelegate(portfolioBannerSection.id, bannerSectionFragmentDelegate);
                return;
        }
    }
}
