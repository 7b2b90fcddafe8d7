package obbeBex

/**
 * Text counterpart of ObbeBexDetailParameterWithKey; every field may be null.
 */
data class ObbeBexDetailParameterWithText(
    val value: String?,
    val hintTitle: String?,
    val hintText: String?
)
