/*
 * Matches list items that are DefaultProvider instances; any other value yields false.
 */
package ru.melrano.sberinvestor.market.view

import app.ui.provider.DefaultProvider

object DefaultProviderMatcher : Function1<Any, Boolean> {
    override fun invoke(value: Any): Boolean {
        return value is DefaultProvider
    }
}
