/*
 * Groups the RaldaNexSecurity entries listed under one date, which is kept as a string.
 */
package app.raldanex

data class RaldaNexEvent(
    val date: String,
    val securities: List<RaldaNexSecurity>
)
