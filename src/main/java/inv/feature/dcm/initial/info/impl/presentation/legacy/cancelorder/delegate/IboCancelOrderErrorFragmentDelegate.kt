/*
 * Shows the cancel-order error screen: once the view exists, it observes the error state of the
 * cancel-order view model and fills the error layout from each state it receives. The view model
 * is resolved lazily against the fragment's own view model store, the same way the header delegate
 * resolves it. Each emission shows the error views, sets their texts and illustration, wires the
 * two buttons and hides the app bar. The go-back button finds the convey router from the button
 * view and navigates back through it.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.delegate

import android.view.View
import app.feature.singletons.CancelOrderErrorState
import org.koin.androidx.viewmodel.resolveViewModel
import app.bundle.BundleCompat
import inv.feature.dcm.initial.info.impl.databinding.LegacyIboCancelOrderFragmentBinding
import inv.convey.screen.FragmentScreen
import inv.coreui.fragment.FragmentDelegate
import inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.fragments.IboCancelOrderFragment
import inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.navigation.LegacyIboCancelOrderFragmentScreen
import inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.viewmodels.CancelOrderViewModel
import ru.melrano.investor.R
import unnamed.CommonUtils2

internal class IboCancelOrderErrorFragmentDelegate(
    fragment: IboCancelOrderFragment,
) : FragmentDelegate<IboCancelOrderFragment>(fragment) {

    // Resolved from the fragment's view model store within the delegate's scope
    private val viewModel: CancelOrderViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            CancelOrderViewModel::class,
            fragment.viewModelStore,
            null, fragment.defaultViewModelCreationExtras,
            null,
            scope,
            null,
        )
    }
    private val screenData: FragmentScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(
                fragment.requireArguments(),
                "convey_screen",
                LegacyIboCancelOrderFragmentScreen::class.java,
            )
        )
    }

    override fun onViewCreated(view: View) {
        // Observed with the view lifecycle owner, so updates stop once the fragment's view is
        // destroyed.
        viewModel.errorState.observe(
            fragment.viewLifecycleOwner,
        ) { state: CancelOrderErrorState ->
            with(LegacyIboCancelOrderFragmentBinding.bind(view)) {
                errorLayout.secondaryView.setVisibility(View.VISIBLE)
                errorLayout.tertiaryView.apply {
                    // The tertiary view shows only title, subtitle and illustration, leaving the
                    // primary view's two buttons as the only actions.
                    this.setButtonVisibility(View.GONE)
                    this.setTitleText(state.title)
                    this.setSubtitleText(state.description)
                    this.setIllustrationImage(state.drawableRes)
                }
                errorLayout.primaryView.apply {
                    this.setFirstButtonText(R.string.legacy_ibo_error_retry_button_text)
                    this.setFirstButtonClickListener {
                    }
                    this.setSecondButtonText(R.string.legacy_ibo_error_go_back_button_text)
                    this.setSecondButtonClickListener {
                        CommonUtils2.goBack(CommonUtils2.findConveyRouter(this))
                    }
                }
                // The app bar is hidden while the error shows; the header delegate makes it
                // visible again on its next toolbar state.
                appBar.setVisibility(View.GONE)
            }
        }
    }
}
