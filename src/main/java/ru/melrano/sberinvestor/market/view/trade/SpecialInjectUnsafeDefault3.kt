package ru.melrano.sberinvestor.market.view.trade

import app.module.ScopeOwner
import resource.ResourceProvider

class SpecialInjectUnsafeDefault3(
    private val owner: ScopeOwner
) : kotlin.jvm.functions.Function0<ResourceProvider> {
    override fun invoke(): ResourceProvider {
        // Looks up ResourceProvider in owner.scope on each invoke, not at construction.
        return owner.scope.get<ResourceProvider>(ResourceProvider::class, null, null)
    }
}
