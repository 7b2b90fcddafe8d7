/*
 * Gathers one page of data: a title, filters, banners, an optional events title, events and an
 * optional EmptyEvents, plus the page and totalPages counters.
 */
package app.raldanex

data class RaldaNex(
    val title: RaldaNexTitle,
    val filters: List<RaldaNexFilter>,
    val banners: List<RaldaNexBanner>,
    val eventsTitle: String?,
    val events: List<RaldaNexEvent>,
    val emptyEvents: EmptyEvents?,
    val page: Int,
    val totalPages: Int
)
