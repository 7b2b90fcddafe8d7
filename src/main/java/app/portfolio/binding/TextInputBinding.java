package app.portfolio.binding;

import android.view.View;

import ru.pellalor.nova.components.textfields.DesignTextInputBaseField;
import androidx.viewbinding.ViewBinding;

/**
 * Holds one text input field, which is also returned as the root view.
 */
public final class TextInputBinding implements ViewBinding {

    public final DesignTextInputBaseField rootView;

    public TextInputBinding(DesignTextInputBaseField designTextInputBaseField) {
        this.rootView = designTextInputBaseField;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
