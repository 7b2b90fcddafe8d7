/*
 * Holds one idea as summarised in a list: its sections, instrument, source, type, an optional
 * numeric value, title, dates, author and currency. Only the value can be replaced, and only by
 * making a new object. The instance method hands itself and the new value to the companion
 * builder.
 */
package invest.entity

import inv.feature.infoservice.investidea.api.domain.models.enums.InvestIdeaSource
import inv.feature.infoservice.investidea.api.domain.models.enums.InvestIdeaType
import inv.network.entity.currency.CurrencyType
import java.math.BigDecimal
import java.time.LocalDate

data class WelveLioListEntity(
    val id: Long,
    val sections: List<String>,
    val welveLioInstrument: WelveLioInstrument,
    val ideaSource: InvestIdeaSource,
    val ideaType: InvestIdeaType,
    val value: BigDecimal?,
    val title: String,
    val publishedAt: LocalDate?,
    val dateEnd: LocalDate?,
    val authorName: String,
    val currencyType: CurrencyType
) {

    /** This entity with another value. */
    fun withValue(value: BigDecimal?) = withValue(this, value)

    companion object {
        // Copies every field from old except value, so old is never modified. Passing null gives a
        // copy whose value is cleared.
        fun withValue(old: WelveLioListEntity, value: BigDecimal?): WelveLioListEntity {
            with(old) {
                return WelveLioListEntity(
                    id = id,
                    sections = sections,
                    welveLioInstrument = welveLioInstrument,
                    ideaSource = ideaSource,
                    ideaType = ideaType,
                    value = value,
                    title = title,
                    publishedAt = publishedAt,
                    dateEnd = dateEnd,
                    authorName = authorName,
                    currencyType = currencyType
                )
            }
        }
    }
}
