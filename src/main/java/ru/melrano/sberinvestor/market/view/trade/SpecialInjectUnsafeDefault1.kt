package ru.melrano.sberinvestor.market.view.trade

import app.analytics.events.InstrumentAnalytics
import app.module.ScopeOwner

class SpecialInjectUnsafeDefault1(
    private val owner: ScopeOwner
) : kotlin.jvm.functions.Function0<InstrumentAnalytics> {
    override fun invoke(): InstrumentAnalytics {
        // Looks up InstrumentAnalytics in owner.scope each time invoke runs, not at construction.
        return owner.scope.get<InstrumentAnalytics>(InstrumentAnalytics::class, null, null)
    }
}
