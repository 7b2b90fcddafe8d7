package inv.feature.portfolio.main.composite.impl.presentation.sections.stories

import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioStoriesSection

/** The place names that the section's content lists, under the name the delegate reads. */
internal val PortfolioStoriesSection.Data.placeNames: List<String> get() = places
