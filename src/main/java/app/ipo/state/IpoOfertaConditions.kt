/*
 * Holds named conditions; periods may be null, which differs from an empty list.
 */
package app.ipo.state

data class IpoOfertaConditions(
    val name: String,
    val description: String,
    val periods: List<String>?
)
