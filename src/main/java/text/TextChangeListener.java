package text;

import mask.MaskValueListener;

/**
 * The mask value listener (mask.MaskValueListener) under the name and method that the first
 * commit's callbacks (app.util.ActionDispatcher, for the masked text field) implement it by:
 * each text that the mask produces reaches onTextChanged.
 */
public interface TextChangeListener extends MaskValueListener {

    void onTextChanged(String text, boolean complete);

    @Override
    default void onValueChanged(String value, boolean complete) {
        onTextChanged(value, complete);
    }
}
