/*
 * Pairs a type string with a value string, both required and non-null.
 */
package app.profile.tariff

data class AdditionalParams(
    val type: String,
    val value: String
)
