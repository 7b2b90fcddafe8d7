package app.feed.sections2

import inv.feature.feed.composite.api.composite.model.section.NewsCarouselSection
import inv.feature.feed.composite.api.composite.model.section.NewsCarouselSectionContent

/** The section's content (JSON "content"), which the section holds as its data. */
internal val NewsCarouselSection.content: NewsCarouselSectionContent
    get() = data
