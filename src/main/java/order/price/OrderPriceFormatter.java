package order.price;

import android.content.res.Resources;

import app.money2.Money;
import app.money2.MoneyKt;

import inv.feature.tradeoperations.impl.data.api.dto.BondUnitSelector;
import inv.feature.tradeoperations.impl.domain.models.TradeMarketData;

import java.math.BigDecimal;

import kotlin.NoWhenBranchMatchedException;

import ru.melrano.investor.R;

public final class OrderPriceFormatter {
    /**
     * Formats the price string shown in the order block.
     *
     * Reads the price for the chosen price selector and formats it for display:
     * - null: Money money amount of the price (if present).
     * - [BondUnitSelector.PERCENT]: price formatted with the order_price_percent string.
     * - [BondUnitSelector.PER_BOND]: Money money amount (absolute per-bond price).
     * - [BondUnitSelector.PER_THOUSAND]: no value.
     *
     * Returns empty string if there is no formatted value.
     */
    public static final String formatOrderPrice(
            TradeMarketData data,
            Resources resources,
            BondUnitSelector selector
    ) {
        String formattedPrice;
        if (selector == null) {
            // Both price and currency are required here; if either is null the result is an empty
            // string.
            formattedPrice = (data.price != null && data.currency != null)
                    ? MoneyKt.format(new Money(data.price, data.currency), 0, 3)
                    : null;
        } else {
            switch (selector) {
                case PERCENT: {
                    // Percent needs no currency, so only a missing price gives an empty result.
                    formattedPrice = data.price != null
                            ? resources.getString(R.string.order_price_percent, data.price)
                            : null;
                    break;
                }

                case PER_BOND: {
                    formattedPrice = (data.bondAbs != null && data.currency != null)
                            ? MoneyKt.format(new Money(data.bondAbs, data.currency), 0, 3)
                            : null;
                    break;
                }

                // Per-thousand always formats to an empty string, although selectRawValue still
                // returns the price for it.
                case PER_THOUSAND: {
                    formattedPrice = null;
                    break;
                }

                // Reached only if BondUnitSelector gains a constant not handled above.
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        // Never returns null; every missing value becomes "".
        return formattedPrice != null ? formattedPrice : "";
    }

    /**
     * Extracts the raw price value to display in the order block
     */
    public static final BigDecimal selectRawValue(
            TradeMarketData data,
            BondUnitSelector selector
    ) {
        if (selector == null) {
            return data.price;
        }
        switch (selector) {
            // Per-thousand and percent both read price; only per-bond reads bondAbs.
            case PER_THOUSAND: // Fallthrough
            case PERCENT: {
                return data.price;
            }
            case PER_BOND: {
                return data.bondAbs;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
