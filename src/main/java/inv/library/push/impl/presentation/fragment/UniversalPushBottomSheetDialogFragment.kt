/*
 * Shows a universal push as a bottom sheet from the BottomSheetDialog parcelable under
 * "convey_dialog". onViewCreated binds the title, the text and two buttons, each hidden when its
 * label is blank, and wires both to onButtonClick with that button's action, link and copy value.
 * onButtonClick logs the click, runs the action and dismisses the sheet, except for an external
 * link, where the sheet stays so its confirmation alert can show.
 */
package inv.library.push.impl.presentation.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.bundle.BundleCompat
import inv.coreui.extensions.openUrlWithAlert
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.library.push.api.domain.analytics.UniversalPushAnalyticsPlugin
import inv.library.push.impl.R
import inv.library.push.impl.databinding.PushDialogFragmentBinding
import inv.library.push.impl.di.PushLibraryImpl
import inv.library.push.impl.presentation.BottomSheetDialog

/**
 * Shows a universal push as a bottom sheet: its title, its text and up to two buttons, each
 * running its action (Deeplink, externallink or Copy) and closing the sheet.
 */
class UniversalPushBottomSheetDialogFragment : BaseBottomSheetDialogScopeFragment(R.layout.push_dialog_fragment) {

    override val dependencies: List<PushLibraryImpl> = listOf(PushLibraryImpl)

    private val args by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(BundleCompat.getParcelableCompat(requireArguments(), "convey_dialog", BottomSheetDialog::class.java))
    }
    private val analytics by lazy(LazyThreadSafetyMode.NONE) { scope.get<UniversalPushAnalyticsPlugin>() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged only when the view is first made, not when it is rebuilt from saved state.
        if (savedInstanceState == null) {
            analytics.universalPushBottomSheetShow(args.pushCampaignId)
        }
        val binding = PushDialogFragmentBinding.bind(requireNotNull(contentView))
        binding.titleTextview.text = args.title
        binding.descriptionTextview.text = args.text
        showButton(binding.higherButton, args.higherButtonText)
        showButton(binding.lowerButton, args.lowerButtonText)
        binding.higherButton.setOnClickListener { onHigherButtonClick(this, it) }
        binding.lowerButton.setOnClickListener { onLowerButtonClick(this, it) }
    }

    /**
     * A null or blank label hides the button; its click listener is still set, but a gone view
     * receives no clicks.
     */
    private fun showButton(button: TextView, text: String?) {
        button.text = text
        button.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    private fun onButtonClick(action: String?, deeplink: String?, copyValue: String?) {
        analytics.bottomSheetDialogButtonClicked(args.pushCampaignId)
        // Actions are matched by exact, case-sensitive names; an unknown action, or one whose link
        // or copy value is null, runs nothing and only dismisses.
        when {
            action == "Deeplink" && deeplink != null -> try {
                // The link is parsed as an intent URI; clearing component and selector leaves the
                // intent's action, data and similar fields to resolve the target, so the link
                // cannot name a component directly.
                val intent = Intent.parseUri(deeplink, Intent.URI_INTENT_SCHEME)
                intent.component = null
                intent.selector = null
                // A link that does not parse, or that no activity handles, is ignored, and the
                // sheet still closes.
                startActivity(intent)
            } catch (e: java.net.URISyntaxException) {
            } catch (e: android.content.ActivityNotFoundException) {
            }
            action == "externallink" && deeplink != null -> {
                // The confirmation alert lives in this sheet's child fragments, so the sheet stays.
                openUrlWithAlert(deeplink, getString(R.string.push_external_link_alert_message))
                return
            }
            action == "Copy" && copyValue != null -> {
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The copy value becomes the clip's text, labelled with the push title.
                clipboard.setPrimaryClip(ClipData.newPlainText(args.title, copyValue))
            }
        }
        dismiss()
    }

    companion object {
        @JvmStatic
        fun onHigherButtonClick(fragment: UniversalPushBottomSheetDialogFragment, view: View) {
            fragment.onButtonClick(fragment.args.higherButtonAction, fragment.args.higherButtonDeeplink, fragment.args.higherButtonCopyValue)
        }

        @JvmStatic
        fun onLowerButtonClick(fragment: UniversalPushBottomSheetDialogFragment, view: View) {
            fragment.onButtonClick(fragment.args.lowerButtonAction, fragment.args.lowerButtonDeeplink, fragment.args.lowerButtonCopyValue)
        }
    }
}
