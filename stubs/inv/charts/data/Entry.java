package inv.charts.data;

import chart.data.BaseEntry;

/**
 * Stand-in for the chart library, of which the first commit holds parts under inv.charts (not served here).
 * One point of a chart: its position [x] and value [y].
 */
public class Entry extends BaseEntry {

    public float x;
    public float y;

    public Entry(float x, float y) {
        super(y);
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
