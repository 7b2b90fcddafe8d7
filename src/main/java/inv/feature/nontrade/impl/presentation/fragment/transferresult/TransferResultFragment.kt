/*
 * Shows the outcome of a money transfer: it reads the operation info from the fragment arguments,
 * turns it into a view state in the view model's statusData, and then renders that state as either
 * a result layout or a plain error block. The status is stored on the view model first, because
 * the analytics calls in onViewCreated, the button listeners and onDestroyView all read it from
 * there. For a non-ERROR status while isAvailable is false, a timed result event is started when
 * the view is created and ended in onDestroyView. Every close, continue and reload button returns
 * to the root stack via openStackWithRoot.
 */
package inv.feature.nontrade.impl.presentation.fragment.transferresult

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.bundle.BundleCompat
import util.time.DateFormatters
import featurescope.NonTradeScope
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.nontrade.api.presentation.model.OperationStatus
import inv.feature.nontrade.impl.analytics.TimeEventState
import inv.feature.nontrade.impl.databinding.FmtOperationResultBinding
import inv.feature.nontrade.impl.presentation.navigation.TransferResulScreen
import inv.library.config.api.domain.model.OperationType
import inv.library.config.api.domain.model.TradingTimeType
import inv.library.config.api.domain.model.WorkingStatus
import inv.util.format.Money
import lifecycle.LifecycleScopes
import modules.DependencyProvider
import navigation.openStackWithRoot
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import app.clicks2.ViewBindingDelegate
import app.clicks2.ClickListeners.setThrottledClickListener
import briritia.presentation.OperationViewModel
import app.transfer.state.TransferResultViewState
import java.time.ZoneId

/**
 * Фрагмент, отображающий результат операции перевода
 */
internal class TransferResultFragment :
    BaseScopeFragment(R.layout.fmt_operation_result),
    DependencyProvider {

    /**
     * View binding produced from the fragment's inflated layout by
     * FmtOperationResultBinding::bind; only touched from inside the statusData observer.
     */
    private val binding by ViewBindingDelegate(FmtOperationResultBinding::bind)

    private val viewModel: OperationViewModel by viewModel()

    /**
     * Resolved lazily from the "convey_screen" argument, the first time onViewCreated reads it.
     * requireArguments throws if the fragment has no arguments, and requireNotNull throws if the
     * parcelable is absent, so a missing payload fails fast instead of rendering an empty screen.
     */
    private val screenData: TransferResulScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(
                requireArguments(),
                "convey_screen",
                TransferResulScreen::class.java
            )
        )
    }

    /**
     * Scope list this fragment exposes through DependencyProvider.
     */
    override val dependencies = listOf(NonTradeScope)

    /**
     * Closes the timed result event started in onViewCreated. The condition matches the START
     * branch exactly (not isAvailable, status not ERROR), so each START has a matching END.
     * Because this runs whenever the view is torn down, a recreated view produces another
     * START/END pair.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        with(viewModel) {
            if (!isAvailable && status != OperationStatus.ERROR) {
                navigator.trackResultShow(status == OperationStatus.SUCCESS, TimeEventState.END)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModel) {
            val operationInfo = screenData.operationInfo
            // Stored on the view model so the tracking code below, the click listeners and
            // onDestroyView all see the status from the arguments.
            status = operationInfo.status

            when {
                // ERROR skips all text building and selects the initial state, which the observer
                // renders as the standalone error block.
                status == OperationStatus.ERROR -> statusData.value =
                    TransferResultViewState.TransferResultInitialViewState
                else -> {
                    val isOperationSuccess = status == OperationStatus.SUCCESS
                    // Amount and currency from the operation info are combined into one formatted
                    // money string.
                    val amount = Money(operationInfo.amount, operationInfo.currency).format()

                    val operationStatusText = when {
                        isOperationSuccess -> {
                            // On success the morning transfer availability decides the headline: a
                            // settled status gives the plain success text, any other status gives
                            // the pending variant.
                            val workingStatus = operations.getAvailabilityByOperation(
                                OperationType.TRANSFER,
                                TradingTimeType.MORNING
                            )
                            resources.getString(
                                if (workingStatus.isSettled()) {
                                    R.string.completion_transfer_status_success
                                } else {
                                    R.string.completion_transfer_status_success_pending
                                }
                            )
                        }
                        else -> resources.getString(R.string.completion_transfer_status_fail)
                    }

                    // These stay null unless one of the branches below fills them; the observer
                    // skips every null field, so the layout keeps its defaults for them.
                    var calendarText: String? = null
                    var senderMarket: String? = null
                    var recipientMarket: String? = null
                    var senderAccount: String? = null
                    var recipientAccount: String? = null
                    var operationErrorText: String? = null

                    if (isOperationSuccess) {
                        val workingStatus = operations.getAvailabilityByOperation(
                            OperationType.TRANSFER,
                            TradingTimeType.MORNING
                        )

                        // A calendar hint is built only when success is not yet settled; the
                        // settlement time is always the status time plus 30 minutes, formatted in
                        // the device's default zone.
                        if (!workingStatus.isSettled()) {
                            val zoneId = ZoneId.systemDefault()

                            calendarText = when (workingStatus) {
                                is WorkingStatus.ClosingSoon -> {
                                    // ClosingSoon shows a date plus a time. Example: a dateTime of
                                    // 23:45 gives settlement "00:15", while the date still comes
                                    // from the unshifted 23:45 value.
                                    val closeDateTime = workingStatus.dateTime
                                    val closeDate = closeDateTime
                                        .format(
                                            DateFormatters.ofPattern(
                                                "d MMMM yyyy"
                                            ).withZone(zoneId)
                                        )
                                    val settlementTime = closeDateTime
                                        .plusMinutes(30)
                                        .format(
                                            DateFormatters.ofPattern("HH:mm")
                                                .withZone(zoneId)
                                        )

                                    resources.getString(
                                        R.string.briritia_transfer_calendar,
                                        closeDate,
                                        settlementTime
                                    )
                                }
                                is WorkingStatus.OpeningSoon -> {
                                    // OpeningSoon shows only a time. Example: 09:50 gives "10:20".
                                    // Any other working status leaves calendarText null, so no
                                    // info message is shown.
                                    val settlementTime = workingStatus.dateTime
                                        .plusMinutes(30)
                                        .format(
                                            DateFormatters.ofPattern("HH:mm")
                                                .withZone(zoneId)
                                        )

                                    resources.getString(
                                        R.string.briritia_transfer_today_calendar,
                                        settlementTime
                                    )
                                }
                                else -> null
                            }
                        }

                        // A market with no label resource becomes an empty string rather than
                        // null, so this field is always set on success. Otherwise the label is
                        // wrapped in the market template.
                        senderMarket = LifecycleScopes.getMarketLabelResId(operationInfo.senderMarket)
                            ?.let {
                                resources.getString(
                                    R.string.completion_operation_market,
                                    resources.getString(it)
                                )
                            } ?: ""
                        recipientMarket = LifecycleScopes.getMarketLabelResId(operationInfo.recipientMarket)
                            ?.let {
                                resources.getString(
                                    R.string.completion_operation_market,
                                    resources.getString(it)
                                )
                            } ?: ""
                        // Both account lines use the raw account values from the operation info in
                        // their templates; they are set only on success.
                        senderAccount = resources
                            .getString(
                                R.string.completion_operation_account_sender,
                                operationInfo.senderAccount
                            )
                        recipientAccount = resources.getString(
                            R.string.completion_transfer_account_recipient,
                            operationInfo.recipientAccount
                        )
                    } else {
                        // On failure only the error text is built; which message appears depends
                        // on isAvailable.
                        operationErrorText =
                            resources.getString(
                                if (isAvailable) {
                                    R.string.failed_during_transfer_money
                                } else {
                                    R.string.completion_transfer_status_error_msg
                                }
                            )
                    }

                    val continueBtnText = resources.getString(R.string.completion_operation_to_portfolio)

                    // Set before the observer is registered below; LiveData delivers the current
                    // value to that observer once the view lifecycle is started, so this state is
                    // rendered on first display.
                    statusData.value = (
                        TransferResultViewState.TransferResultSuccessViewState(
                            amount,
                            isOperationSuccess,
                            operationStatusText,
                            continueBtnText,
                            senderMarket,
                            recipientMarket,
                            senderAccount,
                            recipientAccount,
                            calendarText,
                            operationErrorText
                        )
                        )
                }
            }

            // When isAvailable, separate success and fault show events fire immediately; otherwise
            // a timed event starts, but never for ERROR, matching the guard in onDestroyView.
            if (isAvailable) {
                if (status == OperationStatus.SUCCESS) {
                    navigator.trackResultSuccessShow()
                } else {
                    navigator.trackResultFaultShow()
                }
            } else {
                val isOperationSuccess = status == OperationStatus.SUCCESS

                if (status != OperationStatus.ERROR) {
                    if (!isAvailable) {
                        navigator.trackResultShow(isOperationSuccess, TimeEventState.START)
                    }
                }
            }

            // Rendering is driven only by statusData, so any later value written to it replaces
            // what is shown.
            viewModel.statusData.observe(viewLifecycleOwner) { operationTransferResultViewState ->
                when (operationTransferResultViewState) {
                    is TransferResultViewState.TransferResultSuccessViewState -> {
                        // The success state covers both a successful and a failed (non-ERROR)
                        // operation; setState switches the layout between the two.
                        binding.errorBlock.root.isVisible = false
                        val operationStatusLayout = binding.statusLayout.apply {
                            isVisible = true
                            setState(operationTransferResultViewState.isOperationSuccess)
                            setTitle(operationTransferResultViewState.titleText)
                            setLogo(operationTransferResultViewState.logo)
                            // Close picks one of three analytics events from isAvailable and
                            // status, then leaves for the root stack.
                            setCloseButtonListener {
                                with(viewModel) {
                                    if (isAvailable) {
                                        if (status == OperationStatus.SUCCESS) {
                                            navigator.trackResultSuccessCloseClick()
                                        } else {
                                            navigator.trackResultFaultCloseClick()
                                        }
                                    } else {
                                        navigator.trackResultCloseClick()
                                    }
                                }

                                openStackWithRoot()
                            }
                            // Continue follows the same three-way choice with the portfolio click
                            // events before returning to the root stack.
                            setContinueButtonListener {
                                with(viewModel) {
                                    if (isAvailable) {
                                        if (status == OperationStatus.SUCCESS) {
                                            navigator.trackResultSuccessPortfolioClick()
                                        } else {
                                            navigator.trackResultFaultPortfolioClick()
                                        }
                                    } else {
                                        navigator.trackResultPortfolioClick()
                                    }
                                }

                                openStackWithRoot()
                            }
                            setContinueButtonText(operationTransferResultViewState.continueButtonText)
                            setOperationStatus(operationTransferResultViewState.operationStatusText)
                        }

                        // Each optional field is applied only when present, so nulls never
                        // overwrite layout content.
                        operationTransferResultViewState.errorText?.let {
                            operationStatusLayout.setErrorText(it)
                        }

                        operationTransferResultViewState.bottomTitle1?.let {
                            operationStatusLayout.setBottomTitle1(it)
                        }
                        operationTransferResultViewState.bottomTitle2?.let {
                            operationStatusLayout.setBottomTitle2(it)
                        }
                        operationTransferResultViewState.bottomSubtitle1?.let {
                            operationStatusLayout.setBottomSubtitle1(it)
                        }
                        operationTransferResultViewState.bottomSubtitle2?.let {
                            operationStatusLayout.setBottomSubtitle2(it)
                        }

                        // The info block, with its logo and a no-op click listener, appears only
                        // when a calendar message exists.
                        operationTransferResultViewState.calendarMessage?.let { message ->
                            operationStatusLayout.apply {
                                setInfoLogo(
                                    operationTransferResultViewState.calendarInfoLogo
                                )
                                setInfoMsg(message)
                                setInfoOnClickListener { }
                            }
                        }
                    }
                    is TransferResultViewState.TransferResultInitialViewState -> {
                        // The initial state hides the status layout and shows the error block. Its
                        // close icon and reload button both simply return to the root stack, with
                        // throttled clicks so that repeated taps are ignored.
                        binding.errorBlock.root.isVisible = true
                        binding.statusLayout.isVisible = false

                        setThrottledClickListener({
                            openStackWithRoot()
                        }, binding.errorBlock.ivClose)
                        setThrottledClickListener({
                            openStackWithRoot()
                        }, binding.errorBlock.btReload)
                    }
                }
            }
        }
    }

    companion object {
        /** The delegated properties, as the shared click listeners read them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
