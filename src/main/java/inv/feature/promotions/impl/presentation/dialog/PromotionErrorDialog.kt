/*
 * Shows a cancellable error dialog with an optional description and one button that closes it. The
 * companion show method picks the plain or the full-screen variant and stores the description in
 * the fragment arguments. When the view is created, the description is read back from those
 * arguments. onCreateDialog builds the window from a theme attribute and gives it a transparent
 * background. Both lifecycle overrides are final, so a subclass keeps this exact setup.
 */
package inv.feature.promotions.impl.presentation.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import common.DependencyProvider
import inv.feature.promotions.impl.databinding.DialogPromotionErrorBinding
import inv.feature.promotions.impl.di.PromotionsFeatureImpl
import app.di.module.DiModule
import ru.melrano.investor.R
import ui.common.ThemeAttrs
import app.clicks2.ViewBindingDelegate
import app.clicks2.ClickListeners.setThrottledClickListener

open class PromotionErrorDialog : DialogFragment(R.layout.dialog_promotion_error), DependencyProvider {
    override val dependencies: List<DiModule> = listOf(PromotionsFeatureImpl)

    private val binding by ViewBindingDelegate(DialogPromotionErrorBinding::bind)

    /**
     * Resolves the dialog theme from the ds_richDialogAlertTheme attribute of the current
     * context's theme. Both a back press and a tap outside the content cancel the dialog.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(
            requireContext(),
            ThemeAttrs.resolveThemeResId(R.attr.ds_richDialogAlertTheme, requireContext()),
        )
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        // The window background is cleared, so only what the inflated layout draws is visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return dialog
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val content = binding
        // If the argument is missing or was stored as null, the layout's own default description
        // text stays in place.
        arguments?.getString(DESCRIPTION_ARG).let {
            if (it != null) {
                content.description.text = it
            }
        }
        setThrottledClickListener({
            dismiss()
        }, content.button)
    }

    companion object {
        private const val DESCRIPTION_ARG = "DESCRIPTION_ARG"

        fun show(manager: FragmentManager, description: String?, fullscreen: Boolean) {
            // When fullscreen is true, the subclass is created instead; it inherits the same
            // dialog and view setup unchanged.
            val dialog = if (fullscreen) {
                PromotionErrorFullScreenDialog()
            } else {
                PromotionErrorDialog()
            }
            // A null description is still put into the bundle, and onViewCreated then skips
            // setting the text.
            dialog.arguments = bundleOf(DESCRIPTION_ARG to description)
            dialog.show(manager, "PromotionErrorDialog")
        }
    }
}
