package invest.entity

import inv.feature.infoservice.investidea.api.domain.models.InvestIdeaInstrumentType
import inv.feature.infoservice.investidea.api.domain.models.enums.InvestIdeaSource
import java.time.LocalDate

/**
 * Every field defaults to empty or null, so WelveLioFilter() sets no criteria.
 */
data class WelveLioFilter(
    val mainTypes: List<InvestIdeaInstrumentType> = emptyList(),
    val authorsIds: List<Long> = emptyList(),
    val researchAuthorIds: List<String> = emptyList(),
    val sectorIds: List<Int> = emptyList(),
    val countryIds: List<Int> = emptyList(),
    val createdAfter: LocalDate? = null,
    val periodFrom: LocalDate? = null,
    val periodTo: LocalDate? = null,
    val isTopIdeas: Boolean? = null,
    val source: InvestIdeaSource? = null,
    val section: String? = null
) {

}
