/*
 * Shares one Kotlin IntRange covering 1 through 6, both ends included.
 */
package app.range;

import kotlin.ranges.IntRange;

public final class IntRanges {

    public static final IntRange defaultRange = new IntRange(1, 6);
}
