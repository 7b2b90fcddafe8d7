package inv.feature.obbebex.detail.impl.analytics

/**
 * The margin trade detail screen's analytics events; CallType and FilterType are sent as the
 * events' "CallType" and "FilterType" parameters.
 */
interface ObbeBexDetailAnalyticsPlugin {

    fun onAssetsListClick()

    fun onBackClick()

    fun onBecameQualifiedTraderClick()

    fun onDetailsSwipe(callType: CallType, filterType: FilterType)

    fun onFilterDisable()

    fun onFilterEnable()

    fun onShow()

    fun onStartTestingClick()

    fun onTopUpClick(callType: CallType, filterType: FilterType)

    enum class CallType(@JvmField val value: String) {
        NORMAL("Normal"),
        REQUIREMENT("Requirement"),
        CLOSE("Close"),
        UNKNOWN("Unknown"),
    }

    enum class FilterType(@JvmField val value: String) {
        ALL("All"),
        REQUIREMENT("Requirement"),
    }
}
