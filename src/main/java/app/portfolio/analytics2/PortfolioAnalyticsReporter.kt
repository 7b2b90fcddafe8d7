/*
 * Turns portfolio screen callbacks into analytics events sent through the tracker. Each event name
 * starts with a prefix that title picks from the allAgreements flag, so one callback gives
 * separate events for the all-accounts view and for a single account card. Parameters are null,
 * small maps built inline, or maps from AgreementAnalyticsParams helpers called inside
 * with(mapper), joined with the map plus operator. No state is kept between calls, so callbacks
 * may arrive in any order.
 */
package app.portfolio.analytics2

import tracking.AnalyticsTracker
import app.portfolio.analytics.PortfolioViewListener
import inv.feature.portfolio.analytics.api.model.AgreementAnalyticsInfo
import inv.feature.portfolio.analytics.api.model.GroupBy
import inv.feature.portfolio.analytics.api.model.PortfolioAnalyticsError
import inv.feature.portfolio.analytics.api.model.UpcomingPayoutAnalyticsType
import inv.library.analytics.api.domain.logEvent

/**
 * Holds no mutable state: tracker receives every event, and mapper is used only as the receiver of
 * the with blocks.
 */
class PortfolioAnalyticsReporter constructor(
    private val tracker: AnalyticsTracker,
    private val mapper: AgreementAnalyticsParams,
) : PortfolioViewListener {

    override fun onRefreshed() {
        // Unlike the other callbacks this one takes no flag, so it always uses the PortfolioAll
        // prefix.
        tracker.logEvent("PortfolioAll Account Click", null)
    }

    override fun onFilterToggled(
        allAgreements: Boolean,
    ) {
        // Example: onFilterToggled(false) logs "PortfolioAccCard SetSort Show" with no parameters.
        tracker.logEvent("${title(allAgreements)} SetSort Show", null)
    }

    override fun onSearchToggled(
        allAgreements: Boolean,
    ) {
        tracker.logEvent("${title(allAgreements)} TopUp Click", null)
    }

    override fun onSortToggled(
        allAgreements: Boolean,
    ) {
        tracker.logEvent("${title(allAgreements)} Header Swipe", null)
    }

    override fun onHintToggled(
        allAgreements: Boolean,
    ) {
        tracker.logEvent("${title(allAgreements)} SetSort Assets Click", null)
    }

    override fun onDetailsToggled(
        allAgreements: Boolean,
    ) {
        tracker.logEvent("${title(allAgreements)} History Click", null)
    }

    override fun onBannerToggled(
        allAgreements: Boolean,
    ) {
        tracker.logEvent("${title(allAgreements)} SetSort Sections Click", null)
    }

    override fun onUpcomingPayoutToggled(
        type: UpcomingPayoutAnalyticsType,
        allAgreements: Boolean,
    ) = with(mapper) {
        // The payout type is sent as the map from AgreementAnalyticsParams.payoutParams, and
        // onPayoutDetailsToggled below reuses the same mapping.
        tracker.logEvent("${title(allAgreements)} UpcomingPayments Payment Click", AgreementAnalyticsParams.payoutParams(type))
    }

    override fun onPayoutDetailsToggled(
        type: UpcomingPayoutAnalyticsType,
        allAgreements: Boolean,
    ) = with(mapper) {
        tracker.logEvent("${title(allAgreements)} UpcomingPayments Show", AgreementAnalyticsParams.payoutParams(type))
    }

    override fun onRetryToggled(
        allAgreements: Boolean,
    ) {
        tracker.logEvent("${title(allAgreements)} UpcomingPayments All Click", null)
    }

    override fun onEmptyToggled(
        allAgreements: Boolean,
    ) {
        // This event always carries one fixed MessageType parameter.
        tracker.logEvent("${title(allAgreements)} NoInternetConnection Show", mapOf("MessageType" to "Blocking"))
    }

    override fun onAccountStatusChanged(
        allAgreements: Boolean,
        status: AgreementAnalyticsInfo.AccStatus,
        groupBy: GroupBy,
        scr: Boolean,
    ) = with(mapper) {
        // The parameter key depends on the view: AllAccStatus for all accounts, AccStatus for an
        // account card.
        val statusKey = if (allAgreements) "AllAccStatus" else "AccStatus"
        // Status and default grouping are reported by enum position
        val statusParams = when (status.ordinal) {
            // Any ordinal above 2 throws NoWhenBranchMatchedException, so a new AccStatus constant
            // needs a branch here, and reordering the constants changes the reported value.
            0 -> mapOf(statusKey to "empty")
            1 -> mapOf(statusKey to "empty_money")
            2 -> mapOf(statusKey to "full")
            else -> throw NoWhenBranchMatchedException()
        }
        // GroupBy is mapped the same way: positions 0 to 2 name the default grouping, and any
        // later constant throws.
        val groupByDefaultParams = when (groupBy.ordinal) {
            0 -> mapOf("DefaultGroup" to "AssetTypes")
            1 -> mapOf("DefaultGroup" to "AssetsByIndustries")
            2 -> mapOf("DefaultGroup" to "AssetAccounts")
            else -> throw NoWhenBranchMatchedException()
        }
        // Maps are joined left to right, so on a duplicate key the scr or grouping entry replaces
        // the earlier one.
        val params = statusParams +
                AgreementAnalyticsParams.scrParams(scr) +
                groupByDefaultParams
        tracker.logEvent("${title(allAgreements)} Show", params)
    }

    override fun onLoadingToggled(
        allAgreements: Boolean,
    ) {
        tracker.logEvent("${title(allAgreements)} SettingsAssetGroups Click", null)
    }

    override fun onGroupSelected(
        allAgreements: Boolean,
        groupBy: GroupBy,
    ) = with(mapper) {
        tracker.logEvent("${title(allAgreements)} Asset Click", AgreementAnalyticsParams.groupByParams(groupBy))
    }

    override fun onGroupByChanged(
        allAgreements: Boolean,
        groupBy: GroupBy,
    ) = with(mapper) {
        tracker.logEvent("${title(allAgreements)} DalbeTixBy Click", AgreementAnalyticsParams.groupByParams(groupBy))
    }

    override fun onChartToggled(
        allAgreements: Boolean,
    ) {
        tracker.logEvent("${title(allAgreements)} SettingsTop Click", null)
    }

    override fun onErrorToggled(
        allAgreements: Boolean,
        error: PortfolioAnalyticsError,
    ) = with(mapper) {
        tracker.logEvent("${title(allAgreements)} Error", AgreementAnalyticsParams.errorParams(error))
    }

    override fun onItemToggled(
        period: String,
        allAgreements: Boolean,
    ) {
        // The comparison is exact and case-sensitive, and any other period still logs the event,
        // with an empty map rather than null.
        val periodParams = if (period == "today") {
            mapOf("Period" to "Day")
        } else if (period == "total") {
            mapOf("Period" to "AllTime")
        } else {
            emptyMap()
        }
        tracker.logEvent(
            "${title(allAgreements)} BalanceDifferencePeriod Click",
            periodParams,
        )
    }

    override fun onErrorDetailsToggled(
        allAgreements: Boolean,
        error: PortfolioAnalyticsError,
    ) = with(mapper) {
        tracker.logEvent("${title(allAgreements)} Error Help Click", AgreementAnalyticsParams.errorParams(error))
    }

    override fun onGroupDetailsChanged(
        allAgreements: Boolean,
        groupBy: GroupBy,
        assetType: String,
        industry: String,
    ) = with(mapper) {
        // AssetType and Industry are added after the grouping parameters, so they replace any same
        // keys from groupByParams; onGroupChanged builds the identical map for the wrap event.
        tracker.logEvent("${title(allAgreements)} AssetSection Expand", AgreementAnalyticsParams.groupByParams(groupBy) + mapOf("AssetType" to assetType) + mapOf("Industry" to industry))
    }

    override fun onGroupChanged(
        allAgreements: Boolean,
        groupBy: GroupBy,
        assetType: String,
        industry: String,
    ) = with(mapper) {
        tracker.logEvent("${title(allAgreements)} AssetSection Wrap", AgreementAnalyticsParams.groupByParams(groupBy) + mapOf("AssetType" to assetType) + mapOf("Industry" to industry))
    }

    /**
     * True gives PortfolioAll and false gives PortfolioAccCard, e.g. onSortToggled(false) logs
     * "PortfolioAccCard Header Swipe".
     */
    private fun title(allAgreements: Boolean): String = (
        if (allAgreements) {
            "PortfolioAll"
        } else {
            "PortfolioAccCard"
        }
        )
}
