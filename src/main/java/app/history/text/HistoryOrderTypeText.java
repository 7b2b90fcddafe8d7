/*
 * Maps an order type to its label from resources, with one feature flag switching the label for
 * stop-loss and take-profit orders.
 */
package app.history.text;

import android.content.res.Resources;

import portfolios.ReadyPortfoliosChecker;

import inv.network.entity.portfolio.OperationHistoryItem;

import ru.melrano.investor.R;

public final class HistoryOrderTypeText {

    public final Resources resources;
    public final ReadyPortfoliosChecker featureFlags;

    public HistoryOrderTypeText(
            Resources resources,
            ReadyPortfoliosChecker featureFlags
    ) {
        this.resources = resources;
        this.featureFlags = featureFlags;
    }

    /**
     * A null orderType throws NullPointerException at the switch; types without a case get an
     * empty string.
     */
    public final String orderTypeText(final OperationHistoryItem.OrderType orderType) {
        String itemText;
        switch (orderType) {
            case MARKET: {
                itemText = resources.getString(R.string.history_order_type_market);
                break;
            }
            case LIMIT: {
                itemText = resources.getString(R.string.history_order_type_limit);
                break;
            }
            case TAKE_PROFIT_NEW: {
                itemText = resources.getString(R.string.takeprofit_order_type_conditional);
                break;
            }
            case STOP_LIMIT: {
                itemText = resources.getString(R.string.stoplimit_order_type_conditional);
                break;
            }
            case STOP_LOSS:
            case TAKE_PROFIT: {
                // The flag is read on every call, so a change shows on the next label. When it is
                // enabled, both types get the stop-market label; otherwise they get the generic
                // conditional one.
                final boolean stopMarketEnabled = featureFlags.isEnabled();
                itemText = resources.getString(stopMarketEnabled
                        ? R.string.stopmarket_order_type_conditional
                        : R.string.history_order_type_conditional);
                break;
            }
            default:
                itemText = "";
        }
        return itemText;
    }
}
