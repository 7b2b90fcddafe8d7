package inv.feature.feed.analytics.api

/**
 * The part of a feed section that an event concerns: its content or its header button.
 */
enum class SectionElement {
    CONTENT,
    HEADER_BUTTON,
}
