/*
 * Plain result holder for mainSize, startOffset, crossSize and a positions array, all set once in
 * the constructor.
 */
package compose.layout;

public final class RowColumnMeasurement {

    public final int crossSize;

    public final int[] positions;

    public final int mainSize;
    public final int startOffset;

    public RowColumnMeasurement(int mainSize, int startOffset, int crossSize, int[] positions) {
        this.mainSize = mainSize;
        // The startOffset argument is stored as given.
        this.startOffset = startOffset;
        this.crossSize = crossSize;
        // The array is kept by reference, so later writes to the caller's array show here.
        this.positions = positions;
    }
}
