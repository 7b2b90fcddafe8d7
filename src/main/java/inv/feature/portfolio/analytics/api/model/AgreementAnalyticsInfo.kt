package inv.feature.portfolio.analytics.api.model

/**
 * What the portfolio analytics know of the agreement on screen: an opened account with its type
 * and fill status, or the offer to open a brokerage account or an IIS.
 */
sealed class AgreementAnalyticsInfo {

    data class AccountInfo(
        @JvmField val type: Type,
        @JvmField val status: AccStatus,
    ) : AgreementAnalyticsInfo()

    /** The offer to open a brokerage account. */
    data object NewAccountInfo : AgreementAnalyticsInfo()

    /** The offer to open an IIS. */
    data object NewClientInfo : AgreementAnalyticsInfo()

    enum class Type {
        BROKERAGE,
        IIS,
        UNKNOWN,
    }

    /** Analytics map these by position: empty, empty_money, full. */
    enum class AccStatus {
        EMPTY,
        EMPTY_MONEY,
        FULL,
    }
}
