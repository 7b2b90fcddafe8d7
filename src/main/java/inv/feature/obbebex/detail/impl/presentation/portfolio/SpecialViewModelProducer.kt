/*
 * Resolves PortfolioObbeBexViewModel through Koin. It keeps the view model in the store of
 * whichever owner producer returns, while the creation extras and the Koin scope come from the
 * composite delegate.
 */
package inv.feature.obbebex.detail.impl.presentation.portfolio

import androidx.lifecycle.ViewModelStoreOwner
import inv.library.composite.ui.CompositeFragmentDelegate
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import portfoliomargin.PortfolioObbeBexViewModel

/**
 * The opt-in is required because resolveViewModel is marked as an internal Koin API.
 */
@OptIn(KoinInternalApi::class)
class SpecialViewModelProducer(
    val producer: () -> ViewModelStoreOwner,
    val delegate: CompositeFragmentDelegate,
) : () -> PortfolioObbeBexViewModel {

    override fun invoke(): PortfolioObbeBexViewModel {
        // Arguments in order are: the class, the store, no key, the host's default extras, no
        // qualifier, the delegate scope and no parameters. Producer runs on every call.
        return resolveViewModel(
            PortfolioObbeBexViewModel::class,
            producer().viewModelStore,
            null,
            delegate.host.fragment.defaultViewModelCreationExtras,
            null,
            delegate.scope,
            null
        )
    }
}
