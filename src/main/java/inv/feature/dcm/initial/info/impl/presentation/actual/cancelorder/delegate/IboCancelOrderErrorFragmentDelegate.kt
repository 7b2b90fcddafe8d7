/*
 * Fills the cancel-order screen's error view from the view model's state. Each emission sets the
 * title, description and illustration, hides the title view's button and the app bar, and wires
 * two actions, retry and back. Retry reloads using the order id from the screen data, so that data
 * must be there when the button is tapped.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.delegate

import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.view.isVisible
import inv.convey.screen.screenData
import inv.coreui.fragment.FragmentDelegate
import inv.coreui.fragment.viewModel
import inv.feature.dcm.initial.info.impl.databinding.IboCancelOrderFragmentBinding
import inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.fragments.IboCancelOrderFragment
import inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.navigation.IboCancelOrderFragmentScreen
import inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.viewmodels.IboCancelOrderViewModel
import ru.melrano.investor.R

internal class IboCancelOrderErrorFragmentDelegate(
    fragment: IboCancelOrderFragment,
) : FragmentDelegate<IboCancelOrderFragment>(fragment) {

    private val viewModel by viewModel<IboCancelOrderViewModel>()

    /**
     * Read lazily from the fragment's screen data, and only the retry listener uses it.
     */
    private val screen by fragment.screenData<IboCancelOrderFragmentScreen>()

    override fun onViewCreated(view: View) {

        // Observing with the view lifecycle owner stops updates when the fragment's view is
        // destroyed, not only when the fragment itself is.
        viewModel.state.observe(fragment.viewLifecycleOwner) { state ->
            // The layout is bound anew for every emitted error state
            with(IboCancelOrderFragmentBinding.bind(view)) {
                errorLayout.imageView.isVisible = true
                errorLayout.titleText.apply {
                    setButtonVisibility(View.GONE)
                    setTitleText(state.title)
                    setSubtitleText(state.description)
                    setIllustrationImage(state.drawableRes)
                }
                errorLayout.iconView.apply {
                    setFirstButtonText(R.string.ibo_error_retry_button_text)
                    // Retry loads the order of the screen data again.
                    setFirstButtonClickListener { viewModel.load(screen.orderId) }
                    setSecondButtonText(R.string.ibo_error_go_back_button_text)
                    // Back goes through the activity's back-press dispatcher, and if the view's
                    // context is not a ComponentActivity the tap does nothing.
                    setSecondButtonClickListener {
                        (context as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
                    }
                }
                appBar.isVisible = false
            }
        }
    }
}
