/*
 * Maps a report type to the drawable resource id of its icon, choosing by the enum constant's
 * ordinal.
 */
package app.history.mapper;

import androidx.annotation.NonNull;

import converter.Converter;

import inv.feature.corpactionsreports.api.domain.models.ReportType;

import kotlin.NoWhenBranchMatchedException;

import ru.melrano.investor.R;

public final class ReportTypeIconMapper extends Converter<ReportType, Integer> {

    @Override
    public final Integer convert(@NonNull ReportType type) {
        switch (type.ordinal()) {
            case 0:
                return R.drawable.ic_36_document_with_bg;
            case 1:
                return R.drawable.ic_36_calendar_checkmark_with_bg;
            case 2:
                return R.drawable.ic_36_falling_coin_with_bg;
        }
        // Any ordinal other than 0, 1 or 2 throws, so a constant added to ReportType needs a case
        // here.
        throw new NoWhenBranchMatchedException();
    }
}
