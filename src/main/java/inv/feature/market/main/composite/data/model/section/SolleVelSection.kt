/*
 * Groups four JSON section models, each with an id, a type string and a container, under
 * SolleVelSection, with Bonds and Stocks further grouped under Regular. Each class is marked for
 * Moshi, which looks up an adapter class named after its nesting path, such as
 * SolleVelSection_Regular_BondsJsonAdapter.
 */
package inv.feature.market.main.composite.data.model.section

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import x41.CompositeContainer
import composite.CompositeSection

sealed class SolleVelSection {

    @JsonClass(generateAdapter = true)
    data class OldRecommendations(
        @Json(name = "id") override val id: Int,
        @Json(name = "type") val type: String,
        @Json(name = "container") override val container: CompositeContainer<*>
    ) : CompositeSection

    @JsonClass(generateAdapter = true)
    data class Thematic(
        @Json(name = "id") override val id: Int,
        @Json(name = "type") val type: String,
        @Json(name = "container") override val container: CompositeContainer<*>
    ) : CompositeSection

    /**
     * The nested classes implement CompositeSection rather than extending these sealed classes, so
     * SolleVelSection and Regular only group names.
     */
    sealed class Regular {

        @JsonClass(generateAdapter = true)
        data class Bonds(
            @Json(name = "id") override val id: Int,
            @Json(name = "type") val type: String,
            @Json(name = "container") override val container: CompositeContainer<*>
        ) : CompositeSection

        @JsonClass(generateAdapter = true)
        data class Stocks(
            @Json(name = "id") override val id: Int,
            @Json(name = "type") val type: String,
            @Json(name = "container") override val container: CompositeContainer<*>
        ) : CompositeSection
    }
}
