/*
 * Holds a bond's description text, empty by default, and an optional content description.
 */
package instrument.view

data class BondDescription(
    val description: String = "",
    val contentDescription: String? = null
)
