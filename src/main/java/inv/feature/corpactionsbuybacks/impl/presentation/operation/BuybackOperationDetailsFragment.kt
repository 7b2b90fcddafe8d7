/*
 * Shows the details of one buyback operation and lets the user cancel it. The fragment takes an
 * operation id from its arguments, asks the view model to load details, and renders the details
 * flow into the collapsing app bar and a cell list, switching between content, loading and error
 * layouts. A second flow of one-off actions drives navigation, popup alerts, snackbars and, on
 * Idle, a cancel confirmation dialog. Confirming that dialog reaches performCancelOperation, which
 * watches cancelResult to toggle the loading indicator and then asks the view model to cancel the
 * order. A child screen reporting FINISHED under "participate_result" closes this screen.
 */
package inv.feature.corpactionsbuybacks.impl.presentation.operation

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.bundle.BundleCompat
import unnamed.findConveyRouter
import unnamed.findConveyRouterInParents
import unnamed.toCountText as formatNumber
import unnamed.CommonUtils2.Companion.goBack
import unnamed.showWarningSnackbar as makeWarningSnackbar
import unnamed.CommonUtils2.Companion.showDialog
import alert.showPopupAlert
import dependencies.DependencyProvider
import unnamed.navigateForward
import androidx.lifecycle.viewModelScope as vmScope
import inv.coreui.fragment.BaseScopeFragment
import inv.design.components.appbar.DesignProductCollapsingAppBarLayout.BackgroundStyle
import inv.design.components.appbar.DesignProductCollapsingAppBarLayout.BadgeStyle
import inv.design.components.icons.BadgeType
import inv.feature.velnotro.api.presentation.MelteNorInfoDialog
import inv.feature.corpactionsbuybacks.api.presentation.MelteNorOperationDetailsScreen
import inv.feature.corpactionsbuybacks.impl.databinding.FmtBuybackOperationDetailsBinding
import inv.feature.corpactionsbuybacks.impl.di.VelnoTroBuybacksDiModule
import inv.feature.corpactionsbuybacks.impl.presentation.participate.models.ParticipateResult
import inv.feature.corpactionscoreui.presentation.extensions.setupErrorScreen
import inv.network.entity.portfolio.OperationHistoryItem
import inv.requkler.CellAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope as ownerScope
import margins.setMarginButton as applyBottomMargin
import operationdetails.BuybackOperationDetails
import app.operation.details.OperationDetailsAction
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.result2.LoadResult
import androidx.fragment.app.setFragmentResultListener as listenFragmentResult
import ru.melrano.investor.R
import scroll.attachScrollListener
import scroll.setupAppBarBehavior
import app.snackbar.Snackbar as DesignSnackbar
import portfolio.OperationStatusTextMapper
import ui.common.ThemeAttrs.resolveColor
import app.clicks2.ViewBindingDelegate
import app.clicks2.ClickListeners.setThrottledClickListener

internal class BuybackOperationDetailsFragment : BaseScopeFragment(R.layout.fmt_buyback_operation_details), DependencyProvider {

    override val dependencies = listOf(VelnoTroBuybacksDiModule.INSTANCE)

    private val viewModel: BuybackOperationDetailsViewModel by viewModel()

    private val binding by ViewBindingDelegate(FmtBuybackOperationDetailsBinding::bind)

    // Screen arguments passed by the router under the "convey_screen" key
    private val screenData: MelteNorOperationDetailsScreen by lazy(LazyThreadSafetyMode.NONE) {
        // requireNotNull throws if the arguments lack this parcelable, so the screen cannot be
        // opened without it. NONE skips locking, which holds while it is read only on the main
        // thread.
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", MelteNorOperationDetailsScreen::class.java),
        )
    }

    /**
     * Kept so that a later tap on the cancel button can dismiss a warning that is still showing.
     */
    private var snackbar: DesignSnackbar? = null
    /**
     * The running cancelResult collection. It is replaced on each confirmation so only one
     * collector updates the loading state, and it cancels itself once a success or failure
     * arrives.
     */
    private var collectJob: Job? = null

    /**
     * Belongs to the fragment rather than the view, so the same adapter is reattached to the new
     * RecyclerView each time onViewCreated runs.
     */
    private val adapter = CellAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            rvItems.attachScrollListener()
            rvItems.layoutManager = LinearLayoutManager(context)
            rvItems.adapter = adapter

            // Only FINISHED closes this screen through the parent router. Any other value, or a
            // missing one, leaves the screen open.
            listenFragmentResult("participate_result") { _, bundle ->
                if (bundle.get("participate_result") == ParticipateResult.FINISHED) {
                    val conveyRouter = findConveyRouterInParents()
                    goBack(conveyRouter)
                }
            }

            // The back arrow goes back through the router found from the app bar view.
            appBar.setOnBackClick {
                val conveyRouter = appBar.findConveyRouter()
                goBack(conveyRouter)
            }
            appBar.setScrimColor(resolveColor(R.attr.ds_colorBackground, appBar.context))

            // Taps on the cancel button go to onCancelButtonClick, which logs analytics and lets
            // the view model decide the next action.
            setThrottledClickListener({ onCancelButtonClick() }, btnCancel)
        }

        with(binding.error) {
            // Retry reloads the same operation id. It launches in viewModelScope, so the request
            // is not tied to the view's lifecycle.
            setupErrorScreen {
                viewModel.vmScope.launch {
                    viewModel.loadOperationDetails(screenData.operationId)
                }
            }
        }

        // Collected in the view's scope without a lifecycle filter, so rendering also happens
        // while the view is stopped, until it is destroyed. The three checks are independent:
        // success, Loading and Failure each set their own visibility state.
        viewModel.details.onEach { data ->
            if (data.isSuccess) {
                // The success value is cast directly, so the view model must deliver a
                // BuybackOperationDetails here.
                val content = data.value as BuybackOperationDetails
                with(binding) {
                    appBar.setupAppBarBehavior(isContentVisible = true, isExpanded = true)
                    rvItems.visibility = View.VISIBLE
                    error.visibility = View.GONE
                    appBar.setLogo(content.logoUrl, content.instrumentName)
                    // Joins the localized title and the instrument name with a middle dot, for
                    // example "title・name".
                    appBar.setCollapsingTopSubtitleText(getString(R.string.corp_action_participate_title) + "・" + content.instrumentName)
                    appBar.setToolbarSubtitleText(subtitle = content.instrumentTicker)
                    appBar.setLogoBadge(BadgeType.DEFAULT)
                    with(OperationStatusTextMapper(appBar.resources)) {
                        appBar.setCollapsingBadgeText(
                            getStatusText(content.status).toString(),
                        )
                    }
                    // Picks the badge colour from the status. For example, PAID gives SUCCESS,
                    // EXPECTS_PAYMENT gives WARNING, and any status not listed falls through to
                    // NEUTRAL.
                    when (content.status) {
                        OperationHistoryItem.Status.PARTIALLY_PAID, OperationHistoryItem.Status.REFUNDED,
                        OperationHistoryItem.Status.CANCELLED, -> appBar.setCollapsingBadgeStyle(BadgeStyle.NEUTRAL, true)

                        OperationHistoryItem.Status.EXPECTS_SUBSCRIPTION, OperationHistoryItem.Status.SUBSCRIPTION_PROCESSING,
                        OperationHistoryItem.Status.SUBSCRIPTION_COMPLETED, OperationHistoryItem.Status.EXPECTS_PAYMENT,
                        -> appBar.setCollapsingBadgeStyle(BadgeStyle.WARNING, true)

                        OperationHistoryItem.Status.PAID, OperationHistoryItem.Status.REDEMPTION_DONE,
                        OperationHistoryItem.Status.DIRECT_EXCHANGED, -> appBar.setCollapsingBadgeStyle(BadgeStyle.SUCCESS, true)

                        else -> appBar.setCollapsingBadgeStyle(BadgeStyle.NEUTRAL, true)
                    }

                    // Only the paid, redeemed and exchanged statuses get the success background.
                    // Every other status, listed or not, gets the neutral one.
                    when (content.status) {
                        OperationHistoryItem.Status.PARTIALLY_PAID, OperationHistoryItem.Status.REFUNDED,
                        OperationHistoryItem.Status.CANCELLED, -> appBar.setBackgroundStyle(BackgroundStyle.BACKGROUND_STATUS_NEUTRAL, false)

                        // Waiting statuses get a warning badge on a neutral background.
                        OperationHistoryItem.Status.EXPECTS_SUBSCRIPTION, OperationHistoryItem.Status.SUBSCRIPTION_PROCESSING,
                        OperationHistoryItem.Status.SUBSCRIPTION_COMPLETED, OperationHistoryItem.Status.EXPECTS_PAYMENT,
                        -> appBar.setBackgroundStyle(BackgroundStyle.BACKGROUND_STATUS_NEUTRAL, false)

                        OperationHistoryItem.Status.PAID, OperationHistoryItem.Status.REDEMPTION_DONE,
                        OperationHistoryItem.Status.DIRECT_EXCHANGED, -> appBar.setBackgroundStyle(BackgroundStyle.BACKGROUND_STATUS_SUCCESS, false)

                        else -> appBar.setBackgroundStyle(BackgroundStyle.BACKGROUND_STATUS_NEUTRAL, false)
                    }

                    appBar.setToolbarTitleText(content.instrumentName)
                    appBar.setCollapsingTitleText(content.sum)
                    appBar.setCollapsingBottomSubtitleText(
                        "${content.instrumentCount.toBigDecimal().formatNumber()} шт.",
                    )
                    // The cancel buttons, and the list's bottom margin with them, appear only when
                    // the operation allows cancellation.
                    setContentVisible(isVisible = content.isCancelEnabled)
                    // Replaces all sections at once, so a reload never mixes old and new rows.
                    adapter.replaceSections(content.items)
                    appBar.setLoading(false)
                }
            }
            // While loading, the list stays visible but the buttons are hidden, so cancel cannot
            // be tapped on stale data.
            if (data.value is LoadResult.Loading) {
                with(binding) {
                    appBar.setupAppBarBehavior(isContentVisible = true, isExpanded = true)
                    rvItems.visibility = View.VISIBLE
                    setContentVisible(false)
                    error.visibility = View.GONE
                    appBar.setLoading(true)
                }
            }
            // On failure the app bar collapses, the list and buttons are hidden, and the error
            // screen with its retry is shown.
            if (data.value is LoadResult.Failure) {
                with(binding) {
                    appBar.setupAppBarBehavior(isContentVisible = false, isExpanded = false)
                    rvItems.visibility = View.GONE
                    setContentVisible(false)
                    error.visibility = View.VISIBLE
                    appBar.setLoading(false)
                }
            }
        }.launchIn(viewLifecycleOwner.ownerScope)

        // Unlike the details, actions are handled only while the view is at least STARTED, so
        // dialogs and navigation are not triggered from the background.
        viewModel.actions
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                when (it) {
                    is OperationDetailsAction.ShowNextScreen -> {
                        findConveyRouterInParents().navigateForward(it.screen)
                    }

                    is OperationDetailsAction.ShowPopupAlert -> {
                        showPopupAlert(it.config)
                    }

                    is OperationDetailsAction.ShowSnackbar -> {
                        // Anchored to the buttons container. The reference is kept so
                        // onCancelButtonClick can dismiss it.
                        snackbar = makeWarningSnackbar(
                            requireContext(),
                            binding.root,
                            it.text.resolve(resources).toString(),
                            binding.buttonsContainer,
                        )
                        snackbar?.show()
                    }
                    // Idle opens the cancel confirmation. The result listener uses the activity's
                    // fragment manager with this fragment as lifecycle owner, so it is dropped
                    // when the fragment is destroyed. Registering again under the same key
                    // replaces the earlier listener.
                    OperationDetailsAction.Idle -> {
                        // Confirmation in the dialog starts the cancellation
                        requireActivity().supportFragmentManager.setFragmentResultListener("action_button_clicked", this) { _, _ ->
                            performCancelOperation()
                        }
                        val conveyRouter = findConveyRouterInParents()
                        // Read once and used only in the paid-title branch.
                        val paidAmount = viewModel.paidAmount()
                        showDialog(
                            conveyRouter,
                            MelteNorInfoDialog(
                                title = if (viewModel.isNotPaid()) {
                                    getString(R.string.corp_action_dialog_cancel_order_title)
                                } else {
                                    getString(R.string.corp_action_dialog_cancel_order_paid_title, paidAmount)
                                },
                                desc = if (viewModel.isNotPaid()) {
                                    getString(R.string.corp_action_dialog_cancel_order_desc)
                                } else {
                                    getString(R.string.history_dialog_cancel_order_paid_desc)
                                },
                                actionButtonTitle = resources.getString(R.string.corp_action_participate_cancel_button),
                                secondaryButtonTitle = resources.getString(R.string.history_dialog_cancel_order_not_cancel),
                            ),
                        )
                    }
                }
            }
            .launchIn(viewLifecycleOwner.ownerScope)

        // Each view creation starts a fresh load, which also covers returning from the back stack.
        viewModel.vmScope.launch {
            viewModel.loadOperationDetails(screenData.operationId)
        }
    }

    private fun onCancelButtonClick() {
        // Failure and Loading map to null, as does a null value through the nullable cast, so
        // analytics then receives empty id and isin strings.
        val details = viewModel.state.value.details.value
        val data = if (details is LoadResult.Failure || details is LoadResult.Loading) null else details as BuybackOperationDetails?
        viewModel.analytics.logCancelButtonClick(
            melteNorId = data?.melteNorId.orEmpty(),
            isin = data?.isin.orEmpty(),
        )

        // What follows depends on the view model, and its outcome arrives through
        // viewModel.actions.
        viewModel.vmScope.launch {
            viewModel.onBtnCancelClick()
        }

        // Dismisses any warning left from an earlier action so it does not cover the dialog or
        // screen that follows.
        snackbar?.dismiss()
    }

    private fun performCancelOperation() {
        // Stops the previous collector before starting a new one, so repeated confirmations never
        // leave two collectors updating the app bar.
        collectJob?.cancel()
        collectJob = viewModel.cancelResult
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { result ->
                if (result.isSuccess) {
                    with(binding) {
                        appBar.setLoading(false)
                        // Success ends this collection. The next confirmation starts a fresh one.
                        collectJob?.cancel()
                    }
                }
                if (result.value is LoadResult.Loading) {
                    with(binding) {
                        appBar.setLoading(true)
                        // Expands the app bar with content so the loading indicator is visible
                        // while the cancellation runs.
                        appBar.setupAppBarBehavior(true, true)
                    }
                }
                if (result.value is LoadResult.Failure) {
                    with(binding) {
                        appBar.setLoading(false)
                        collectJob?.cancel()
                    }
                }
            }
            .launchIn(viewLifecycleOwner.ownerScope)
        // The collector above is started before cancelOrder is launched, so it is in place when
        // the request begins.
        val operationId = screenData.operationId
        val details = viewModel.state.value.details.value
        // Same null mapping as in onCancelButtonClick, so a missing or failed load logs empty
        // identifiers.
        val data = if (details is LoadResult.Failure || details is LoadResult.Loading) null else details as BuybackOperationDetails?
        viewModel.analytics.logCancelConfirmed(
            melteNorId = data?.melteNorId.orEmpty(),
            isin = data?.isin.orEmpty(),
        )
        viewModel.vmScope.launch {
            viewModel.cancelOrder(operationId)
        }
    }

    /**
     * Toggles the buttons container and passes the same flag to the list's bottom margin, so the
     * list spacing follows whether the buttons are shown.
     */
    private fun setContentVisible(isVisible: Boolean) {
        with(binding) {
            buttonsContainer.visibility = if (isVisible) View.VISIBLE else View.GONE
            rvItems.applyBottomMargin(isVisible, R.dimen.ds_no_margin)
        }
    }
}
