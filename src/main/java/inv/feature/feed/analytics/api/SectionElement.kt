package inv.feature.feed.analytics.api

/**
 * The part of a feed section that an event concerns: its content or its header button.
 * [value] is the name that analytics events carry.
 */
enum class SectionElement(@JvmField val value: String) {
    CONTENT("Content"),
    HEADER_BUTTON("HeaderButton"),
}
