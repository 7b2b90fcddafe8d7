/*
 * Carries one daily review's two labels, date, title and deeplink as strings.
 */
package app.cms

data class DailyReviewVO(
    val reviewLabel: String,
    val originalLabel: String,
    val date: String,
    val title: String,
    val deeplink: String
)
