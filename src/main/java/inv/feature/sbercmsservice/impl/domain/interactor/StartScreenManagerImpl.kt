/*
 * Implements EnterAppNavigator by emitting Boolean flags into a TutorialViewModel taken from the
 * activity's ViewModelStore. Because the store belongs to the activity, every fragment of that
 * activity reaches the same view model instance, so the flags are shared across screens.
 */
package inv.feature.sbercmsservice.impl.domain.interactor

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.contentapi.EnterAppNavigator
import inv.feature.entrypoint.presentation.EnterAppProxyFragment
import inv.feature.sbercmsservice.impl.presentation.tutorial.TutorialViewModel

internal class StartScreenManagerImpl(
) : EnterAppNavigator {

    override suspend fun openEnterApp(fragment: Fragment, showDeeplinkStory: Boolean) {
        fragment.run {
            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // call this only while it is attached.
            ViewModelProvider(
                requireActivity().viewModelStore,
                requireActivity().defaultViewModelProviderFactory,
                requireActivity().defaultViewModelCreationExtras
            )[TutorialViewModel::class.java].isStoryDeeplinkOpenedFlow.emit(showDeeplinkStory)
        }
    }

    override suspend fun openEnterAppProxy(fragment: EnterAppProxyFragment, existAccount: Boolean) {
        fragment.run {
            // Same activity-scoped lookup as above, with existAccount sent unchanged as the promo suppression.
            ViewModelProvider(
                requireActivity().viewModelStore,
                requireActivity().defaultViewModelProviderFactory,
                requireActivity().defaultViewModelCreationExtras
            )[TutorialViewModel::class.java].isPromoSuppressedFlow.emit(existAccount)
        }
    }
}
