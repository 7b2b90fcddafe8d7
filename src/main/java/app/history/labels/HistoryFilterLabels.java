/*
 * Turns a history filter type and one selected value into display text, and gives the string
 * resource for each filter type's heading. Both methods branch on the enum ordinal, so reordering
 * or adding HistoryFilteringType constants changes the mapping, and an ordinal above 2 throws
 * NoWhenBranchMatchedException.
 */
package app.history.labels;

import android.content.res.Resources;

import app.history3.OperationHistoryUi;
import inv.feature.history.api.domain.filter.HistoryFilteringType;
import inv.network.entity.portfolio.OperationHistoryItem;
import inv.util.instruments.MarketType;
import lifecycle.LifecycleScopes;

import kotlin.NoWhenBranchMatchedException;

import ru.melrano.investor.R;

public final class HistoryFilterLabels {
    /**
     * value must match the ordinal: an OperationHistoryItem.Type for 0 and a MarketType for 2, or
     * the cast throws ClassCastException; ordinal 1 accepts any object through toString.
     */
    public static final String getLabel(HistoryFilteringType type, Object value, Resources resource) {
        int ordinal = type.ordinal();
        String str = "";
        if (ordinal == 0) {
            return OperationHistoryUi.getOperationTitle((OperationHistoryItem.Type) value, resource);
        } else if (ordinal == 1) {
            return value.toString();
        } else {
            if (ordinal != 2) {
                throw new NoWhenBranchMatchedException();
            }
            Number labelResId = LifecycleScopes.getMarketLabelResId((MarketType) value);
            // A market with no label resource yields the empty string.
            if (labelResId != null) {
                str = resource.getString(labelResId.intValue());
            }
            if (str == null) {
                str = "";
            }
            return str;
        }
    }

    public static final int getLabelResId(HistoryFilteringType type) {
        int ordinal = type.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    return R.string.market;
                }
                throw new NoWhenBranchMatchedException();
            }
            return R.string.history_account_title;
        }
        return R.string.history_operation_type;
    }
}
