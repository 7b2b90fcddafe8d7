package app.feed.sections2

import inv.feature.feed.composite.api.composite.model.section.FilterCategoryContent
import inv.feature.feed.composite.api.composite.model.section.FilterCategorySection

/** The filter category's content (JSON "content"), which the section holds as its data. */
internal val FilterCategorySection.content: FilterCategoryContent
    get() = data
