/*
 * Bundles the account list, the account card view objects and the current item index for an
 * account cell.
 */
package app.ibo.viewstate

import account.cards.AccountCardCellViewObject
import inv.feature.dcm.initial.info.impl.domain.models.IboAccountInfo

data class AccountCellViewState(
    val accounts: List<IboAccountInfo>,
    val accountViewObjects: List<AccountCardCellViewObject>,
    val currentItemIndex: Int,
)
