package ru.melrano.sberinvestor

import app.navigation.deeplink.DeeplinkRouter
import scopes.ScopeOwner

class InjectDeeplinkRouter(private val owner: ScopeOwner) : () -> DeeplinkRouter {
    /**
     * The scope is read through owner on each invoke, with no caching.
     */
    override fun invoke(): DeeplinkRouter = owner.scope.get(DeeplinkRouter::class, null, null)
}
