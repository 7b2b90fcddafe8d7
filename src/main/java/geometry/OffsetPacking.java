package geometry;

/**
 * Packs integer offsets into one long: x in the upper 32 bits, y in the lower 32 bits.
 */
public final class OffsetPacking {

    private OffsetPacking() {
    }

    /** x and y packed, e.g. (1, -1) gives 0x00000001FFFFFFFFL. */
    public static long getIntOffset(int x, int y) {
        return (((long) x) << 32) | (((long) y) & 0xFFFFFFFFL);
    }
}
