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
) {
    /** A mood or tendency with its percentage second, as the mood section builds it. */
    constructor(title: String, tendencyPercentage: Int, subtitle: String, description: String, state: Int) :
        this(title, subtitle, description, tendencyPercentage, state)
}
