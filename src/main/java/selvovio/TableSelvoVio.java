package selvovio;

import lifecycle.LifecycleScopes;
import seeking.SeekPoint;
import util.SearchUtils;

/**
 * {@link SelvoVio} implementation that interpolates through a table of percent-based seek points.
 */
public final class TableSelvoVio implements SelvoVio {
    public final long startPositionUs;
    public final int bytesThreshold;
    public final long totalTimeUs;
    public final long dataSize;
    public final long percentTable[];

    /**
     * The start position plus the data size, or -1 if the data size is not known.
     */
    public final long endPosition;

    /**
     * Constructs an instance.
     *
     * @param startPositionUs  Offset added to the positions of the seek points.
     * @param bytesThreshold   Lower bound for the positions of the seek points.
     * @param durationUs       The total time mapped by the table.
     * @param dataSize         The size of the data, or -1 if not known.
     * @param percentTable     The table of percents to map percent positions to offsets. May be null, in which
     *                         case the map is not seekable.
     */
    public TableSelvoVio(long startPositionUs, int bytesThreshold, long durationUs, long dataSize, long[] percentTable) {
        this.startPositionUs = startPositionUs;
        this.bytesThreshold = bytesThreshold;
        this.totalTimeUs = durationUs;
        this.percentTable = percentTable;
        this.dataSize = dataSize;
        // -1 stays -1; otherwise the sum, e.g. start 1000 plus size 5000 gives 6000.
        endPosition = dataSize != -1 ? startPositionUs + dataSize : -1L;
    }

    // SelvoVio implementation.

    @Override
    public final boolean isSeekable() {
        // A null table is the only thing that makes this map unseekable.
        return percentTable != null;
    }

    @Override
    public final long getPositionUs(long timeUs) {
        long timePositionUs = timeUs - startPositionUs;
        // Inputs at or below the threshold, and every input when unseekable, map to 0.
        if (!isSeekable() || timePositionUs <= bytesThreshold) return 0L;
        long [] timeMsTable = this.percentTable;
        LifecycleScopes.checkNotNull(timeMsTable);
        double percentDouble = 256.0 * (timeUs - startPositionUs) / dataSize;
        int index = SearchUtils.floorIndex(timeMsTable, (long) percentDouble, true);
        long prevTimeU = (totalTimeUs * index) / 100;
        long prevOff = timeMsTable[index];
        long nextTimeU = (totalTimeUs * (index + 1)) / 100;
        // Entry 99 has no successor, so 256 is the upper bound; the table needs at least 100
        // entries.
        long nextOff = (index == 99) ? 256 : timeMsTable[index + 1];
        // Equal neighbours would divide by zero, so the fraction is taken as 0.
        double diff = (prevOff == nextOff) ? 0 : ((percentDouble - prevOff) / (nextOff - prevOff));
        return Math.round(diff * (nextTimeU - prevTimeU)) + prevTimeU;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        if (!isSeekable()) {
            // Unseekable maps always seek to time 0 at the first position past the threshold.
            SeekPoint seekPoint = new SeekPoint(0, startPositionUs + bytesThreshold);
            return new SeekPoints(seekPoint, seekPoint);
        }

        long clampedPercent = SearchUtils.clampLong(timeUs, 0, totalTimeUs);
        // Share of the duration as 0..100, e.g. 2,500,000 of 10,000,000 gives 25.0.
        double percent = (clampedPercent * 100d) / totalTimeUs;

        double offset;
        // The ends are pinned to 0 and 256 without reading the table.
        if (percent <= 0.0) {
            offset = 0;
        } else if (percent >= 100.0) {
            offset = 256;
        } else {
            int integerPercent = (int) percent;
            long[] percentTable = this.percentTable;
            LifecycleScopes.checkNotNull(percentTable);
            double prevOffset = percentTable[integerPercent];
            double nextOffset = (integerPercent == 99) ? 256 : percentTable[integerPercent + 1];
            double interpolatePercent = percent - integerPercent;
            // Linear step between neighbours, e.g. 25.5 with entries 60 and 64 gives 62.
            offset = prevOffset + (interpolatePercent * (nextOffset - prevOffset));
        }

        // The offset is out of 256, e.g. 62 / 256 of 25,600 bytes gives 6200.
        long seekPosition = Math.round((offset / 256.0) * dataSize);
        // Keeps the position at least bytesThreshold and inside the data.
        seekPosition = SearchUtils.clampLong(seekPosition, bytesThreshold, dataSize - 1);
        SeekPoint seekPoint = new SeekPoint(clampedPercent, startPositionUs + seekPosition);
        return new SeekPoints(seekPoint, seekPoint);
    }

    @Override
    public final long getDurationUs() {
        return endPosition;
    }

    @Override
    public final long getStartTimeUs() {
        return totalTimeUs;
    }
}
