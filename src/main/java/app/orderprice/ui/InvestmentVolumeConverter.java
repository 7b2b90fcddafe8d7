/*
 * Converts an investment volume section into the lots view object. Every field is copied from the
 * section unchanged except the button title, which depends on the sum. A zero sum gets a fixed
 * label; any other sum is formatted as money in the section's currency and inserted into the
 * label.
 */
package app.orderprice.ui;

import android.content.res.Resources;

import app.money2.Money;
import app.money2.MoneyKt;
import app.trade.order.InvestmentVolumeLotsVo;

import converter.Converter;

import inv.feature.tradeoperations.api.domain.model.OrderDirection;
import inv.feature.tradeoperations.impl.data.api.dto.sections.InvestmentVolumeSection;

import org.jetbrains.annotations.NotNull;

import ru.melrano.investor.R;

import decimals.DecimalUtils;

public final class InvestmentVolumeConverter extends Converter<InvestmentVolumeSection.Data, InvestmentVolumeLotsVo> {
    public final Resources resources;

    public InvestmentVolumeConverter(@NotNull Resources resources) {
        this.resources = resources;
    }

    @Override
    public InvestmentVolumeLotsVo convert(InvestmentVolumeSection.Data in) {
        OrderDirection direction = in.direction;
        // The selected lot count passes straight through from the section.
        long selectedLotCount = in.lots;
        String buttonTitle;
        if (DecimalUtils.isZero(in.sum)) {
            buttonTitle = resources.getString(R.string.investment_volume_lots_sum_zero_btn);
        } else {
            // Example: a sum of 1500 is wrapped as Money in the section currency, formatted by
            // MoneyKt.format, and placed into the non-zero button string.
            buttonTitle = resources.getString(R.string.investment_volume_lots_sum_not_zero_btn, MoneyKt.format(new Money(in.sum, in.currency), 0, 3));
        }

        return new InvestmentVolumeLotsVo(
                direction, buttonTitle, selectedLotCount, in.availableLots, in.lotSize, in.sum, in.availableSum, in.currency, in.getError()
        );
    }
}
