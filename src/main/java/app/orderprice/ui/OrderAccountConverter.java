/*
 * Maps an order account section entry into an AccountVO. The account name and the plural lot count
 * are merged into one summary string, followed by the formatted balance text, a null fourth
 * argument and a details flag. Input arrives through the untyped convert, so anything other than
 * an OrderAccountSection.Account fails the cast.
 */
package app.orderprice.ui;

import android.content.res.Resources;

import account.vo.AccountVO;

import app.money2.Money;
import app.money2.MoneyKt;

import converter.Converter;

import inv.feature.tradeoperations.impl.data.api.dto.sections.OrderAccountSection;

import org.jetbrains.annotations.NotNull;

import ru.melrano.investor.R;

public final class OrderAccountConverter extends Converter {
    public final Resources resources;

    public OrderAccountConverter(@NotNull Resources resources) {
        this.resources = resources;
    }

    @NotNull
    @Override
    public Object convert(Object o) {
        OrderAccountSection.Account from = (OrderAccountSection.Account) o;
        String brokerId = from.tradingAccountId;
        Money balance = new Money(from.balance, from.currency);

        // lots is passed twice: once to pick the plural form and once as its format argument. For
        // 5 lots, the form for 5 is chosen, 5 is inserted, and the result follows the name.
        String summary = resources.getString(
                R.string.order_account_title,
                from.name,
                resources.getQuantityString(R.plurals.investment_volume_lots_plural, from.lots, from.lots)
        );
        String balanceText = MoneyKt.format(balance, 0, 3);
        // The details button shows only when the account has a description.
        boolean isDetailsButtonVisible = from.description != null;

        return new AccountVO(
                brokerId,
                summary,
                balanceText,
                null,
                isDetailsButtonVisible
        );
    }
}
