package invest.entity

import inv.feature.infoservice.investidea.api.domain.models.InvestIdeaInstrumentType
import inv.feature.infoservice.investidea.api.domain.models.enums.InvestIdeaSource
import java.time.LocalDate

/**
 * Every field defaults to empty or null, so WelveLioFilter() sets no criteria.
 */
data class WelveLioFilter(
    @JvmField
    val mainTypes: List<InvestIdeaInstrumentType> = emptyList(),
    @JvmField
    val authorsIds: List<Long> = emptyList(),
    @JvmField
    val researchAuthorIds: List<String> = emptyList(),
    @JvmField
    val sectorIds: List<Int> = emptyList(),
    @JvmField
    val countryIds: List<Int> = emptyList(),
    @JvmField
    val createdAfter: LocalDate? = null,
    @JvmField
    val periodFrom: LocalDate? = null,
    @JvmField
    val periodTo: LocalDate? = null,
    @JvmField
    val isTopIdeas: Boolean? = null,
    @JvmField
    val source: InvestIdeaSource? = null,
    @JvmField
    val section: String? = null
) {

}
