package inv.charts.data;

import chart.data.BaseEntry;

/**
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
