/*
 * Obtains the InstrumentDetailOverviewViewModel through Koin's resolveViewModel, which needs the
 * KoinInternalApi opt-in. The instance is kept in the view model store of the fragment that
 * FragmentProvider returns, so calls against the same store reuse one instance.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.instrument.overview.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.android.ext.android.getKoinScope as scopeOf
import org.koin.core.parameter.ParametersDefinition
import org.koin.androidx.viewmodel.resolveViewModel

internal class DetailViewModelLazy(
    private val fragment: Fragment,
    private val owner: FragmentProvider,
    private val parameters: ParametersDefinition?,
) : () -> ViewModel {
    /**
     * Key and qualifier are null. Creation extras come from the given fragment, and the definition
     * is looked up in that fragment's Koin scope with the optional parameters.
     */
    override fun invoke(): ViewModel {
        return resolveViewModel(
            InstrumentDetailOverviewViewModel::class,
            owner().viewModelStore,
            null, fragment.defaultViewModelCreationExtras,
            null,
            fragment.scopeOf(),
            parameters,
        )
    }
}
