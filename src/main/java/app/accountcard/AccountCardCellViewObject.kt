package app.accountcard

data class AccountCardCellViewObject(
    val balance: String,
    val agreementName: String,
    val agreementNumber: String,
)
