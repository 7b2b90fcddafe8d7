/*
 * Holds the offering-level attributes of a detail payload as Jackson binds them. Each constructor
 * parameter reads the JSON key named in its @JsonProperty, so a renamed property such as
 * companyInfo still comes from aboutCompanyText. Registration and order-placement moments stay as
 * raw strings and are not parsed here. Prices and the minimum amount bind to BigDecimal, which
 * keeps their decimal digits exact.
 */
package inv.feature.ipo.info.impl.data.models.response

import com.fasterxml.jackson.annotation.JsonProperty
import java.math.BigDecimal

/**
 * Only the parameters typed with ? may hold null. requiredTests stays a list of integer codes, and
 * oneLotQuantity and tradeSection stay plain integers, with no conversion applied.
 */
data class IpoOfertaDetailAttributes(
    @JsonProperty("currency") val currency: String,
    @JsonProperty("endOrderPlacement") val endOrderPlacement: String,
    @JsonProperty("startRegistration") val startRegistration: String,
    @JsonProperty("endRegistration") val endRegistration: String,
    @JsonProperty("beforeStartRegistration") val beforeStartRegistration: String?,
    @JsonProperty("beforeEndRegistration") val beforeEndRegistration: String,
    @JsonProperty("pricePlace") val pricePlace: BigDecimal,
    @JsonProperty("priceInMarket") val priceInMarket: BigDecimal?,
    @JsonProperty("minAmount") val minAmount: BigDecimal,
    @JsonProperty("description") val description: String,
    @JsonProperty("oferta_description") val ofertaDescription: String,
    @JsonProperty("aboutCompanyText") val companyInfo: String?,
    @JsonProperty("disclaimerTitle") val disclaimerTitle: String,
    @JsonProperty("disclaimerText") val disclaimerText: String,
    @JsonProperty("lockupText") val lockupText: String?,
    @JsonProperty("tradeSystemId") val tradeSystemId: String,
    @JsonProperty("tradeSection") val tradeSection: Int,
    @JsonProperty("direction") val direction: String,
    @JsonProperty("orderType") val orderType: String,
    @JsonProperty("classCode") val classCode: String,
    @JsonProperty("commission") val commission: String,
    @JsonProperty("commissionTooltip") val commissionTooltip: String?,
    @JsonProperty("qualifiedRequired") val isQualificationRequired: Boolean,
    @JsonProperty("testsRequired") val requiredTests: List<Int>,
    @JsonProperty("commissionDesc") val commissionDesc: String?,
    @JsonProperty("oneLotQuantity") val oneLotQuantity: Int,
    @JsonProperty("textRisks") val textRisks: String?,
    @JsonProperty("linkRisks") val linkRisks: String?,
)
