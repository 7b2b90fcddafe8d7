/*
 * Matches list items that are DefaultItemMarker instances; any other value yields false.
 */
package ru.melrano.sberinvestor.market.view

import instrument.view.DefaultItemMarker

object DefaultItemMarkerMatcher : Function1<Any, Boolean> {
    override fun invoke(value: Any): Boolean {
        return value is DefaultItemMarker
    }
}
