/*
 * Fetches AppUpdateConfig from the owner's Koin scope at call time.
 */
package ru.melrano.sberinvestor

import app.update.AppUpdateConfig
import org.koin.android.scope.AndroidScopeComponent

class InjectAppUpdateConfig(private val owner: AndroidScopeComponent) : () -> AppUpdateConfig {
    /**
     * Unqualified lookup without parameters.
     */
    override fun invoke(): AppUpdateConfig = owner.scope.get(AppUpdateConfig::class, null, null)
}
