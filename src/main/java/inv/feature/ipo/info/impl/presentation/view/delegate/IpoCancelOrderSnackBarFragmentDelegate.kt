/*
 * Shows each snack bar event from the cancel-order view model as a snack bar over the fragment's
 * view, with the event's icon tinted in the theme's warning color. The footer container is hidden
 * before each snack bar appears, and nothing in this delegate shows it again.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.ipo.info.impl.presentation.view.delegate

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.snackbar.Snackbar
import org.koin.androidx.viewmodel.resolveViewModel
import androidx.core.content.ContextCompat
import inv.coreui.fragment.FragmentDelegate
import inv.feature.ipo.info.impl.presentation.view.fragment.IpoCancelOrderFragment
import inv.feature.ipo.info.impl.presentation.viewmodel.IpoCancelOrderViewModel
import kotlin.LazyThreadSafetyMode
import ru.melrano.investor.R
import ui.common.ThemeAttrs
import unnamed.CommonUtils2

internal class IpoCancelOrderSnackBarFragmentDelegate(
    fragment: IpoCancelOrderFragment
) : FragmentDelegate<IpoCancelOrderFragment>(fragment) {

    /**
     * Same view model instance as the header delegate, as both resolve it from the fragment's
     * store.
     */
    private val viewModel: IpoCancelOrderViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            IpoCancelOrderViewModel::class,
            fragment.viewModelStore,
            null, fragment.defaultViewModelCreationExtras,
            null,
            scope,
            null
        )
    }

    override fun onViewCreated(view: View) {
        // Each event is destructured into the message text and a drawable resource id for the
        // icon.
        viewModel.snackbar.observe(fragment.viewLifecycleOwner) { (message, iconRes) ->
            (fragment.binding.footer.container as ConstraintLayout).isVisible = false
            Snackbar.make(
                9,
                fragment.view,
                message,
            ).apply {
                // The resource must resolve to a drawable; a null result from getDrawable makes
                // the non-null assertion throw.
                setIcon(
                    CommonUtils2.tintDrawable(
                        ContextCompat.getDrawable(fragment.requireContext(), iconRes)!!,
                        ThemeAttrs.resolveColor(R.attr.ds_iconWarning, fragment.requireContext())
                    )
                )
                duration = -1
            }.show()
        }
    }
}
