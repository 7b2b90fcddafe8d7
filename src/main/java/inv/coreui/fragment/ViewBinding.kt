package inv.coreui.fragment

import android.view.View
import androidx.viewbinding.ViewBinding
import app.clicks2.ViewBindingDelegate

/**
 * Binds the sheet's content view (the layout given to the constructor) lazily with [bind] on first
 * access, not the sheet frame around it.
 */
fun <VB : ViewBinding> BaseBottomSheetDialogFragment.viewBinding(bind: (View) -> VB): ViewBindingDelegate<VB> =
    ViewBindingDelegate { bind(requireNotNull(contentView)) }
