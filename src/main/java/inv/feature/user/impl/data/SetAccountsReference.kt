/*
 * Suspending callable that hands the given account positions list to the user data setter
 * unchanged.
 */
package inv.feature.user.impl.data

import share.app.entity.AccountPositions
import user.agreements.UserDataSetter

internal class SetAccountsReference(
    private val setter: UserDataSetter,
) {
    suspend operator fun invoke(accounts: List<AccountPositions>) {
        setter.setAccount(accounts)
    }
}
