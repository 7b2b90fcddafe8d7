/*
 * Maps an order account section entry into an AccountVO that keeps the account name on its own.
 * The plural lot count goes in the next slot and a count string in the fourth, whereas
 * OrderAccountConverter merges name and lots. Input must be an OrderAccountSection.Account or the
 * cast fails.
 */
package app.orderprice.ui;

import android.content.res.Resources;

import account.vo.AccountVO;

import converter.Converter;

import inv.feature.tradeoperations.impl.data.api.dto.sections.OrderAccountSection;

import org.jetbrains.annotations.NotNull;

import ru.melrano.investor.R;

public final class OrderAccountSubtitleConverter extends Converter {

    public final Resources resources;

    public OrderAccountSubtitleConverter(Resources resources) {
        this.resources = resources;
    }

    @NotNull
    @Override
    public Object convert(Object o) {
        OrderAccountSection.Account from = (OrderAccountSection.Account) o;
        String brokerId = from.tradingAccountId;
        String brokerTitle = from.name;
        String lotCount = resources.getQuantityString(
                R.plurals.investment_volume_lots_plural, from.lots, from.lots
        );
        // count is boxed to serve as the format argument of the right subtitle string.
        String companiesCount = resources.getString(R.string.order_account_right_subtitle, Integer.valueOf(from.count));
        boolean isDetailsButtonVisible = from.description != null;

        return new AccountVO(brokerId, brokerTitle, lotCount, companiesCount, isDetailsButtonVisible);
    }
}
