/*
 * Contract for rendering a trading schedule as a time range and a description.
 */
package app.trading.overview;

import app.view.base.TradingSchedule;

public interface TradingTimeFormatter {

    String formatRange(TradingSchedule tradingSchedule);

    String formatDescription(TradingSchedule tradingSchedule);
}
