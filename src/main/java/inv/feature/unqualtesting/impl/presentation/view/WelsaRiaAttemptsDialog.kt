/*
 * Shows the attempt history of one test as a bottom sheet, with its title, sorted attempts,
 * optional subtitle and action buttons that depend on whether the test is passed and on the test
 * code taken from the arguments. On view creation it reports the history display, observes the
 * view model's state to switch between loading, error and content, observes one-off actions to
 * open links, apps, tutorials or a market screen, and finally asks the view model to load
 * attempts. When the view is destroyed it reads the same state again to report a status number
 * with the code and title.
 */
package inv.feature.unqualtesting.impl.presentation.view

import toggles.AnalyticsTracker
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.currency3.UiHelpers
import app.links.ExternalLinkOpener
import app.welsaria.ui.AttemptComparator
import app.bundle.BundleCompat
import completion.CompletionViewModel
import app.links.ExternalLinkOpener.isHuawei as Huawei
import inv.coreui.extensions.openUrl
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.feature.unqualtesting.impl.databinding.UnqualtestingAttemptsDialogBinding
import inv.feature.unqualtesting.impl.di.WelsaRiaUIFeatureImpl
import inv.feature.unqualtesting.impl.entity.WelsaRiaAttemptsViewState
import inv.feature.unqualtesting.impl.presentation.navigation.WelsaRiaAttemptsDialogScreen
import inv.feature.unqualtesting.impl.presentation.view.adapter.WelsaRiaAttemptsAdapter
import inv.feature.unqualtesting.impl.presentation.viewmodel.WelsaRiaAttemptsViewModel
import app.text.links.LinkTextRenderer as LinkHandlerPlugin
import io.noties.markwon.Markwon as MarkdownRenderer
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.result2.LoadResult
import ru.melrano.investor.R
import app.clicks2.ClickListeners.setThrottledClickListener
import inv.coreui.fragment.viewBinding

class WelsaRiaAttemptsDialog : BaseBottomSheetDialogScopeFragment(R.layout.welsaria_attempts_dialog) {
    override val dependencies = listOf(WelsaRiaUIFeatureImpl)

    /**
     * Read lazily from the arguments under the "convey_dialog" key; requireNotNull throws if the
     * entry is absent. NONE skips synchronisation, so this must be touched from a single thread
     * only.
     */
    private val screen: WelsaRiaAttemptsDialogScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_dialog", WelsaRiaAttemptsDialogScreen::class.java)
        )
    }
    /**
     * Resolved from the fragment's scope on first use; only showHistory and trackHistoryShow are
     * called on it.
     */
    private val component by lazy(LazyThreadSafetyMode.NONE) { scope.get<CompletionViewModel>() }
    private val binding by viewBinding(UnqualtestingAttemptsDialogBinding::bind)
    private val viewModel by viewModel<WelsaRiaAttemptsViewModel>()
    /**
     * Created in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: WelsaRiaAttemptsAdapter

    /**
     * Resolved from the scope; only isNewSbolEnabled is queried on it.
     */
    private val featureFlags by lazy(LazyThreadSafetyMode.NONE) { scope.get<AnalyticsTracker>() }

    override fun onDestroyView() {
        super.onDestroyView()
        val code = (screen).code
        val title = viewModel.title
        val value = viewModel.state.value?.value
        // Loading, Failure and a missing value all collapse to null, so the report falls back to
        // status 2.
        val state = if (value is LoadResult.Failure || value is LoadResult.Loading) {
            null
        } else {
            // Any other value is taken to be the view state or null.
            value as WelsaRiaAttemptsViewState?
        }
        component.trackHistoryShow(
            // 1 - passed, 3 - passed by migration, 2 - otherwise
            when {
                // isPassed is tested before isPassedByMigration, so a state with both flags
                // reports 1; a failed, unmigrated state reports 2.
                state == null -> 2
                state.isPassed -> 1
                state.isPassedByMigration -> 3
                else -> 2
            },
            code,
            title,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fresh adapter for every view, attached to the list only once a non-null success state
        // arrives.
        adapter = WelsaRiaAttemptsAdapter()
        component.showHistory()
        viewModel.state.observe(viewLifecycleOwner) { loadResult ->
            binding.apply {
                // Each flag is set on every emission, so a later state hides whatever an earlier
                // one showed.
                content.isVisible = loadResult.isSuccess
                loading.root.isVisible = loadResult.value is LoadResult.Loading
                error.isVisible = loadResult.value is LoadResult.Failure
            }
            if (loadResult.isSuccess) {
                val state = loadResult.value as WelsaRiaAttemptsViewState?
                if (state != null) {
                    binding.rvAttempts.adapter = adapter
                    binding.tvTitle.text = state.title
                    // The attempts are sorted into a new list with AttemptComparator before being
                    // handed to the adapter.
                    adapter.setItems(state.attempts.sortedWith(AttemptComparator<Any>()))
                    val code = state.code
                    if (state.isPassed) {
                        // Only codes "1" to "3" have a subtitle; for the others tvSubtitle is left
                        // as it was.
                        val subtitleRes = when (code) {
                            "1" -> R.string.margin_trade_attempts_subtitle
                            "2" -> R.string.fininstruments_attempts_test_completed_subtitle
                            "3" -> R.string.repo_test_completed_subtitle
                            else -> null
                        }
                        if (subtitleRes != null) {
                            with(binding.tvSubtitle) {
                                isVisible = true
                                text = getString(subtitleRes)
                                // The plain text set above is replaced by the rendered markdown,
                                // and the link plugin sends taps on links to the fragment's
                                // openUrl.
                                MarkdownRenderer
                                    .builder(requireContext())
                                    .apply {
                                        usePlugin(LinkHandlerPlugin(context, this@WelsaRiaAttemptsDialog::openUrl))
                                    }
                                    .build()
                                    .also {
                                        it.setMarkdown(this, getString(subtitleRes))
                                    }
                            }
                        }

                        // The container's visibility and listener are only touched while the flag
                        // is off; with the flag on it keeps its previous visibility.
                        if (!featureFlags.isNewSbolEnabled()) {
                            with(binding.siContainer) {
                                isVisible = code == "1"
                                // The listener is attached even when the container stays hidden
                                // for codes other than "1".
                                setThrottledClickListener({ viewModel.onSiContainerClick() }, this)
                            }
                        }

                        with(binding.bAltChoose) {
                            // Example: code "3" shows the button labelled for calling a manager;
                            // code "2" shows the Quik label unless the device is Huawei, where the
                            // button is hidden.
                            isVisible = code == "3" || (code == "2" && !Huawei)

                            text = getString(
                                if (code == "3") {
                                    R.string.button_call_manager
                                } else {
                                    R.string.button_quik
                                }
                            )
                            setThrottledClickListener({ viewModel.onAltChooseClick(code) }, this)
                        }
                    }
                    // Made visible first, then hidden again in the not-passed branch for any code
                    // other than "1", "3" or "8".
                    with(binding.bChoose) {
                        isVisible = true
                        // On pass the label depends on the code, and for "1" also on the flag;
                        // unknown codes get the done label, and a tap passes the code to
                        // onChooseClick.
                        if (state.isPassed) {
                            text = getString(
                                when (code) {
                                    "1" ->
                                        if (featureFlags.isNewSbolEnabled()) {
                                            R.string.button_sbol
                                        } else {
                                            R.string.button_sbol_old
                                        }
                                    "2" -> R.string.button_about_quik
                                    "3" -> R.string.button_about_repo
                                    "4" -> R.string.button_bond
                                    "5" -> R.string.button_fond
                                    "6" -> R.string.button_bond
                                    "7" -> R.string.button_bond
                                    "8" -> R.string.button_instrument
                                    "9" -> R.string.button_stock
                                    "10" -> R.string.button_stock
                                    "11" -> R.string.button_fond
                                    else -> R.string.button_done
                                }
                            )
                            setThrottledClickListener({ viewModel.onChooseClick(code) }, this)
                        } else {
                            when (code) {
                                "1" -> {
                                    text = getString(R.string.welsaria_to_margin_trade_tutorial_title)
                                    // The tutorial branches use plain click listeners, unlike the
                                    // throttled ones used elsewhere in this view.
                                    setOnClickListener { viewModel.onObbeBexTutorialClick() }
                                }
                                "3" -> {
                                    text = getString(R.string.welsaria_to_repo_tutorial_title)
                                    setOnClickListener { viewModel.onRepoTutorialClick() }
                                }
                                "8" -> {
                                    text = getString(R.string.welsaria_to_ios_tutorial_title)
                                    setOnClickListener { viewModel.onIosTutorialClick() }
                                }
                                else -> isVisible = false
                            }
                        }
                    }
                }
            }
        }
        viewModel.action.observe(viewLifecycleOwner) { action ->
            when (action) {
                is WelsaRiaAttemptsViewModel.AttemptsAction.Link -> if (action.fallbackUrl == null) {
                    ExternalLinkOpener.openLink(this, action.url)
                } else {
                    ExternalLinkOpener.openLinkWithFallback(this, action.url.orEmpty(), action.fallbackUrl)
                }
                is WelsaRiaAttemptsViewModel.AttemptsAction.App ->
                    ExternalLinkOpener.openAppOrFallback(this, action.packageName, action.url)
                is WelsaRiaAttemptsViewModel.AttemptsAction.Tutorial -> UiHelpers.openTutorial(this, action.screen)
                // The market opens on the difficult instruments that the test gives access to.
                is WelsaRiaAttemptsViewModel.AttemptsAction.Instruments -> UiHelpers.openMarketScreen(
                    this, "DIFFICULT_INSTRUMENTS", null, null, action.code, (screen).code,
                    null, null, null, null, null, 0L, false, 0,
                )
            }
        }
        // Called on every view creation, so a recreated view requests the attempts again.
        viewModel.loadAttempts((screen).code)
    }
}
