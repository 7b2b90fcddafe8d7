package inv.network.apollo.type

import com.apollographql.apollo3.api.Optional

/**
 * Every field defaults to Optional.Absent, so IdeaFilterParameters() needs no arguments and callers set
 * only the filters they use.
 */
data class IdeaFilterParameters(
    val instrumentMainTypes: Optional<List<IdeaInstrumentMainType>?> = Optional.Absent,
    val authorIds: Optional<List<kotlin.Long>?> = Optional.Absent,
    val researchAuthorIds: Optional<List<String>?> = Optional.Absent,
    val sectorIds: Optional<List<Int>?> = Optional.Absent,
    val countryIds: Optional<List<Int>?> = Optional.Absent,
    val createdAfter: Optional<String?> = Optional.Absent,
    val periodFrom: Optional<String?> = Optional.Absent,
    val periodTo: Optional<String?> = Optional.Absent,
    val isTopIdeas: Optional<Boolean?> = Optional.Absent,
    val source: Optional<IdeaSource?> = Optional.Absent,
    val section: Optional<String?> = Optional.Absent,
)
