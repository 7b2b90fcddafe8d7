package inv.feature.infoservice.research.impl.data

import inv.feature.infoservice.research.impl.data.content.FormattedContent
import java.math.BigDecimal

/**
 * A trade idea of a publication or chapter, read by TradeIdeaAdapter3 and TradeIdeaAdapter4 from
 * tradeIdeaAction, closingIdeaID, tradeIdeaType, horizonTime, targetLevel and targetPriceCurrency.
 */
data class TradeIdea(
    @JvmField val tradeIdeaAction: String?,
    @JvmField val horizonTime: Int?,
    @JvmField val closingIdeaId: String?,
    @JvmField val tradeIdeaType: String?,
    @JvmField val targetPriceCurrency: String?,
    @JvmField val targetLevel: BigDecimal?,
)

/** A chapter's retailDaily value, read by InvestMoodAdapter5. */
data class InvestMood(
    @JvmField val investMood: Int?,
)

/** One view of a block: its content, read by ContentContainerAdapter. */
data class ContentContainer(
    @JvmField val content: FormattedContent?,
)
