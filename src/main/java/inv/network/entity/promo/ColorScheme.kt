/*
 * Maps the light and dark schemes to lowercase string values and is visible only within this
 * module.
 */
package inv.network.entity.promo

internal enum class ColorScheme(val value: String) {
    LIGHT("light"),
    DARK("dark"),
}
