/*
 * Holds an instrument's stop-loss availability, opened count and offer-price text.
 */
package app.stoploss

import app.instrument4.InstrumentDetail

data class InstrumentStopLossState(
  val openedCount: Long,
  val detail: InstrumentDetail,
  val offerPriceAllMarkets: String,
  val isStopLossAvailable: Boolean,
)
