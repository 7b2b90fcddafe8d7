package inv.charts.data;

import chart.data.DataSetBase;
import chart.transform.DefaultValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chart library, of which the first commit holds parts under inv.charts (not served here).
 * A data set over a list of entries: it keeps the entries' bounds, finds entries by index,
 * position or pixel, and carries the colour and text settings of its values.
 * The bounds are read the way chart.data.ChartData reads them: getBarWidth is the largest value,
 * getCircleRadius the largest x and getYValueSum the smallest x.
 */
public abstract class DataSet<T extends Entry> extends DataSetBase<T> {

    protected final List<T> entries;
    public float yMin = Float.MAX_VALUE;
    public float xMax = -Float.MAX_VALUE;
    public float xMin = Float.MAX_VALUE;
    public float valueTextSize = DefaultValueFormatter.convertDpToPixel(17f);
    public int valueTextColor = 0xFF000000;
    public boolean dashed = false;

    @SuppressWarnings("unchecked")
    public DataSet(ArrayList values) {
        super();
        this.entries = values == null ? new ArrayList<>() : (List<T>) values;
        computeBounds();
    }

    /** Recomputes the bounds from the entries. */
    protected final void computeBounds() {
        yMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        xMin = Float.MAX_VALUE;
        for (T entry : entries) {
            if (entry == null) continue;
            yMax = Math.max(yMax, entry.y);
            yMin = Math.min(yMin, entry.y);
            xMax = Math.max(xMax, entry.x);
            xMin = Math.min(xMin, entry.x);
        }
    }

    public abstract void invalidate();

    public abstract void refresh();

    public abstract int getAlpha();

    public abstract int getBarColor();

    public abstract int getBorderColor();

    /** The bars' colour: the first of the set's colours. */
    public int getColor() {
        return colors.isEmpty() ? getBarColor() : (Integer) colors.get(0);
    }

    @SuppressWarnings("unchecked")
    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    /** Takes the size in dp. */
    public void setValueTextSize(float size) {
        valueTextSize = DefaultValueFormatter.convertDpToPixel(size);
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    @Override
    public float getYMin() {
        return yMin;
    }

    @Override
    public ArrayList getEntriesForX(float xValue) {
        ArrayList<T> result = new ArrayList<>();
        for (T entry : entries) {
            if (entry.x == xValue) result.add(entry);
        }
        return result;
    }

    @Override
    public float getCircleRadius() {
        return xMax;
    }

    @Override
    public float getYValueSum() {
        return xMin;
    }

    @Override
    public float getBarWidth() {
        return yMax;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    /** The entry whose x is closest to [x]; [y] is not used. Null when the set is empty. */
    @Override
    public T getEntryForXY(float x, float y) {
        T closest = null;
        for (T entry : entries) {
            if (closest == null || Math.abs(entry.x - x) < Math.abs(closest.x - x)) closest = entry;
        }
        return closest;
    }

    @Override
    public boolean isStacked() {
        return false;
    }

    @Override
    public T getEntryForIndex(int index) {
        return index >= 0 && index < entries.size() ? entries.get(index) : null;
    }

    @Override
    public boolean isDashed() {
        return dashed;
    }

    @Override
    public int getEntryIndexForBar(BarEntry e) {
        return entries.indexOf(e);
    }

    @Override
    public Entry getEntryForPixel(float xPx, float yPx) {
        return getEntryForXY(xPx, yPx);
    }

    /** Sets the value bounds that the chart reads. */
    @Override
    public void setYRange(float min, float max) {
        yMin = min;
        yMax = max;
    }

    public int getIndexInSet() {
        return 0;
    }

    public int getMaxStackSize() {
        return 1;
    }

    public void calcStacks() {
    }

    public int getBarSpace() {
        return 0;
    }

    public void clearStacks() {
    }
}
