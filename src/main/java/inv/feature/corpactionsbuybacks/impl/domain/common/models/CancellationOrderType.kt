package inv.feature.corpactionsbuybacks.impl.domain.common.models

/**
 * The order type a buyback cancellation is sent with: one for bids, one for tenders. Its name is
 * the value the server reads.
 */
enum class CancellationOrderType {
    BIDS_CANCELATION,
    TEND_CANCELATION,
}
