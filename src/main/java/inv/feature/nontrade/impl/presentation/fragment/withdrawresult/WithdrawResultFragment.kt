/*
 * Shows the result screen after a withdrawal. The operation info comes from the screen arguments
 * and is turned into an OperationState, which is written to the shared OperationViewModel and
 * drawn by a LiveData observer. The status is stored on the view model first, because the
 * analytics calls, onDestroyView and the button listeners all read it. When the maintenance flag
 * is on, one success or fault event is sent per view. When it is off, a timed result-show event
 * starts in onViewCreated and ends in onDestroyView, with ERROR skipped in both places.
 */
package inv.feature.nontrade.impl.presentation.fragment.withdrawresult

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.bundle.BundleCompat
import databinding.FmtOperationResultBinding
import util.time.DateFormatters
import app.dependency.DependencyProvider
import featurescope.NonTradeScope
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.nontrade.api.presentation.model.OperationStatus
import inv.feature.nontrade.impl.analytics.TimeEventState
import inv.feature.nontrade.impl.presentation.navigation.WithdrawResultScreen
import inv.library.config.api.domain.model.OperationType
import inv.library.config.api.domain.model.TradingTimeType
import inv.library.config.api.domain.model.WorkingStatus
import inv.util.format.Money
import java.time.ZoneId
import lifecycle.LifecycleScopes
import navigation.openStackWithRoot
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import app.operation.model.OperationState
import briritia.viewmodel.OperationViewModel
import app.clicks2.ViewBindingDelegate
import app.clicks2.ClickListeners.setThrottledClickListener as setClickListener

class WithdrawResultFragment : BaseScopeFragment(R.layout.fmt_operation_result), DependencyProvider {

    /**
     * Provides NonTradeScope through DependencyProvider.
     */
    override val dependencies: List<NonTradeScope> = listOf(NonTradeScope)

    private val binding by ViewBindingDelegate(FmtOperationResultBinding::bind)

    private val viewModel: OperationViewModel by viewModel()

    /**
     * Read only on the main thread from onViewCreated, so no lock is needed. requireNotNull throws
     * if "convey_screen" is missing from the arguments or cannot be read as a
     * WithdrawResultScreen.
     */
    private val screen: WithdrawResultScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", WithdrawResultScreen::class.java))
    }

    /**
     * Closes the timed show event opened in onViewCreated. It uses the same flag and status
     * checks, so an END is sent only where a START was sent.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (!viewModel.resourceMapper.isMoneyOutMaintenanceShowEnabled()) {
            val status = viewModel.status
            if (status != OperationStatus.ERROR) {
                viewModel.router.trackResultShow(
                    status == OperationStatus.SUCCESS,
                    TimeEventState.END,
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val operationInfo = screen.operationInfo
        // Set before any state or tracking call, because every later branch, including those after
        // the view is recreated, decides from viewModel.status rather than from screen.
        viewModel.status = operationInfo.status
        // ERROR skips formatting and status texts, and the observer shows the error block instead
        // of the status layout.
        if (operationInfo.status == OperationStatus.ERROR) {
            viewModel.mutableState.value = OperationState.Error
        } else {
            // Any status other than ERROR or SUCCESS is shown as a failed withdrawal with an error
            // message.
            val isSuccess = operationInfo.status == OperationStatus.SUCCESS
            val amount = Money(operationInfo.amount, operationInfo.currency).format()
            val operationStatus =
                if (isSuccess) viewModel.resources.getString(R.string.completion_withdraw_status_success)
                else viewModel.resources.getString(R.string.completion_withdraw_status_fail)
            // Order: error text, bottom title, bottom subtitle, info message
            val statusMsg = if (isSuccess) {
                // Checks the withdrawal availability window of TradingTimeType.MORNING. Its result
                // decides whether a calendar hint becomes the info message.
                val calendarEvent = viewModel.useCase.getAvailabilityByOperation(OperationType.WITHDRAWAL, TradingTimeType.MORNING)
                // A settled status, or any status other than ClosingSoon and OpeningSoon, gives no
                // calendar hint, so infoMsg stays null.
                val calendarEventMsg = if (!calendarEvent.isSettled()) {
                    val zone = ZoneId.systemDefault()
                    when (calendarEvent) {
                        is WorkingStatus.ClosingSoon -> {
                            // Both parts use the device's default zone. The shown time is 30
                            // minutes after the event, so an event at 17:45 gives "18:15" together
                            // with a date such as "5 March 2024".
                            val day = calendarEvent.dateTime.format(DateFormatters.ofPattern("d MMMM yyyy").withZone(zone))
                            val time = calendarEvent.dateTime.plusMinutes(30)
                                .format(DateFormatters.ofPattern("HH:mm").withZone(zone))
                            viewModel.resources.getString(R.string.briritia_withdraw_calendar, day, time)
                        }
                        is WorkingStatus.OpeningSoon -> {
                            // Only the shifted time is shown, with no date: an event at 09:00
                            // gives "09:30".
                            val time = calendarEvent.dateTime.plusMinutes(30)
                                .format(DateFormatters.ofPattern("HH:mm").withZone(zone))
                            viewModel.resources.getString(R.string.briritia_withdraw_today_calendar, time)
                        }
                        else -> null
                    }
                } else {
                    null
                }

                // If no label resource exists for the market type, marketLabel is "". bottomTitle1
                // is then non-null, so the observer still sets an empty title.
                val marketTypeRes = LifecycleScopes.getMarketLabelResId(operationInfo.marketType)
                val marketLabel = marketTypeRes?.let {
                    viewModel.resources.getString(R.string.completion_operation_market, viewModel.resources.getString(it))
                } ?: ""
                // Names the sender account by its agreement number and fills the bottom subtitle.
                val infoMsg = viewModel.resources.getString(R.string.completion_operation_account_sender, operationInfo.agreementNumber)
                // A success shows no error text. The slots follow the order in the comment above.
                listOf(null, marketLabel, infoMsg, calendarEventMsg)
            } else {
                // The maintenance flag picks a different failure text. Failures have no bottom
                // texts and no info message.
                val errorMsg = if (viewModel.resourceMapper.isMoneyOutMaintenanceShowEnabled()) {
                    viewModel.resources.getString(R.string.failed_during_withdraw_money)
                } else {
                    viewModel.resources.getString(R.string.completion_withdraw_status_error_msg)
                }
                listOf(errorMsg, null, null, null)
            }
            val continueButtonText = viewModel.resources.getString(R.string.completion_operation_to_portfolio)
            // Written to mutableState, so the observer registered below receives it on its first
            // delivery and again after the view is recreated.
            viewModel.mutableState.value = OperationState.Content(
                title = amount,
                isSuccess = isSuccess,
                continueButtonText = continueButtonText,
                operationStatus = operationStatus,
                errorText = statusMsg[0],
                bottomTitle1 = statusMsg[1],
                bottomSubtitle1 = statusMsg[2],
                infoMsg = statusMsg[3],
            )
        }
        // With the flag on, any status except SUCCESS, ERROR included, is logged as a fault show.
        if (viewModel.resourceMapper.isMoneyOutMaintenanceShowEnabled()) {
            when (viewModel.status) {
                OperationStatus.SUCCESS -> viewModel.router.trackResultSuccessShow()
                else -> viewModel.router.trackResultFaultShow()
            }
        } else {
            // START of the timed event. The matching END is sent from onDestroyView.
            if (viewModel.status != OperationStatus.ERROR) {
                viewModel
                    .router
                    .trackResultShow(
                        viewModel.status == OperationStatus.SUCCESS,
                        TimeEventState.START,
                    )
            }
        }

        // Each emission sets which of the two containers is visible, so a later Error state hides
        // a status layout that was shown before.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            if (state is OperationState.Content) {
                binding.errorBlock.errorContainer.isVisible = false
                binding.statusLayout.isVisible = true
                binding.statusLayout.setState(state.isSuccess)
                binding.statusLayout.setTitle(state.title)
                binding.statusLayout.setLogo(state.logo)
                // Both buttons send their click event and then go back to the root of the stack.
                // Only the event name differs between the flag on and off.
                binding.statusLayout.setCloseButtonListener {
                    if (viewModel.resourceMapper.isMoneyOutMaintenanceShowEnabled()) {
                        when (viewModel.status) {
                            OperationStatus.SUCCESS -> viewModel.router.trackResultSuccessCloseClick()
                            else -> viewModel.router.trackResultFaultCloseClick()
                        }
                    } else {
                        viewModel.router.trackResultCloseClick()
                    }
                    openStackWithRoot()
                }
                // The continue button sends a portfolio click event, then opens the same root
                // stack as the close button.
                binding.statusLayout.setContinueButtonListener {
                    if (viewModel.resourceMapper.isMoneyOutMaintenanceShowEnabled()) {
                        when (viewModel.status) {
                            OperationStatus.SUCCESS -> viewModel.router.trackResultSuccessPortfolioClick()
                            else -> viewModel.router.trackResultFaultPortfolioClick()
                        }
                    } else {
                        viewModel.router.trackResultPortfolioClick()
                    }
                    openStackWithRoot()
                }
                binding.statusLayout.setContinueButtonText(state.continueButtonText)
                binding.statusLayout.setOperationStatus(state.operationStatus)
                // Null fields skip their setter, so those views keep whatever the layout already
                // shows.
                state.errorText?.let { binding.statusLayout.setErrorText(it) }
                state.bottomTitle1?.let { binding.statusLayout.setBottomTitle1(it) }
                state.bottomSubtitle1?.let { binding.statusLayout.setBottomSubtitle1(it) }
                // The info logo and an empty click listener are set only when there is an info
                // message. On success that means only when there is a calendar hint.
                state.infoMsg?.let {
                    binding.statusLayout.setInfoLogo(state.infoLogo)
                    binding.statusLayout.setInfoMsg(it)
                    binding.statusLayout.setInfoOnClickListener { }
                }
            } else if (state is OperationState.Error) {
                // Both the close and reload buttons leave the screen for the root stack. Reload
                // does not repeat the operation.
                binding.errorBlock.errorContainer.isVisible = true
                binding.statusLayout.isVisible = false
                setClickListener({ openStackWithRoot() }, binding.errorBlock.ivClose)
                setClickListener({ openStackWithRoot() }, binding.errorBlock.btReload)
            }
        }
    }

    companion object {
        /** The delegated properties, as the shared click listeners read them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
