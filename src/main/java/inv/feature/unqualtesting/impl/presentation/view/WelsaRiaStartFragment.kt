/*
 * Shows a test start screen for the questionnaire whose code arrives in the fragment arguments,
 * driven by the LiveData of load results exposed by WelsaRiaStartViewModel. onViewCreated
 * registers an observer that switches between content, loading and error views, then gives the
 * view model the screen code and starts loading. On success, a passed survey gets a result layout
 * whose subtitle and buttons are picked by survey code, while an unpassed one gets the start
 * layout with history, description and a continue button. Clicks go to listener objects built with
 * this fragment, and onDestroy sends one of two tracking calls through the CompletionViewModel.
 */
package inv.feature.unqualtesting.impl.presentation.view

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.bundle.BundleCompat
import app.currency3.UiHelpers
import share.app.navigation.TutorialsScreen
import app.chart.ui.ActionClickListener2
import app.clicklisteners.DispatchClickListener
import app.clicks2.ViewBindingDelegate
import app.clicks2.ClickListeners.setThrottledClickListener
import app.config.AnalyticsTracker
import app.history.HistoryClickListener
import app.links.ExternalLinkOpener
import app.listeners2.MultiActionClickListener
import app.result2.LoadResult
import app.survey.SurveyViewState
import app.text.links.LinkTextRenderer
import app.tracking.CompletionViewModel
import app.tutorials.TutorialClickListener
import app.welsaria.ui.WelsaRiaNavClickListener
import app.welsaria.ui.WelsaRiaStartClickListener
import io.noties.markwon.Markwon
import click.dispatch.ClickHandler
import inv.coreui.extensions.openUrl
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.unqualtesting.impl.databinding.FmtUnqualtestingStartTestBinding
import inv.feature.unqualtesting.impl.di.WelsaRiaUIFeatureImpl
import inv.feature.unqualtesting.impl.presentation.navigation.WelsaRiaStartScreen
import inv.feature.unqualtesting.impl.presentation.viewmodel.WelsaRiaStartViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import ui.handlers2.DispatchingClickListener

class WelsaRiaStartFragment : BaseScopeFragment(R.layout.fmt_welsaria_start_test) {

    override val dependencies = listOf(WelsaRiaUIFeatureImpl)

    private val binding: FmtUnqualtestingStartTestBinding by ViewBindingDelegate(FmtUnqualtestingStartTestBinding::bind)

    val viewModel: WelsaRiaStartViewModel by viewModel()

    // The screen is passed in the fragment arguments under "convey_screen"
    val screen: WelsaRiaStartScreen by lazy(LazyThreadSafetyMode.NONE) {
        // Throws IllegalArgumentException when the "convey_screen" argument is absent or not an
        // WelsaRiaStartScreen.
        requireNotNull(
                BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", WelsaRiaStartScreen::class.java)
        )
    }

    /**
     * Resolved lazily from the fragment scope on first use; LazyThreadSafetyMode.NONE means it
     * must only be touched from one thread, here the main thread.
     */
    val router: CompletionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<CompletionViewModel>()
    }

    val configFetchManager: AnalyticsTracker by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<AnalyticsTracker>()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener(WelsaRiaStartClickListener(this, 1))

        viewModel.state.observe(viewLifecycleOwner) { result ->
            binding.content.isVisible = result.isSuccess
            binding.loading.isVisible = result.value is LoadResult.Loading
            binding.error.isVisible = result.value is LoadResult.Failure

            if (result.isSuccess) {
                // On success the value is expected to be a SurveyViewState; any other type would
                // throw ClassCastException here.
                val state = result.value as SurveyViewState
                // With a null survey nothing below runs, so the open-account container and its
                // click listener keep their previous state.
                state.survey?.let { survey ->
                    val isPassed = survey.isPassedByMigration
                    val accountsEmpty = state.isAccountsEmpty
                    if (isPassed) {
                        router.showAutoTest()

                        binding.tvTitle.text = survey.additionalTitle
                        // Example: code "4" gives the structbond subtitle, code "1" picks the new
                        // or old margin text from isObbeBexAvailable, and an unknown code such as
                        // "12" falls to the generic subtitle.
                        val subtitle = when (survey.code) {
                            "1" -> if (configFetchManager.isObbeBexAvailable) {
                                R.string.margin_trade_test_passed_subtitle
                            } else {
                                R.string.margin_trade_test_passed_subtitle_old
                            }
                            "2" -> R.string.fininstruments_test_passed_subtitle
                            "3" -> R.string.repo_test_passed_subtitle
                            "4" -> R.string.structbond_test_passed_subtitle
                            "5" -> R.string.closedfond_test_passed_subtitle
                            "6" -> R.string.rusbond_test_passed_subtitle
                            "7" -> R.string.eurobond_test_passed_subtitle
                            "8" -> R.string.ios_test_passed_subtitle
                            "9" -> R.string.russtock_test_passed_subtitle
                            "10" -> R.string.eurostock_test_passed_subtitle
                            "11" -> R.string.etf_test_passed_subtitle
                            else -> R.string.other_instrument_test_passed_subtitle
                        }
                        setMarkdownSubtitle(getString(subtitle))

                        // Hidden first so codes that map to no button text stay hidden; the block
                        // at the null check shows it again only for mapped codes.
                        binding.bContinue.isVisible = false
                        val isObbeBexAvailable = configFetchManager.isObbeBexAvailable
                        // Several codes share a label, for example "4", "6" and "7" all show the
                        // bond button, and the raw survey code is passed on to the click listener.
                        val buttonText = when (survey.code) {
                            "1" -> if (isObbeBexAvailable) {
                                R.string.button_to_market
                            } else {
                                R.string.button_si
                            }
                            "2" -> R.string.button_about_quik
                            "3" -> R.string.button_call_manager
                            "4", "6", "7" -> R.string.button_bond
                            "5", "11" -> R.string.button_fond
                            "8" -> R.string.button_instrument
                            "9", "10" -> R.string.button_stock
                            else -> null
                        }
                        if (buttonText != null) {
                            binding.bContinue.isVisible = true
                            binding.bContinue.text = getString(buttonText)
                            setThrottledClickListener(MultiActionClickListener(18, this, survey.code), binding.bContinue)
                        }
                        // The optional button appears only for code "2" and only when
                        // ExternalLinkOpener.isHuawei is false.
                        if (survey.code == "2" && !ExternalLinkOpener.isHuawei) {
                            binding.bOptional.isVisible = true
                            binding.bOptional.text = getString(R.string.button_quik)
                            setThrottledClickListener(DispatchingClickListener(this, 2), binding.bOptional)
                        }
                        setupTutorial()
                        // This branch keys on screen.code from the arguments, not on survey.code
                        // from the loaded data.
                        if (screen.code == "3") {
                            binding.tvOptionalTitle.text = getString(R.string.about_repo_tutorial_title)
                            setThrottledClickListener(DispatchClickListener(this, 9), binding.llOptional)
                            binding.llOptional.isVisible = true
                        } else {
                            binding.llOptional.isVisible = false
                        }
                    } else {
                        router.showStartTest()

                        binding.toolbar.setTitle(R.string.testing)
                        // History is shown only when there are attempts and at least one account,
                        // but the listener is attached whenever attempts exist.
                        binding.llHistory.isVisible = survey.clientAttempts.isNotEmpty() && !accountsEmpty
                        if (survey.clientAttempts.isNotEmpty()) {
                            setThrottledClickListener(HistoryClickListener(19, this, survey), binding.llHistory)
                        }
                        binding.tvTitle.text = survey.title
                        setMarkdownSubtitle(survey.description)
                        // With no accounts the continue button is hidden although its listener is
                        // still set.
                        binding.bContinue.isVisible = !accountsEmpty
                        setThrottledClickListener(ActionClickListener2(23, this, survey), binding.bContinue)
                        setupTutorial()
                    }
                    // Runs in both branches, so the open-account block is visible exactly when
                    // isAccountsEmpty is true.
                    binding.openAccountContainer.isVisible = accountsEmpty
                    setThrottledClickListener(WelsaRiaStartClickListener(this, 0), binding.btnOpenAccount)
                }
            }
            // A failure result attaches the refresh listener to the error view so the user can
            // retry.
            if (result.value is LoadResult.Failure) {
                binding.error.setOnRefreshClickListener(WelsaRiaNavClickListener(this, 0))
            }
        }

        // The observer is registered first, and the code is assigned before loadData so any use of
        // it during loading sees this screen's value.
        viewModel.questionnaireCode = screen.code
        viewModel.loadData()
    }

    /**
     * Chooses the tutorial row by screen code: "1", "3" and "8" each set a title and listener and
     * show the row, and every other code hides it.
     */
    private fun setupTutorial() {
        when (screen.code) {
            "1" -> {
                binding.tvTutorialTitle.text = getString(R.string.welsaria_to_margin_trade_tutorial_title)
                setThrottledClickListener(TutorialClickListener(this, 6), binding.llTutorial)
                binding.llTutorial.isVisible = true
            }
            "3" -> {
                binding.tvTutorialTitle.text = getString(R.string.welsaria_to_repo_tutorial_title)
                // Tracks the repo education click before opening the product tutorial, so the
                // event is recorded even if navigation fails.
                setThrottledClickListener({ router.trackStartTestEducateRepoClick(); UiHelpers.openTutorial(this, TutorialsScreen.ProductScreen(11)) }, binding.llTutorial)
                binding.llTutorial.isVisible = true
            }
            "8" -> {
                binding.tvTutorialTitle.text = getString(R.string.welsaria_to_ios_tutorial_title)
                setThrottledClickListener(ClickHandler(this, 21), binding.llTutorial)
                binding.llTutorial.isVisible = true
            }
            else -> binding.llTutorial.isVisible = false
        }
    }

    /**
     * Runs after super.onDestroy, reading screen.code and the view model title to send one show
     * event.
     */
    override fun onDestroy() {
        super.onDestroy()

        // isEnabled returns a nullable value: true sends the auto-test event, false the start-test
        // event, and null sends nothing.
        when (viewModel.isEnabled()) {
            true -> router.trackAutoTestShow(screen.code, viewModel.getTitle())
            false -> router.trackStartTestShow(screen.code, viewModel.getTitle())
            else -> Unit
        }
    }

    /**
     * The plain text is set first, then a fresh Markwon instance renders the same text as markdown
     * over it, with links sent to openUrl through LinkTextRenderer.
     */
    private fun setMarkdownSubtitle(text: String) {
        binding.tvSubtitle.text = text
        val markwonBuilder = Markwon.builder(requireContext())
        markwonBuilder.usePlugin(LinkTextRenderer(binding.tvSubtitle.context, this::openUrl))
        markwonBuilder.build().setMarkdown(binding.tvSubtitle, text)
    }

}
