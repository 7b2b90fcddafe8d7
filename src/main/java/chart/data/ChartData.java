/*
 * Holds the data sets of one chart and the bounds computed from them in the varargs constructor.
 * These are the overall yMax, yMin, xMax and xMin, plus separate bounds for the left and right Y
 * axes. Each bound starts at a sentinel: -Float.MAX_VALUE for maxima and Float.MAX_VALUE for
 * minima. A bound still at its sentinel means no set fed it. getAxisMax and getAxisMin read the
 * per-axis bounds and fall back to the other axis while the asked one is still at its sentinel.
 * The no-argument constructor leaves every bound at its sentinel.
 */
package chart.data;

import chart.model.EntryDataSet;
import chart.transform.ViewPortHandler;

import inv.charts.component.YAxis;
import inv.charts.data.Entry;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class ChartData<T extends EntryDataSet<? extends Entry>> {
    /**
     * -3.4028235E38f is -Float.MAX_VALUE, so the first value compared against a maximum replaces
     * it. Float.MAX_VALUE plays the same role for minima.
     */
    public float yMax = -3.4028235E38f;
    public float yMin = Float.MAX_VALUE;
    public float xMax = -3.4028235E38f;
    public float xMin = Float.MAX_VALUE;
    public float leftAxisMax = -3.4028235E38f;
    public float leftAxisMin = Float.MAX_VALUE;
    public float rightAxisMax = -3.4028235E38f;
    public float rightAxisMin = Float.MAX_VALUE;
    public final ArrayList<T> dataSets;

    public ChartData() {
        this.dataSets = new ArrayList();
    }

    /**
     * Copies the varargs into a new list, so later changes to the caller's array do not reach
     * dataSets. The same set passed twice is kept twice and counted twice.
     */
    public ChartData(T... sets) {
        ArrayList arrayList = new ArrayList();
        for (T set : sets) {
            arrayList.add(set);
        }
        this.dataSets = arrayList;
        this.yMax = -3.4028235E38f;
        this.yMin = Float.MAX_VALUE;
        this.xMax = -3.4028235E38f;
        this.xMin = Float.MAX_VALUE;
        Iterator iterator = arrayList.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            EntryDataSet entryDataSet = (EntryDataSet) iterator.next();
            // Across all sets, whatever their axis, these take the largest getBarWidth for yMax,
            // the smallest getYMin for yMin, the largest getCircleRadius for xMax and the smallest
            // getYValueSum for xMin.
            if (this.yMax < entryDataSet.getBarWidth()) {
                this.yMax = entryDataSet.getBarWidth();
            }
            if (this.yMin > entryDataSet.getYMin()) {
                this.yMin = entryDataSet.getYMin();
            }
            if (this.xMax < entryDataSet.getCircleRadius()) {
                this.xMax = entryDataSet.getCircleRadius();
            }
            if (this.xMin > entryDataSet.getYValueSum()) {
                this.xMin = entryDataSet.getYValueSum();
            }
            // In this pass any dependency other than LEFT adds to the right-axis bounds.
            if (entryDataSet.getAxisDependency() == YAxis.AxisDependency.LEFT) {
                if (this.leftAxisMax < entryDataSet.getBarWidth()) {
                    this.leftAxisMax = entryDataSet.getBarWidth();
                }
                if (this.leftAxisMin > entryDataSet.getYMin()) {
                    this.leftAxisMin = entryDataSet.getYMin();
                }
            } else {
                if (this.rightAxisMax < entryDataSet.getBarWidth()) {
                    this.rightAxisMax = entryDataSet.getBarWidth();
                }
                if (this.rightAxisMin > entryDataSet.getYMin()) {
                    this.rightAxisMin = entryDataSet.getYMin();
                }
            }
        }
        // Resets the four per-axis bounds to their sentinels. The two passes below then set them,
        // each from only the sets bound to its own axis.
        this.leftAxisMax = -3.4028235E38f;
        this.leftAxisMin = Float.MAX_VALUE;
        this.rightAxisMax = -3.4028235E38f;
        this.rightAxisMin = Float.MAX_VALUE;
        // Left axis bounds come only from data sets bound to the left axis.
        EntryDataSet firstLeft = null;
        // Finds the first LEFT set so its values can seed the left bounds. If there is none, both
        // left bounds stay at their sentinels.
        Iterator leftSearch = this.dataSets.iterator();
        while (true) {
            if (!leftSearch.hasNext()) {
                break;
            }
            EntryDataSet candidate = (EntryDataSet) leftSearch.next();
            if (candidate.getAxisDependency() == YAxis.AxisDependency.LEFT) {
                firstLeft = candidate;
                break;
            }
        }
        if (firstLeft != null) {
            // The scan is seeded with the first LEFT set and then covers every LEFT set, that one
            // included. Example: LEFT sets with (getYMin, getBarWidth) of (2, 5) and (-1, 3) give
            // leftAxisMin -1 and leftAxisMax 5.
            this.leftAxisMax = firstLeft.getBarWidth();
            this.leftAxisMin = firstLeft.getYMin();
            Iterator leftIterator = this.dataSets.iterator();
            while (leftIterator.hasNext()) {
                EntryDataSet leftSet = (EntryDataSet) leftIterator.next();
                if (leftSet.getAxisDependency() == YAxis.AxisDependency.LEFT) {
                    if (leftSet.getYMin() < this.leftAxisMin) {
                        this.leftAxisMin = leftSet.getYMin();
                    }
                    if (leftSet.getBarWidth() > this.leftAxisMax) {
                        this.leftAxisMax = leftSet.getBarWidth();
                    }
                }
            }
        }
        // Right axis bounds come only from data sets bound to the right axis.
        EntryDataSet firstRight = null;
        // Same search as on the left, but only sets whose dependency equals RIGHT count, both for
        // the seed and for the scan that follows.
        Iterator rightSearch = this.dataSets.iterator();
        while (true) {
            if (!rightSearch.hasNext()) {
                break;
            }
            EntryDataSet candidate = (EntryDataSet) rightSearch.next();
            if (candidate.getAxisDependency() == YAxis.AxisDependency.RIGHT) {
                firstRight = candidate;
                break;
            }
        }
        if (firstRight != null) {
            this.rightAxisMax = firstRight.getBarWidth();
            this.rightAxisMin = firstRight.getYMin();
            Iterator rightIterator = this.dataSets.iterator();
            while (rightIterator.hasNext()) {
                EntryDataSet rightSet = (EntryDataSet) rightIterator.next();
                if (rightSet.getAxisDependency() == YAxis.AxisDependency.RIGHT) {
                    if (rightSet.getYMin() < this.rightAxisMin) {
                        this.rightAxisMin = rightSet.getYMin();
                    }
                    if (rightSet.getBarWidth() > this.rightAxisMax) {
                        this.rightAxisMax = rightSet.getBarWidth();
                    }
                }
            }
        }
    }

    /**
     * Returns null rather than throwing for a negative index or one at or past the list size.
     */
    public final T getDataSetByIndex(int i) {
        ArrayList arrayList = this.dataSets;
        if (arrayList == null || i >= arrayList.size() || i < 0) {
            return null;
        }
        return (T) arrayList.get(i);
    }

    public final int getDataSetCount() {
        ArrayList arrayList = this.dataSets;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    /**
     * Adds getEntryCount over every set, giving 0 when there are none. The sum is an int and wraps
     * if it passes Integer.MAX_VALUE.
     */
    public final int getTotalEntryCount() {
        int count = 0;
        for (EntryDataSet entryDataSet : this.dataSets) {
            count += entryDataSet.getEntryCount();
        }
        return count;
    }

    /**
     * If the asked axis got no sets, its max is still the sentinel, so the other axis's max is
     * returned. Example: only RIGHT sets with a max of 40 make getAxisMax(LEFT) return 40. With no
     * sets on either axis the result is -Float.MAX_VALUE. Any dependency other than LEFT takes the
     * right branch.
     */
    public final float getAxisMax(YAxis.AxisDependency axisDependency) {
        if (axisDependency == YAxis.AxisDependency.LEFT) {
            float leftMax = this.leftAxisMax;
            return leftMax == -3.4028235E38f ? this.rightAxisMax : leftMax;
        }
        float rightMax = this.rightAxisMax;
        return rightMax == -3.4028235E38f ? this.leftAxisMax : rightMax;
    }

    /**
     * Mirrors getAxisMax for minima, with Float.MAX_VALUE as the sentinel that triggers the
     * fallback.
     */
    public final float getAxisMin(YAxis.AxisDependency axisDependency) {
        if (axisDependency == YAxis.AxisDependency.LEFT) {
            float leftMin = this.leftAxisMin;
            return leftMin == Float.MAX_VALUE ? this.rightAxisMin : leftMin;
        }
        float rightMin = this.rightAxisMin;
        return rightMin == Float.MAX_VALUE ? this.leftAxisMin : rightMin;
    }

    /** Turns a value shown above its entry into text. */
    public interface ValueFormatter {
        String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
    }

    /** The formatter of the values drawn above the entries; null draws them with the default one. */
    public ValueFormatter valueFormatter;

    /**
     * Stores the formatter as given, null included, replacing any previous one.
     */
    public final void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }
}
