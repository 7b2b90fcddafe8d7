/*
 * Renders the pass or fail outcome of a test from the CompletionTestScreen passed in the fragment
 * arguments. Control runs through onViewCreated. It picks the logo, background, title, subtitle,
 * button texts and click targets from the completion code, the isPassed flag and flags read from
 * featureFlags. Every way out of the screen (back, close, continue, retry) ends in
 * navigateToScreen, which returns to the stored navScreen or, when that is null, to
 * WelsaRiaProfileScreen. screenData, viewModel and featureFlags are lazy and shared by all
 * methods, and onDestroyView reports a success or failure show event.
 */
package inv.feature.unqualtesting.impl.presentation.view

import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible

import app.bundle.BundleCompat
import app.clicks2.ViewBindingDelegate
import app.clicks2.ClickListeners.setThrottledClickListener
import app.feature.DependencyProvider
import app.feature.FormatSettings
import app.welsaria.ui.CompletionLinkClickListener
import app.welsaria.ui.WelsaRiaClickListener

import extensions.addBackCallback

import androidx.core.os.bundleOf

import completion.CompletionViewModel

import app.links.ExternalLinkOpener.isHuawei

import inv.convey.screen.Screen
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.unqualtesting.api.enums.ScreenType
import inv.feature.unqualtesting.impl.databinding.FmtTestCompletionBinding
import inv.feature.unqualtesting.impl.di.WelsaRiaUIFeatureImpl
import inv.feature.unqualtesting.impl.presentation.navigation.CompletionTestScreen
import inv.feature.unqualtesting.impl.presentation.navigation.WelsaRiaProfileScreen

import ru.melrano.investor.R

import toggles.AnalyticsTracker

import ui.common.ThemeAttrs.resolveColor

import unnamed.backTo
import unnamed.findConveyRouterInParents

/**
 * Fragment that also acts as a DependencyProvider for its scope and as a FormatSettings source, so
 * it hands formatting choices to code that asks it for them.
 */
internal class CompletionTestFragment : BaseScopeFragment(R.layout.fmt_test_completion),
    DependencyProvider, FormatSettings {

    /**
     * Declares WelsaRiaUIFeatureImpl as this fragment's only dependency; the scope used by
     * viewModel and featureFlags resolves from it.
     */
    override val dependencies: List<WelsaRiaUIFeatureImpl> = listOf(WelsaRiaUIFeatureImpl)

    val binding: FmtTestCompletionBinding by ViewBindingDelegate(FmtTestCompletionBinding::bind)

    /**
     * Read on first access from the "convey_screen" argument. requireArguments throws when the
     * fragment has no arguments, and requireNotNull throws when the parcelable is absent or of
     * another type. NONE thread safety assumes it is only touched from the main thread, as all
     * callers here are lifecycle or click callbacks.
     */
    val screenData: CompletionTestScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", CompletionTestScreen::class.java)
        )
    }

    /**
     * Resolved from the fragment's scope with no qualifier and no parameters; the first access
     * must happen after the scope exists.
     */
    val viewModel: CompletionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<CompletionViewModel>(CompletionViewModel::class, null, null)
    }

    /**
     * Despite its type name, it is used here only as the source of isNewSbolFlow and
     * isCompletedTitleEnabled. Both are re-queried at each use rather than cached.
     */
    val featureFlags: AnalyticsTracker by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<AnalyticsTracker>(AnalyticsTracker::class, null, null)
    }

    /**
     * Sends the tracking event with the code and textTitle each time the view is torn down.
     * Success or failure is chosen by isPassed, so both events can never fire for one destruction.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        if (screenData.completionData.isPassed) {
            viewModel.trackSuccessStatusShow(
                screenData.completionData.code,
                screenData.completionData.textTitle
            )
        } else {
            viewModel.trackFailureStatusShow(
                screenData.completionData.code,
                screenData.completionData.textTitle
            )
        }
    }

    /**
     * FormatSettings answers: zeros are trimmed and grouping is on, while a null for decimal
     * digits and currency leaves those choices to the caller.
     */
    override fun getTrimZeros(): Boolean? = true
    override fun getDecimalDigits(): Int? = null
    override fun isGroupingUsed(): Boolean = true
    /**
     * Chooses the success or fail status bar attribute by isPassed and resolves it against the
     * current theme. requireContext means this throws if called while detached.
     */
    override fun getMaxDigits(): Int? {
            return if (screenData.completionData.isPassed) {
                resolveColor(R.attr.statusBarBackgroundSuccess, requireContext())
            } else resolveColor(R.attr.statusBarBackgroundFail, requireContext())
        }
    override fun getShowCurrency(): Boolean? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback is bound to this fragment's lifecycle, so it stops intercepting back once
        // the fragment is gone. Back behaves exactly like the close and continue buttons.
        requireActivity().onBackPressedDispatcher.addBackCallback(this) {
            navigateToScreen(screenData.completionData.navScreen)
        }

        with(binding) {
            // Exactly one of the two backgrounds is visible, since the flags are complements of
            // the same boolean.
            ivSuccessBg.isVisible = screenData.completionData.isPassed
            ivFailBg.isVisible = screenData.completionData.isPassed.not()
            val isPassed = screenData.completionData.isPassed
            val tvOperationStatus = tvOperationStatus
            val ivLogo = ivLogo
            val tvTitle = tvTitle

            if (isPassed) {
                viewModel.showSuccessStatus()
                ivLogo.setImageDrawable(
                    requireContext().getDrawable(R.drawable.ic_test_passed)
                )
                val code = screenData.completionData.code
                val screenType = screenData.completionData.screenType
                val settingsType = screenData.completionData.standType
                val screenId = screenData.completionData.screenId
                val navScreen = screenData.completionData.navScreen

                // The MARKET and non-MARKET tables match except for the instrument codes, which
                // get button_see_instrument in MARKET and button_see_instruments otherwise.
                // Unknown codes get button_done in both.
                if (screenType == ScreenType.MARKET) {
                    binding.bPrimary.text =
                        requireContext().getString(
                            when (code) {
                                STAND_SBOL -> {
                                    // The SBOL label follows the new-flow flag, so for code "1"
                                    // the text changes with featureFlags at render time.
                                    if (featureFlags.isNewSbolFlow()) {
                                        R.string.button_sbol
                                    } else R.string.button_sbol_old
                                }

                                STAND_QUIK -> R.string.button_about_quik
                                STAND_REPO -> R.string.button_call_manager
                                STAND_STRUCT_BOND,
                                STAND_CLOSED_FOND,
                                STAND_RU_BOND,
                                STAND_EU_BOND,
                                STAND_RU_STOCK,
                                STAND_EU_STOCK,
                                STAND_ETF,
                                STAND_IOS -> R.string.button_see_instrument

                                else -> R.string.button_done
                            }
                        )
                } else {
                    binding.bPrimary.text = getString(
                        when (code) {
                            STAND_SBOL -> {
                                if (featureFlags.isNewSbolFlow()) {
                                    R.string.button_sbol
                                } else R.string.button_sbol_old
                            }

                            STAND_QUIK -> R.string.button_about_quik
                            STAND_REPO -> R.string.button_call_manager
                            STAND_STRUCT_BOND,
                            STAND_CLOSED_FOND,
                            STAND_RU_BOND,
                            STAND_EU_BOND,
                            STAND_RU_STOCK,
                            STAND_EU_STOCK,
                            STAND_ETF,
                            STAND_IOS -> R.string.button_see_instruments

                            else -> R.string.button_done
                        }
                    )
                }
                // The primary button on success delegates to CompletionLinkClickListener with the
                // code, this fragment, screenId and navScreen. The throttled wrapper guards
                // against rapid repeat taps.
                setThrottledClickListener(
                    CompletionLinkClickListener(
                        code,
                        this@CompletionTestFragment,
                        screenId,
                        navScreen
                    ),
                    binding.bPrimary
                )

                // Decides whether the secondary button shows on success. SBOL shows it only in the
                // old flow, QUIK shows it only when the imported ExternalLinkOpener flag is false,
                // REPO and IOS always show it, and all other codes hide it. For example, code "2"
                // with that flag true leaves it hidden. Text is still assigned in every branch, so
                // hidden buttons carry a label too.
                val showSecondary: Boolean
                val btnText: String
                when (code) {
                    STAND_SBOL -> {
                        showSecondary = !featureFlags.isNewSbolFlow()
                        btnText = getString(R.string.button_si)
                    }

                    STAND_QUIK -> {
                        showSecondary = isHuawei.not()
                        btnText = getString(R.string.button_quik)
                    }

                    STAND_REPO -> {
                        showSecondary = true
                        btnText = getString(R.string.button_about_repo)
                    }

                    STAND_IOS -> {
                        showSecondary = true
                        btnText = getString(R.string.welsaria_to_ios_tutorial_title)
                    }

                    else -> {
                        showSecondary = false
                        btnText = getString(R.string.welsaria_to_ios_tutorial_title)
                    }
                }
                binding.bSecondary.isVisible = showSecondary
                binding.bSecondary.text = btnText
                // The secondary listener is attached whether or not the button is visible; a
                // hidden button simply receives no taps.
                setThrottledClickListener(
                    WelsaRiaClickListener(this@CompletionTestFragment, 0),
                    binding.bSecondary
                )
                // Two title tables keyed by code, chosen by isCompletedTitleEnabled. In the newer
                // table only SBOL switches on the new-flow flag. In the older table SBOL uses the
                // non-_old resource while every other code uses its _old variant. Codes outside
                // the known set get an empty title in both.
                val newDesignEnabled = featureFlags.isCompletedTitleEnabled()
                val title: String = if (newDesignEnabled) {
                    when (code) {
                        STAND_SBOL -> {
                            if (featureFlags.isNewSbolFlow()) {
                                getString(R.string.margin_trade_test_completed_title)
                            } else {
                                getString(R.string.margin_trade_test_completed_title_old)
                            }
                        }
                        STAND_QUIK -> getString(R.string.fininstruments_test_completed_title)
                        STAND_REPO -> getString(R.string.repo_test_completed_title)
                        STAND_STRUCT_BOND -> getString(R.string.structbond_test_completed_title)
                        STAND_CLOSED_FOND -> getString(R.string.closedfond_test_completed_title)
                        STAND_RU_BOND -> getString(R.string.rusbond_test_completed_title)
                        STAND_EU_BOND -> getString(R.string.eurobond_test_completed_title)
                        STAND_IOS -> getString(R.string.ios_test_completed_title)
                        STAND_RU_STOCK -> getString(R.string.russtock_test_completed_title)
                        STAND_EU_STOCK -> getString(R.string.eurostock_test_completed_title)
                        STAND_ETF -> getString(R.string.etf_test_completed_title)
                        else -> ""
                    }
                } else {
                    when (code) {
                        STAND_SBOL -> getString(R.string.margin_trade_test_completed_title)
                        STAND_QUIK -> getString(R.string.fininstruments_test_completed_title_old)
                        STAND_REPO -> getString(R.string.repo_test_completed_title_old)
                        STAND_STRUCT_BOND -> getString(R.string.structbond_test_completed_title_old)
                        STAND_CLOSED_FOND -> getString(R.string.closedfond_test_completed_title_old)
                        STAND_RU_BOND -> getString(R.string.rusbond_test_completed_title_old)
                        STAND_EU_BOND -> getString(R.string.eurobond_test_completed_title_old)
                        STAND_IOS -> getString(R.string.ios_test_completed_title_old)
                        STAND_RU_STOCK -> getString(R.string.russtock_test_completed_title_old)
                        STAND_EU_STOCK -> getString(R.string.eurostock_test_completed_title_old)
                        STAND_ETF -> getString(R.string.etf_test_completed_title_old)
                        else -> ""
                    }
                }
                tvTitle.setText(title)

                val isNewSbolFlow = featureFlags.isNewSbolFlow()
                val isAllowed = isHuawei.not()
                // Only SBOL, QUIK and REPO have a subtitle; for any other code the let block is
                // skipped. The divider and subtitle then keep whatever visibility the layout gives
                // them.
                val subtitleStringRes: Int? = when (code) {
                    STAND_SBOL -> {
                        if (isNewSbolFlow) {
                            R.string.margin_trade_test_completed_subtitle
                        } else {
                            R.string.margin_trade_test_completed_subtitle_old
                        }
                    }
                    STAND_QUIK -> R.string.fininstruments_test_completed_subtitle
                    STAND_REPO -> R.string.repo_test_completed_subtitle
                    else -> null
                }
                subtitleStringRes?.let { resourceId ->
                    divider.isVisible = code == STAND_SBOL || code == STAND_QUIK
                    tvSubtitle.isVisible = true
                    tvSubtitle.text = getString(resourceId)
                }
                tvOperationStatus.text = getString(R.string.test_completed_title)
            } else {
                // On failure the primary button becomes a retry that returns to navScreen, the
                // same target as back and close.
                viewModel.showFailureStatus()
                ivLogo.setImageDrawable(
                    requireContext().getDrawable(R.drawable.ic_test_failed)
                )
                binding.bPrimary.text = getString(R.string.ds_try_again_button)
                setThrottledClickListener({
                    navigateToScreen(screenData.completionData.navScreen)
                }, binding.bPrimary)
                val code = screenData.completionData.code
                // On failure the secondary button shows only for SBOL, REPO and IOS. Its text is
                // about_repo for REPO, about for SBOL and the tutorial title otherwise. Its tap
                // always goes to WelsaRiaProfileScreen, whatever navScreen holds.
                val shouldShowSecondary =
                    code == STAND_SBOL || code == STAND_REPO || code == STAND_IOS
                binding.bSecondary.isVisible = shouldShowSecondary

                binding.bSecondary.text =
                    getString(
                        when (code) {
                            STAND_REPO -> R.string.button_about_repo
                            STAND_SBOL -> R.string.button_about
                            else -> R.string.welsaria_to_ios_tutorial_title
                        }
                    )
                setThrottledClickListener({
                    navigateToScreen(WelsaRiaProfileScreen)
                }, binding.bSecondary)
                // Unlike the success tables, unknown codes still get a title here. textTitle is
                // formatted into other_instrument_test_not_completed_title, so code "12" with
                // textTitle "X" yields that template filled with "X".
                val title: String = when (code) {
                    STAND_SBOL -> getString(R.string.margin_trade_test_not_completed_title)

                    STAND_QUIK -> getString(R.string.fininstruments_test_not_completed_title)

                    STAND_REPO -> getString(R.string.repo_test_not_completed_title)

                    STAND_STRUCT_BOND -> getString(R.string.structbond_test_not_completed_title)

                    STAND_CLOSED_FOND -> getString(R.string.closedfond_test_not_completed_title)

                    STAND_RU_BOND -> getString(R.string.rusbond_test_not_completed_title)

                    STAND_EU_BOND -> getString(R.string.eurobond_test_not_completed_title)

                    STAND_IOS -> getString(R.string.ios_test_not_completed_title)

                    STAND_RU_STOCK -> getString(R.string.russtock_test_not_completed_title)

                    STAND_EU_STOCK -> getString(R.string.eurostock_test_not_completed_title)

                    STAND_ETF -> getString(R.string.etf_test_not_completed_title)
                    else -> getString(
                        R.string.other_instrument_test_not_completed_title,
                        screenData.completionData.textTitle
                    )
                }
                tvTitle.text = title

                tvOperationStatus.text = getString(R.string.test_not_completed_title)
            }

            // The date string is shown for both outcomes, after the branch-specific text is set.
            tvStatusSubtitle.text = screenData.completionData.testDateString

            // Close and continue share the back behaviour, so all three exits lead to the same
            // screen.
            setThrottledClickListener({
                navigateToScreen(screenData.completionData.navScreen)
            }, ivClose)

            setThrottledClickListener({
                navigateToScreen(screenData.completionData.navScreen)
            }, tvContinue)
        }
    }

    /**
     * Posts the completion code in a bundle under the request key on parentFragmentManager. Only a
     * listener registered there with the same request key receives it.
     */
    fun sendSurveyCodeResult() {
        val result = bundleOf(
            PRK_PASSED_SURVEY_CODE to screenData.completionData.code
        )
        parentFragmentManager.setFragmentResult(
            FRK_PASSED_SURVEY_CODE,
            result
        )
    }

    /**
     * Pops back to the given screen through the router found among the parent fragments, passing
     * false to backTo. A null screen falls back to WelsaRiaProfileScreen, so callers never need
     * their own null check.
     */
    fun navigateToScreen(screen: Screen?) {
        screen?.let {
            findConveyRouterInParents().backTo(it, false)
        } ?: run {
            findConveyRouterInParents().backTo(WelsaRiaProfileScreen, false)
        }
    }

}

private const val FRK_PASSED_SURVEY_CODE = "requestKeyPassedSurveyCode"
private const val PRK_PASSED_SURVEY_CODE = "paramKeyPassedSurveyCode"

// Test codes
private const val STAND_SBOL = "1"
/**
 * Codes are plain strings compared with ==, so a value such as "01" or " 2" matches none of these
 * constants and falls into the else branches above.
 */
private const val STAND_QUIK = "2"
private const val STAND_REPO = "3"
private const val STAND_STRUCT_BOND = "4"
private const val STAND_CLOSED_FOND = "5"
private const val STAND_RU_BOND = "6"
private const val STAND_EU_BOND = "7"
private const val STAND_IOS = "8"
private const val STAND_RU_STOCK = "9"
private const val STAND_EU_STOCK = "10"
private const val STAND_ETF = "11"
