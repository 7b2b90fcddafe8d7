package app.ui.recycler

/**
 * One corporate action card of the portfolio section: the action and instrument titles, the
 * instrument logo, the payment lines, the deadline line and the link the card opens.
 */
data class VelnoTroEntry(
    val velnoTroTitle: String,
    val instrumentTitle: String,
    val instrumentImageUrl: String,
    val payments: List<VelnoTroItemModel>,
    val deadLine: VelnoTroItemModel,
    val detailsUri: String,
)
