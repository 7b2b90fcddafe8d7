package selection;

import android.text.Editable;
import android.text.Selection;
import android.text.SpanWatcher;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextWatcher;

/**
 * Watches a field's text and keeps its tracker spanned over it, so that each move of the caret or
 * the selection reaches the tracker's listener.
 */
public final class SelectionHolder implements TextWatcher {
    public final Tracker tracker = new Tracker();

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // setText replaces the editable, so the tracker is spanned again over each new text.
        if (s.getSpanStart(tracker) < 0) {
            s.setSpan(tracker, 0, s.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    /**
     * Passes the selection bounds to the listener whenever the selection spans change.
     */
    public static final class Tracker implements SpanWatcher {
        public CellListener listener;

        @Override
        public void onSpanAdded(Spannable text, Object what, int start, int end) {
        }

        @Override
        public void onSpanRemoved(Spannable text, Object what, int start, int end) {
        }

        @Override
        public void onSpanChanged(Spannable text, Object what, int ostart, int oend, int nstart, int nend) {
            if (listener != null && (what == Selection.SELECTION_START || what == Selection.SELECTION_END)) {
                listener.applySelection(Selection.getSelectionStart(text), Selection.getSelectionEnd(text));
            }
        }
    }
}
