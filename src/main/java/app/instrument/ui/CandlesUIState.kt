/*
 * Holds the chart's candle list, how many candles were appended, a loading flag and an optional
 * error, with equality and hashing written out over all four fields.
 */
package app.instrument.ui

import chart.model2.OhlcCandle

class CandlesUIState(
    val data: List<OhlcCandle>,
    val appendCount: Int,
    val isLoading: Boolean,
    val exception: Throwable?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CandlesUIState) return false
        if (data != other.data) return false
        if (appendCount != other.appendCount) return false
        if (isLoading != other.isLoading) return false
        // Unless the exception's class overrides equals, this compares identity, so two states
        // holding separate but alike errors are not equal.
        if (exception != other.exception) return false
        return true
    }

    override fun hashCode(): Int {
        var result = data.hashCode()
        result = 31 * result + appendCount
        result = 31 * result + (if (isLoading) 1 else 0)
        result = 31 * result + (exception?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CandlesUIState(data=$data, append=$appendCount, isLoading=$isLoading, exception=$exception)"
    }

}
