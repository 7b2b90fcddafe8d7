/*
 * Describes the JSON shape of one composite section: an id, a type string, a container and a
 * content object. The content object splits into mood and tendency text blocks and a list of
 * securities, and each half carries its own SubscriptionData. Each nested class stands for one
 * level of JSON object nesting, and each is read by its own Moshi adapter.
 */
package inv.feature.market.main.composite.data.model.section

import app.composite.CompositeContainer
import composite.CompositeSection
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import inv.feature.market.main.composite.data.model.SubscriptionData

/**
 * Moshi reads this class; the Json annotations map JSON keys to properties, so the "content"
 * key fills data.
 */
@JsonClass(generateAdapter = true)
data class MoodAndTendenciesSection(
    @Json(name = "id") override val id: Int,
    @Json(name = "type") val type: String,
    @Json(name = "content") override val data: Data,
    @Json(name = "container") override val container: CompositeContainer<*>,
) : CompositeSection {
    /**
     * Holds the payload of the content key. The JSON key idxsAndFutures maps to the longer
     * property name indexesAndFutures, so searches by either name find only one side.
     */
    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "moodAndTendency") val moodAndTendency: MoodAndTendency,
        @Json(name = "idxsAndFutures") val indexesAndFutures: IndexesAndFutures,
    ) : CompositeSection.SectionData

    /**
     * Both description lists are non-nullable. An empty JSON array is fine here, but a JSON null
     * is not.
     */
    @JsonClass(generateAdapter = true)
    data class MoodAndTendency(
        @Json(name = "moodDescriptions") val moodDescriptions: List<Description>,
        @Json(name = "tendencyDescriptions") val tendencyDescriptions: List<Description>,
        @Json(name = "subscriptionData") val subscriptionData: SubscriptionData,
    )

    @JsonClass(generateAdapter = true)
    data class IndexesAndFutures(
        @Json(name = "securities") val securities: List<Security>,
        @Json(name = "subscriptionData") val subscriptionData: SubscriptionData,
    )

    /**
     * One text entry with all four properties required and non-nullable, so the JSON must supply
     * each of them with a non-null value.
     */
    @JsonClass(generateAdapter = true)
    data class Description(
        @Json(name = "id") val id: Int,
        @Json(name = "title") val title: String,
        @Json(name = "subtitle") val subtitle: String,
        @Json(name = "description") val description: String,
    )

    /**
     * One listed security. Subtitle and deeplink are its only nullable properties, so a JSON null
     * is accepted there, while the other five strings are declared non-null.
     */
    @JsonClass(generateAdapter = true)
    data class Security(
        @Json(name = "name") val name: String,
        @Json(name = "description") val description: String,
        @Json(name = "subtitle") val subtitle: String?,
        @Json(name = "classcode") val classcode: String,
        @Json(name = "exchange") val exchange: String,
        @Json(name = "ticker") val ticker: String,
        @Json(name = "deeplink") val deeplink: String?
    )
}
