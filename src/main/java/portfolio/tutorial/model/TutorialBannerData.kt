package portfolio.tutorial.model

/**
 * The portfolio's tutorial banner as TutorialSectionConverter builds it for the current theme: its
 * background colour (null when the section's colour does not parse), texts, the link a tap opens
 * and the banner image's URL (empty when the section has none for the theme).
 */
data class TutorialBannerData(
    val bgColor: Int?,
    val title: String,
    val description: String,
    val deeplink: String,
    val mediaFileUrl: String,
)
