/*
 * Shows each error message from the cancel-order view model as a snackbar with a warning-tinted
 * icon. The loader is hidden before the snackbar is shown.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.delegate

import android.view.View
import androidx.core.content.ContextCompat
import app.snackbar.Snackbar
import inv.coreui.fragment.FragmentDelegate
import inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.fragments.IboCancelOrderFragment
import inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.viewmodels.IboCancelOrderViewModel
import ru.melrano.investor.R
import ui.common.ThemeAttrs
import unnamed.CommonUtils2

/**
 * Shows the view model's error messages (text and icon) as a snackbar, hiding the loader first.
 */
internal class IboCancelOrderSnackBarFragmentDelegate(
    fragment: IboCancelOrderFragment,
) : FragmentDelegate<IboCancelOrderFragment>(fragment) {

    private val viewModel by viewModel<IboCancelOrderViewModel>()

    override fun onViewCreated(view: View) {
        // Each value is destructured into the message text and a drawable resource id. Because it
        // observes the view lifecycle owner, nothing is delivered once the fragment's view is
        // destroyed.
        viewModel.errorMessage.observe(fragment.viewLifecycleOwner) { (text, drawableId) ->
            fragment.binding.loader.visibility = View.GONE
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
