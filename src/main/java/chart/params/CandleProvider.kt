package chart.params

import chart.model2.OhlcCandle

/** Hands out the candles the chart shows, oldest first. */
interface CandleProvider {
    fun candles(): List<OhlcCandle>
}
