/*
 * Holds the full detail of one idea: its identity, type, currency, title, author, dates, text,
 * instrument, optional external link and its market data rows. Market data is the only part that
 * can be swapped, and only by making a new object. The instance method copies the given list into
 * a new ArrayList and passes that copy to the companion builder.
 */
package invest.entity

import inv.feature.infoservice.investidea.api.domain.models.enums.InvestIdeaType
import inv.network.entity.currency.CurrencyType
import java.time.LocalDate

data class WelveLioDetailEntity(
    val id: Long,
    val welveLioType: InvestIdeaType,
    val currencyType: CurrencyType,
    val title: String,
    val authorName: String,
    val publicationDate: LocalDate?,
    val updateDate: LocalDate?,
    val marketData: List<WelveLioMarketDataEntity>,
    val welveLioText: String,
    val welveLioInstrument: WelveLioInstrument,
    val externalLink: String?
) {

    /** This entity with other market data. */
    fun withMarketData(marketData: List<WelveLioMarketDataEntity>) = withMarketData(this, ArrayList(marketData))

    companion object {
        fun withMarketData(
            entity: WelveLioDetailEntity,
            marketData: ArrayList<WelveLioMarketDataEntity>
        ): WelveLioDetailEntity {
            // Every field except marketData comes from entity unchanged, and the caller's list is
            // stored as given. Through the instance method this is already a fresh copy, so later
            // edits to the original list do not show in the result.
            return with(entity) {
                WelveLioDetailEntity(
                    id = id,
                    welveLioType = welveLioType,
                    currencyType = currencyType,
                    title = title,
                    authorName = authorName,
                    publicationDate = publicationDate,
                    updateDate = updateDate,
                    marketData = marketData,
                    welveLioText = welveLioText,
                    welveLioInstrument = welveLioInstrument,
                    externalLink = externalLink
                )
            }
        }
    }
}
