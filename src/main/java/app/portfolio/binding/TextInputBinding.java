package app.portfolio.binding;

import android.view.View;

import ru.pellalor.nova.components.textfields.DesignTextInputBaseField;
import z4.a_2;

/**
 * Holds one text input field, which is also returned as the root view.
 */
public final class TextInputBinding implements a_2 {

    public final DesignTextInputBaseField rootView;

    public TextInputBinding(DesignTextInputBaseField designTextInputBaseField) {
        this.rootView = designTextInputBaseField;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
