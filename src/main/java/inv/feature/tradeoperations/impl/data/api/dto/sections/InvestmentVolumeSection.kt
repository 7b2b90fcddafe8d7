/*
 * Declares the input block for an amount or lot count and its currency: a CompositeSection whose
 * content is an InvestmentVolumeSection.Data, exposed through the interface's data property. Data
 * holds the operation direction, the lot figures, the sums, the currency and an error flag, with
 * JSON names given by the @Json annotations.
 */
package inv.feature.tradeoperations.impl.data.api.dto.sections

import composite.CompositeContainer
import composite.CompositeSection
import inv.feature.tradeoperations.api.domain.model.OrderDirection
import app.result4.ErrorAware
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import java.util.Currency

/**
 * Блок ввода суммы/кол-ва лотов и валюты
 *
 * @property id Уникальный идентификатор
 * @property type Тип блока
 * @property data Данные блока
 *
 */
@JsonClass(generateAdapter = true)
public data class InvestmentVolumeSection(
    @Json(name = "id")
    override val id: Int,
    @Json(name = "type")
    public val type: String,
    @Json(name = "content")
    public val content: InvestmentVolumeSection.Data,
    @Json(name = "container")
    override val container: CompositeContainer<out Any?>
) : CompositeSection {
    /**
     * Returns content, so data and content always refer to the same object.
     */
    override val data: CompositeSection.SectionData
        get() = content

    /**
     * trimMargin and the newline removal produce a single line, with the content printed under the
     * label data.
     */
    override fun toString(): String = """InvestmentVolumeSection(
            |id=$id,
            |type="$type",
            |data=$content,
            |container=$container
            |)""".trimMargin().replace("\n", "")

    @JsonClass(generateAdapter = true)
    public data class Data(
        @Json(name = "direction")
        /**
         * Направление операции(покупка/продажа)
         */
        @JvmField
        public val direction: OrderDirection = OrderDirection.BUY,
        @Json(name = "lots")
        /**
         * Кол-во лотов
         */
        @JvmField
        public val lots: Long,
        @Json(name = "availableLots")
        /**
         * Кол-во доступных лотов
         */
        @JvmField
        public val availableLots: Long? = null,
        @Json(name = "lotSize")
        /**
         * Кол-во акций в одном лоте
         */
        @JvmField
        public val lotSize: Int,
        @Json(name = "sum")
        /**
         * Сумма операции
         */
        @JvmField
        public val sum: BigDecimal,
        @Json(name = "availableSum")
        /**
         * Доступная сумма операции
         */
        @JvmField
        public val availableSum: BigDecimal? = null,
        @Json(name = "currency")
        @JvmField
        public val currency: Currency,
        @Json(name = "error")
        override val error: Boolean
    ) : CompositeSection.SectionData, ErrorAware {
        // Prints sum, availableSum and currency as constructor-style calls and joins everything
        // into one line.
        override fun toString(): String = """InvestmentVolumeSection.Data(
                |direction=$direction,
                |lots=$lots,
                |availableLots=$availableLots,
                |lotSize=$lotSize,
                |sum=BigDecimal("$sum"),
                |availableSum=BigDecimal("$availableSum"),
                |currency=Currency.getInstance("$currency"),
                |error=$error,
                |)""".trimMargin().replace("\n", "")
    }
}
