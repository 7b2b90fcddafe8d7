/*
 * Holds display state for a text input; every field defaults to null or false.
 */
package app.input2

data class InputTextVO(
    val currencySymbol: String? = null,
    val warningText: String? = null,
    val isWarningTextCritical: Boolean = false,
    val hintText: String? = null,
    val inputText: String? = null,
    val shouldClearData: Boolean = false,
)
