package app.research4

import java.time.Instant
import page.PageKey

data class MainEventsKey(
    val limit: Int = 15,
    val from: Instant? = null,
    val exclude: List<Long> = emptyList(),
    val mark: List<String> = emptyList(),
    val sectorIds: List<Int> = emptyList(),
    val topicIds: List<Int> = emptyList()
) : PageKey
