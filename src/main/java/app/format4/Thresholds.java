package app.format4;

import java.math.BigDecimal;

/**
 * Bounds around zero within which a percentage is too small to be shown as a number
 */
public final class Thresholds {
    /**
     * valueOf(double) goes through Double.toString, so this is exactly 0.01, not a binary
     * approximation.
     */
    public static final BigDecimal TROLLING_PLUS = BigDecimal.valueOf(0.01);
    public static final BigDecimal TROLLING_MINUS = BigDecimal.valueOf(-0.01);
    public static final BigDecimal ZERO = BigDecimal.ZERO;
}
