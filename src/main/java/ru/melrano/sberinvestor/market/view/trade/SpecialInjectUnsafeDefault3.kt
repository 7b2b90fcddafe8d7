/*
 * Looks up ResourceProvider in the owner's Koin scope on each call, with no qualifier or
 * parameters; Koin throws if nothing is bound.
 */
package ru.melrano.sberinvestor.market.view.trade

import org.koin.android.scope.AndroidScopeComponent
import resource.ResourceProvider

class SpecialInjectUnsafeDefault3(
    private val owner: AndroidScopeComponent
) : kotlin.jvm.functions.Function0<ResourceProvider> {
    override fun invoke(): ResourceProvider {
        return owner.scope.get<ResourceProvider>(ResourceProvider::class, null, null)
    }
}
