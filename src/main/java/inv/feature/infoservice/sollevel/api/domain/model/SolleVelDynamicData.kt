/*
 * Holds the market data of one instrument, identified by its ticker and class code.
 */
package inv.feature.infoservice.sollevel.api.domain.model

import java.io.Serializable

class SolleVelDynamicData(
    val ticker: String,
    val classCode: String,
    val marketData: List<SolleVelMarketData>,
) : Serializable {

    /**
     * Equality and hash use only ticker and classCode, so two snapshots of one instrument with
     * different marketData compare equal and collapse into one entry in sets or map keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as SolleVelDynamicData
        if (ticker != other.ticker) return false
        if (classCode != other.classCode) return false
        return true
    }

    override fun hashCode(): Int {
        var result = ticker.hashCode()
        result = 31 * result + classCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "SolleVelDynamicData(ticker='$ticker', classCode='$classCode', marketData=$marketData)"
    }
}
