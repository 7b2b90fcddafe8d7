/*
 * Matches list items that are HelpViewState instances; other values yield false.
 */
package ru.melrano.sberinvestor.market.view

import market.HelpViewState

object HelpViewStateMatcher : Function1<Any, Boolean> {
    override fun invoke(value: Any): Boolean {
        return value is HelpViewState
    }
}
