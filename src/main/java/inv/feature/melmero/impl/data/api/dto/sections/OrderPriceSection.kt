/*
 * Describes the price block of an order as a CompositeSection: an id, a type string, a container
 * and a Data payload read from the content key. Data carries a read-only flag and an error flag
 * that satisfies ErrorAware. It also has an optional currency, amounts, a from/to range, a step,
 * the value under the faceValue key and a BondUnitSelector, all defaulting to null when absent.
 * Amounts are BigDecimal and the currency is java.util.Currency, so the Moshi instance in use has
 * to provide adapters for both types.
 */
package inv.feature.melmero.impl.data.api.dto.sections

import inv.feature.tradeoperations.impl.data.api.dto.BondUnitSelector
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import app.result4.ErrorAware
import composite.CompositeContainer
import composite.CompositeSection
import java.math.BigDecimal
import java.util.Currency

@JsonClass(generateAdapter = true)
internal data class OrderPriceSection(
    @Json(name = "id")
    override val id: Int,
    @Json(name = "type")
    val type: String,
    @Json(name = "content")
    override val data: Data,
    @Json(name = "container")
    override val container: CompositeContainer<*>,
) : CompositeSection {

    /**
     * The multi-line template collapses to one line, for example
     * OrderPriceSection(id=3,type="price",data=...,container=...).
     */
    override fun toString(): String = """OrderPriceSection(
            |id=$id,
            |type="$type",
            |data=$data,
            |container=$container
            |)""".trimMargin().replace("\n", "")

    /**
     * readOnly and error have no defaults, so the JSON must supply them. Every other field is
     * nullable with a null default, and the faceValue key lands in the property named nominal.
     * JvmField exposes all but the overriding error property as plain Java fields without getters.
     */
    @JsonClass(generateAdapter = true)
    internal data class Data(
        @Json(name = "readOnly") @JvmField
        val readOnly: Boolean,
        @Json(name = "error")
        override val error: Boolean,

        @Json(name = "currency")
        @JvmField
        val currency: Currency? = null,
        @Json(name = "sum")
        @JvmField
        val sum: BigDecimal? = null,
        @Json(name = "sumInPercent")
        @JvmField
        val sumInPercent: BigDecimal? = null,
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
        @Json(name = "bondUnitSelector")
		@JvmField
		val bondUnitSelector: BondUnitSelector? = null
    ) : CompositeSection.SectionData, ErrorAware {

        // Each value prints inside a constructor-style wrapper, so a sum of 12.5 shows as
        // sum=BigDecimal("12.5"), and the lines are joined into one.
        override fun toString(): String = """OrderPriceSection.Data(
                |readOnly=$readOnly,
                |error=$error,
                |currency=Currency.getInstance("$currency"),
                |sum=BigDecimal("$sum"),
                |from=BigDecimal("$from"),
                |to=BigDecimal("$to"),
                |nominal=BigDecimal("$nominal"),
                |step=BigDecimal("$step"),
                |bondUnitSelector=$bondUnitSelector
                |)""".trimMargin().replace("\n", "")
    }
}
