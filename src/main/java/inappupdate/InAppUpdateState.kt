/*
 * Exposes the in-app update state as read-only properties, plus one suspending awaitInstall call
 * that callers can wait on.
 */
package inappupdate

import app.store.StorePackageInfo
import inv.feature.inappupdate.api.domain.model.InAppUpdate

interface InAppUpdateState {

    val isReady: Boolean

    val flexibleItems: List<StorePackageInfo>

    val updateInfo: InAppUpdate?

    val updateResult: InAppUpdate.Result

    val flexibleResult: InAppUpdate.Result

    suspend fun awaitInstall()

    val snapshot: Result<Unit>
}
