package accountfilter

import app.history5.HistoryFilter
import inv.network.entity.account.Account

/**
 * The accounts that the history filter covers: those of the selected agreements (with the
 * preselected one) and of the selected market types; an empty choice restricts nothing.
 */
fun HistoryFilter.filterAccounts(accounts: List<Account>): List<Account> {
    val agreementNumbers = agreements + listOfNotNull(preselectedAgreement)
    return accounts.filter { account ->
        (agreementNumbers.isEmpty() || account.agreementNumber in agreementNumbers) &&
            (marketTypes.isEmpty() || account.marketType in marketTypes)
    }
}
