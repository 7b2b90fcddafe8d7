/*
 * View binding over a single DesignButtonHintField, which also serves as the binding's root, so
 * the field and the root are the same view.
 */
package ui.header;

import android.view.View;

import ru.pellalor.nova.components.readonly.DesignButtonHintField;

public final class ButtonHintHolder implements androidx.viewbinding.ViewBinding {

    public final DesignButtonHintField buttonHintField;

    public ButtonHintHolder(DesignButtonHintField buttonHintField) {
        super();

        this.buttonHintField = buttonHintField;
    }

    @Override
    public View getRoot() {
        return buttonHintField;
    }
}
