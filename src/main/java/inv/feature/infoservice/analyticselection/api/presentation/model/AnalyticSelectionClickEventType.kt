package inv.feature.infoservice.analyticselection.api.presentation.model

/**
 * How the user moved to another category: by swiping the pager or by clicking its chip.
 */
enum class AnalyticSelectionClickEventType {
    SWIPE,
    CLICK,
}
