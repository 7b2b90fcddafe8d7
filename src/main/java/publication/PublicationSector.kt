/*
 * Names a sector by id and name, in the same shape as a company tag.
 */
package publication

data class PublicationSector(
    val id: String,
    val name: String,
)
