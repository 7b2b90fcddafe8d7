/*
 * Matches list items that are InstrumentViewState instances; any other value yields false.
 */
package ru.melrano.sberinvestor.market.view

import instrument.view.InstrumentViewState

object InstrumentViewStateMatcher : Function1<Any, Boolean> {
    override fun invoke(value: Any): Boolean {
        return value is InstrumentViewState
    }
}
