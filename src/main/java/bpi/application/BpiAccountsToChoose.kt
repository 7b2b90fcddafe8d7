/*
 * Holds the candidate accounts to choose from, split into fond and forts lists.
 */
package bpi.application

import account.Account2

data class BpiAccountsToChoose(
    val fondAccounts: List<Account2>,
    val fortsAccounts: List<Account2>
)
