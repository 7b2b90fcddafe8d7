package orderstate;

import chart.model2.OhlcCandle;

import java.time.LocalDateTime;

import textlayout.TextFormatter;

/**
 * Texts of a daily candle: its day, short month name and year ("12 Jan 2024"), from its end
 * time (primary) and its open time (secondary).
 */
public final class OrderChangeStateResolver implements TextFormatter {
    public final String[] monthNames;

    public OrderChangeStateResolver(String[] monthNames) {
        this.monthNames = monthNames;
    }

    private String format(LocalDateTime time) {
        return time.getDayOfMonth() + " " + monthNames[time.getMonthValue() - 1] + " " + time.getYear();
    }

    @Override
    public String formatPrimary(OhlcCandle candle) {
        return format(candle.getEndTime());
    }

    @Override
    public String formatSecondary(OhlcCandle candle) {
        return format(candle.getOpenTime());
    }
}
