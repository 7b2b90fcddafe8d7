/*
 * Turns a history item's lot and piece counts into a visible count string plus a spoken plural
 * description. formatCount first formats both counts as numbers. It then picks a combined form for
 * partially executed orders whose counts differ, and a single count otherwise. The same chosen
 * text fills both the value string and the plural phrase, whose quantity is the piece count.
 */
package app.history.text;

import android.content.res.Resources;

import app.util.TextUtils2;

import inv.accessibility.utils.InvAccessibilityText;
import inv.feature.history.api.domain.model.HistoryItemCount;
import inv.network.entity.portfolio.OperationHistoryItem;

import java.math.BigDecimal;
import java.util.List;

import kotlin.collections.CollectionsKt;

import ru.melrano.investor.R;

import unnamed.CommonUtils2;
import androidx.activity.f_2;

public final class HistoryCountTextFormatter {

    public final Resources resources;
    public final String unit;

    public HistoryCountTextFormatter(Resources resources, String unit) {
        this.resources = resources;
        this.unit = unit;
    }

    public final InvAccessibilityText formatCount(HistoryItemCount historyCount) {
        BigDecimal countLots = historyCount.getDealsCnt() != null ? BigDecimal.valueOf(historyCount.getDealsCnt()) : null;
        String countLotsText = countLots != null ? CommonUtils2.formatNumber(countLots, 0, 0, false) : null;
        final String countPiecesText = CommonUtils2.formatNumber(BigDecimal.valueOf(historyCount.getInstrumentsCnt()), 0, 0, false);
        String countFormatted;
        // The non-short-circuit & evaluates both sides; the right side unboxes the lot count only
        // after its null test. For example, PARTIALLY_EXECUTED with 3 lots and 5 pieces takes this
        // branch and joins "3", unit and "5".
        if (partiallyExecutedStatuses.contains(historyCount.getStatus()) & (historyCount.getDealsCnt() == null || (int) historyCount.getInstrumentsCnt() != historyCount.getDealsCnt())) {
            if (countLotsText != null) {
                final String countLotText = TextUtils2.newBuilder(countLotsText).append(unit).append(countPiecesText).toString();
                countFormatted = countLotText != null ? countLotText : countPiecesText;
            } else {
                countFormatted = countPiecesText;
            }
        } else {
            // Outside that branch, a null or zero lot count falls back to the piece text.
            final boolean isEqual = historyCount.getDealsCnt() != null && historyCount.getDealsCnt() != 0;
            if (!isEqual) {
                countFormatted = countPiecesText;
            } else {
                countFormatted = (countLotsText != null) ? countLotsText : "";
            }
        }
        final String countValueFormatted = resources.getString(R.string.history_count_value, countFormatted);

        final String countItemDescription = resources
                .getQuantityString(R.plurals.count_pieces_full_plurals, (int) historyCount.getInstrumentsCnt(), countFormatted);

        return new InvAccessibilityText(countValueFormatted, countItemDescription);
    }

    /**
     * Holds only the two partially executed statuses; IN_PROGRESS is not in this list.
     */
    public static final List<OperationHistoryItem.Status> partiallyExecutedStatuses = CollectionsKt.listOf(
                OperationHistoryItem.Status.PARTIALLY_EXECUTED,
                OperationHistoryItem.Status.PARTIALLY_EXECUTED_CLIENT_CANCEL);
}
