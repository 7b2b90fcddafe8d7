/*
 * Turns the outcome of a transfer into one OperationResultViewState and reports the result
 * screen's three actions to analytics. showResult reads the OperationResultInfo, asks the calendar
 * provider for the morning transfer working status, and builds the amount, status, agreement and
 * account labels and an optional date line. It then publishes them through the LiveData that
 * getResult returns. The action handlers ignore that info and branch only on the OperationStatus
 * given to the constructor. showResult writes with setValue, so it must run on the main thread.
 */
package operationresult2;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.funds.analytics.TransferFundsEvents;
import trading.api.CalendarConfigProvider;
import util.time.DateFormatters;
import lifecycle.LifecycleScopes;
import app.locale.AppLocale;
import app.viewstate.OperationResultViewState;

import inv.feature.briritia.api.presentation.model.OperationResultInfo;
import inv.feature.nontrade.api.presentation.model.OperationStatus;
import inv.library.config.api.domain.model.OperationType;
import inv.library.config.api.domain.model.TradingTimeType;
import inv.library.config.api.domain.model.WorkingStatus;
import inv.util.format.Money;
import inv.util.instruments.MarketType;

import java.time.ZoneId;

import ru.melrano.investor.R;

/**
 * Модель представления для процесса переводов между рынками и со счетов.
 */
public final class TransferResultViewModel extends ViewModel implements OperationResultViewModel {

    /**
     * Queried for OperationType.TRANSFER in MORNING trading time on every successful showResult:
     * once for the status label, and again inside getOperationDateText.
     */
    @NonNull
    public final CalendarConfigProvider interactor;

    @NonNull
    public final TransferFundsEvents router;

    @NonNull
    public final Resources resources;

    /**
     * Fixed at construction and read only by the action handlers; showResult takes success from
     * the passed info, so the tracked variant follows this value whatever a shown result says.
     */
    @NonNull
    public final OperationStatus status;

    /**
     * Created empty, so observers receive nothing until the first showResult.
     */
    @NonNull
    public final MutableLiveData<OperationResultViewState> resultLiveData;

    /**
     * Same instance as resultLiveData; getResult returns it, so observers see every state
     * showResult sets.
     */
    @NonNull
    public final MutableLiveData<OperationResultViewState> result;

    public TransferResultViewModel(@NonNull final CalendarConfigProvider interactor,
                                   @NonNull final TransferFundsEvents router,
                                   @NonNull final Resources resources,
                                   @NonNull final OperationStatus status) {
        this.interactor = interactor;
        this.router = router;
        this.resources = resources;
        this.status = status;
        this.resultLiveData = new MutableLiveData<>();
        this.result = resultLiveData;
    }

    /**
     * SUCCESS sends the success "show" event; every other status sends the fault one.
     */
    @Override
    public void onFirstAction() {
        if (status == OperationStatus.SUCCESS) {
            router.trackResultSuccessShow();
        } else {
            router.trackResultFaultShow();
        }
    }

    /**
     * Same status split as onFirstAction, reported as a portfolio click.
     */
    @Override
    public void onSecondAction() {
        if (status == OperationStatus.SUCCESS) {
            router.trackResultSuccessPortfolioClick();
        } else {
            router.trackResultFaultPortfolioClick();
        }
    }

    @NonNull
    @Override
    public MutableLiveData<OperationResultViewState> getResult() {
        return result;
    }

    @Override
    public void showResult(@NonNull final OperationResultInfo operationResult) {
        // Only SUCCESS counts; every other status in the info takes the failure branch below.
        final boolean isSuccessful = operationResult.status == OperationStatus.SUCCESS;

        final String outputSumMessage = new Money(operationResult.amount,
                operationResult.currency, 0, AppLocale.locale).format();

        final String operationStatusLabel;
        if (isSuccessful) {
            // A settled status gives the plain success label; any other status gives the pending
            // label, and getOperationDateText then supplies the date line.
            if (interactor
                    .getAvailabilityByOperation(OperationType.TRANSFER, TradingTimeType.MORNING)
                    .isSettled()) {
                operationStatusLabel = resources.getString(R.string.completion_transfer_status_success);
            } else {
                operationStatusLabel = resources.getString(R.string.completion_transfer_status_success_pending);
            }
        } else {
            operationStatusLabel = resources.getString(R.string.completion_transfer_status_fail);
        }

        final String senderAgreementLabel;
        final String recipientAgreementLabel;
        final String senderAccountNumberLabel;
        final String recipientAccountNumberLabel;

        final String errorText;

        final String operationDateText;

        final String senderAccountNumber = operationResult.senderAgreementNumber;
        final String recipientAccountNumber = operationResult.recipientAgreementNumber;
        // On failure the date stays null, like all four agreement and account labels.
        operationDateText = isSuccessful ? getOperationDateText() : null;
        // Success where either side has the ScP flag: both numbers use the broker-number format,
        // each side choosing the Iis template from its own flag, and a null number is passed as an
        // empty string.
        if (isSuccessful && (operationResult.hasSenderAgreementScp
                || operationResult.hasRecipientAgreementScp)) {
            senderAccountNumberLabel =
                    formatBrokerNumber(senderAccountNumber == null ? "" : senderAccountNumber,
                            operationResult.isSenderAgreementIis);

            recipientAccountNumberLabel =
                    formatBrokerNumber(recipientAccountNumber == null ? "" : recipientAccountNumber,
                            operationResult.isRecipientAgreementIis);

            senderAgreementLabel = resources.getString(R.string.agreement_sender);
            recipientAgreementLabel = resources.getString(R.string.agreement_recipient);
            errorText = null;
        } else if (isSuccessful) {
            String senderAgreement = null;
            final String senderMarket = operationResult.senderMarket;
            if (senderMarket != null) {
                final Number senderMarketRes = LifecycleScopes.getMarketLabelResId(MarketType.valueOf(senderMarket));
                if (senderMarketRes != null) {
                    senderAgreement = resources.getString(R.string.completion_operation_market, resources.getString(senderMarketRes.intValue()));
                }
            }
            senderAgreementLabel = senderAgreement == null ? "" : senderAgreement;

            String recipientAgreement = null;
            final String recipientMarket = operationResult.recipientMarket;
            if (recipientMarket != null) {
                final Number recipientMarketRes = LifecycleScopes.getMarketLabelResId(MarketType.valueOf(recipientMarket));
                if (recipientMarketRes != null) {
                    recipientAgreement = resources.getString(R.string.completion_operation_market, resources.getString(recipientMarketRes.intValue()));
                }
            }
            recipientAgreementLabel = recipientAgreement == null ? "" : recipientAgreement;

            senderAccountNumberLabel =
                    resources.getString(R.string.completion_operation_account_sender,
                            senderAccountNumber == null ? "" : senderAccountNumber);
            recipientAccountNumberLabel =
                    resources.getString(R.string.completion_transfer_account_recipient,
                            recipientAccountNumber == null ? "" : recipientAccountNumber);
            errorText = null;
        } else {
            senderAgreementLabel = null;
            recipientAgreementLabel = null;
            senderAccountNumberLabel = null;
            recipientAccountNumberLabel = null;
            errorText = resources.getString(R.string.failed_during_transfer_money);
        }

        // The ScP flag passed on is the OR of both sides and is set even on failure; the portfolio
        // button text is always included.
        resultLiveData.setValue(new OperationResultViewState(
                outputSumMessage,
                isSuccessful,
                operationStatusLabel,
                resources.getString(R.string.completion_operation_to_portfolio),
                senderAgreementLabel,
                recipientAgreementLabel,
                senderAccountNumberLabel,
                recipientAccountNumberLabel,
                operationResult.hasSenderAgreementScp
                        || operationResult.hasRecipientAgreementScp,
                operationDateText,
                errorText
        ));
    }

    /**
     * Same status split, reported as a close click.
     */
    @Override
    public void onThirdAction() {
        if (status == OperationStatus.SUCCESS) {
            router.trackResultSuccessCloseClick();
        } else {
            router.trackResultFaultCloseClick();
        }
    }

    /**
     * Picks the Iis or regular broker-number template and inserts agreementNumber unchanged;
     * callers here replace null with an empty string first.
     */
    public String formatBrokerNumber(String agreementNumber, boolean isIisAgreement) {
        if (isIisAgreement) {
            return resources.getString(R.string.agreement_broker_number_iis, agreementNumber);
        } else {
            return resources.getString(R.string.agreement_broker_number, agreementNumber);
        }
    }

    /**
     * Builds the date line for a successful transfer, or null. A settled status gives null.
     * ClosingSoon gives the date of its dateTime and the time 30 minutes later. OpeningSoon gives
     * only that later time, and any other status gives null. The date is formatted before the 30
     * minutes are added, so a ClosingSoon at 23:45 shows its own day with 00:15 as the time.
     */
    @Nullable
    public String getOperationDateText() {
        final WorkingStatus workingStatus = interactor.getAvailabilityByOperation(OperationType.TRANSFER, TradingTimeType.MORNING);
        if (workingStatus.isSettled()) {
            return null; // date is not needed
        }

        // Both patterns format in the device's default zone, so the shown date and time follow
        // that setting.
        final ZoneId systemZone = ZoneId.systemDefault();

        if (workingStatus instanceof WorkingStatus.ClosingSoon) {
            final WorkingStatus.ClosingSoon closingSoon = (WorkingStatus.ClosingSoon) workingStatus;
            final String getDate = closingSoon.dateTime.format(DateFormatters.ofPattern("d MMMM").withZone(systemZone));
            final String getTime = closingSoon
                    .dateTime.plusMinutes(30)
                    .format(DateFormatters.ofPattern("HH:mm").withZone(systemZone));
            return resources.getString(R.string.operation_result_next_day, getDate, getTime);
        } else if (workingStatus instanceof WorkingStatus.OpeningSoon) {
            final WorkingStatus.OpeningSoon closingSoon = (WorkingStatus.OpeningSoon) workingStatus;
            final String getTime = closingSoon.dateTime.plusMinutes(30)
                    .format(DateFormatters.ofPattern("HH:mm").withZone(systemZone));
            return resources.getString(R.string.operation_result_today, getTime);
        }

        return null;
    }
}
