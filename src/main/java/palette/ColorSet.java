package palette;

/**
 * The three colours a chart element takes by the price's move: up, down and unchanged.
 */
public final class ColorSet {
    public final int upColor;
    public final int downColor;
    public final int flatColor;

    public ColorSet(int upColor, int downColor, int flatColor) {
        this.upColor = upColor;
        this.downColor = downColor;
        this.flatColor = flatColor;
    }
}
