package inv.feature.infoservice.investidea.api.domain.models.rest

import inv.feature.infoservice.investidea.api.domain.models.enums.InvestIdeaSource
import inv.feature.infoservice.investidea.api.domain.models.enums.InvestIdeaType
import inv.network.entity.currency.CurrencyType
import inv.network.entity.enums.MainType
import java.time.LocalDate

/**
 * One invest idea of a REST selection, as the collection converter validates it: drivers is null
 * or non-empty, and the author may be missing.
 */
data class InvestIdeaSelectionItem(
    val id: String,
    val source: InvestIdeaSource,
    val type: InvestIdeaType,
    val publishedAt: LocalDate,
    val updatedAt: LocalDate?,
    val instrument: Instrument,
    val parameters: List<Parameter>,
    val drivers: List<String>?,
    val author: Author?,
    val hasClientSubscription: Boolean,
) {

    data class Author(
        val id: String,
        val title: String,
        val name: String,
    )

    data class Instrument(
        val ticker: String,
        val classCode: String,
        val isin: String,
        val mainType: MainType,
        val name: String,
        val currency: CurrencyType,
        val sector: String?,
        val logo: String,
        val isQualified: Boolean,
        val surveyCode: String?,
    )

    /** The kind of an idea's parameter, by its system name: potential growth, end date or target price. */
    sealed class Parameter {
        class PercentParameter : Parameter()
        class DateParameter : Parameter()
        class CurrencyParameter : Parameter()
    }
}
