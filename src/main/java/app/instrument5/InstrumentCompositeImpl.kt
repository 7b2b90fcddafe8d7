/*
 * Combines an instrument with its market values as an InstrumentInfo2, rounding the prices through
 * roundAmount once, at construction. Properties initialize in declaration order. value must be set
 * before the rounded prices, because bond rounding reads value.bondData. The spread fields must
 * follow the prices they use.
 */
package app.instrument5

import app.currency3.UiHelpers
import inv.network.entity.enums.InstrumentType
import inv.network.entity.instrument.InstrumentOld
import inv.network.entity.instrument.InstrumentValue
import inv.network.entity.instrument.instrumentType
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.max

data class InstrumentCompositeImpl(
    internal val instrumentInternal: InstrumentOld,
    internal val instrumentValue: InstrumentValue,
    internal val url: String
) : InstrumentInfo2 {
    override val instrument: InstrumentOld = instrumentInternal
    override val value: InstrumentValue = instrumentValue

    override val currencyCode: String = url

    override val step: BigDecimal = roundAmount(instrumentValue.validValue)

    override val quantity: BigDecimal = roundAmount(instrumentValue.closePrice ?: BigDecimal.ZERO)

    override val totalValue: BigDecimal = roundAmount(instrumentValue.offer ?: BigDecimal.ZERO)

    override val nominalValue: BigDecimal = roundAmount(instrumentValue.bid ?: BigDecimal.ZERO)

    init {
        roundAmount(instrumentValue.open)
        roundAmount(instrumentValue.lowAsk)
        roundAmount(instrumentValue.highBid)
    }

    /**
     * Rounded validValue minus rounded closePrice; set to zero when closePrice is zero or absent.
     */
    override val spread: BigDecimal = when {
        quantity.compareTo(BigDecimal.ZERO) == 0 -> BigDecimal.ZERO
        else -> step - quantity
    }

    /**
     * The scale is twice the minimum fraction digits, but at least 4. With 2 digits, step 105.00
     * and quantity 100.00 give 0.0500, and spreadPercent goes from 5.00 to 5 after stripping
     * zeros. A zero divisor throws ArithmeticException, which yields zero.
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
     * Bond amounts are treated as a percentage of face value. With 2 digits, 98.5 becomes 98.50,
     * times a face value of 1000 gives 98500.00, and divided by 100 gives 985.00. Other types are
     * only rescaled.
     */
    override fun roundAmount(amount: BigDecimal): BigDecimal {
        return if (instrumentInternal.instrumentType == InstrumentType.BOND) {
            var bondAmount = amount
            if (bondAmount.scale() < UiHelpers.getMinFractionDigits(this)) {
                bondAmount = bondAmount.setScale(UiHelpers.getMinFractionDigits(this), InstrumentInfo2.roundingMode)
            }
            // Для облигаций умножаем на номинал и делим на 100
            val bondPrice = bondAmount.multiply(value.bondData.bondFaceValue)
                .divide(BigDecimal(100), RoundingMode.HALF_UP)
            bondPrice.setScale(UiHelpers.getMinFractionDigits(this), InstrumentInfo2.roundingMode)

        } else {
            amount.setScale(UiHelpers.getMinFractionDigits(this), InstrumentInfo2.roundingMode)
        }
    }
}
