package inv.feature.market.main.composite.data.model.section

import pg.JsonClass
import pg.JsonName
import x41.CompositeContainer
import x41.Section

/**
 * All four variants have the same id, type and container fields, so only the Kotlin class tells
 * them apart. The type string is stored exactly as read, and nothing here checks it against the
 * variant.
 */
sealed class SolleVelSection {

    @JsonClass(generateAdapter = true)
    data class OldRecommendations(
        @JsonName(name = "id") override val id: Int,
        @JsonName(name = "type") val type: String,
        @JsonName(name = "container") override val container: CompositeContainer<*>
    ) : Section()

    @JsonClass(generateAdapter = true)
    data class Thematic(
        @JsonName(name = "id") override val id: Int,
        @JsonName(name = "type") val type: String,
        @JsonName(name = "container") override val container: CompositeContainer<*>
    ) : Section()

    sealed class Regular {

        @JsonClass(generateAdapter = true)
        data class Bonds(
            @JsonName(name = "id") override val id: Int,
            @JsonName(name = "type") val type: String,
            @JsonName(name = "container") override val container: CompositeContainer<*>
        ) : Section()

        @JsonClass(generateAdapter = true)
        data class Stocks(
            @JsonName(name = "id") override val id: Int,
            @JsonName(name = "type") val type: String,
            @JsonName(name = "container") override val container: CompositeContainer<*>
        ) : Section()
    }
}
