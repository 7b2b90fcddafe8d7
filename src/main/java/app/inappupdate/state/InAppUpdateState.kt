package app.inappupdate.state

import app.store.StorePackageInfo

import inv.feature.inappupdate.api.domain.model.InAppUpdate

/**
 * awaitInstall suspends; the other members are plain calls.
 */
interface InAppUpdateState {
    suspend fun awaitInstall()

    fun completeUpdate()

    val events: List<StorePackageInfo>

    val timestamp: Long

    var token: String?

    val update: InAppUpdate?

    fun startUpdate()
}
