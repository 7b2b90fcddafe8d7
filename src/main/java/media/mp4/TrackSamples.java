/*
 * Holds a track's sample table as parallel arrays indexed by sample number, and finds the first
 * flagged sample from a searched time position.
 */
package media.mp4;

import lifecycle.LifecycleScopes;

import util.SearchUtil;

public final class TrackSamples {
    public final long[] offsets;
    public final int[] flags;
    public final int[] sizes;
    public final InstrumentStaticDataMapper track;
    public final int sampleCount;
    public final long[] timestamps;
    public final long durationUs;
    public final int maximumSize;

    public TrackSamples(InstrumentStaticDataMapper track, long[] offsets, int[] sizes, int maximumSize, long[] timestamps, int[] flags, long durationUs) {
        // The four per-sample arrays must be the same length; sampleCount is taken from offsets.
        LifecycleScopes.checkArgument(sizes.length == timestamps.length);
        LifecycleScopes.checkArgument(offsets.length == timestamps.length);
        LifecycleScopes.checkArgument(flags.length == timestamps.length);
        this.track = track;
        this.offsets = offsets;
        this.sizes = sizes;
        this.maximumSize = maximumSize;
        this.timestamps = timestamps;
        this.flags = flags;
        this.durationUs = durationUs;
        this.sampleCount = offsets.length;
        // Sets bit 0x20000000 on the last sample's flags, writing into the caller's array; an
        // empty table is left unchanged.
        int lastSampleIndex = flags.length - 1;
        if (lastSampleIndex >= 0) {
            flags[lastSampleIndex] = flags[lastSampleIndex] | 536870912;
        }
    }

    /**
     * Starts at the index that binarySearchCeil returns for timeUs and scans forward to the first
     * sample with flag bit 1 set, returning -1 if no such sample remains.
     */
    public final int findSyncSample(long timeUs) {
        int index = SearchUtil.binarySearchCeil(this.timestamps, timeUs, true);
        while (index < this.timestamps.length) {
            if ((this.flags[index] & 1) != 0) {
                return index;
            }
            index++;
        }
        return -1;
    }
}
