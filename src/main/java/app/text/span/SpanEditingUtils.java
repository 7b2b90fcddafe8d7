/*
 * Deletes surrounding text without ever leaving part of a NonMeasuredReplacementSpan behind. The
 * method first turns beforeLength and afterLength into a char range around a collapsed cursor,
 * counting either chars or code points. It then widens that range over every span getSpans finds
 * in it and deletes the range inside a batch edit. When no span is found it deletes nothing and
 * returns false.
 */
package app.text.span;

import android.text.Selection;

/**
 * Deletes text around a collapsed selection together with whole
 * {@link NonMeasuredReplacementSpan}s that the deleted range touches.
 */
public final class SpanEditingUtils {
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.Object LOCK = new java.lang.Object();
    
    /**
     * Deletes spans and surrounding text starting before or ending after the
     * selection, based on char or code point offsets. The text is only deleted, as one batch
     * edit, when the range touches at least one span; the range is then widened to cover
     * those spans whole.
     *
     * @return a boolean indicating whether the delete operation was handled
     */
    public static boolean deleteSurroundingTextWithSpans(@org.jetbrains.annotations.Nullable()
    android.view.inputmethod.InputConnection $this$deleteSurroundingTextWithSpans, @org.jetbrains.annotations.Nullable()
    android.text.Editable text, int beforeLength, int afterLength, boolean inCodePoints) {
        boolean handled = false;
        // Null arguments or a negative length return false before anything is read, so nothing is
        // deleted.
        if (text != null && $this$deleteSurroundingTextWithSpans != null && beforeLength >= 0 && afterLength >= 0) {
            int selectionStart = Selection.getSelectionStart(text);
            int selectionEnd = Selection.getSelectionEnd(text);
            // A selection that covers a range, or a missing one (-1), also returns false.
            boolean hasCursor = selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd;
            if (hasCursor) {
                int start;
                int end;
                if (inCodePoints) {
                    // Walk back over beforeLength code points; -1 marks a broken surrogate pair or a bad offset.
                    start = selectionStart;
                    int remainingBefore = beforeLength;
                    if (start >= 0 && text.length() >= start) {
                        // Walking backwards, a low surrogate comes before its high one, and this
                        // flag requires the next char to be that high surrogate. Example: a
                        // surrogate pair at chars 1 and 2, cursor 3, beforeLength 1. Char 2 sets
                        // the flag, char 1 completes the pair, and start ends at 1.
                        boolean waitingForHighSurrogate = false;
                        while (remainingBefore > 0) {
                            start--;
                            if (start < 0) {
                                // Running off the front stops at 0, so a beforeLength longer than
                                // the text deletes up to the start. Only a pair cut in half there
                                // fails.
                                start = waitingForHighSurrogate ? -1 : 0;
                                break;
                            }
                            char c = text.charAt(start);
                            if (waitingForHighSurrogate) {
                                if (!Character.isHighSurrogate(c)) {
                                    start = -1;
                                    break;
                                }
                                remainingBefore--;
                                waitingForHighSurrogate = false;
                            } else if (!Character.isSurrogate(c)) {
                                remainingBefore--;
                            } else if (Character.isHighSurrogate(c)) {
                                // A high surrogate reached without first seeing its low one means
                                // the range would split a pair, which fails.
                                start = -1;
                                break;
                            } else {
                                waitingForHighSurrogate = true;
                            }
                        }
                    } else {
                        start = -1;
                    }

                    // Walk forward over afterLength code points in the same way.
                    end = selectionEnd;
                    int remainingAfter = afterLength;
                    int textLength = text.length();
                    if (end >= 0 && textLength >= end) {
                        // Going forwards, the high surrogate comes first: end moves past it and
                        // the next char must be the matching low surrogate.
                        boolean waitingForLowSurrogate = false;
                        while (remainingAfter > 0) {
                            if (end >= textLength) {
                                // Text that ends after a lone high surrogate fails; otherwise end
                                // stops at the text length, which clamps a long afterLength.
                                if (waitingForLowSurrogate) {
                                    end = -1;
                                }
                                break;
                            }
                            char c = text.charAt(end);
                            if (waitingForLowSurrogate) {
                                if (!Character.isLowSurrogate(c)) {
                                    end = -1;
                                    break;
                                }
                                remainingAfter--;
                                end++;
                                waitingForLowSurrogate = false;
                            } else if (!Character.isSurrogate(c)) {
                                remainingAfter--;
                                end++;
                            } else if (Character.isLowSurrogate(c)) {
                                end = -1;
                                break;
                            } else {
                                end++;
                                waitingForLowSurrogate = true;
                            }
                        }
                    } else {
                        end = -1;
                    }

                    // If either side failed, nothing is deleted and false is returned, even when
                    // the other side was valid.
                    if (start == -1 || end == -1) {
                        return handled;
                    }
                } else {
                    // Char mode clamps to the text instead, with no surrogate checks: cursor 2
                    // with beforeLength 5 gives start 0.
                    start = Math.max(selectionStart - beforeLength, 0);
                    end = Math.min(selectionEnd + afterLength, text.length());
                }
                NonMeasuredReplacementSpan[] spans = text.getSpans(start, end, NonMeasuredReplacementSpan.class);
                if (spans != null && spans.length > 0) {
                    for (NonMeasuredReplacementSpan span : spans) {
                        int spanStart = text.getSpanStart(span);
                        int spanEnd = text.getSpanEnd(span);
                        // Takes the union of the range and each span, so a range from 4 to 5 with
                        // a span from 2 to 6 becomes 2 to 6 and the span goes whole.
                        start = Math.min(spanStart, start);
                        end = Math.max(spanEnd, end);
                    }
                    // Clamped again so the delete stays between 0 and the text length, whatever
                    // the span bounds are.
                    int deleteStart = Math.max(start, 0);
                    int deleteEnd = Math.min(end, text.length());
                    // Groups the delete into one batch edit on the connection.
                    $this$deleteSurroundingTextWithSpans.beginBatchEdit();
                    text.delete(deleteStart, deleteEnd);
                    $this$deleteSurroundingTextWithSpans.endBatchEdit();
                    handled = true;
                }
            }
        }
        return handled;
    }
}
