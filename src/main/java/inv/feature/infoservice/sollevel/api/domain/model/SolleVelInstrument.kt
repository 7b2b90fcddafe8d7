package inv.feature.infoservice.sollevel.api.domain.model

import inv.network.entity.enums.MainType
import java.io.Serializable

/**
 * Unlike SolleVelDynamicData, equality here includes marketData, so new market values
 * make otherwise identical instruments unequal.
 */
data class SolleVelInstrument(
    val ticker: String,
    val classCode: String,
    val isin: String,
    val logoUrl: String?,
    val name: String,
    val type: MainType,
    val isQualified: Boolean,
    val surveyCode: String?,
    val marketData: List<SolleVelMarketData>,
) : Serializable {

    /** The same instrument with [marketData] in place of its own. */
    fun withMarketData(marketData: List<SolleVelMarketData>): SolleVelInstrument = copy(marketData = marketData)
}
