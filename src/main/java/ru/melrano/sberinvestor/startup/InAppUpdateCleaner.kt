/*
 * Runs after ConfigInitializer and WorkManagerInitializer. When updates from CDN are enabled, it
 * holds startup until awaitInstall completes.
 */
package ru.melrano.sberinvestor.startup

import android.content.Context
import androidx.work.WorkManagerInitializer
import app.update.AppUpdateConfig
import inappupdate.InAppUpdateState
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import ru.melrano.sberinvestor.startup.base.ScopeInitializer
import inappupdateapi.UpdateDependencyOne

class InAppUpdateCleaner : ScopeInitializer<Unit>() {

    init {
        initializerDependencies.add(ConfigInitializer::class)
        initializerDependencies.add(WorkManagerInitializer::class)
    }

    override val dependencies = listOf(
        UpdateDependencyOne
    )

    private val updateChecker by lazy(LazyThreadSafetyMode.NONE) { scope.get<AppUpdateConfig>() }
    private val updateManager by lazy(LazyThreadSafetyMode.NONE) { scope.get<InAppUpdateState>() }
    override fun createScoped(context: Context) {
        if (updateChecker.isUpdateFromCdnEnabled()) {
            // runBlocking waits for its launched child, so createScoped returns only after
            // awaitInstall finishes. When the check is false, InAppUpdateState is never resolved,
            // because the lazy is not touched.
            runBlocking {
                launch {
                    updateManager.awaitInstall()
                }
            }
        }
    }
}
