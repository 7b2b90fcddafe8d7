/*
 * Shows a bottom sheet dialog built from the fmt_dialog_qualified layout that the user cannot
 * cancel by the usual means. Instead, the back button hands control to goBack with the router
 * found in the parent fragments. Once the view exists, the back and info buttons get throttled
 * click handling.
 */
package ru.melrano.sberinvestor.market.view.base

import android.app.Dialog
import android.os.Bundle
import android.view.View
import app.ui.kj0.ClickRouter
import com.google.android.material.bottomsheet.BottomSheetDialog
import inv.coreui.fragment.BaseBottomSheetDialogFragment
import inv.feature.sbercmsservice.impl.presentation.story.SwitchClickListener
import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.databinding.FmtDialogQualifiedBinding
import app.clicks2.ViewBindingDelegate
import uikit.withThrottledClicks
import unnamed.findConveyRouterInParents
import unnamed.goBack
import routing.goBack

class QualifiedBottomSheetFragment : BaseBottomSheetDialogFragment(R.layout.fmt_dialog_qualified) {
    init {
        // Set in init so it applies before the dialog is created, which keeps outside touches and
        // the default back handling from dismissing the sheet.
        isCancelable = false
    }

    //region Создание диалога

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : BottomSheetDialog(requireContext(), theme) {

            /**
             * Back presses navigate back through the parent router instead of cancelling, so
             * closing the sheet goes through navigation.
             */
            override fun onBackPressed(): Unit = goBack(findConveyRouterInParents())

        }
    }

    //endregion

    //region Binding

    // The binding is always built from the fragment's content view
    private val binding by ViewBindingDelegate<FmtDialogQualifiedBinding> { _: View ->
        FmtDialogQualifiedBinding.bind(requireNotNull(contentView))
    }

    //endregion

    //region Slots

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is the first access to binding; the delegate calls requireNotNull(contentView), so
        // it throws if the content view is still null at this point.
        withThrottledClicks(ClickRouter(this, 20), binding.buttonBack)
        withThrottledClicks(SwitchClickListener(this, 20), binding.buttonInfo)
    }

    //endregion

    companion object {
        /** The delegated properties, as the shared click listeners read them. */
        @JvmField
        val bindingProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
