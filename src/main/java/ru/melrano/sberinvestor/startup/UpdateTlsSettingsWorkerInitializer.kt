/*
 * During app startup, once the config and WorkManager initializers have run, it resolves
 * TlsSessionControl from the initializer's Koin scope and stops it, blocking until stop returns.
 */
package ru.melrano.sberinvestor.startup

import android.content.Context
import androidx.work.WorkManagerInitializer
import kotlinx.coroutines.runBlocking
import network.FeatureDependencyNetwork
import ru.melrano.sberinvestor.startup.base.ScopeInitializer
import renmero.settings.TlsSessionControl

class UpdateTlsSettingsWorkerInitializer : ScopeInitializer<Unit>() {

    init {
        initializerDependencies.add(ConfigInitializer::class)
        initializerDependencies.add(WorkManagerInitializer::class)
    }

    /**
     * Binds the network feature scope to the initializer scope, so TlsSessionControl can be
     * resolved through it.
     */
    override val dependencies = listOf<FeatureDependencyNetwork>(FeatureDependencyNetwork)

    /**
     * Resolved on first use inside createScoped, while the scope is still open.
     */
    private val worker by lazy(LazyThreadSafetyMode.NONE) { scope.get<TlsSessionControl>() }

    override fun createScoped(context: Context) {
        runBlocking {
            worker.stop()
        }
    }

}
