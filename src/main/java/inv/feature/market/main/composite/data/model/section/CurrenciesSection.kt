package inv.feature.market.main.composite.data.model.section

import inv.feature.market.main.composite.data.model.SubscriptionData
import serialization.JsonClass
import serialization.JsonName
import composite.CompositeContainer
import composite.CompositeSection

/**
 * JSON "content" fills data, and id, type, content and container are all non-null.
 */
@JsonClass(generateAdapter = true)
data class CurrenciesSection(
    @JsonName(name = "id") override val id: Int,
    @JsonName(name = "type") val type: String,
    @JsonName(name = "content") override val data: Data,
    @JsonName(name = "container") override val container: CompositeContainer<*>
) : CompositeSection {

    /**
     * currencies and subscriptionData are non-null with no default.
     */
    @JsonClass(generateAdapter = true)
    data class Data(
        @JsonName(name = "currencies") val currencies: List<Currency>,
        @JsonName(name = "subscriptionData") val subscriptionData: SubscriptionData
    ) : CompositeSection.SectionData

    /**
     * Properties keep their JSON spelling, so classcode stays lowercase here too.
     */
    @JsonClass(generateAdapter = true)
    data class Currency(
        @JsonName(name = "name") val name: String,
        @JsonName(name = "exchange") val exchange: String,
        @JsonName(name = "classcode") val classcode: String,
        @JsonName(name = "ticker") val ticker: String,
        @JsonName(name = "currency") val currency: String
    )
}
