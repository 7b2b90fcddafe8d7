/*
 * Turns one OhlcCandle into two display strings, a primary one and a secondary one.
 */
package textlayout;

import chart.model2.OhlcCandle;

public interface TextFormatter {

    String formatPrimary(OhlcCandle candle);

    String formatSecondary(OhlcCandle candle);

}
