package inv.feature.nontrade.impl.domain.model

/**
 * Agreement type of the money operations, with its numeric code in the JSON; id reads code.
 */
enum class NonTradeAgreementType(val code: Int) {
    BROKERAGE(1),
    IIS(2),
    UNKNOWN(Int.MIN_VALUE);

    val id: Int
        get() = code
}
