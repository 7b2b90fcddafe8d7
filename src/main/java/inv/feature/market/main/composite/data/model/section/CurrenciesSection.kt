/*
 * Describes a currencies section whose "content" object must hold a "currencies" list and a
 * "subscriptionData" object. Its id, type and container keys are read the same way as those of
 * CmsMarketSection.
 */
package inv.feature.market.main.composite.data.model.section

import inv.feature.market.main.composite.data.model.SubscriptionData
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import composite.CompositeContainer
import composite.CompositeSection

@JsonClass(generateAdapter = true)
data class CurrenciesSection(
    @Json(name = "id") override val id: Int,
    @Json(name = "type") val type: String,
    @Json(name = "content") override val data: Data,
    @Json(name = "container") override val container: CompositeContainer<*>
) : CompositeSection {

    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "currencies") val currencies: List<Currency>,
        @Json(name = "subscriptionData") val subscriptionData: SubscriptionData
    ) : CompositeSection.SectionData

    /**
     * Each Currency is five non-null strings under the keys name, exchange, classcode, ticker and
     * currency, and the property names match the keys.
     */
    @JsonClass(generateAdapter = true)
    data class Currency(
        @Json(name = "name") val name: String,
        @Json(name = "exchange") val exchange: String,
        @Json(name = "classcode") val classcode: String,
        @Json(name = "ticker") val ticker: String,
        @Json(name = "currency") val currency: String
    )
}
