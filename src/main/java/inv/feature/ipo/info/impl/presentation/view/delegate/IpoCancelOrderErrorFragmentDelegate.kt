/*
 * Switches the cancel-order screen to its error state whenever the view model's error live data
 * emits. Each error fills the zero-content block with a title, description and illustration. It
 * also sets the retry button's label and click handler, and hides the main content.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.ipo.info.impl.presentation.view.delegate

import android.view.View
import androidx.core.view.isVisible
import org.koin.androidx.viewmodel.resolveViewModel
import inv.coreui.fragment.FragmentDelegate
import inv.feature.ipo.info.impl.presentation.view.fragment.IpoCancelOrderFragment
import inv.feature.ipo.info.impl.presentation.viewmodel.IpoCancelOrderViewModel

internal class IpoCancelOrderErrorFragmentDelegate(
    fragment: IpoCancelOrderFragment,
) : FragmentDelegate<IpoCancelOrderFragment>(fragment) {

    // View model is taken from the fragment's store within the delegate's scope
    private val viewModel: IpoCancelOrderViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            IpoCancelOrderViewModel::class,
            fragment.viewModelStore,
            null, fragment.defaultViewModelCreationExtras,
            null,
            scope,
            null,
        )
    }

    override fun onViewCreated(view: View) {
        // The observer is tied to the view lifecycle owner, so it is removed when the view is
        // destroyed and added again on the next onViewCreated.
        viewModel.error.observe(fragment.viewLifecycleOwner) { error ->
            fragment.binding.errorState.container.isVisible = true
            fragment.binding.errorState.zeroContent.apply {
                // The zero-content block's own button is hidden, so retryButton is the only action
                // shown.
                setButtonVisibility(View.GONE)
                setTitleText(error.title)
                setSubtitleText(error.description)
                setIllustrationImage(error.drawableRes)
            }
            fragment.binding.errorState.retryButton.apply {
                setText(error.buttonText)
                // The click listener is set again on each emission and replaces the previous one.
                // Retry is delegated to the view model.
                setOnClickListener { viewModel.retry() }
            }
            // This observer only switches to the error state and never switches back to the
            // content.
            fragment.binding.content.isVisible = false
        }
    }

}
