/*
 * Immutable form state whose defaults mean empty nickname, unchecked agreement, no accounts
 * chosen.
 */
package bpi.application

import account.Account2

data class BpiApplicationState(
    val nickname: String = "",
    val isAgreementChecked: Boolean = false,
    val fondAccount: Account2? = null,
    val fortsAccount: Account2? = null
)
