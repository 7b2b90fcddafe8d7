/*
 * Paging key for main-event news: page size, start instant, excluded ids, marks and sector, topic
 * and issuer filters.
 */
package app.instrument.news

import page.PageKey
import java.time.Instant

data class InstrumentNewsMainEventsKey(
    val limit: Int,
    val from: Instant?,
    val exclude: List<Long>,
    val mark: List<String>,
    val sectorIds: List<Int>,
    val topicIds: List<Int>,
    val issuerIds: List<String>,
) : PageKey
