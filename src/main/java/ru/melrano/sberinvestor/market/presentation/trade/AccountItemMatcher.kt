/*
 * Accepts only items that are ActiveAccountViewState; null and every other type return false.
 */
package ru.melrano.sberinvestor.market.presentation.trade

import accountstate.ActiveAccountViewState

internal object AccountItemMatcher : (Any?) -> Boolean {

    override fun invoke(item: Any?): Boolean = item is ActiveAccountViewState
}
