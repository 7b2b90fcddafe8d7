package app.trading.overview;

import android.content.res.Resources;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import util.time.DateFormatters;
import app.util2.MiscHelpers;
import app.view.base.TradingSchedule;

import ru.melrano.investor.R;

public final class TradingTimeFormatterImpl implements TradingTimeFormatter {

    public final Resources resources;
    public final DateTimeFormatter timeFormatter;

    public TradingTimeFormatterImpl(Resources resources) {
        this.resources = resources;
        this.timeFormatter = DateFormatters.ofPattern("HH:mm");
    }

    @Override
    public final String formatRange(TradingSchedule tradingSchedule) {
        // The pre-morning open, when present, takes priority over the morning open as the range
        // start.
        ZonedDateTime morningOpen = tradingSchedule.getPreMorningOpen() != null ? tradingSchedule.getPreMorningOpen() : tradingSchedule.getMorningOpen();
        // Likewise, the evening close takes priority over the morning close as the range end.
        ZonedDateTime eveningClose = tradingSchedule.getEveningClose() != null ? tradingSchedule.getEveningClose() : tradingSchedule.getMorningClose();

        if (morningOpen != null && eveningClose != null) {
            // Example: a pre-morning open at 07:00 and an evening close at 23:50 pass "07:00", " -
            // " and "23:50" to concat3.
            return MiscHelpers.concat3(
                    morningOpen.format(timeFormatter),
                    " - ",
                    eveningClose.format(timeFormatter)
            );
        } else {
            // If either end is missing, the range is empty rather than half-filled.
            return "";
        }
    }

    @Override
    public final String formatDescription(TradingSchedule tradingSchedule) {
        ZonedDateTime eveningOpen = tradingSchedule.getEveningOpen();
        ZonedDateTime eveningClose = tradingSchedule.getEveningClose();
        // Without a full evening session only the morning part is described.
        boolean short1 = eveningOpen == null || eveningClose == null;

        // Uses the same pre-morning-first choice as formatRange for the morning start.
        ZonedDateTime morningOpen = tradingSchedule.getPreMorningOpen() != null ? tradingSchedule.getPreMorningOpen() : tradingSchedule.getMorningOpen();
        ZonedDateTime morningClose = tradingSchedule.getMorningClose();

        // Null times are passed as null arguments rather than skipped, so the resource's format
        // decides how they appear.
        return short1
                ? resources.getString(
                R.string.instrument_overview_trading_time_dialog_description_short,
                morningOpen != null ? morningOpen.format(timeFormatter) : null,
                morningClose != null ? morningClose.format(timeFormatter) : null
        )
                : resources.getString(
                R.string.instrument_overview_trading_time_dialog_description_long,
                morningOpen != null ? morningOpen.format(timeFormatter) : null,
                morningClose != null ? morningClose.format(timeFormatter) : null,
                eveningOpen != null ? eveningOpen.format(timeFormatter) : null,
                eveningClose != null ? eveningClose.format(timeFormatter) : null
        );
    }
}
