/*
 * Renders a disclaimer as markdown, taking the screen argument's own text first and falling back
 * to the "Eurobonds" string of the "disclaimers" config node when that text is blank. If both are
 * blank, an error view with a retry button replaces the text block. Links in the rendered text
 * open in a browser and log a navigate event with the instrument id, type and isin from the same
 * screen argument. Dependencies come lazily from the fragment scope, and the lazies are
 * unsynchronized, so they must be read from one thread only.
 */
package inv.feature.instrument.overview.presentation

import app.analytics11.AnalyticsTracker
import app.analytics11.InstrumentAnalyticsCommonParams
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.config.availability.AvailabilityProvider
import io.noties.markwon.Markwon as e
import app.config.ConfigNode
import dependency.DependencyProvider
import ui.avatar2.FixedSizeDrawable
import app.instrument.error.InstrumentErrorState
import inv.convey.screen.FragmentScreen
import inv.coreui.extensions.openInBrowserSafely as openInBrowserSafelyFromFragment
import inv.coreui.fragment.BaseScopeFragment
import ui.holders.InstrumentOverviewFmtOtcDisclaimerBinding
import inv.feature.instrument.overview.di.InstrumentDetailOverviewFeatureImpl
import inv.feature.instrument.overview.presentation.navigation.OtcDisclaimerScreen
import app.di.module.DiModule
import ru.melrano.investor.R
import app.currency3.UiHelpers
import app.clicks2.ViewBindingDelegate
import kotlin.reflect.KProperty

internal class OtcDisclaimerFragment : BaseScopeFragment(R.layout.instrument_overview_fmt_otc_disclaimer),
    DependencyProvider {

    override val dependencies: List<DiModule> = listOf(InstrumentDetailOverviewFeatureImpl)

    private val binding: InstrumentOverviewFmtOtcDisclaimerBinding by
        ViewBindingDelegate(InstrumentOverviewFmtOtcDisclaimerBinding::bind)

    /**
     * requireNotNull throws if the "convey_screen" parcelable is absent, so the first read needs
     * the arguments to be set; callers cast the result back to OtcDisclaimerScreen.
     */
    private val screenData = lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            androidx.core.os.BundleCompat.getParcelable(requireArguments(), "convey_screen", OtcDisclaimerScreen::class.java)
        ) as FragmentScreen
    }

    private val markwon = lazy(LazyThreadSafetyMode.NONE) {
        // The parameter lambda calls requireContext and wires handleLinkClick in, so the first
        // read must happen while the fragment is attached.
        scope.get<e>(
            e::class,
            null,
            { UiHelpers.createList(::handleLinkClick, requireContext()) },
        )
    }

    private val disclaimersSource =
        lazy(LazyThreadSafetyMode.NONE) { scope.get<AvailabilityProvider>(AvailabilityProvider::class, null, null) }

    private val analyticsParams = lazy(LazyThreadSafetyMode.NONE) {
        with(screenData.value as OtcDisclaimerScreen) {
            InstrumentAnalyticsCommonParams(
                instrumentId,
                instrumentType,
                isin,
            )
        }
    }

    private val analyticsTracker =
        lazy(LazyThreadSafetyMode.NONE) { scope.get<AnalyticsTracker>(AnalyticsTracker::class, null, null) }

    /**
     * The browser is opened before the analytics event is logged, with the event params built once
     * and then reused.
     */
    private fun handleLinkClick(link: String) {
        openInBrowserSafelyFromFragment(link)
        analyticsTracker.value.logNavigate(analyticsParams.value)
    }

    /**
     * The config fallback is read on every call, so a retry only succeeds if the config content
     * has changed in the meantime. For example, a screen text of "  " plus a missing node gives
     * "", which shows only the error view.
     */
    private fun updateDisclaimer() {
        val screen = screenData.value as OtcDisclaimerScreen
        var disclaimer = screen.disclaimer
        if (disclaimer.isBlank()) {
            val node =
                disclaimersSource.value
                    .content["disclaimers"] as ConfigNode?
            disclaimer = node?.getString("Eurobonds").orEmpty()
        }

        with(binding) {
            // The two visibility flags are exact opposites, so exactly one of the error view and
            // the description block is visible.
            errorView.isVisible = disclaimer.isBlank()
            descriptionBlock.isVisible = disclaimer.isBlank().not()
            // Markdown is set even when the text is empty, which clears any earlier content.
            markwon.value.setMarkdown(
                binding.disclaimer,
                disclaimer,
            )
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // If the illustration can't be loaded, a zero-sized drawable takes its place.
            errorView.bind(
                InstrumentErrorState(
                    resources.getString(R.string.instrument_overview_otc_disclaimer_error_title),
                    resources.getString(R.string.instrument_overview_otc_disclaimer_error_sub_title),
                    resources.getString(R.string.instrument_overview_otc_disclaimer_error_button),
                    androidx.core.content.ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ds_ill_256_not_found
                    ) ?: FixedSizeDrawable(0, 0),
                )
            )
            errorView.onButtonClick = {
                updateDisclaimer()
            }
            // Back does nothing when the toolbar's context is not itself an Activity.
            toolbar.setNavigationOnClickListener {
                (toolbar.context as? Activity)?.onBackPressed()
            }
        }
        // This runs after the retry handler is attached, so the first render and every retry
        // follow one path.
        updateDisclaimer()
    }

    companion object {
        /** The delegated properties, as the shared click listeners read them. */
        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = emptyArray()
    }
}
