/*
 * Holds one parameter value with optional keys for its hint title and text.
 */
package obbeBex

data class ObbeBexDetailParameterWithKey(
    val value: String?,
    val hintTitleKey: String?,
    val hintTextKey: String?
)
