/*
 * Holds an analyst's id and name; primary may be null.
 */
package ralverel.data

data class Analyst(
    val id: String,
    val name: String,
    val primary: Boolean?,
)
