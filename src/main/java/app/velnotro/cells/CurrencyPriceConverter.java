/*
 * Flattens agreement slices into one AccountViewState per account, in slice order and then map
 * iteration order. Each state gets the account's agreement number and a Money amount: the
 * available count held in the slice balance's currency, rounded to two decimals, or zero. A slice
 * with no balance gives a zero RUB amount. The amount depends only on the slice, so all accounts
 * of one slice receive equal amounts.
 */
package app.velnotro.cells;

import converter.Converter;
import app.money2.Money;
import app.portfolio.slices.AgreementSlice;
import app.portfolio.slices.AssetSlice;
import app.portfolio.slices.CurrencyInfo;
import app.currency3.UiHelpers;
import decimals.DecimalUtils;
import viewstate.AccountViewState;
import account.Account;

import inv.network.entity.currency.CurrencyType;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class CurrencyPriceConverter extends Converter {
    public final List<AccountViewState> convert(List<AgreementSlice> list) {
        ArrayList arrayList = new ArrayList();
        for (AgreementSlice agreementSlice : list) {
            Map<Account, AssetSlice> map = agreementSlice.getAccountSlices();
            // Sized to the account count, because one state is added per map entry.
            ArrayList arrayList2 = new ArrayList(map.size());
            Iterator<Map.Entry<Account, AssetSlice>> it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Account, AssetSlice> next = it.next();
                String str = next.getKey().getAgreementNumber();
                Money money2 = agreementSlice.getBalance();
                // With no balance, the amount falls back to zero in the RUB currency, resolved by
                // its enum name.
                if (money2 == null) {
                    Currency currencyOrThrow = UiHelpers.getCurrencyOrThrow(CurrencyType.RUB.name());
                    BigDecimal bigDecimal = BigDecimal.ZERO;
                    money2 = new Money(bigDecimal, currencyOrThrow);
                } else {
                    Currency currency = money2.getCurrency();
                    CurrencyInfo currencyInfo = agreementSlice.getCurrencyInfo(currency);
                    // For example, an available count of 12.345 becomes 12.35 under HALF_UP.
                    // Missing currency info or a missing count leaves scale null, and the amount
                    // becomes zero.
                    BigDecimal scale = (currencyInfo != null && currencyInfo.getAvailableCount() != null) ? currencyInfo.getAvailableCount().setScale(2, RoundingMode.HALF_UP) : null;
                    BigDecimal bigDecimal2 = DecimalUtils.ZERO;
                    if (scale == null) {
                        scale = BigDecimal.ZERO;
                    }
                    Currency currencyOrThrow2 = UiHelpers.getCurrencyOrThrow(currency.getCurrencyCode());
                    money2 = new Money(scale, currencyOrThrow2);
                }
                arrayList2.add(new AccountViewState(str, money2, null));
            }
            arrayList.addAll(arrayList2);
        }
        return arrayList;
    }

    @Override
    public final Object convert(Object obj) {
        // Untyped bridge for the Converter base. It casts the argument to List, so non-list input
        // throws ClassCastException.
        return convert((List) obj);
    }
}
