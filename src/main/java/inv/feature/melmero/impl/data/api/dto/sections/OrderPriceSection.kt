package inv.feature.melmero.impl.data.api.dto.sections

import inv.feature.melmero.impl.data.api.dto.BondUnitSelector
import pg.JsonModel
import pg.JsonName
import app.result4.ErrorAware
import x41.CompositeContainer
import x41.CompositeSection
import java.math.BigDecimal
import java.util.Currency

@JsonModel(generateAdapter = true)
internal data class OrderPriceSection(
    @JsonName(name = "id")
    override val id: Int,
    @JsonName(name = "type")
    val type: String,
    @JsonName(name = "content")
    override val data: Data,
    @JsonName(name = "container")
    override val container: CompositeContainer<*>,
) : CompositeSection {

    override fun toString(): String = """OrderPriceSection(
            |id=$id,
            |type="$type",
            |data=$data,
            |container=$container
            |)""".trimMargin().replace("\n", "")

    /**
     * readOnly and error have no defaults and must always be supplied. Every other field falls
     * back to null. The JSON key "faceValue" fills nominal.
     */
    @JsonModel(generateAdapter = true)
    internal data class Data(
        @JsonName(name = "readOnly")
        val readOnly: Boolean,
        @JsonName(name = "error")
        override val error: Boolean,

        @JsonName(name = "currency")
        val currency: Currency? = null,
        @JsonName(name = "sum")
        val sum: BigDecimal? = null,
        @JsonName(name = "sumInPercent")
        val sumInPercent: BigDecimal? = null,
        @JsonName(name = "from")
        val from: BigDecimal? = null,
        @JsonName(name = "to")
        val to: BigDecimal? = null,
        @JsonName(name = "step")
        val step: BigDecimal? = null,
        @JsonName(name = "faceValue")
		val nominal: BigDecimal? = null,
        @JsonName(name = "bondUnitSelector")
		val bondUnitSelector: BondUnitSelector? = null
    ) : CompositeSection.SectionData, ErrorAware {

        // Each value is printed inside a constructor-like wrapper. A null sum therefore shows as
        // BigDecimal("null"), and a null currency shows as Currency.getInstance("null").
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
