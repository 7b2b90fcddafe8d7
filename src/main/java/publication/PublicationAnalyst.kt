/*
 * Analyst credited on a publication block, whose primary flag may be null.
 */
package publication

data class PublicationAnalyst(
    val id: String,
    val primary: Boolean?,
    val name: String,
)
