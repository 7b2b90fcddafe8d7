package app.welvelio.state

import inv.design.components.icons.BadgeType
import inv.feature.infoservice.investidea.api.domain.models.InvestIdeaInstrumentType
import inv.feature.infoservice.investidea.api.domain.models.enums.InvestIdeaSource
import inv.feature.infoservice.investidea.api.domain.models.enums.InvestIdeaType
import inv.network.entity.currency.CurrencyType

/**
 * Adapter row for one idea in a section. Unlike WelveLioItemViewState, id is a Long and value is
 * already text, so any number formatting happens before this is built.
 */
data class WelveLioListViewState(
    val id: Long,
    val isin: String?,
    val instrumentType: InvestIdeaInstrumentType,
    val instrumentName: String,
    val title: String,
    val value: String?,
    val authorName: String,
    val dateEnd: String,
    val date: String,
    val ideaType: InvestIdeaType,
    val currency: CurrencyType,
    val badgeType: BadgeType,
    val iconUrl: String,
    val ticker: String,
    val source: InvestIdeaSource,
) : AdapterItem
