/*
 * Whenever the cancel-order view model emits a text and drawable pair, hides the screen's loader
 * and shows a snack bar with that text and a warning-tinted icon. The view model is resolved
 * lazily from the host fragment's store on the first read in onViewCreated. The observer is bound
 * to the fragment's view lifecycle, so it only works once the fragment's view exists.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.delegate

import android.view.View
import androidx.core.content.ContextCompat
import inv.coreui.fragment.FragmentDelegate
import inv.feature.dcm.initial.info.impl.databinding.LegacyIboCancelOrderFragmentBinding
import inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.fragments.IboCancelOrderFragment
import inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.viewmodels.CancelOrderViewModel
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import ru.melrano.investor.R
import app.snackbar.Snackbar
import ui.common.ThemeAttrs
import unnamed.CommonUtils2

@OptIn(KoinInternalApi::class)
internal class IboCancelOrderSnackBarFragmentDelegate(
    fragment: IboCancelOrderFragment
) : FragmentDelegate<IboCancelOrderFragment>(fragment) {
    // Resolved against the host fragment's store, using the delegate's own Koin scope
    private val viewModel: CancelOrderViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            vmClass = CancelOrderViewModel::class,
            viewModelStore = fragment.viewModelStore,
            extras = fragment.defaultViewModelCreationExtras,
            qualifier = null,
            scope = scope,
            parameters = null
        )
    }

    override fun onViewCreated(view: View) {
        // viewLifecycleOwner removes the observer when the view is destroyed, so a recreated view
        // gets one fresh observer instead of stacking stale ones.
        viewModel.snackBarEvent.observe(fragment.viewLifecycleOwner) { pair ->
            val fragment = fragment
            // The binding is rebuilt from the view on each event rather than cached.
            val binding = LegacyIboCancelOrderFragmentBinding.bind(view)
            binding.loader.visibility = View.GONE
            val (text, drawableId) = pair
            Snackbar.make(9, fragment.view, text).apply {
                setIcon(
                    CommonUtils2.tintDrawable(
                        ContextCompat.getDrawable(fragment.requireContext(), drawableId)!!,
                        ThemeAttrs.resolveColor(R.attr.ds_iconWarning, fragment.requireContext())
                    )
                )
                duration = -1
            }.show()
        }
    }
}
