package inv.feature.feed.composite.api.composite.model.section

/** The section's content (JSON "content"), as its JSON adapter writes it. */
internal val ReactionsToolbarSection.content: ReactionsToolbarContent
    get() = data
