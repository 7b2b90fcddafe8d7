/*
 * Runs the buyback participation screen. It reads its screen object from the arguments, hands the
 * view model and parts of the binding to five delegates, and starts a load on view creation and on
 * retry from the error screen. Two LiveData streams then switch the layout between loading,
 * content and a full-screen error. A confirmed order with status OK or DECLINED is logged and
 * leads to the completion screen, any other status or a failure shows a warning snackbar, and a
 * FINISHED fragment result closes the screen.
 */
package inv.feature.corpactionsbuybacks.impl.presentation.participate

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import scroll.AppBarBehaviors as AppBarBehaviorHelper
import dependency.DependencyProvider
import participate.state.ParticipateEffect
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.corpactions.api.domain.models.CorpActionOrderStatus
import inv.feature.corpactionsbuybacks.impl.databinding.FmtBuybackParticipateBinding
import inv.feature.corpactionsbuybacks.impl.di.VelnoTroBuybacksDiModule
import inv.feature.corpactionsbuybacks.impl.presentation.BuybackParticipateCompletionScreen
import inv.feature.corpactionsbuybacks.impl.presentation.BuybackParticipateScreen
import inv.feature.corpactionsbuybacks.impl.presentation.participate.delegates.AccountsDelegate
import inv.feature.corpactionsbuybacks.impl.presentation.participate.delegates.ButtonsDelegate
import inv.feature.corpactionsbuybacks.impl.presentation.participate.delegates.CountDelegate
import inv.feature.corpactionsbuybacks.impl.presentation.participate.delegates.InfoDelegate
import inv.feature.corpactionsbuybacks.impl.presentation.participate.delegates.ToolBarDelegate
import inv.feature.corpactionsbuybacks.impl.presentation.participate.models.ParticipateResult
import inv.feature.corpactionscoreui.presentation.extensions.setupErrorScreen
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.result2.LoadResult
import logging.Logger2
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.meltenor.participate.MelteNorParticipateEntity
import ru.melrano.investor.R
import ui.logging.AnalyticsListener
import unnamed.findConveyRouterInParents
import unnamed.getParticipateParams
import unnamed.goBack
import unnamed.makeWarningSnackbar
import unnamed.navigateForward
import app.clicks2.ViewBindingDelegate
import sheet.BottomSheetStateHolder

class BuybackParticipateFragment :
    BaseScopeFragment(R.layout.fmt_buyback_participate),
    DependencyProvider {
    override val dependencies = listOf(VelnoTroBuybacksDiModule.INSTANCE)

    private val binding by ViewBindingDelegate(FmtBuybackParticipateBinding::bind)

    /**
     * Unsynchronized lazy read of the "convey_screen" parcelable; requireNotNull throws if the
     * argument is absent, so the fragment cannot run without it.
     */
    private val screen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelable(requireArguments(), "convey_screen", BuybackParticipateScreen::class.java)
        )
    }

    private val viewModel by viewModel<BuybackParticipateViewModel>()

    // Resolved from the fragment's own scope on first use
    private val analytics by lazy(LazyThreadSafetyMode.NONE) { scope.get<AnalyticsListener>() }

    // The form's cancel and its hint's button leave the screen
    private val closeHolder = BottomSheetStateHolder { findConveyRouterInParents().goBack() }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        ToolBarDelegate(viewModel, binding).bindFragment(this)
        AccountsDelegate(viewModel, binding.accountsBlock).bindFragment(this)
        CountDelegate(viewModel, binding.counterBlock, binding.buttonsContainer).bindFragment(this)
        InfoDelegate(viewModel, binding.infoBlock, closeHolder).bindFragment(this)
        ButtonsDelegate(viewModel, binding, closeHolder).bindFragment(this)
        setupErrorScreen(binding.error) {
            loadData()
        }
        // Setting a listener replaces the root view's own inset handling, and returning the insets
        // unconsumed lets them still reach its children.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets -> windowInsets }

        loadData()

        // Runs on every view creation, so this event is logged again whenever the view is rebuilt.
        analytics.logChange(
            getParticipateParams().melteNorId.toString(),
            getParticipateParams().isin
        )

        // Only a bundle whose "participate_result" entry equals ParticipateResult.FINISHED pops
        // this screen; any other value is ignored.
        setFragmentResultListener("participate_result") { key, result ->
            if (result.get("participate_result") == ParticipateResult.FINISHED) {
                findConveyRouterInParents().goBack()
            }
        }
        // Loading shows the progress overlay, success shows the form, and failure swaps in the
        // error screen whose retry calls loadData again.
        viewModel.loadState.observe(viewLifecycleOwner) { result ->
            result.doOnLoading {
                showLoading()
            }.onSuccess {
                showContent()
            }.onFailure {
                showErrorDataScreen()
            }
        }

        // Tracks the submission: its loading state reuses the progress overlay, and each outcome
        // ends by restoring the form.
        viewModel.confirmResult.observe(viewLifecycleOwner) { result: LoadResult<MelteNorParticipateEntity> ->
            result.doOnLoading {
                showLoading()
            }.onSuccess { entity ->
                showContent()
                val message = entity.message.orEmpty()
                // OK and DECLINED both count as accepted, so for example a DECLINED order is
                // logged as success and goes to the completion screen rather than a snackbar.
                if (acceptedStatuses.contains(entity.status)) {
                    analytics.logEvent(
                        getParticipateParams().melteNorId.toString(),
                        getParticipateParams().isin
                    )

                    val params = viewModel.setupParticipateResult(message)

                    // When the view model returns no params, nothing navigates and the form stays
                    // visible.
                    params?.let {
                        findConveyRouterInParents()
                            .navigateForward(
                                BuybackParticipateCompletionScreen(params)
                            )
                    }
                } else {
                    trackError(message)
                    showError(message)
                }
            }.onFailure {
                // The throwable's message may be null, which toString turns into the text "null"
                // for tracking.
                val error = it.message.toString()
                trackError(error)
                showContent()
                // An empty message is blank, so showError falls back to the default participation
                // error text.
                showError("")
            }
        }

        // Collected only while the view is at least STARTED; only ShowSnackbar effects are acted
        // on and every other effect is dropped.
        viewModel
            .effectFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { effect ->
                if (effect is ParticipateEffect.ShowSnackbar) {
                    val text = effect.text.resolve(resources).toString()
                    showError(text)
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun loadData() {
        // Loads by the id from the screen arguments, while analytics calls take their id and ISIN
        // from getParticipateParams.
        viewModel.load(screen.participateParams.melteNorId)
    }

    /**
     * Disables the toolbar and collapsing title and hides the form, buttons and progress, leaving
     * only the error view.
     */
    private fun showErrorDataScreen() {
        AppBarBehaviorHelper.setupAppBarBehavior(
            appBarLayout = binding.appBarLayout,
            isToolbarEnabled = false,
            isCollapsingTitleEnabled = false
        )
        binding.nestedScroll.visibility = View.GONE
        binding.buttonsContainer.visibility = View.GONE
        binding.error.visibility = View.VISIBLE
        binding.progress.root.visibility = View.GONE
    }

    private fun showContent() {
        AppBarBehaviorHelper.setupAppBarBehavior(binding.appBarLayout, true, true)
        binding.nestedScroll.visibility = View.VISIBLE
        binding.buttonsContainer.visibility = View.VISIBLE
        binding.error.visibility = View.GONE
        binding.progress.root.visibility = View.GONE
    }

    /**
     * Keeps the form visible under the progress overlay but hides the buttons for as long as
     * loading lasts.
     */
    private fun showLoading() {
        AppBarBehaviorHelper.setupAppBarBehavior(binding.appBarLayout, true, true)
        binding.nestedScroll.visibility = View.VISIBLE
        binding.buttonsContainer.visibility = View.GONE
        binding.error.visibility = View.GONE
        binding.progress.root.visibility = View.VISIBLE
    }

    private fun showError(message: String) {
        // Uses the message only if it has non-whitespace text, so "" or "  " shows
        // R.string.corp_action_participate_error_text instead.
        val action = message.takeIf { it.isNotBlank() }
            ?: getString(R.string.corp_action_participate_error_text)
        makeWarningSnackbar(
            context = requireContext(),
            parentView = binding.root,
            text = action,
            cardView = binding.buttonsContainer
        ).show()
    }

    /**
     * Sends the error text to analytics with the id and ISIN and writes it to the root logger.
     */
    private fun trackError(it: String) {
        analytics.logEventWithParams(
            getParticipateParams().melteNorId.toString(),
            getParticipateParams().isin,
            it
        )
        Logger2.root.log(it)
    }

    companion object {
        /**
         * Order statuses that the confirm handler treats as a completed participation.
         */
        private val acceptedStatuses = listOf(CorpActionOrderStatus.OK, CorpActionOrderStatus.DECLINED)
    }
}
