/*
 * Holds the account list, its card view objects and the index of the selected account.
 */
package ibo.state

import app.accountcard.AccountCardCellViewObject
import inv.feature.dcm.initial.info.impl.domain.models.IboAccountInfo

data class AccountCellViewState(
    val accounts: List<IboAccountInfo>,
    val accountViewObjects: List<AccountCardCellViewObject>,
    // Индекс выбранного счета
    val currentItemIndex: Int
)
