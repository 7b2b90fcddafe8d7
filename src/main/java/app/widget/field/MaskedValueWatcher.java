package app.widget.field;

import android.text.Editable;
import android.text.TextWatcher;

import com.redmadrobot.inputmask.helper.Mask;

import java.util.List;

import app.decimal.ValueChangeListener;
import caret.CaretString;
import notation.Notation;

/**
 * Puts a text field's mask on what is typed: after each edit the text is replaced by its masked
 * form and the value that the mask takes in goes to the listener.
 */
final class MaskedValueWatcher implements TextWatcher {

    private final Mask mask;
    private final ValueChangeListener listener;
    private boolean updating;

    MaskedValueWatcher(String format, List<Notation> customNotations, ValueChangeListener listener) {
        this.mask = new Mask(format, customNotations);
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Replacing the text calls this watcher again; that call changes nothing.
        if (updating) {
            return;
        }
        String text = editable.toString();
        Mask.Result result = mask.apply(new CaretString(text, text.length(), new CaretString.CaretGravity.Forward2(false)));
        String formatted = result.getFormattedText().getString();
        if (!formatted.equals(text)) {
            updating = true;
            try {
                editable.replace(0, editable.length(), formatted);
            } finally {
                updating = false;
            }
        }
        listener.onValueChanged(result.getExtractedValue());
    }
}
