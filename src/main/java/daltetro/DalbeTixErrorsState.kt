/*
 * Holds an error text and absent or incorrect flags for value and profit; the no-argument
 * constructor yields an empty text with every flag false.
 */
package daltetro

data class DalbeTixErrorsState(
    val errorText: String,
    val valueAbsent: Boolean,
    val valueIncorrect: Boolean,
    val profitAbsent: Boolean,
    val profitIncorrect: Boolean,
    val hasAnyError: Boolean
) {

    constructor() : this(
        errorText = "",
        valueAbsent = false,
        valueIncorrect = false,
        profitAbsent = false,
        profitIncorrect = false,
        hasAnyError = false
    )
}
