package inv.feature.infoservice.sollevel.impl.domain.model

/** One parameter row of a selection instrument; UNKNOWN_DATE and UNKNOWN_YIELD stand until the bond's date type is known. */
enum class SelectionParameterType {
    POTENTIAL_GROWTH,
    TARGET_PRICE,
    DIVIDEND_YIELD,
    CURRENT_PE,
    YIELD_MATURITY,
    YIELD_OFFER,
    COUPON_PERCENT,
    OFFER_DATE,
    MATURITY_DATE,
    UNKNOWN_DATE,
    UNKNOWN_YIELD,
    DIVIDEND_YEARLY_YIELD,
    DIVIDEND_YEARLY_YIELD_PREDICT,
    DIVIDEND_YEARLY_FORECAST,
    PROFITABILITY_THREE_YEAR,
    PROFITABILITY_FIVE_YEAR,
    SORTING_AVG_DIVIDEND_YIELD,
    FREE_FLOAT,
    NEXT_DIVIDEND,
    NEXT_CALL_OPTION
}
