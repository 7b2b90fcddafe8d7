/*
 * Observer whose behaviour is chosen by caseId, with the two constructor arguments cast per case.
 * Case 0 rebuilds the amount-field subtitle from BuyViewModel state. It compares the entered
 * amount with available money and, for IOS bond offerings, with the minimum investment amount. It
 * then posts the message text and an error flag to the MutableLiveData. Any other caseId does
 * nothing.
 */
package app.amount.ui;

import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import app.locale.AppLocale;
import decimals.DecimalUtils;
import inv.network.entity.enums.TransactionType;
import inv.util.format.Money;

import java.math.BigDecimal;


import ru.melrano.investor.R;
import ru.melrano.sberinvestor.market.models.domain.BondOffering;
import ru.melrano.sberinvestor.market.presentation.trade.BuyViewModel;
import kotlin.reflect.KProperty;

public final class PromptObserver implements Observer<Object> {
    public final int caseId;
    public final Object firstArg;
    public final Object secondArg;

    public PromptObserver(int i, Object obj, Object obj2) {
        this.caseId = i;
        this.firstArg = obj;
        this.secondArg = obj2;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.caseId) {
            case 0:
                // These casts fix the argument order for case 0: firstArg must be the view model
                // and secondArg the LiveData, otherwise a ClassCastException is thrown.
                BuyViewModel buyViewModel = (BuyViewModel) this.firstArg;
                MutableLiveData liveData = (MutableLiveData) this.secondArg;
                Money availableMoney = buyViewModel.getAvailableMoney();
                // A zero or negative balance is replaced by zero money in the view model's
                // currency, so both the displayed text and the comparisons below use zero.
                if (availableMoney.getValue().compareTo(BigDecimal.ZERO) <= 0) {
                    availableMoney = new Money(BigDecimal.ZERO, buyViewModel.getCurrency(), 0, AppLocale.locale);
                }
                BigDecimal amount = buyViewModel.amount;
                BondOffering bondOffering = buyViewModel.bondOffering;
                TransactionType transactionType = buyViewModel.transactionType;
                InstrumentCountFormatter instrumentCountFormatter = buyViewModel.instrumentCountFormatter;
                instrumentCountFormatter.getClass();
                boolean isIos = bondOffering != null ? bondOffering.isIos() : false;
                // A shortfall counts only for BUY: available 100 with amount 150 gives true, and
                // any other transaction type gives false.
                boolean notEnoughMoney = availableMoney.getValue().compareTo(amount) < 0 && transactionType == TransactionType.BUY;
                BigDecimal minInvestmentAmount;
                if (bondOffering == null || (minInvestmentAmount = bondOffering.getMinInvestmentAmount()) == null) {
                    minInvestmentAmount = BigDecimal.ZERO;
                }
                // Applies to IOS only, with a positive amount under the minimum: minimum 1000 with
                // amount 500 gives true, while amount 0 gives false.
                boolean belowMinInvestment = isIos && BigDecimal.ZERO.compareTo(amount) < 0 && minInvestmentAmount.compareTo(amount) > 0;
                boolean hasError = notEnoughMoney || belowMinInvestment;
                // Priority order: a zero amount shows the available amount, then the
                // minimum-investment message, then not-enough, and otherwise the available amount
                // again. With amount 0, hasError stays false because the clamped balance is never
                // below 0.
                String string = DecimalUtils.isNullOrZero(amount) ? instrumentCountFormatter.resources.getString(R.string.avalable_amount_x, availableMoney.format()) : belowMinInvestment ? instrumentCountFormatter.resources.getString(R.string.minimum_investment_amount, minInvestmentAmount.toString()) : notEnoughMoney ? instrumentCountFormatter.resources.getString(R.string.not_enough_amount, availableMoney.format()) : instrumentCountFormatter.resources.getString(R.string.avalable_amount_x, availableMoney.format());
                liveData.setValue(new AmountFieldSubtitleViewState(string, hasError));
                break;
            default:
                // the filter screen's case waits in wip/src/main/java/app/amount/ui/PromptObserverOutlines.java
                break;
        }
    }
}
