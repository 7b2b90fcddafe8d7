package app.portfolio.agreement

internal data class AgreementTitleVO(
    val number: String,
    val displayName: String?,
)
