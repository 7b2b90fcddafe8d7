package app.feed.sections2;

import inv.feature.feed.composite.api.composite.model.section.ChipsSection;
import inv.feature.feed.composite.impl.presentation.renderer.ChipsFragmentDelegate;
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioBannerSection;
import inv.feature.portfolio.main.composite.impl.presentation.sections.banners.BannerSectionFragmentDelegate;

/**
 * Moved unchanged out of app/feed/sections2/ChipsSectionRenderer.java: cases 0, 2, since no built or goal file constructs them.
 * Each goes back when its constructing screen comes in.
 */
final class ChipsSectionRendererOutlines {
    void onClick(Object target, int caseIndex) {
        switch (caseIndex) {
            // case 0
            case 0:
                ChipsSection chipsSection = (ChipsSection) section;
                ChipsFragmentDelegate chipsFragmentDelegate = new ChipsFragmentDelegate(context, cellContainer, chipsSection.content);
                context.attachDelegate(chipsSection.id, chipsFragmentDelegate);
                return;
            // case 2
            case 2:
                PortfolioBannerSection portfolioBannerSection = (PortfolioBannerSection) section;
                BannerSectionFragmentDelegate bannerSectionFragmentDelegate = new BannerSectionFragmentDelegate(context, cellContainer, portfolioBannerSection);
                context.attachDelegate(portfolioBannerSection.id, bannerSectionFragmentDelegate);
                return;
        }
    }
}
