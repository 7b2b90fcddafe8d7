/*
 * Defines the stop-price section that Moshi reads and writes as JSON. The outer section carries an
 * id, a type string, a container and a nested Data payload holding price, range and bond-unit
 * values. The section implements CompositeSection, and Data implements
 * CompositeSection.SectionData and ErrorAware, so callers reach the payload through the section's
 * data property. Both types override toString to give a single line of text.
 */
package inv.feature.melmero.impl.data.api.dto.sections

import composite.CompositeContainer
import composite.CompositeSection
import app.result4.ErrorAware
import inv.feature.melmero.impl.data.api.dto.BondUnitSelector
import inv.feature.melmero.impl.domain.models.PriceChangeDirection
import java.math.BigDecimal
import java.util.Currency
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The payload arrives under the JSON key "content" but is exposed as data, the name
 * CompositeSection requires. None of the four properties has a default, so the paired adapter
 * rejects a section that lacks any of them. In toString, trimMargin drops everything up to each
 * pipe and the newlines are then removed, giving text such as
 * OrderStopPriceSection(id=1,type="x",...).
 */
@JsonClass(generateAdapter = true)
data class OrderStopPriceSection(
    @Json(name = "id")
    override val id: Int,
    @Json(name = "type")
    val type: String,
    @Json(name = "content")
    override val data: Data,
    @Json(name = "container")
    override val container: CompositeContainer<*>,
) : CompositeSection {
    // Margin-trimmed template joined into a single line
    override fun toString(): String = """OrderStopPriceSection(
            |id=$id,
            |type="$type",
            |data=$data,
            |container=$container
            |)""".trimMargin().replace("\n", "")

    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "sum")
        @JvmField
        val sum: BigDecimal,
        @Json(name = "sumInPercent")
        @JvmField
        val sumInPercent: BigDecimal? = null,
        @Json(name = "pricePercentChange")
        @JvmField
        val pricePercentChange: Float,
        @Json(name = "priceChangeDirection")
        @JvmField
        val priceChangeDirection: PriceChangeDirection,
        @Json(name = "from")
        @JvmField
        val from: BigDecimal? = null,
        @Json(name = "to")
        @JvmField
        val to: BigDecimal? = null,
        @Json(name = "step")
        @JvmField
        val step: BigDecimal? = null,
        @Json(name = "faceValue")
        @JvmField
        val nominal: BigDecimal? = null,
        @Json(name = "currency")
        @JvmField
        val currency: Currency? = null,
        @Json(name = "bondUnitSelector")
        @JvmField
        val bondUnitSelector: BondUnitSelector? = null,
        @Json(name = "error")
        override val error: Boolean,
        @Json(name = "priceChangeDirectionFixed")
        @JvmField
        val priceChangeDirectionFixed: Boolean = false,
    ) : CompositeSection.SectionData, ErrorAware {
        // Margin-trimmed template joined into a single line
        override fun toString(): String = """OrderStopPriceSection.Data(
                |sum=BigDecimal("$sum"),
                |pricePercentChange=${pricePercentChange}f,
                |priceChangeDirection=$priceChangeDirection,
                |step=BigDecimal("$step"),
                |from=BigDecimal("$from"),
                |to=BigDecimal("$to"),
                |nominal=BigDecimal("$nominal"),
                |currency=Currency.getInstance("$currency"),
                |bondUnitSelector=$bondUnitSelector,
                |error=$error,
                |priceChangeDirectionFixed=$priceChangeDirectionFixed,
                |)""".trimMargin().replace("\n", "")
    }
}
