package inv.feature.raldanex.api.data

/**
 * Text colour of a server-described text component ("black", "grey", "red", "green"; any other
 * value is Default).
 */
enum class TextColorDto {
    Default,
    Primary,
    Secondary,
    Red,
    Green,
}
