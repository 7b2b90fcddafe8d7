/*
 * Maps each account entity, in input order, to an account view state. It keeps the agreement
 * number and the availability flag and wraps the funds as Money in rubles.
 */
package corp.action.mapping;

import app.velnotro.status.AccountEntity;
import app.money2.Money;

import converter.Converter;

import inv.network.entity.currency.CurrencyType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import kotlin.collections.CollectionsKt;

import viewstate.AccountViewState;

public final class OperationConverter extends Converter<List<AccountEntity>, List<AccountViewState>> {

    @Override
    public List<AccountViewState> convert(List<AccountEntity> collection) {
        // Preallocates for the input size, or for 10 elements when the input is not a Collection.
        int capacityHint = CollectionsKt.collectionSizeOrDefault(collection, 10);
        List<AccountViewState> list = new ArrayList<AccountViewState>(capacityHint);

        for (Object element : (Iterable) collection) {
            AccountEntity it = (AccountEntity) element;

            String number = it.getAgreementNumber();
            // The currency is fixed to RUB for every entity. Currency.getInstance reads the enum
            // name as an ISO 4217 code and throws IllegalArgumentException if that name is not a
            // valid code.
            Currency currency = Currency.getInstance(CurrencyType.RUB.name());
            BigDecimal funds = it.getFunds();
            Money money = new Money(funds, currency);
            AccountViewState state = new AccountViewState(number, money, it.isAvailableFunds());
            list.add(state);
        }

        return list;
    }
}
