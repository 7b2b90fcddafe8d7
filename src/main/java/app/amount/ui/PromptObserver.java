package app.amount.ui;

import androidx.lifecycle.Observer;
import androidx.lifecycle.x_2;

import decimals.DecimalUtils;
import inv.coreui.adapter.BaseAdapter;
import inv.network.entity.enums.TransactionType;
import inv.util.format.Money;

import java.math.BigDecimal;
import java.util.List;

import kotlin.reflect.KProperty;

import ru.melrano.investor.R;
import ru.melrano.sberinvestor.market.models.domain.BondOffering;
import ru.melrano.sberinvestor.market.presentation.trade.BuyViewModel;
import ru.melrano.sberinvestor.market.view.filtering.FilteringItemsAdapter;
import ru.melrano.sberinvestor.market.view.filtering.InstrumentFilterFragment;

/**
 * Serves two unrelated observers picked by caseId: 0 drives the buy amount subtitle, any other
 * value drives the filter list. The arguments are cast per case, so mismatched ones throw
 * ClassCastException.
 */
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
                BuyViewModel buyViewModel = (BuyViewModel) this.firstArg;
                x_2 liveData = (x_2) this.secondArg;
                Money availableMoney = buyViewModel.getAvailableMoney();
                // A non-positive balance is shown as zero in the view model's currency.
                if (availableMoney.value.compareTo(BigDecimal.ZERO) <= 0) {
                    availableMoney = new Money(BigDecimal.ZERO, buyViewModel.getCurrency(), 0, 12);
                }
                BigDecimal amount = buyViewModel.amount;
                BondOffering bondOffering = buyViewModel.bondOffering;
                TransactionType transactionType = buyViewModel.transactionType;
                InstrumentCountFormatter instrumentCountFormatter = buyViewModel.instrumentCountFormatter;
                instrumentCountFormatter.getClass();
                boolean isIos = bondOffering != null ? bondOffering.isIos : false;
                // A shortfall is flagged only for buys, never for other transaction types.
                boolean notEnoughMoney = availableMoney.value.compareTo(amount) < 0 && transactionType == TransactionType.BUY;
                BigDecimal minInvestmentAmount;
                if (bondOffering == null || (minInvestmentAmount = bondOffering.minInvestmentAmount) == null) {
                    minInvestmentAmount = BigDecimal.ZERO;
                }
                // Applies only to isIos offerings with a positive amount under the minimum. With a
                // minimum of 1000, an amount of 500 is an error and 0 is not.
                boolean belowMinInvestment = isIos && BigDecimal.ZERO.compareTo(amount) < 0 && minInvestmentAmount.compareTo(amount) > 0;
                boolean hasError = notEnoughMoney || belowMinInvestment;
                // Precedence: an empty amount shows the balance, then the below-minimum message,
                // then the shortfall message, otherwise the balance.
                String string = DecimalUtils.isNullOrZero(amount) ? instrumentCountFormatter.resources.getString(R.string.avalable_amount_x, availableMoney.format()) : belowMinInvestment ? instrumentCountFormatter.resources.getString(R.string.minimum_investment_amount, minInvestmentAmount.toString()) : notEnoughMoney ? instrumentCountFormatter.resources.getString(R.string.not_enough_amount, availableMoney.format()) : instrumentCountFormatter.resources.getString(R.string.avalable_amount_x, availableMoney.format());
                liveData.k(new AmountFieldSubtitleState(string, hasError));
                break;
            default:
                BaseAdapter filteringItemsAdapter = (FilteringItemsAdapter) this.firstArg;
                InstrumentFilterFragment instrumentFilterFragment = (InstrumentFilterFragment) this.secondArg;
                List list = (List) obj;
                KProperty<Object>[] delegatedProperties = InstrumentFilterFragment.delegatedProperties;
                filteringItemsAdapter.setItems(list);
                // Hides the content when the list is empty. 8 is View.GONE and 0 is View.VISIBLE.
                instrumentFilterFragment.getBinding().contentView.setVisibility(list.isEmpty() ? 8 : 0);
                break;
        }
    }
}
