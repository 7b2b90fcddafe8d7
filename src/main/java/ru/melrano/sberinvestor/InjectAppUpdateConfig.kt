package ru.melrano.sberinvestor

import app.update.AppUpdateConfig
import scopes.ScopeOwner

class InjectAppUpdateConfig(private val owner: ScopeOwner) : () -> AppUpdateConfig {
    /**
     * owner.scope is read on every invoke, and nothing is cached here.
     */
    override fun invoke(): AppUpdateConfig = owner.scope.get(AppUpdateConfig::class, null, null)
}
