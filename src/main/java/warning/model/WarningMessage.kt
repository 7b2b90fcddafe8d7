package warning.model

/**
 * isCritical defaults to true, and agreementName may be null.
 */
data class WarningMessage(
    val res: Int,
    val isCritical: Boolean = true,
    val agreementName: String?,
) {
    /** The warning for the agreement with this number (null: for the amount field), critical. */
    constructor(agreementNumber: String?, messageResId: Int) : this(messageResId, true, agreementNumber)
}
