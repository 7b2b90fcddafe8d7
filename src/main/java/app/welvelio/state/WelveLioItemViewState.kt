/*
 * Adapter row for one idea that keeps value as a nullable BigDecimal, so number formatting is left
 * to whatever displays it.
 */
package app.welvelio.state

import inv.network.entity.currency.CurrencyType
import inv.network.entity.enums.DictionaryInstrumentTypeName
import inv.network.entity.welvelio.IdeaType
import java.math.BigDecimal

/**
 * Only isin and value may be null; recommendedPeriod is a bare Int whose unit is not fixed here.
 */
data class WelveLioItemViewState(
    val id: String,
    val ticker: String,
    val isin: String?,
    val instrumentName: String,
    val instrumentType: DictionaryInstrumentTypeName,
    val title: String,
    val value: BigDecimal?,
    val authorName: String,
    val description: String,
    val date: String,
    val recommendedPeriod: Int,
    val ideaType: IdeaType,
    val currency: CurrencyType,
    val isDifficultyBadgeVisible: Boolean,
    val iconUrl: String,
) : AdapterItem
