package account

import app.portfolio.model2.AccountShortInfo

/**
 * The account row of an operation: its agreement number, empty when the account is unknown.
 */
class AccountFormatter {

    fun formatAccount(account: AccountShortInfo?): String = account?.agreementNumber ?: ""
}
