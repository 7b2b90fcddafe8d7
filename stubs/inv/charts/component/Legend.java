package inv.charts.component;

/**
 * Stand-in for the chart library, of which the first commit holds parts under inv.charts (not served here).
 * The chart legend's settings; the data sets name the form of their legend entry.
 */
public final class Legend {

    /** The shape drawn beside a legend entry. */
    public enum LegendForm {
        NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE
    }
}
