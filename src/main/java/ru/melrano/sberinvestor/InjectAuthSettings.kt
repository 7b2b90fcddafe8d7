/*
 * Looks up AuthSettings in the owner's Koin scope on each invocation.
 */
package ru.melrano.sberinvestor

import auth.flags.AuthSettings
import org.koin.android.scope.AndroidScopeComponent

class InjectAuthSettings(private val owner: AndroidScopeComponent) : () -> AuthSettings {
    /**
     * Default binding, no parameters.
     */
    override fun invoke(): AuthSettings = owner.scope.get(AuthSettings::class, null, null)
}
