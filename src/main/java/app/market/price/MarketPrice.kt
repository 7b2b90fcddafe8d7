package app.market.price

import app.money2.Money2
import instrument.InstrumentId
import java.time.Period

/**
 * Цена инструмента. [closePrice] может отсутствовать.
 */
data class MarketPrice(
  val instrumentId: InstrumentId,
  @JvmField
  val closePrice: Money2?,
  val bondFaceValue: Money2?,
  val daysToRedemption: Period?,
  val accruedInt: Money2?
)
