package portfoliodomain

import app.money2.Money
import java.math.BigDecimal
import java.math.MathContext

private val HUNDRED = BigDecimal(100)

/**
 * A bond price quoted in percent of the face value, as money: 98.5 with a face value of 1000 RUB
 * gives 985 RUB. Without a face value the price can't be had in money, so the result is null.
 */
fun Money.convert(faceValue: Money?): Money? =
    faceValue?.let { Money(value.multiply(it.value).divide(HUNDRED, MathContext.DECIMAL128), it.currency) }
