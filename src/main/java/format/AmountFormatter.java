package format;

/**
 * Reads packed integer sizes, which hold the width in the upper 32 bits and the height in the
 * lower 32 bits (as BiasAlignment reads them).
 */
public final class AmountFormatter {

    private AmountFormatter() {
    }

    /** The height of a packed size: its lower 32 bits, e.g. 0x0000000A00000014L gives 20. */
    public static int heightOf(long packedSize) {
        return (int) (packedSize & 0xFFFFFFFFL);
    }
}
