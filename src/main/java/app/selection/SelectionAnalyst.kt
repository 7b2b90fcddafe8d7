/*
 * Identifies an analyst by id and name, with a primary flag.
 */
package app.selection

data class SelectionAnalyst(
    val id: String,
    val name: String,
    val primary: Boolean
)
