package app.ipo.state

/**
 * A card of the IPO tabs' useful-information block: title, subtitle, icon and the theme attribute
 * of the icon's colour, and the FAQ entry that a click opens.
 */
data class UsefulItem(
    @JvmField val title: Int,
    @JvmField val subtitle: Int,
    @JvmField val icon: Int,
    @JvmField val iconColorAttr: Int,
    @JvmField val tutorialId: Int
) : Identified() {
    override val id: String get() = "ipo_useful_$tutorialId"
}
