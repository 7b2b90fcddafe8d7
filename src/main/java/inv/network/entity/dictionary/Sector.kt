/*
 * Holds a sector's id and name, both defaulting to empty strings.
 */
package inv.network.entity.dictionary

data class Sector(
    val id: String = "",
    val name: String = ""
)
