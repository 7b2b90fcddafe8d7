/*
 * Models one order-summary section of a composite response for Moshi. The outer class carries the
 * section id, a type tag, a container and the content payload. The nested Data holds dates,
 * totals, commissions with their currencies, accrued interest and a message or error text. Both
 * classes override toString so that each prints as a single line, and the section's output embeds
 * the Data text in place.
 */
package inv.feature.melmero.impl.data.api.dto.sections

import composite.CompositeContainer
import composite.CompositeSection
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import java.util.Currency

/**
 * Each property maps to one JSON key, and the payload is read from the key content into data. All
 * four properties are non-null, so the section adapter rejects a missing or null value for any of
 * them.
 */
@JsonClass(generateAdapter = true)
data class OrderSummarySection(
    @Json(name = "id") override val id: Int,
    @Json(name = "type") val type: String,
    @Json(name = "content") override val data: Data,
    @Json(name = "container") override val container: CompositeContainer<*>
) : CompositeSection {

    // Multi-line template collapsed into a single line
    override fun toString(): String = """OrderSummarySection(
            |id=$id,
            |type="$type",
            |data=$data,
            |container=$container
            |)""".trimMargin().replace("\n", "")

    /**
     * Every property is nullable and defaults to null, so a content object with any subset of
     * keys, including none, still yields a Data. In toString a null value prints as the text null
     * inside its quotes, for example date="null" or totalSum=BigDecimal("null").
     */
    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "date") val date: String? = null,
        @Json(name = "settleDate") val settleDate: String? = null,
        @Json(name = "totalSum") val totalSum: BigDecimal? = null,
        @Json(name = "currency") val currency: Currency? = null,
        @Json(name = "brokerageCommission") val brokerageCommission: BigDecimal? = null,
        @Json(name = "exchangeCommission") val exchangeCommission: BigDecimal? = null,
        @Json(name = "commissionCurrency") val commissionCurrency: Currency? = null,
        @Json(name = "accruedInterest") val accruedInterest: BigDecimal? = null,
        @Json(name = "message") val message: String? = null,
        @Json(name = "error") val error: String? = null
    ) : CompositeSection.SectionData {

        // Multi-line template collapsed into a single line
        override fun toString(): String = """OrderSummarySection.Data(
                |date="$date",
                |settleDate="$settleDate",
                |totalSum=BigDecimal("$totalSum"),
                |currency=$currency,
                |brokerageCommission=BigDecimal("$brokerageCommission"),
                |exchangeCommission=BigDecimal("$exchangeCommission"),
                |commissionCurrency=Currency.getInstance("$commissionCurrency"),
                |accruedInterest=BigDecimal("$accruedInterest"),
                |message="$message",
                |error="$error",
                |)""".trimMargin().replace("\n", "")
    }

}
