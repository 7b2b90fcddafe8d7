package ru.pellalor.nova.components.editable;

import android.text.TextWatcher;

/**
 * A field whose text can be read, set and watched.
 */
public interface TextFieldView {

    String getValueText();

    void setValueText(CharSequence text);

    void addTextWatcher(TextWatcher textWatcher);

    void removeTextWatcher(TextWatcher textWatcher);
}
