/*
 * Callback for text changes and for the start and end of a selection range.
 */
package app.listeners3;

public interface TextRangeListener {
    void onText(String text);

    void onRange(int selectionStart, int selectionEnd);
}
