/*
 * Fetches PromoFlags from the owner's Koin scope when called.
 */
package ru.melrano.sberinvestor

import app.promo.PromoFlags
import org.koin.android.scope.AndroidScopeComponent

class InjectPromoFlags(private val owner: AndroidScopeComponent) : () -> PromoFlags {
    /**
     * Default binding.
     */
    override fun invoke(): PromoFlags = owner.scope.get(PromoFlags::class, null, null)
}
