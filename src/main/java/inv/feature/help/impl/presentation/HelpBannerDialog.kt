/*
 * Bottom-sheet dialog that shows a notification banner from its screen data: a header, an optional
 * markdown body and up to two buttons. onViewCreated reads the screen data once and binds every
 * view. The chat button opens the support chat and then dismisses the sheet; the close button only
 * dismisses it. Links in the body open in the browser from this fragment.
 */
package inv.feature.help.impl.presentation

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import io.noties.markwon.core.CorePlugin
import app.clicks2.ViewBindingDelegate
import app.currency3.UiHelpers
import app.text.links.LinkTextRenderer
import inv.convey.screen.dialogData
import inv.coreui.extensions.openInBrowserFromFragment
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.help.impl.databinding.HelpBannerDialogBinding
import inv.feature.help.impl.di.HelpFeatureImpl
import inv.feature.help.impl.presentation.navigation.HelpBannerDialogScreen
import io.noties.markwon.Markwon
import ru.melrano.investor.R
import kotlin.reflect.KProperty

internal class HelpBannerDialog :
    BaseBottomSheetDialogScopeFragment(R.layout.help_banner_dialog) {

    override val dependencies: List<HelpFeatureImpl> = listOf(HelpFeatureImpl)

    /**
     * The sheet opens in its default collapsed state rather than expanded.
     */
    override fun isExpandedByDefault(): Boolean = false

    private val screenData: HelpBannerDialogScreen by dialogData()

    /**
     * Binds to contentView, and requireNotNull throws if the binding is read before the content
     * view exists. It is therefore used only from onViewCreated onward.
     */
    private val binding by ViewBindingDelegate { HelpBannerDialogBinding.bind(requireNotNull(contentView)) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val info = screenData.notificationInfo
        binding.btnChat.apply {
            // Each button needs its own flag and showBlockerButtons. When showBlockerButtons is
            // false, neither button is shown, whatever the notification says.
            isVisible = info.openChatButtonVisible && screenData.showBlockerButtons
            setOnClickListener { dispatchCallback() }
        }
        binding.btnClose.apply {
            isVisible = info.closeButtonVisible && screenData.showBlockerButtons
            setOnClickListener { closeNotification() }
        }
        binding.notificationHeader.text = info.fullHeader
        // When fullText is null, the text view is left as the layout defines it.
        info.fullText?.let { text ->
            // Markdown text whose links open in the browser.
            val markwon = Markwon.builder(requireContext())
                .usePlugin(CorePlugin.create())
                .usePlugin(LinkTextRenderer(requireContext()) { openInBrowserFromFragment(url = it) })
                .build()
            // A new Markwon instance is built on every onViewCreated, for example after a
            // configuration change.
            markwon.setMarkdown(binding.notificationText, text)
        }
    }

    /**
     * The chat button opens the support chat in place of the banner.
     */
    private fun dispatchCallback() {
        // The chat is opened while the fragment is still attached; dismiss comes after, so the
        // fragment reference passed in is still valid.
        UiHelpers.openChat(this)
        dismiss()
    }

    private fun closeNotification() {
        dismiss()
    }

    companion object {
        /** The delegated properties: screenData, binding, as the shared click listeners read them. */
        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = arrayOf(HelpBannerDialog::screenData, HelpBannerDialog::binding)
    }
}
