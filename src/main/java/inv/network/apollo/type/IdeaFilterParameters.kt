package inv.network.apollo.type

import apollo.json.adapter.r_2

/**
 * Every field defaults to r_2.a_2.a, so IdeaFilterParameters() needs no arguments and callers set
 * only the filters they use.
 */
data class IdeaFilterParameters(
    val instrumentMainTypes: r_2<List<IdeaInstrumentMainType>?> = r_2.a_2.a,
    val authorIds: r_2<List<Long>?> = r_2.a_2.a,
    val researchAuthorIds: r_2<List<String>?> = r_2.a_2.a,
    val sectorIds: r_2<List<Int>?> = r_2.a_2.a,
    val countryIds: r_2<List<Int>?> = r_2.a_2.a,
    val createdAfter: r_2<String?> = r_2.a_2.a,
    val periodFrom: r_2<String?> = r_2.a_2.a,
    val periodTo: r_2<String?> = r_2.a_2.a,
    val isTopIdeas: r_2<Boolean?> = r_2.a_2.a,
    val source: r_2<IdeaSource?> = r_2.a_2.a,
    val section: r_2<String?> = r_2.a_2.a,
)
