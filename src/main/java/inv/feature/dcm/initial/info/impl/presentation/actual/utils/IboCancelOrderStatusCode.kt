package inv.feature.dcm.initial.info.impl.presentation.actual.utils

/**
 * Status of a bond placement order as the order details report it in orderStatus; a status that
 * matches no [code] is [UNKNOWN].
 */
enum class IboCancelOrderStatusCode(val code: String) {
    IN_PROGRESS("IN_PROGRESS"),
    UNKNOWN("UNKNOWN"),
}
