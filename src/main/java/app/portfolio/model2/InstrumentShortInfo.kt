package app.portfolio.model2

import inv.network.entity.enums.InstrumentType
import java.math.BigDecimal

/**
 * Тип с краткой информацией об инструменте.
 *
 * @param faceValue stock value for shares; nominal for bonds
 * @param minStep шаг цены
 */
data class InstrumentShortInfo(
    val instrumentId: String,
    val exchange: String,
    val classCode: String?,
    val ticker: String?,

    val type: InstrumentType?,
    val typeName: String?,

    val name: String,
    val assetId: String?,
    val faceValue: BigDecimal,
    val minStep: BigDecimal
) {
    /**
     * Число знаков после запятой у шага цены; для облигаций шаг задан в процентах от номинала.
     */
    fun getMinStepDecimals(): Int {
        val step =
            if (type == InstrumentType.BOND) faceValue.multiply(minStep).divide(BigDecimal.valueOf(100))
            else minStep
        return Math.max(0, step.stripTrailingZeros().scale())
    }
}
