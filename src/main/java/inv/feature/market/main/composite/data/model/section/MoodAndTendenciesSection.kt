package inv.feature.market.main.composite.data.model.section

import app.composite.CompositeContainer
import app.composite.CompositeSection
import app.moshi.JsonClass
import app.moshi.JsonName
import inv.feature.market.main.composite.data.model.SubscriptionData

/**
 * Moshi reads this class; the JsonName annotations map JSON keys to properties, so the "content"
 * key fills data.
 */
@JsonClass(generateAdapter = true)
data class MoodAndTendenciesSection(
    @JsonName(name = "id") override val id: Int,
    @JsonName(name = "type") val type: String,
    @JsonName(name = "content") override val data: Data,
    @JsonName(name = "container") override val container: CompositeContainer<*>,
) : CompositeSection {
    /**
     * This is the payload under "content". Both parts are required and non-null.
     */
    @JsonClass(generateAdapter = true)
    data class Data(
        @JsonName(name = "moodAndTendency") val moodAndTendency: MoodAndTendency,
        @JsonName(name = "idxsAndFutures") val indexesAndFutures: IndexesAndFutures,
    ) : CompositeSection.SectionData

    @JsonClass(generateAdapter = true)
    data class MoodAndTendency(
        @JsonName(name = "moodDescriptions") val moodDescriptions: List<Description>,
        @JsonName(name = "tendencyDescriptions") val tendencyDescriptions: List<Description>,
        @JsonName(name = "subscriptionData") val subscriptionData: SubscriptionData,
    )

    @JsonClass(generateAdapter = true)
    data class IndexesAndFutures(
        @JsonName(name = "securities") val securities: List<Security>,
        @JsonName(name = "subscriptionData") val subscriptionData: SubscriptionData,
    )

    /**
     * The same shape is used for the mood list and the tendency list.
     */
    @JsonClass(generateAdapter = true)
    data class Description(
        @JsonName(name = "id") val id: Int,
        @JsonName(name = "title") val title: String,
        @JsonName(name = "subtitle") val subtitle: String,
        @JsonName(name = "description") val description: String,
    )

    /**
     * Only subtitle and deeplink are nullable. Every other field is a non-null type, so the
     * constructor needs a value for it.
     */
    @JsonClass(generateAdapter = true)
    data class Security(
        @JsonName(name = "name") val name: String,
        @JsonName(name = "description") val description: String,
        @JsonName(name = "subtitle") val subtitle: String?,
        @JsonName(name = "classcode") val classcode: String,
        @JsonName(name = "exchange") val exchange: String,
        @JsonName(name = "ticker") val ticker: String,
        @JsonName(name = "deeplink") val deeplink: String?
    )
}
