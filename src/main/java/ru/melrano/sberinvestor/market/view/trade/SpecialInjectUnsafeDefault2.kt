/*
 * Looks up AvailabilityProvider in the owner's Koin scope on each call, with no qualifier or
 * parameters; Koin throws if nothing is bound.
 */
package ru.melrano.sberinvestor.market.view.trade

import app.config.availability.AvailabilityProvider
import org.koin.android.scope.AndroidScopeComponent

class SpecialInjectUnsafeDefault2(
    private val owner: AndroidScopeComponent
) : kotlin.jvm.functions.Function0<AvailabilityProvider> {
    override fun invoke(): AvailabilityProvider {
        return owner.scope.get<AvailabilityProvider>(AvailabilityProvider::class, null, null)
    }
}
