package app.errors3

import inv.feature.portfolio.main.composite.impl.domain.model.PrimaryErrorType

data class PrimaryHeaderError(
    val errorType: PrimaryErrorType,
    val errorText: String,
    val additionalText: String?,
)
