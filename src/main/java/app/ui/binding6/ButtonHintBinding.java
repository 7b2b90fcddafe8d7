/*
 * Holds two DesignButtonHintField views for a layout and reports the first one as the root, so the
 * second can only be reached through its own field.
 */
package app.ui.binding6;

import android.view.View;

import ru.pellalor.nova.components.readonly.DesignButtonHintField;

import androidx.viewbinding.ViewBinding;

public final class ButtonHintBinding implements ViewBinding {

    public final DesignButtonHintField first;
    public final DesignButtonHintField second;

    public ButtonHintBinding(DesignButtonHintField designButtonHintField, DesignButtonHintField designButtonHintField2) {
        this.first = designButtonHintField;
        this.second = designButtonHintField2;
    }

    @Override
    public final View getRoot() {
        return first;
    }
}
