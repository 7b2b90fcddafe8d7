/*
 * Shows a promotion disclaimer screen, with markdown text whose links can be tapped. The screen's
 * arguments supply a disclaimer key, and the view model is built with that key. The view model's
 * disclaimer LiveData feeds setDisclaimer, which renders the text through Markwon. Tapped links go
 * to onLinkClick. The toolbar's back button returns through the parent router, and each view
 * creation reports an event to the tracker.
 */
package inv.feature.promotions.impl.presentation.fragment

import promotions.PromotionEventTracker
import android.os.Bundle
import android.util.Patterns
import android.view.View
import dependencies.DependencyProvider
import inv.coreui.extensions.dialPhone
import inv.coreui.extensions.openInBrowser
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.promotions.impl.databinding.FragmentPromotionDisclaimerBinding
import inv.feature.promotions.impl.di.PromotionsFeatureImpl
import inv.feature.promotions.impl.presentation.navigation.PromotionDisclaimerScreen
import io.noties.markwon.Markwon
import app.text.links.LinkTextRenderer
import app.di.module.DiModule
import unnamed.findConveyRouterInParents
import unnamed.goBack
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.bundle.BundleCompat
import ru.melrano.investor.R
import app.clicks2.ViewBindingDelegate
import promotion.gift.PromotionGiftViewModel2

internal class PromotionDisclaimerFragment : BaseScopeFragment(R.layout.fragment_promotion_disclaimer),
    DependencyProvider {

    override val dependencies: List<DiModule> = listOf(PromotionsFeatureImpl)

    private val binding: FragmentPromotionDisclaimerBinding by ViewBindingDelegate(FragmentPromotionDisclaimerBinding::bind)

    /**
     * The parameters read screenData, so the arguments must hold the screen under "convey_screen"
     * before the view model is first used.
     */
    private val viewModel: PromotionGiftViewModel2 by viewModel { parametersOf(screenData.disclaimerKey) }

    private val screenData: PromotionDisclaimerScreen by lazy(LazyThreadSafetyMode.NONE) {
        // If the bundle has no parcelable under that key, this throws and the screen never
        // renders.
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", PromotionDisclaimerScreen::class.java)
        )
    }

    /**
     * Built on the first non-null disclaimer, so it needs an attached context at that point.
     */
    private val markdownParser by lazy {
        Markwon
            .builder(requireContext())
            .usePlugin(LinkTextRenderer(requireContext(), ::onLinkClick))
            .build()
    }

    private val tracker: PromotionEventTracker by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<PromotionEventTracker>()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed, so
        // binding is never touched without a view.
        viewModel.disclaimer.observe(viewLifecycleOwner, ::setDisclaimer)
        binding.toolbar.setNavigationOnClickListener {
            findConveyRouterInParents().goBack()
        }
        // This runs on every onViewCreated, so recreating the view reports the event again.
        tracker.onStocksAsGiftDisclaimerClick(
            screenData.type,
            screenData.from
        )
    }

    private fun setDisclaimer(disclaimer: String?) {
        // A null emission keeps whatever text is already shown.
        disclaimer ?: return
        binding.description.text = disclaimer
        markdownParser.setMarkdown(binding.description, disclaimer)
    }

    // Phone numbers open the dialer, any other link opens in the browser.
    private fun onLinkClick(link: String) {
        // Only a full match counts, so a URL that merely contains digits opens in the browser.
        if (Patterns.PHONE.matcher(link).matches()) {
            dialPhone(link)
        } else {
            requireContext().openInBrowser(link)
        }
    }
}
