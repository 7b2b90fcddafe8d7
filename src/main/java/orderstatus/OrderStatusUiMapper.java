package orderstatus;

import chart.model2.OhlcCandle;

import java.time.LocalDateTime;

import textlayout.TextFormatter;

/**
 * Texts of a weekly candle: the span from its first to its last day ("8 Jan – 14 Jan 2024") as
 * primary, its first day as secondary.
 */
public final class OrderStatusUiMapper implements TextFormatter {
    public final String[] monthNames;

    public OrderStatusUiMapper(String[] monthNames) {
        this.monthNames = monthNames;
    }

    private String day(LocalDateTime time) {
        return time.getDayOfMonth() + " " + monthNames[time.getMonthValue() - 1];
    }

    @Override
    public String formatPrimary(OhlcCandle candle) {
        return day(candle.getOpenTime()) + " – " + day(candle.getEndTime()) + " " + candle.getEndTime().getYear();
    }

    @Override
    public String formatSecondary(OhlcCandle candle) {
        return day(candle.getOpenTime()) + " " + candle.getOpenTime().getYear();
    }
}
