/*
 * Builds the count text of a history item and wraps it for accessibility. formatCountText chooses
 * by the unit type's ordinal: one branch adds a plural piece description, the other formats the
 * count with a currency symbol, and any other ordinal throws. Both branches get their number from
 * formatCountValue. That method picks lots or pieces, may show them as a split pair and marks
 * sells with a leading dash.
 */
package app.history.text;

import android.content.res.Resources;

import app.util.TextUtils2;

import texts.AccessibilityTextKt;

import inv.accessibility.utils.InvAccessibilityText;
import inv.feature.history.api.domain.model.HistoryItemCount;
import inv.network.entity.portfolio.OperationHistoryItem;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

import ru.melrano.investor.R;
import app.text.identity.DensityUtils;

public final class HistoryCountValueFormatter {

    public final Resources resources;

    public HistoryCountValueFormatter(Resources resources) {
        this.resources = resources;
    }

    public final InvAccessibilityText formatCountText(HistoryItemCount historyCount) {
        final InvAccessibilityText countValueFormatted;
        final String countFormatted;
        // ordinal 1: count in pieces, ordinal 0: amount in currency
        switch (historyCount.getTypeUnit().ordinal()) {
            case 1: {
                countFormatted = formatCountValue(historyCount);
                // The plural quantity is the piece count narrowed to int, even when the shown text
                // is the lot count.
                final String countValueFormatted2 = resources.getString(R.string.history_count_value, countFormatted);
                final String countItemDescription = resources
                        .getQuantityString(R.plurals.count_pieces_full_plurals, (int) historyCount.getInstrumentsCnt(), countFormatted);
                countValueFormatted = new InvAccessibilityText(countValueFormatted2, countItemDescription);
                break;
            }
            case 0: {
                final String countText = formatCountValue(historyCount);
                final String currency = historyCount.getCurrencySymbol();
                // The currency branch builds no plural description. Its one string goes through
                // accessibilityText.
                final String formatted = resources.getString(R.string.history_count_currency_value, countText, currency);
                countValueFormatted = AccessibilityTextKt.accessibilityText(formatted);
                break;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
        return countValueFormatted;
    }

    public final String formatCountValue(HistoryItemCount historyCount) {
        final Integer countLots = historyCount.getDealsCnt();
        final long countPieces = historyCount.getInstrumentsCnt();
        // String.valueOf gives plain digits with no grouping; a null or zero lot count falls back
        // to the piece count.
        String countFormatted = countLots == null || countLots == 0
                ? String.valueOf(countPieces)
                : String.valueOf(countLots);

        boolean isPartiallyExecuted = countedStatuses.contains(historyCount.getStatus());
        // countedStatuses also holds IN_PROGRESS, so an in-progress item with isOrdinal() true can
        // show the split form.
        boolean isShown = historyCount.isOrdinal() && isPartiallyExecuted;
        // Example: 2 lots, 10 pieces, PARTIALLY_EXECUTED and isOrdinal() true give "2/10"; equal
        // counts of 4 and 4 keep the single "4".
        boolean shouldDisplayExecutedSeparately = (
                countLots == null
                        || ((int) countPieces) != countLots
        ) & isShown;
        if (shouldDisplayExecutedSeparately) {
            countFormatted = countLots != null
                    ? countLots + "/" + countPieces
                    : null;
            // A null lot count leaves the split null here, so the text falls back to the piece
            // count alone.
            countFormatted = countFormatted != null ? countFormatted : String.valueOf(countPieces);
        } else if (historyCount.getType() == OperationHistoryItem.Type.SELL) {
            countFormatted = TextUtils2.concat(resources.getString(R.string.history_count_long_dash), countFormatted);
        }
        return countFormatted;
    }

    public static final List<OperationHistoryItem.Status> countedStatuses = CollectionsKt.listOf(
            OperationHistoryItem.Status.PARTIALLY_EXECUTED,
            OperationHistoryItem.Status.PARTIALLY_EXECUTED_CLIENT_CANCEL,
            OperationHistoryItem.Status.IN_PROGRESS);
}
