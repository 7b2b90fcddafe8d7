/*
 * Looks up InstrumentAnalytics in the owner's Koin scope on each call, with no qualifier or
 * parameters; Koin throws if nothing is bound.
 */
package ru.melrano.sberinvestor.market.view.trade

import app.analytics.events.InstrumentAnalytics
import org.koin.android.scope.AndroidScopeComponent

class SpecialInjectUnsafeDefault1(
    private val owner: AndroidScopeComponent
) : kotlin.jvm.functions.Function0<InstrumentAnalytics> {
    override fun invoke(): InstrumentAnalytics {
        return owner.scope.get<InstrumentAnalytics>(InstrumentAnalytics::class, null, null)
    }
}
