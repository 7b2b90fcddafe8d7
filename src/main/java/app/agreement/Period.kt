/*
 * Pairs a period type code with the name shown for it.
 */
package app.agreement

data class Period(
    val type: String,
    val periodDisplayName: String
)
