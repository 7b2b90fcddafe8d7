/*
 * Holds a feed index, one research daily view state, a list of them, and id and type strings.
 */
package app.feed

import inv.feature.infoservice.research.api.model.presentation.ResearchDailyViewState
import page.IndexedItem

data class FeedIndexedResearchDaily(
    override val index: FeedItem,
    val daily: ResearchDailyViewState,
    val newestPack: List<ResearchDailyViewState>,
    val id: String,
    val type: String,
) : IndexedItem<FeedItem>
