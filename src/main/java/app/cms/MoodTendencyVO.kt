package app.cms

/**
 * Plain value holder; equality and copy cover all five properties.
 */
data class MoodTendencyVO(
    val title: String,
    val subtitle: String,
    val description: String,
    val tendencyPercentage: Int,
    val state: Int
)
