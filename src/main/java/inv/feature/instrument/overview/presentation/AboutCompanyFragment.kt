/*
 * Shows one instrument's company profile: the screen argument is read from the fragment arguments,
 * the view model is asked to load, and two flows are collected to render the result. A successful
 * profile renders the country and sector chips, a formatted description, an authors line and a
 * disclaimer. A blank description goes to the same error path as a failure. The uiState flow
 * delivers error states to onError, which hides the content and sets the error button to go back
 * or retry. renderTags and showContent are shared by both paths, so every emission resets chips
 * and content visibility.
 */
package inv.feature.instrument.overview.presentation

import app.analytics11.AnalyticsTracker
import app.analytics11.InstrumentAnalyticsCommonParams
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import io.noties.markwon.Markwon as e
import androidx.core.os.BundleCompat
import com.google.android.material.chip.Chip
import androidx.lifecycle.lifecycleScope as launchScope
import dependencies.DependencyProvider
import app.instrument.ui.ErrorState
import instrument.InstrumentId
import inv.coreui.extensions.openUrl
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.infoservice.common.presentation.navigation.InfoServiceInfoScreen
import inv.feature.infoservice.core.domain.model.enums.DisclaimerType
import inv.feature.infoservice.research.api.domain.model.CompanyProfileModel
import inv.feature.instrument.overview.databinding.InstrumentOverviewFmtAboutCompanyBinding
import inv.feature.instrument.overview.di.InstrumentDetailOverviewFeatureImpl
import inv.feature.instrument.overview.presentation.navigation.AboutCompanyScreen
import kotlinx.coroutines.launch
import app.di.module.DiModule
import navigation.navigateForward
import navigation.requireParentConveyRouter
import unnamed.goBack
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.companyprofile.CompanyProfileFormatter
import app.research3.ResearchLeadComparator
import ru.melrano.investor.R
import units.dpToPx
import org.koin.core.parameter.parametersOf
import app.clicks2.ViewBindingDelegate
import app.clicks2.ClickListeners.setThrottledClickListener

internal class AboutCompanyFragment :
    BaseScopeFragment(R.layout.instrument_overview_fmt_about_company),
    DependencyProvider {

    /**
     * Module list this fragment exposes through DependencyProvider for its scope.
     */
    override val dependencies: List<DiModule> = listOf(
        InstrumentDetailOverviewFeatureImpl
    )

    private val binding by ViewBindingDelegate(InstrumentOverviewFmtAboutCompanyBinding::bind)

    /**
     * Throws if the arguments lack a parcelable under ARG_SCREEN, so callers must always supply
     * it.
     */
    private val screen: AboutCompanyScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(BundleCompat.getParcelable(requireArguments(), ARG_SCREEN, AboutCompanyScreen::class.java))
    }
    /**
     * The screen is passed as a Koin parameter, which forces the screen argument to be read when
     * the view model is first created.
     */
    private val viewModel: AboutCompanyViewModel by viewModel { parametersOf(screen) }
    /**
     * Resolved from the fragment scope with the openUrl reference and the context as parameters;
     * lazy so the context is only read once the fragment is attached.
     */
    private val markwon: e by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<e>(parameters = { parametersOf(this::openUrl, requireContext()) })
    }
    private val presenter: AnalyticsTracker by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<AnalyticsTracker>()
    }
    /**
     * Built once from the screen's ticker, class code, instrument type and isin, and reused for
     * every analytics call on this screen.
     */
    private val analyticsCommonParams: InstrumentAnalyticsCommonParams by lazy(LazyThreadSafetyMode.NONE) {
        InstrumentAnalyticsCommonParams(
            instrumentId = InstrumentId(screen.ticker, screen.classCode),
            instrumentType = screen.instrumentType,
            isin = screen.isin
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { requireParentConveyRouter().goBack() }
        binding.title.text = screen.title

        binding.title.scrollDelay = 3000
        // The gap is given as 20 dp and converted to pixels for the title's own density.
        binding.title.gap = 20.dpToPx(binding.title.context)
        binding.title.startMarquee()

        // Collection is tied to the view lifecycle, so it stops when the view is destroyed.
        viewLifecycleOwner.launchScope.launch {
            viewModel.companyProfile.collect { companyProfileState ->
                if (companyProfileState.isSuccess) {
                    // The cast throws if a success state carries anything other than a
                    // CompanyProfileModel.
                    val profile = companyProfileState.value as CompanyProfileModel
                    renderTags()
                    val description = CompanyProfileFormatter.formatProfile(
                        profile.description,
                        requireContext(),
                        markwon
                    )

                    // A profile with a blank description, for example "   ", is shown as the empty
                    // error state instead of content.
                    if (!description.isBlank()) {
                        binding.instrumentError.isVisible = false
                        showContent(true)
                        binding.companyDescription.text = description
                        val authorsInfo = profile.authorsInfo
                        // Authors and the disclaimer link are only handled for the SIR source; any
                        // other source hides the whole disclaimer block.
                        if (authorsInfo.source == CompanyProfileModel.Source.SIR) {
                            val researchers = authorsInfo.researchers
                            // If the list is empty or holds only "research team" entries, the
                            // chain yields null and the text is cleared while the container stays
                            // visible. For example, ["Research Team", "A", "A"] becomes "A".
                            if (researchers != null) {
                                binding.authorsContainer.isVisible = true
                                // Distinct researcher names, without the generic "research team" entry
                                binding.authors.text = researchers
                                    .takeIf { it.isNotEmpty() }
                                    ?.filterNot { "research team".equals(it.name, ignoreCase = true) }
                                    ?.takeIf { it.isNotEmpty() }
                                    ?.sortedWith(ResearchLeadComparator())
                                    ?.map { it.name }
                                    ?.distinct()
                                    ?.joinToString(", ")
                            }
                            // The link is shown only when the toggle is on; a click logs the enter
                            // event and then opens the company-profile disclaimer.
                            if (viewModel.featureToggles.isAnalyticsEnabled) {
                                binding.disclaimer.disclaimerLink.isVisible = true
                                setThrottledClickListener({
                                    presenter.logEnter(analyticsCommonParams)
                                    requireParentConveyRouter().navigateForward(
                                        InfoServiceInfoScreen.DisclaimerScreen(DisclaimerType.COMPANY_PROFILE, null)
                                    )
                                }, binding.disclaimer.disclaimerLink)
                            } else {
                                binding.disclaimer.disclaimerLink.isVisible = false
                            }
                        } else {
                            binding.disclaimer.root.isVisible = false
                            binding.disclaimer.disclaimerLink.isVisible = false
                        }
                        // Called on every non-blank profile, with the source enum's name as a
                        // string.
                        presenter.logEmptySearch(analyticsCommonParams, authorsInfo.source.name)
                    } else {
                        onError(ErrorState.EmptyErrorState.INSTANCE)
                    }
                }
            }
        }

        viewLifecycleOwner.launchScope.launch {
            // Only success states are acted on; their value must be an ErrorState or the cast
            // throws.
            viewModel.uiState.collect { profileUiState ->
                if (profileUiState.isSuccess) {
                    onError(profileUiState.value as ErrorState)
                }
            }
        }

        // Loading is requested only after both collectors have been launched.
        viewModel.loadCompanyInfo()
    }

    /**
     * Shows the error view and hides the description, disclaimer and authors. The chips are still
     * rendered from the screen arguments.
     */
    private fun onError(errorState: ErrorState) {
        renderTags()
        showContent(false)
        binding.authorsContainer.isVisible = false
        binding.instrumentError.isVisible = true
        binding.instrumentError.bind(errorState.createState(requireContext()))
        // Logging compares against each singleton INSTANCE, while navigation uses type checks.
        // Empty and loading errors close the screen, and any other state, such as network,
        // reloads.
        binding.instrumentError.onButtonClick = {
            val analyticsTracker = viewModel.analyticsTracker
            if (errorState == ErrorState.EmptyErrorState.INSTANCE) analyticsTracker.logSession(viewModel.emptyAnalyticsErrorData)
            if (errorState == ErrorState.LoadingErrorState.INSTANCE) analyticsTracker.logSession(viewModel.loadingFailedAnalyticsErrorData)
            if (errorState == ErrorState.NetworkErrorState.INSTANCE) analyticsTracker.logSession(viewModel.networkUnreachableAnalyticsErrorData)
            when (errorState) {
                is ErrorState.EmptyErrorState, is ErrorState.LoadingErrorState -> requireParentConveyRouter().goBack()
                else -> viewModel.loadCompanyInfo()
            }
        }
    }

    private fun showContent(visible: Boolean) {
        binding.companyDescription.isVisible = visible
        binding.disclaimer.root.isVisible = visible
        binding.disclaimer.disclaimerText.isVisible = visible
        binding.disclaimer.disclaimerLink.isVisible = visible
    }

    /**
     * Blank country or sector values are skipped. With country "US" and a blank sector, only one
     * chip is added, but the container is made visible even when no chip remains.
     */
    private fun renderTags() {
        binding.tabs.isVisible = true
        val chips = listOf(screen.country, screen.sector)
            .filter { it.isNotBlank() }
            .map {
                val chip = layoutInflater.inflate(
                    R.layout.instrument_overview_about_company_tag_chip,
                    binding.tabs,
                    false
                ) as Chip
                chip.text = it
                chip
            }
        // Existing chips are cleared first because this runs on every success and error emission;
        // without it, chips would be duplicated.
        binding.tabs.removeAllViews()
        for (chip in chips) {
            binding.tabs.addView(chip)
        }
    }

    private companion object {
        /**
         * Argument key under which AboutCompanyScreen must be stored.
         */
        const val ARG_SCREEN = "convey_screen"
    }
}
