/*
 * At startup, calls reset on the CipherProvider from the factory module, with the config
 * initializer registered as a dependency.
 */
package ru.melrano.sberinvestor.startup

import android.content.Context
import app.di21.FactoryModule
import auth.crypto.CipherProvider
import ru.melrano.sberinvestor.startup.base.ScopeInitializer

class AuthMigrationInitializer : ScopeInitializer<Unit>() {

    /**
     * Resolved lazily, so the scope lookup happens on the createScoped path.
     */
    private val migrator by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<CipherProvider>(CipherProvider::class, null, null)
    }

    init {
        initializerDependencies.add(ConfigInitializer::class)
    }

    override val dependencies: List<FactoryModule> = listOf(FactoryModule)

    override fun createScoped(context: Context) {
        migrator.reset()
    }
}
