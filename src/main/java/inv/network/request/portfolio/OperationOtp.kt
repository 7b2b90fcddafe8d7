/*
 * Describes an order-like operation that Jackson serializes with snake_case keys set by each
 * JsonProperty. The non-null fields default to zero or empty, so they are always written, while
 * stopPx, takeProfitPx, ticker and classcode are sent only when set.
 */
package inv.network.request.portfolio

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import java.math.BigDecimal

/**
 * NON_NULL drops null properties on serialization, so only the four nullable fields can be
 * omitted.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class OperationOtp(
    @JsonProperty("comission_value") val comissionValue: BigDecimal = BigDecimal(0),
    @JsonProperty("company_id") val companyId: String = String(),

    @JsonProperty("accrued_interest_by_item") val accruedInterestByItem: BigDecimal = BigDecimal(0),
    @JsonProperty("bond_denomination") val bondDenomination: BigDecimal = BigDecimal(0),
    @JsonProperty("currency") val currency: String = "",
    @JsonProperty("instrument_count") val instrumentCount: Long = 0,

    @JsonProperty("instrument_id") val instrumentId: String = "",
    @JsonProperty("min_step") val minStep: BigDecimal = BigDecimal(0),
    @JsonProperty("min_step_in_percents") val minStepInPercents: BigDecimal = BigDecimal(0),

    @JsonProperty("order_type") val orderType: String = "",
    @JsonProperty("portfolio_account_id") val portfolioAccountId: String = "",
    @JsonProperty("total_sum") val totalSum: BigDecimal = BigDecimal(0),
    @JsonProperty("type") val type: String = "",

    @JsonProperty("value_by_instrument_item") val valueByInstrumentItem: BigDecimal = BigDecimal(0),
    @JsonProperty("value_by_instrument_item_in_percents") val valueByInstrumentItemInPercents: BigDecimal = BigDecimal(0),
    @JsonProperty("stop_px") val stopPx: BigDecimal? = null,
    @JsonProperty("take_profit_px") val takeProfitPx: BigDecimal? = null,
    @JsonProperty("ticker") val ticker: String? = null,
    @JsonProperty("classcode") val classcode: String? = null,
)
