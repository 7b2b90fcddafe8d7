/*
 * Shows a help bottom sheet during PIN creation and reports its lifecycle to the shared view
 * model's auth event listener. Showing the view sends onPinCreateHelpShown and destroying it sends
 * endPinCreateHelp. A feature toggle picks the subtitle text, connectivity status gates the
 * button, and a button click is forwarded to the listener.
 */
package inv.feature.login.impl.presentation.fragment

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import app.module.AllLoginApi
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.login.impl.databinding.DialogPinHelpBinding
import inv.feature.login.impl.presentation.viewmodel.PinViewModel2
import inv.netcore.domain.interactor.ConnectionInteractor
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel
import ru.melrano.investor.R
import app.clicks2.ViewBindingDelegate

class PinHelpDialog : BaseBottomSheetDialogScopeFragment(R.layout.dialog_pin_help) {

    // The binding is created from the bottom sheet's content view, not from the view passed in.
    private val binding: DialogPinHelpBinding by ViewBindingDelegate {
        DialogPinHelpBinding.bind(contentView!!)
    }

    /**
     * Obtained through Koin's shared state view model, so this sheet works with the same view
     * model instance as its host.
     */
    val viewModel: PinViewModel2 by sharedStateViewModel()

    override val dependencies: List<AllLoginApi> = listOf(AllLoginApi)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle, so a back press closes the sheet only while the
        // fragment is alive.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every view teardown, including dismissal by back press.
        viewModel.authEventListener.endPinCreateHelp()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.authEventListener.onPinCreateHelpShown()

        binding.pinHelpSubtitle.text =
                if (viewModel.featureToggles.isNewPinHelpEnabled()) {
                    getString(R.string.pin_help_subtitle_new)
                } else {
                    getString(R.string.pin_help_subtitle)
                }

        // The button is only usable while the internet connection is available.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs in the view lifecycle scope, so it stops before the binding's view
            // goes away.
            viewModel.connectionInteractor.statusFlow.collectLatest {
                binding.pinHelpButton.isEnabled =
                        it == ConnectionInteractor.InternetStatus.AVAILABLE
            }
        }

        binding.pinHelpButton.setOnClickListener {
            // Only reports the click; the sheet stays open.
            viewModel.authEventListener.onPinCreateHelpNewCodeClick()
        }
    }
}
