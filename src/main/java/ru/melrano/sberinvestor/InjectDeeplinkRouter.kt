/*
 * Obtains DeeplinkRouter from the owner's Koin scope each time it is called.
 */
package ru.melrano.sberinvestor

import app.navigation.deeplink.DeeplinkRouter
import org.koin.android.scope.AndroidScopeComponent

class InjectDeeplinkRouter(private val owner: AndroidScopeComponent) : () -> DeeplinkRouter {
    /**
     * Unqualified, parameterless lookup.
     */
    override fun invoke(): DeeplinkRouter = owner.scope.get(DeeplinkRouter::class, null, null)
}
