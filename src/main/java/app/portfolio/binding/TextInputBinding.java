package app.portfolio.binding;

import android.view.View;

import ru.pellalor.nova.components.textfields.DesignTextInputBaseField;
import androidx.viewbinding.ViewBinding;

/**
 * Holds one text input field, which is also returned as the root view.
 */
public final class TextInputBinding implements ViewBinding {

    public final DesignTextInputBaseField rootView;

    /** The same field as the root, under the name the account cell reads. */
    public final DesignTextInputBaseField input;

    public TextInputBinding(DesignTextInputBaseField designTextInputBaseField) {
        this.rootView = designTextInputBaseField;
        this.input = designTextInputBaseField;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /** Binds a layout whose root is the text input field. */
    public static TextInputBinding bind(View view) {
        return new TextInputBinding((DesignTextInputBaseField) view);
    }
}
