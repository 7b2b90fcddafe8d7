/*
 * A Runnable that carries a target, an int value and a kind. On every path, run treats the target
 * as an AmountWatcherHolder and swaps its edit text's focus listener for an AmountFocusListener
 * built from the holder, the value and the listener it replaces.
 */
package app.sidesheet;

import android.view.View;

import amount.input.AmountFocusListener;
import amount.input.AmountWatcherHolder;

public final class DeferredSideSheetAction implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    public DeferredSideSheetAction(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        int value = this.value;
        Object target = this.target;
        // One runnable serves three callers, chosen by kind
        switch (kind) {
            default:
                AmountWatcherHolder holder = (AmountWatcherHolder) target;
                View currentEditText = holder.editText;
                // Read before the new listener is set, so the replaced listener is handed to
                // AmountFocusListener rather than lost; with no edit text this is null.
                View.OnFocusChangeListener previousListener = currentEditText != null ? currentEditText.getOnFocusChangeListener() : null;
                View editText = holder.editText;
                if (editText != null) {
                    editText.setOnFocusChangeListener(new AmountFocusListener(holder, value, previousListener));
                }
                return;
        }
    }
}
