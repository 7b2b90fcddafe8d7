/*
 * Multiple-selection dialog base that takes its filter feature dependencies from the market scope
 * stored in its "convey_dialog" argument.
 */
package ru.melrano.sberinvestor.market.view.filtering

import app.bundle.BundleCompat
import app.market3.MarketFilterFactory.getFilterFeatureApi
import inv.di.android.fragmentScope
import inv.feature.filtering.presentation.view.MultipleSelectionDialog
import kotlin.LazyThreadSafetyMode
import ru.melrano.sberinvestor.market.presentation.navigation.FilterDialogScreen

abstract class InstrumentsMultipleSelectionDialog<T> : MultipleSelectionDialog<T>() {

    /**
     * Each read builds a fresh lazy and evaluates it at once, so the argument is parsed again
     * every time. A missing argument throws, and a null marketScopeType gives an empty list.
     */
    override val dependencies get() = lazy<FilterDialogScreen>(mode = LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_dialog", FilterDialogScreen::class.java)
        )
    }.value.marketScopeType?.run {
        listOf(getFilterFeatureApi(this))
    }.orEmpty()

    override val scope by fragmentScope()
}
