package app.history.model

import inv.feature.history.api.domain.filter.HistoryFilteringType

/** One row of the operations history filter: its group and the text of what is selected in it. */
data class FilterItem(
    @JvmField val type: HistoryFilteringType,
    @JvmField val title: String,
)
