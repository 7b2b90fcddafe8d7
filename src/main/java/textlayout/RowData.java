/*
 * Holds the two strings of one column in a row: leftText goes on the first line and rightText on
 * the second.
 */
package textlayout;

public final class RowData {
    public final String leftText;
    public final String rightText;

    public RowData(String leftText, String rightText) {
        this.leftText = leftText;
        this.rightText = rightText;
    }

}
