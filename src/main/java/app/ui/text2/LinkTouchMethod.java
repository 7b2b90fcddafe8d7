package app.ui.text2;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import ru.melrano.investor.R;

/**
 * One shared instance is enough because the class keeps no per-widget state.
 */
public final class LinkTouchMethod extends LinkMovementMethod {
    public static final LinkTouchMethod instance = new LinkTouchMethod();

    /**
     * Returns the clickable spans at the character nearest (x, y) in layout coordinates, or null
     * instead of an empty array when there are none.
     */
    public static ClickableSpan[] findClickableSpans(Layout layout, Spannable buffer, int x, int y) {
        final int row = layout.getLineForVertical(y);
        final int start = layout.getOffsetForHorizontal(row, x);

        final ClickableSpan [] spans = buffer.getSpans(start, start, ClickableSpan.class);
        return spans.length == 0 ? null : spans;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent ev) {
        final int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Converts the touch point from view coordinates to layout coordinates by removing
            // padding and adding scroll.
            final int x = (int) ev.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            final int y = (int) ev.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            final Layout layout = widget.getLayout();
            // The step for the fallback search above and below is one medium margin, in pixels.
            final int offset = widget.getContext().getResources().getDimensionPixelOffset(R.dimen.ds_margin_medium);

            /** Если под точкой касания ссылки нет, ищем её на один отступ выше, затем на один отступ ниже. */
            ClickableSpan[] spans = findClickableSpans(layout, buffer, x, y);
            if (spans == null) {
                spans = findClickableSpans(layout, buffer, x, y - offset);
                if (spans == null) {
                    spans = findClickableSpans(layout, buffer, x, y + offset);
                }
            }
            if (spans != null) {
                // When spans overlap, only the first one found is used.
                final ClickableSpan applied = spans[0];
                // On release the span is clicked; on press its text is selected so it shows as
                // highlighted.
                if (action == MotionEvent.ACTION_UP) {
                    applied.onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(
                            buffer,
                            buffer.getSpanStart(applied),
                            buffer.getSpanEnd(applied));
                }
                // Consumes the event so the default handling does not run for it.
                return true;
            } else {
                // A touch with no link near it clears any earlier highlight.
                Selection.removeSelection(buffer);
            }
        }
        // Moves, other actions and touches that miss every link fall through to the default
        // handling.
        return super.onTouchEvent(widget, buffer, ev);
    }
}
