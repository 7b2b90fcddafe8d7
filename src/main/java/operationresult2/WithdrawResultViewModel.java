/*
 * Turns the outcome of a withdrawal into one OperationResultViewState for the sender side only and
 * reports the result screen's three actions to analytics. showResult formats the amount and picks
 * an in-process or canceled label from the info's status. It builds sender labels and a date line
 * from the morning withdrawal working status, then publishes the state via setValue on the
 * LiveData that getResult returns. The action handlers branch only on the OperationStatus given to
 * the constructor, never on a shown result.
 */
package operationresult2;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.funds.analytics.WithdrawalFundsEvents;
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
 * Модель представления для процесса выводов со счета.
 */
public final class WithdrawResultViewModel extends ViewModel implements OperationResultViewModel {

    /**
     * Queried for OperationType.WITHDRAWAL in MORNING trading time, only from
     * getOperationDateText; the status label never depends on it.
     */
    @NonNull
    public final CalendarConfigProvider interactor;

    @NonNull
    public final WithdrawalFundsEvents router;

    @NonNull
    public final Resources resources;

    /**
     * Read only by the three action handlers to choose the success or fault analytics event;
     * showResult uses the info's own status instead.
     */
    @NonNull
    public final OperationStatus status;

    /**
     * Created empty, so observers receive nothing until the first showResult.
     */
    @NonNull
    public final MutableLiveData<OperationResultViewState> resultLiveData;

    /**
     * Same instance as resultLiveData, handed out by getResult.
     */
    @NonNull
    public final MutableLiveData<OperationResultViewState> result;

    public WithdrawResultViewModel(@NonNull final CalendarConfigProvider interactor,
                                   @NonNull final WithdrawalFundsEvents router,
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
     * SUCCESS sends the success "show" event, every other status the fault one; the portfolio and
     * close handlers below use the same split.
     */
    @Override
    public void onFirstAction() {
        if (status == OperationStatus.SUCCESS) {
            router.trackResultSuccessShow();
        } else {
            router.trackResultFaultShow();
        }
    }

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
        final boolean isSuccessful = operationResult.status == OperationStatus.SUCCESS;

        final String outputSumMessage =
                new Money(operationResult.amount, operationResult.currency, 0, AppLocale.locale).format();

        final String operationStatusLabel;
        if (isSuccessful) {
            // Unlike transfers, success always gives the in-process label, whatever the working
            // status.
            operationStatusLabel = resources.getString(R.string.operation_status_withdraw_in_process);
        } else {
            operationStatusLabel = resources.getString(R.string.operation_status_withdraw_is_canceled);
        }

        final String senderAgreementLabel;
        final String senderAccountNumberLabel;

        final String errorText;

        final String operationDateText;

        final String senderAccountNumber = operationResult.senderAgreementNumber;
        // Success with the sender ScP flag: the broker-number label, with the Iis template chosen
        // by isSenderAgreementIis and a null number shown as empty.
        if (isSuccessful && operationResult.hasSenderAgreementScp) {
            operationDateText = getOperationDateText();
            senderAccountNumberLabel =
                    operationResult.isSenderAgreementIis ?
                            resources.getString(R.string.agreement_broker_number_iis, senderAccountNumber == null ? "" : senderAccountNumber) :
                            resources.getString(R.string.agreement_broker_number, senderAccountNumber == null ? "" : senderAccountNumber);
            senderAgreementLabel = resources.getString(R.string.agreement_sender);
            errorText = null;
        } else if (!isSuccessful) {
            operationDateText = null;
            senderAccountNumberLabel = null;
            senderAgreementLabel = null;
            errorText = resources.getString(R.string.failed_during_withdraw_money);
        } else {
            operationDateText = getOperationDateText();
            String senderAgreement = null;
            String senderMarket = operationResult.senderMarket;
            if (senderMarket != null) {
                final Number senderMarketRes = LifecycleScopes.getMarketLabelResId(MarketType.valueOf(senderMarket));
                if (senderMarketRes != null) {
                    senderAgreement = resources.getString(R.string.completion_operation_market, resources.getString(senderMarketRes.intValue()));
                }
            }
            senderAgreementLabel = senderAgreement == null ? "" : senderAgreement;
            senderAccountNumberLabel =
                    resources.getString(R.string.completion_operation_account_sender, senderAccountNumber == null ? "" : senderAccountNumber);
            errorText = null;
        }

        // Recipient label and account are always null here. The ScP flag passed on is
        // hasSenderAgreementScp alone, even on failure.
        resultLiveData.setValue(new OperationResultViewState(
                outputSumMessage,
                isSuccessful,
                operationStatusLabel,
                resources.getString(R.string.completion_operation_to_portfolio),
                senderAgreementLabel,
                null,
                senderAccountNumberLabel,
                null,
                operationResult.hasSenderAgreementScp,
                operationDateText,
                errorText));
    }

    @Override
    public void onThirdAction() {
        if (status == OperationStatus.SUCCESS) {
            router.trackResultSuccessCloseClick();
        } else {
            router.trackResultFaultCloseClick();
        }
    }

    /**
     * Same rules as for transfers, but for WITHDRAWAL: null when settled, null for statuses other
     * than ClosingSoon and OpeningSoon. For example, an OpeningSoon dateTime of 09:30 yields the
     * time 10:00.
     */
    @Nullable
    public String getOperationDateText() {
        final WorkingStatus workingStatus = interactor.getAvailabilityByOperation(OperationType.WITHDRAWAL, TradingTimeType.MORNING);
        if (workingStatus.isSettled()) {
            return null; // date is not needed
        }

        final ZoneId systemZone = ZoneId.systemDefault();

        if (workingStatus instanceof WorkingStatus.ClosingSoon) {
            final WorkingStatus.ClosingSoon closingSoon = (WorkingStatus.ClosingSoon) workingStatus;
            // The date is taken before the 30 minutes are added, so a ClosingSoon at 23:50 shows
            // its own day with 00:20 as the time.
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
