/*
 * Base for single-selection filter dialogs that picks its dependency injection modules from the
 * market scope type in its arguments and exposes a Koin scope tied to the fragment, which
 * subclasses use to resolve their view models.
 */
package ru.melrano.sberinvestor.market.view.filtering

import app.di.module.DiModule
import app.bundle.BundleCompat
import inv.di.android.fragmentScope
import inv.feature.filtering.presentation.view.SingleSelectionDialog
import app.market3.MarketFilterFactory
import org.koin.core.scope.Scope
import ru.melrano.sberinvestor.market.presentation.navigation.FilterDialogScreen

abstract class InstrumentsSingleSelectionDialog<T : Any> : SingleSelectionDialog<T>() {

    private val scopeLazy = fragmentScope()

    /**
     * Recomputed on each access, because the local lazy lives inside the getter.
     */
    override val dependencies: List<DiModule>
        get() {
            // Screen data the dialog was opened with, stored in its arguments
            val screen by lazy(LazyThreadSafetyMode.NONE) {
                // Throws when the arguments hold no FilterDialogScreen under this key.
                requireNotNull(BundleCompat.getParcelableCompat(requireArguments(), "convey_dialog", FilterDialogScreen::class.java))
            }

            // A null market scope type yields an empty list; otherwise exactly one filter feature
            // module is returned.
            return screen.marketScopeType?.let {
                listOf(MarketFilterFactory.getFilterFeatureApi(it))
            }.orEmpty()
        }


    override val scope: Scope
        get() = scopeLazy.value
}
