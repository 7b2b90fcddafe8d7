/*
 * Holds a country list and a start time, defaulting to empty and 0.
 */
package inv.network.request

data class CompanyPopularityRatingRequest(
    val countries: List<String> = listOf(),
    val startTime: Long = 0,
)
