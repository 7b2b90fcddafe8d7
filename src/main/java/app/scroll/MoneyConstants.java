/*
 * Holds one shared BigDecimal equal to 100, created once when the class loads.
 */
package app.scroll;

import java.math.BigDecimal;

public final class MoneyConstants {
    public static final BigDecimal HUNDRED = new BigDecimal(100);
}
