/*
 * Builds the subtitle under an order price field from up to three parts: the nominal as money, the
 * price step and the allowed range. The step and range are formatted by BondPriceFormatter in the
 * section's unit mode. Missing parts are dropped and the rest are joined with a separator string.
 * With no currency, or with no part at all, the subtitle is null.
 */
package app.orderprice.ui;

import android.content.res.Resources;

import app.money2.Money;
import app.money2.MoneyKt;

import converter.Converter;

import inv.feature.melmero.impl.data.api.dto.sections.OrderPriceSection;

import java.util.Currency;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import ru.melrano.investor.R;

public final class OrderPriceSubtitleConverter extends Converter<OrderPriceSection.Data, String> {
    public final Resources resources;

    public OrderPriceSubtitleConverter(@NotNull Resources resources) {
        this.resources = resources;
    }

    @Override
    public String convert(OrderPriceSection.Data block) {
        Currency currency = block.currency != null ? block.currency : null;

        // No currency means no subtitle at all, even if nominal, step or range are set.
        if (currency == null) {
            return null;
        } else {
            String nominal = block.nominal != null ? resources.getString(R.string.order_price_nominal_format, MoneyKt.format(new Money(block.nominal, currency), 0, 3)) : null;
            // In percent mode, step and range use the percent format while nominal stays money.
            String step = BondPriceFormatter.formatSingle(resources, block.bondUnitSelector, block.step, currency);
            String stepText = (step != null) ? resources.getString(R.string.order_price_step_format, step) : null;
            String range = BondPriceFormatter.formatRange(resources, block.from, block.to, block.bondUnitSelector, block.currency != null ? block.currency : null);
            // Example: with nominal and step present and the range missing, the result is nominal,
            // separator, step; with all three missing the join is empty and turns into null below.
            String joined = String.join(resources.getString(R.string.order_price_separator), CollectionsKt.listOfNotNull(new String[]{nominal, stepText, range}));

            return (joined.length() > 0) ? joined : null;
        }
    }
}
