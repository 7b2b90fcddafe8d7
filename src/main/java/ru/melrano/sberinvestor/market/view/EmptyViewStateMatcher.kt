/*
 * Matches list items that are EmptyViewState instances; any other value yields false.
 */
package ru.melrano.sberinvestor.market.view

import app.portfolio.state.EmptyViewState

object EmptyViewStateMatcher : Function1<Any, Boolean> {
    override fun invoke(value: Any): Boolean {
        return value is EmptyViewState
    }
}
