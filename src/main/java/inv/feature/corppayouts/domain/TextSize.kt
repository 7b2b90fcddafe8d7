package inv.feature.corppayouts.domain

/**
 * Text size of a styled text of the payouts screens: standard, or a title (as the server gives it).
 */
enum class TextSize {
    Standard,
    Title,
}
