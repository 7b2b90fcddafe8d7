package app.text.span;

import android.text.Selection;
import android.view.KeyEvent;

/**
 * Deletes a {@link NonMeasuredReplacementSpan} as a whole when a key deletes next to or inside it.
 */
public final class SpanBackspaceHandler {
    
    /**
     * Deletes the whole span at a collapsed selection. With {@code isDelKey} a span starting at the
     * cursor is taken, otherwise one ending there; a span that contains the cursor is always taken.
     * Key events with modifiers are ignored.
     *
     * @return true if a span was deleted and no further handling is needed by android.widget.EditText.
     */
    public static boolean deleteSpanAtSelection(@org.jetbrains.annotations.NotNull()
    android.text.Editable text, @org.jetbrains.annotations.NotNull()
    android.view.KeyEvent event, boolean isDelKey) {
        // Any modifier key returns false, so the key keeps its normal handling.
        if (!KeyEvent.metaStateHasNoModifiers(event.getMetaState())) {
            return false;
        }
        int selectionStart = Selection.getSelectionStart(text);
        int selectionEnd = Selection.getSelectionEnd(text);
        boolean hasCursor = selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd;
        if (!hasCursor) {
            return false;
        }
        // A query at a single offset also returns spans that start or end exactly at the cursor;
        // the check below tells them apart.
        NonMeasuredReplacementSpan[] spans = text.getSpans(selectionStart, selectionEnd, NonMeasuredReplacementSpan.class);
        if (spans != null && spans.length > 0) {
            for (NonMeasuredReplacementSpan span : spans) {
                int spanStart = text.getSpanStart(span);
                int spanEnd = text.getSpanEnd(span);
                // Only the first matching span is deleted. Example: cursor 4, span 4..7: the
                // Delete key removes it, Backspace does not; a span 2..6 is removed by either key.
                if (isDelKey && spanStart == selectionStart || !isDelKey && spanEnd == selectionStart
                        || selectionStart > spanStart && selectionStart < spanEnd) {
                    text.delete(spanStart, spanEnd);
                    return true;
                }
            }
        }
        return false;
    }
}
