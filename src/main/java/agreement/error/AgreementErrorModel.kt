package agreement.error

import androidx.annotation.StringRes

/**
 * Model of an agreement error.
 */
data class AgreementErrorModel(
    val agreementNumber: String,
    @StringRes val warnText: Int?,
    val isCritical: Boolean
)
