/*
 * Turns the agreement slices of a GlobalAssets into a list of ActiveAccountViewState, one per
 * brokerage agreement, in the order the slice map iterates. Other agreement types are skipped.
 * Each kept entry takes its name and number from the agreement and its balance from the slice, and
 * every other view-state argument is fixed.
 */
package velnotro.convert;

import accountstate.ActiveAccountViewState;

import app.portfolio.slices.AgreementSlice;
import app.portfolio.slices.GlobalAssets;

import converter.Converter;

import inv.network.entity.agreement.Agreement.AgreementType;
import inv.feature.portfolio.core.api.domain.model.agreement.Agreement;
import inv.util.format.Money;
import app.locale.AppLocale;
import inv.util.instruments.MarketType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import ru.melrano.investor.R;

public final class AgreementInstrumentConverter extends Converter {
    public AgreementInstrumentConverter() {
    }

    // Builds one view state per brokerage agreement.
    public static ArrayList convertAgreements(GlobalAssets data) {
        Iterable iterable = data.getAgreementSlices().entrySet();
        ArrayList arrayList = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Agreement agreement = (Agreement) entry.getKey();
            AgreementSlice agreementSlice = (AgreementSlice) entry.getValue();
            // A non-brokerage agreement leaves the view state null, and the check below drops it;
            // a map with two brokerage agreements and one other gives a list of two.
            Agreement brokerageAgreement = agreement.getType() == AgreementType.BROKERAGE ? agreement : null;
            ActiveAccountViewState activeAccountViewState = null;
            if (brokerageAgreement != null) {
                String name = agreement.getName();
                String number = agreement.getNumber();
                app.money2.Money balance = agreementSlice.getBalance();
                // A null balance still produces a view state, holding a zero Money in the default
                // currency.
                activeAccountViewState = new ActiveAccountViewState(name, number, MarketType.FOND, balance != null ? new Money(balance.getValue(), balance.getCurrency().getCurrencyCode(), 0, AppLocale.locale) : new Money(), null, false, false, null, false, true, null, false, true, null, R.drawable.bg_gift_sold_instrument, true, AgreementType.UNKNOWN.getValue());
            }
            if (activeAccountViewState != null) {
                arrayList.add(activeAccountViewState);
            }
        }
        return arrayList;
    }

    @Override
    public final Object convert(Object obj) {
        // Any input that is not a GlobalAssets throws ClassCastException.
        return convertAgreements((GlobalAssets) obj);
    }
}
