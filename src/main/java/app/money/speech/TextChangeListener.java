/*
 * Passes the current text of an edited field to a callback after each change, leaving the before
 * and during hooks empty.
 */
package app.money.speech;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextChangeListener implements TextWatcher {

    public final Function1<String, Unit> callback;

    public TextChangeListener(Function1<? super String, Unit> callback) {
        this.callback = (Function1<String, Unit>) callback;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int search, int replace, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int search, int replace, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // A null Editable is passed on as an empty string, so the callback always receives a
        // non-null value.
        String text = null;
        if (editable != null) {
            text = editable.toString();
        }
        if (text == null) {
            text = "";
        }
        callback.invoke(text);
    }
}
