package inv.feature.portfolio.main.composite.impl.composite.model

import composite.CompositeSection
import composite.CompositeContainer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Unlike PortfolioVelnoTroSection, this declares no data property and is a plain class, not a
 * data class.
 */
@JsonClass(generateAdapter = true)
class PortfolioGiftsSection(
    @Json(name = "id")
    override val id: Int,
    @Json(name = "type")
    val type: String,
    @Json(name = "container")
    override val container: CompositeContainer<*>,
) : CompositeSection
