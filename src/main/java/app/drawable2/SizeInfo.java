/*
 * Immutable pair of a sampled flag and a sample size; EMPTY holds false and 0.
 */
package app.drawable2;

public final class SizeInfo {

    public static final SizeInfo EMPTY = new SizeInfo(false, 0);

    public final boolean isSampled;
    public final int sampleSize;

    public SizeInfo(boolean isSampled, int sampleSize) {
        this.isSampled = isSampled;
        this.sampleSize = sampleSize;
    }
}
