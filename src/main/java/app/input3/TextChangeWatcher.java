/*
 * Forwards the full text of an edit field to a ValueListener once per change, after the edit is
 * applied, while the before and during callbacks do nothing.
 */
package app.input3;

import android.text.Editable;
import android.text.TextWatcher;

public final class TextChangeWatcher implements TextWatcher {


    public final ValueListener callback;


    public TextChangeWatcher(ValueListener valueListener) {
        callback = valueListener;
    }


    @Override
    public final void afterTextChanged(Editable editable) {
        // The Editable is converted to a String, so the listener gets an immutable snapshot rather
        // than the live buffer.
        final String s = editable.toString();
        callback.onValueChanged2(s);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }


}
