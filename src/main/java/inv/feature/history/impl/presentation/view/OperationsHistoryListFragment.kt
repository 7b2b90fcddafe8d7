/*
 * Shows one status group's operation history (the group comes from the fragment arguments) as a
 * list, and reacts to view model state: loading, error and data results replace the adapter list.
 * Item clicks open a detail screen chosen by operation type. Long clicks start a free or paid
 * cancel flow that ends in viewModel.cancelItem. Analytics calls go through presenter and differ
 * between ACTIVE and DONE. The needsInitialLoad flag makes the first-result events fire once per
 * created view. The filter is applied last, after every observer is attached.
 */
package inv.feature.history.impl.presentation.view

import agreements.AgreementOption
import alert.showPopupAlert
import app.history.analytics.HistoryAnalyticsListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import inv.coreui.extensions.showMsgDialog
import androidx.fragment.app.FragmentResultListener
import dependencies.DependencyProvider
import app.history.holders.EmptyStateViewHolder
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.velnotro.api.presentation.MelteNorInfoDialog
import inv.feature.corpactionsbuybacks.api.presentation.MelteNorOperationDetailsScreen
import inv.feature.corpactionsmeeting.api.presentation.Screens
import inv.feature.corpactionsreports.api.domain.models.ReportType
import inv.feature.corpactionsreports.api.presentation.VelnoTroSelveRioScreen
import inv.feature.dcm.initial.info.api.presentation.IboOrderDetailsScreen
import inv.feature.history.api.analytics.HistoryAnalyticsError
import inv.feature.history.api.domain.model.Operation
import inv.feature.history.api.presentation.adapter.OperationsHistoryListAdapter
import app.history.HistoryWarnings
import inv.feature.history.api.presentation.model.historyListErrorItem
import inv.feature.history.api.presentation.model.historyListLoadingItem
import inv.feature.history.api.presentation.viewmodel.OperationsHistoryViewModel
import inv.feature.history.impl.databinding.FmtHistoryListBinding
import inv.feature.history.impl.databinding.LayoutListEmptyBinding
import inv.feature.history.impl.presentation.navigation.OperationHistoryDetailsScreen
import inv.feature.ipo.info.api.presentation.navigation.IpoCancelOrderScreen
import inv.network.entity.portfolio.OperationHistoryItem
import inv.network.entity.portfolio.OperationHistoryItem.OrderType
import inv.network.entity.portfolio.OperationHistoryItem.Type.DEPOSITORY_BIDS
import inv.network.entity.portfolio.OperationHistoryItem.Type.DEPOSITORY_MEET
import inv.network.entity.portfolio.OperationHistoryItem.Type.DEPOSITORY_TEND
import inv.network.entity.portfolio.OperationHistoryItem.Type.DEPO_REPORT
import inv.network.entity.portfolio.OperationHistoryItem.Type.IBO
import inv.network.entity.portfolio.OperationHistoryItem.Type.IPO
import inv.network.entity.portfolio.OperationHistoryItem.Type.SPO
import inv.network.entity.portfolio.OperationHistoryItem.TypeStatusGroup.ACTIVE
import inv.network.entity.portfolio.OperationHistoryItem.TypeStatusGroup.DONE
import inv.util.result.InvestorResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import history.HistoryFeatureToggles
import ru.melrano.investor.R
import app.snackbar.Snackbar as NoticeBar
import ui.common.ThemeAttrs
import unnamed.findConveyRouterInParents
import unnamed.navigateForward
import unnamed.showDialog
import common.tintDrawable
import app.clicks2.ViewBindingDelegate
import androidx.core.content.ContextCompat

internal class OperationsHistoryListFragment : BaseScopeFragment(R.layout.fmt_history_list), DependencyProvider {

    /**
     * Shared by the adapter callbacks and the observers below; it is resolved through Koin's
     * viewModel delegate.
     */
    internal val viewModel: OperationsHistoryViewModel by viewModel()
    private val binding by ViewBindingDelegate(FmtHistoryListBinding::bind)
    /**
     * The argument must be present and be a TypeStatusGroup, otherwise the cast throws on first
     * access; LazyThreadSafetyMode.NONE assumes access only from the main thread.
     */
    private val operationType by lazy(LazyThreadSafetyMode.NONE) { requireArguments().getSerializable(ARGS_OPERATION_TYPE) as OperationHistoryItem.TypeStatusGroup }
    private val presenter: HistoryAnalyticsListener by lazy(LazyThreadSafetyMode.NONE) { scope.get<HistoryAnalyticsListener>() }
    private val featureToggles: HistoryFeatureToggles by lazy(LazyThreadSafetyMode.NONE) { scope.get<HistoryFeatureToggles>() }
    /**
     * Gates the one-time analytics events: handleInitialLoad clears it after the first Success or
     * Error, and onViewCreated sets it back to true for each new view.
     */
    private var needsInitialLoad = true

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter's callbacks capture this fragment, so detaching it here lets the
        // RecyclerView and adapter be released together with the view.
        binding.rvItems.adapter = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = OperationsHistoryListAdapter(
            onItemClick = { viewModel.messageEvent.value = it.operationId },
            onItemLongClick = {
                val type = viewModel.getOperationType(it.operationId) ?: return@OperationsHistoryListAdapter
                presenter.onTypeSelected(type)
                val payInfo = it.cancellationCommission

                when {
                    // A blank commission means cancelling is free, so a plain confirm dialog is
                    // shown; any other text, for example "15 USD", is placed into the paid dialog
                    // title instead.
                    payInfo.isBlank() -> {
                        showMsgDialog(
                            getString(R.string.history_dialog_cancel_order_title),
                            getString(R.string.history_dialog_cancel_order_desc),
                            getString(R.string.history_dialog_cancel_order_cancel),
                            { viewModel.cancelItem(it) },
                            getString(R.string.history_dialog_cancel_order_not_cancel),
                            {}
                        )
                    }

                    else -> {
                        // The listener is registered before the dialog is shown, so the
                        // action-button result cannot arrive unheard. It is tied to this
                        // fragment's lifecycle, and a later long click replaces it under the same
                        // key, so it always cancels the item that was long-clicked last.
                        requireActivity().supportFragmentManager.setFragmentResultListener(
                            RESULT_ACTION_BUTTON,
                            this,
                            FragmentResultListener { requestKey, result ->
                                viewModel.cancelItem(it)
                            }
                        )
                        // Only the action button leads to cancellation through the listener above;
                        // the secondary button registers nothing here.
                        findConveyRouterInParents().showDialog(
                            MelteNorInfoDialog(
                                title = resources.getString(R.string.history_dialog_cancel_order_paid_title, payInfo),
                                desc = resources.getString(R.string.history_dialog_cancel_order_paid_desc),
                                actionButtonTitle = resources.getString(R.string.history_dialog_cancel_order_action),
                                secondaryButtonTitle = resources.getString(R.string.history_dialog_cancel_order_not_cancel)
                            )
                        )
                    }
                }
            },
            isExpandable = featureToggles.isEnabled(),
            onRetry = { viewModel.filter?.let { viewModel.loadNextInternal(it) } },
            onActionClick = { viewModel.reloadIfUnfiltered(group = operationType) },
            emptyViewHolderFactory = { parent ->
                EmptyStateViewHolder(
                    LayoutListEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    operationType
                )
            }
        )
        binding.rvItems.adapter = adapter
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.reloadIfUnfiltered(group = operationType)
        }
        if (needsInitialLoad) {
            when (operationType) {
                ACTIVE -> presenter.onFilterOpened()
                DONE -> presenter.onDismissed()
                else -> Unit
            }
        }
        needsInitialLoad = true
        viewModel.itemsLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is InvestorResult.Success -> {
                    // Refresh is disabled while loading (see below) and enabled again on success;
                    // an Error result leaves isEnabled as it was.
                    binding.swipeRefresh.isEnabled = true
                    adapter.submitList(result.data)
                    handleInitialLoad()
                }
                is InvestorResult.Loading -> {
                    binding.swipeRefresh.isEnabled = false
                    adapter.submitList(listOf(historyListLoadingItem))
                }
                is InvestorResult.Error -> {
                    // Every error result is reported as TIMEOUT, whatever the failure was, and the
                    // list is replaced by a single error row that carries the retry callback.
                    reportError(HistoryAnalyticsError.TIMEOUT)
                    adapter.submitList(listOf(historyListErrorItem))
                    handleInitialLoad()
                }
            }
        }
        // The opened-item analytics event depends on the list's group, while the destination
        // depends on the item's own type.
        viewModel.messageLiveData.observe(viewLifecycleOwner) { orderId ->
            val orderType = viewModel.getOperationType(orderId) ?: return@observe
            when (operationType) {
                ACTIVE -> presenter.onTypeShown(orderType)
                DONE -> presenter.onTypeRemoved(orderType)
                else -> Unit
            }
            when (orderType) {
                // Ids are passed on with their prefix stripped; removePrefix returns the id
                // unchanged if the prefix is missing.
                DEPOSITORY_TEND,
                DEPOSITORY_BIDS ->
                    findConveyRouterInParents().navigateForward(MelteNorOperationDetailsScreen(orderId))

                DEPOSITORY_MEET ->
                    findConveyRouterInParents().navigateForward(
                        Screens.VelnoTroVotingStatusScreen(
                            orderId = orderId.removePrefix("meet_").toLong(),
                            melteNorId = null
                        )
                    )

                DEPO_REPORT -> {
                    // The report kind comes from the stored operation's orderType; if the lookup
                    // yields null or an unmapped order type, reportType stays null.
                    val reportOrderType = (viewModel.historyRepository.findOperation(orderId).getData() as Operation?)?.orderType
                    val reportType = when (reportOrderType) {
                        OrderType.DEPO_REPORT_DATE -> ReportType.DEPO_REPORT_DATE
                        OrderType.DEPO_REPORT_PERIOD -> ReportType.DEPO_REPORT_PERIOD
                        OrderType.DEPO_REPORT_PAYOUT -> ReportType.PAYOUT_REPORT
                        else -> null
                    }
                    // Without a mapped report type, clicking a report item navigates nowhere.
                    if (reportType != null) {
                        findConveyRouterInParents().navigateForward(
                            VelnoTroSelveRioScreen(
                                reportType = reportType,
                                orderId.removePrefix("depo_report_")
                            )
                        )
                    }
                }

                IPO,
                SPO -> findConveyRouterInParents().navigateForward(
                    IpoCancelOrderScreen(
                        orderId.removePrefix("ecm_")
                    )
                )

                IBO -> findConveyRouterInParents().navigateForward(
                    IboOrderDetailsScreen(
                        orderId = orderId.removePrefix("ibo_")
                    )
                )

                else -> findConveyRouterInParents().navigateForward(OperationHistoryDetailsScreen(orderId))
            }
        }
        // Each cancel error is recorded with its type before the popup warning is shown.
        viewModel.errorTypeLiveData.observe(viewLifecycleOwner) {
            presenter.onTypeChanged(it)
            showPopupAlert(HistoryWarnings.cancelWarning)
        }
        viewModel.melteNorErrorLiveData.observe(viewLifecycleOwner) {
            presenter.onTypeChanged(it)
            // The warning icon is tinted with the theme's ds_iconWarning colour, resolved from the
            // current context.
            val icon = tintDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ds_ic_36_round_speech_bubble_exclamation
                ),
                ThemeAttrs.resolveColor(R.attr.ds_iconWarning, requireContext())
            )
            val notice = getString(R.string.corp_action_participate_not_money_notice)
            val bottomPadding = resources.getDimensionPixelSize(R.dimen.ds_padding_xxlarge)
            val noticeBar = NoticeBar.make(9, binding.root, notice)
            val barView = noticeBar.view
            // Only the bottom padding is replaced; the other three sides keep the bar view's own
            // values.
            barView.setPadding(
                barView.paddingLeft,
                barView.paddingTop,
                barView.paddingRight,
                bottomPadding
            )
            noticeBar.animationMode = 0
            noticeBar.setIcon(icon)
            noticeBar.show()
        }
        // Reaching the end of the list is treated as a partial result: the user sees a warning and
        // INCOMPLETE_RESULT is reported.
        viewModel.endOfListLiveData.observe(viewLifecycleOwner) {
            showPopupAlert(HistoryWarnings.loadWarning)
            reportError(HistoryAnalyticsError.INCOMPLETE_RESULT)
        }
        // Runs after all observers are registered, so results it posts to the LiveData are
        // delivered to them.
        viewModel.applyFilter(statusGroup = operationType)
    }

    /**
     * ACTIVE errors go to onExportError and DONE errors to onLoadError; any other group sends no
     * error analytics.
     */
    private fun reportError(error: HistoryAnalyticsError) {
        when (operationType) {
            ACTIVE -> presenter.onExportError(error)
            DONE -> presenter.onLoadError(error)
            else -> Unit
        }
    }

    /**
     * Called from both the Success and Error branches, so whichever result comes first fires the
     * group event, and later results skip it until the next view is created.
     */
    private fun handleInitialLoad() {
        if (needsInitialLoad) {
            when (operationType) {
                ACTIVE -> presenter.onExportClicked()
                DONE -> presenter.onScreenShown()
                else -> Unit
            }
            needsInitialLoad = false
        }
    }

    override val dependencies: List<AgreementOption> = listOf(
        AgreementOption
    )

    private companion object {
        const val ARGS_OPERATION_TYPE = "operationType"
        const val RESULT_ACTION_BUTTON = "action_button_clicked"
    }
}
