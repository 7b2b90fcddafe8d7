/*
 * Adapts a short instrument model and its market values to InstrumentInfo2. At construction it
 * rounds the close, offer, bid and validValue prices through roundAmount, then derives the spread
 * from them. currencyCode holds the resolved path of the company's small logo. Property
 * initializers and the interleaved init blocks run top to bottom, so value must precede step,
 * because bond rounding reads value.bondData.
 */
package app.instrument5

import app.currency3.UiHelpers
import app.format3.PathResolver
import inv.network.apollo.response.InvInstrumentShort
import inv.network.entity.enums.InstrumentType
import inv.network.entity.instrument.InstrumentValue
import inv.network.entity.instrument.instrumentType
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.max

data class InstrumentCompositeQlImpl(
    internal val instrumentInternal: InvInstrumentShort,
    internal val instrumentValue: InstrumentValue,
    internal val imageUrlConverter: PathResolver
) : InstrumentInfo2 {
    override val instrument: InvInstrumentShort = instrumentInternal
    override val value: InstrumentValue = instrumentValue

    override val currencyCode: String = imageUrlConverter.resolve(
        instrumentInternal.companyData.logoUrlSmall
    )

    override val step: BigDecimal = roundAmount(instrumentValue.validValue)

    override val quantity: BigDecimal = roundAmount(instrumentValue.closePrice ?: BigDecimal.ZERO)

    override val totalValue: BigDecimal = roundAmount(instrumentValue.offer ?: BigDecimal.ZERO)

    override val nominalValue: BigDecimal = roundAmount(instrumentValue.bid ?: BigDecimal.ZERO)

    init {
        //Цена открытия
        roundAmount(instrumentValue.open)
    }

    /**
     * A zero closePrice gives a zero spread. Otherwise it is validValue minus closePrice, both
     * already rounded, e.g. 101.200 − 100.000 = 1.200.
     */
    override val spread: BigDecimal = when {
        quantity.compareTo(BigDecimal.ZERO) == 0 -> BigDecimal.ZERO
        else -> step - quantity
    }

    init {
        roundAmount(instrumentValue.lowAsk)
        roundAmount(instrumentValue.highBid)
    }

    /**
     * The scale is max(2 × minimum fraction digits, 4). With 3 digits it is 6, so 1.200 / 100.000
     * = 0.012000, and spreadPercent goes from 1.20 to 1.2 after stripping. Division by zero falls
     * back to zero.
     */
    override val spreadRatio: BigDecimal = try {
        spread.divide(quantity, max(UiHelpers.getMinFractionDigits(this) * 2, 4), InstrumentInfo2.roundingMode)
    } catch (e: ArithmeticException) {
        BigDecimal.ZERO
    }
    override val spreadPercent: BigDecimal = spreadRatio.multiply(BigDecimal(100))
        .setScale(2, InstrumentInfo2.roundingMode)
        .stripTrailingZeros()

    override val isActive: Boolean = value.isTradingAvailable

    /**
     * For bonds the amount is widened to the minimum fraction digits, multiplied by the face
     * value, divided by 100 with HALF_UP keeping the dividend's scale, then set to the minimum
     * digits. For example, 99.1 with 2 digits and face value 500 becomes 99.10 × 500 = 49550.00,
     * then 495.50. Non-bonds are only rescaled.
     */
    override fun roundAmount(amount: BigDecimal): BigDecimal {
        return if (instrumentInternal.instrumentType == InstrumentType.BOND) {
            var bondAmount = amount
            if (bondAmount.scale() < UiHelpers.getMinFractionDigits(this)) {
                bondAmount = bondAmount.setScale(UiHelpers.getMinFractionDigits(this), InstrumentInfo2.roundingMode)
            }
            //для облигаций умножаем на номинал и делим на 100
            val bondPrice = bondAmount.multiply(value.bondData.bondFaceValue)
                .divide(BigDecimal(100), RoundingMode.HALF_UP)
            bondPrice.setScale(UiHelpers.getMinFractionDigits(this), InstrumentInfo2.roundingMode)

        } else {
            amount.setScale(UiHelpers.getMinFractionDigits(this), InstrumentInfo2.roundingMode)
        }
    }
}
