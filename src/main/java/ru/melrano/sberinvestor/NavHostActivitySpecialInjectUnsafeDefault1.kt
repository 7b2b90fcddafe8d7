/*
 * Resolves a ScreenOwner from the given component's Koin scope, with no qualifier and no
 * parameters, on each invocation.
 */
package ru.melrano.sberinvestor

import org.koin.android.scope.AndroidScopeComponent
import app.screen.base.ScreenOwner

class NavHostActivitySpecialInjectUnsafeDefault1(
    private val scopeOwner: AndroidScopeComponent,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return scopeOwner.scope.get(ScreenOwner::class, null, null)
    }
}
