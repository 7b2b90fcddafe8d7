package inv.charts.data;

/**
 * Stand-in for the chart library, of which the first commit holds parts under inv.charts (not served here).
 * One bar: its position on the x-axis and its height.
 */
public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
