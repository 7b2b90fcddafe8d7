package chart.params;

/**
 * The touched selection of the chart as item indices: one item while only start is set, a range
 * once end is set too; -1 for none.
 */
public final class RangeBounds {
    public int start = -1;
    public int end = -1;

    public boolean isActive() {
        return start >= 0;
    }

    public boolean isRange() {
        return start >= 0 && end >= 0 && start != end;
    }
}
