package app.portfolio.agreement

data class AgreementTitleVO(
    val number: String,
    val displayName: String?,
)
