package errors;

import chart.model2.OhlcCandle;

import java.time.LocalDateTime;

import textlayout.TextFormatter;

/**
 * Texts of a monthly candle: its short month name and year ("Jan 2024"), from its open time
 * (primary and secondary alike, since a month candle may end on the next month's first day).
 */
public final class ErrorResultBuilder implements TextFormatter {
    public final String[] monthNames;

    public ErrorResultBuilder(String[] monthNames) {
        this.monthNames = monthNames;
    }

    private String format(LocalDateTime time) {
        return monthNames[time.getMonthValue() - 1] + " " + time.getYear();
    }

    @Override
    public String formatPrimary(OhlcCandle candle) {
        return format(candle.getOpenTime());
    }

    @Override
    public String formatSecondary(OhlcCandle candle) {
        return format(candle.getOpenTime());
    }
}
