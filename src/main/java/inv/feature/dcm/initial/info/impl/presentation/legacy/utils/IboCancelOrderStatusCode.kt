package inv.feature.dcm.initial.info.impl.presentation.legacy.utils

/**
 * Status of a bond placement order as the order details report it in orderStatus; a status that
 * matches no [status] is [UNKNOWN].
 */
enum class IboCancelOrderStatusCode(val status: String) {
    IN_PROGRESS("IN_PROGRESS"),
    UNKNOWN("UNKNOWN"),
}
