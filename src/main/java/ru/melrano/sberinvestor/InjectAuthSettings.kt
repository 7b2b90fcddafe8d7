package ru.melrano.sberinvestor

import auth.flags.AuthSettings
import scopes.ScopeOwner

class InjectAuthSettings(private val owner: ScopeOwner) : () -> AuthSettings {
    /**
     * The scope is read through owner on each invoke, with no caching.
     */
    override fun invoke(): AuthSettings = owner.scope.get(AuthSettings::class, null, null)
}
