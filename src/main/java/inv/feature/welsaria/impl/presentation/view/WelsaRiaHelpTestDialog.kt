/*
 * Shows a bottom-sheet help message for a test, with a title, a description and one button that
 * closes it. Its text comes from a screen object read from the fragment arguments on first use.
 * The binding is looked up from the content view when it is first needed.
 */
package inv.feature.welsaria.impl.presentation.view

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.button.MaterialButton

import app.clicks2.ClickListeners
import app.clicks2.ViewBindingDelegate

import app.bundle.BundleCompat

import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.welsaria.impl.di.WelsaRiaUIFeatureImpl
import inv.feature.welsaria.impl.presentation.navigation.WelsaRiaHelpTestDialogScreen

import q21.HelpTestDialogBinding

import androidx.viewbinding.ViewBindings

import ru.melrano.investor.R

internal class WelsaRiaHelpTestDialog :
    BaseBottomSheetDialogScopeFragment(R.layout.welsaria_help_test_dialog) {
    override val dependencies: List<WelsaRiaUIFeatureImpl> =
        listOf(WelsaRiaUIFeatureImpl)
    /**
     * Read from the "convey_dialog" argument; a missing value makes requireNotNull throw
     * IllegalArgumentException. NONE skips locking, so reads must stay on one thread.
     */
    private val screen: WelsaRiaHelpTestDialogScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(
                requireArguments(),
                "convey_dialog",
                WelsaRiaHelpTestDialogScreen::class.java
            )
        ) as WelsaRiaHelpTestDialogScreen
    }

    // Binds the dialog's content view; fails when a required child view is missing
    private val binding by ViewBindingDelegate {
        val root = requireNotNull(contentView)
        // missingId is set before each lookup, in the order b_ok, tv_description, tv_title, so the
        // exception names the first of them that is absent.
        var missingId = R.id.b_ok
        val button: MaterialButton? = ViewBindings.findChildViewById(root, R.id.b_ok)
        if (button != null) {
            missingId = R.id.tv_description
            val description: TextView? = ViewBindings.findChildViewById(root, R.id.tv_description)
            if (description != null) {
                missingId = R.id.tv_title
                val title: TextView? = ViewBindings.findChildViewById(root, R.id.tv_title)
                if (title != null) {
                    return@ViewBindingDelegate HelpTestDialogBinding(root as LinearLayout, button, description, title)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the first character is title-cased and the rest is kept as given, so "help test"
        // shows as "Help test"; an empty title stays empty.
        binding.title.text = screen.title.replaceFirstChar { it.titlecase() }
        binding.description.text = screen.description
        ClickListeners.setThrottledClickListener({ dismiss() }, binding.button)
    }
}
