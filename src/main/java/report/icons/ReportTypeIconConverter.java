/*
 * Maps a ReportType to a drawable resource id through the Converter base, choosing among three
 * icons by the constant's ordinal.
 */
package report.icons;

import inv.feature.corpactionsreports.api.domain.models.ReportType;

import kotlin.NoWhenBranchMatchedException;

import converter.Converter;

import ru.melrano.investor.R;

public final class ReportTypeIconConverter extends Converter<ReportType, Integer> {

    // Icon chosen by the report type's declaration order.
    @Override
    public Integer convert(ReportType type) {
        // Ordinals 0, 1 and 2 each map to one drawable. Any later ReportType constant falls to
        // default and throws, and reordering the constants changes which icon each type gets. A
        // null type fails at ordinal().
        switch (type.ordinal()) {
            case 0 -> {
                return R.drawable.ds_ic_36_document;
            }
            case 1 -> {
                return R.drawable.ds_ic_36_calendar_checkmark;
            }
            case 2 -> {
                return R.drawable.ds_ic_36_falling_coin;
            }
            default -> {
                throw new NoWhenBranchMatchedException();
            }
        }
    }
}
