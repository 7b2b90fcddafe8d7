/*
 * Shows a bottom sheet with a title and a markdown body taken from the fragment arguments.
 * onViewCreated builds a markdown renderer whose link plugin logs an analytics event and opens the
 * link in a browser. It then fills both views from the parsed parameters.
 */
package inv.feature.margintrade.detail.impl.presentation.detail

import android.os.Bundle
import android.view.View

import app.bundle.BundleCompat
import app.clicks2.ViewBindingDelegate
import app.di.module.DiModule
import app.text.links.LinkTextRenderer
import io.noties.markwon.Markwon as MarkdownFactory
import io.noties.markwon.Markwon as MarkdownRenderer

import inv.coreui.extensions.openInBrowserFromFragment
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.margintrade.detail.api.presentation.ObbeBexDetailParameterScreen
import inv.feature.margintrade.detail.impl.analytics.ObbeBexDetailAnalyticsPlugin
import inv.feature.margintrade.detail.impl.databinding.MarginTradeDetailHintDialogBinding
import inv.feature.margintrade.detail.impl.di.ObbeBexDetailFeatureImpl

import ru.melrano.investor.R

internal class ObbeBexDetailHintDialogFragment : BaseBottomSheetDialogScopeFragment(R.layout.margin_trade_detail_hint_dialog) {

    override val dependencies = listOf(ObbeBexDetailFeatureImpl)

    /**
     * Binds against contentView, so it can only be used once the view exists, as in onViewCreated.
     */
    private val binding = ViewBindingDelegate<MarginTradeDetailHintDialogBinding> {
        MarginTradeDetailHintDialogBinding.bind(requireNotNull(contentView))
    }

    /**
     * The arguments must hold a ObbeBexDetailParameterScreen under "convey_dialog". If it is
     * absent, requireNotNull throws.
     */
    private val dialogParameters: ObbeBexDetailParameterScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
                BundleCompat.getParcelableCompat(requireArguments(), "convey_dialog", ObbeBexDetailParameterScreen::class.java)
        )
    }

    /**
     * Resolved from the fragment's scope on first use, which happens on the first link tap.
     */
    private val analyticsPlugin: ObbeBexDetailAnalyticsPlugin by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<ObbeBexDetailAnalyticsPlugin>(ObbeBexDetailAnalyticsPlugin::class, null, null)
    }

    /**
     * Assigned in onViewCreated; reading it earlier throws.
     */
    private lateinit var presenter: MarkdownRenderer


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val settings = MarkdownFactory.builder(requireContext())
        // The plugin must be registered before build, since build fixes the renderer's plugin set.
        settings.usePlugin(LinkTextRenderer(requireContext()) { link ->
            analyticsPlugin.onAssetsListClick()
            openInBrowserFromFragment(link)
        }
        )
        presenter = settings.build()
        // The first read of dialogParameters happens here, so missing arguments fail when the view
        // is created.
        binding.getBinding(this).title.text = dialogParameters.title
        presenter.setMarkdown(binding.getBinding(this).text, dialogParameters.text)
    }
}
