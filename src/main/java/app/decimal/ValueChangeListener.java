package app.decimal;

import androidx.annotation.NonNull;

/**
 * The listener for value changes.
 */
public interface ValueChangeListener {

    /**
     * Invoked when the value changes.
     * @param input the new value.
     */
    void onValueChanged(@NonNull String input);
}
