package warning.model

/**
 * isCritical defaults to true, and agreementName may be null.
 */
data class WarningMessage(
    val res: Int,
    val isCritical: Boolean = true,
    val agreementName: String?,
)
