/*
 * Pairs a forecast value with its direction, both kept as raw strings.
 */
package publication

data class PublicationForecastToday(
    val value: String,
    val direction: String,
)
