/*
 * Looks up FeatureFlags in the owner's Koin scope on each call, with no qualifier or parameters;
 * Koin throws if nothing is bound.
 */
package ru.melrano.sberinvestor.market.view.trade

import org.koin.android.scope.AndroidScopeComponent
import features.flags.FeatureFlags

class SpecialInjectUnsafeDefault4(
    private val owner: AndroidScopeComponent
) : kotlin.jvm.functions.Function0<FeatureFlags> {
    override fun invoke(): FeatureFlags {
        return owner.scope.get<FeatureFlags>(FeatureFlags::class, null, null)
    }
}
