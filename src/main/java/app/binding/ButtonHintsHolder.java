/*
 * Holds two hint fields as a view binding. getRoot returns the primary hint field itself, so that
 * field is the root view, and the secondary hint is reached only through its own field.
 */
package app.binding;

import android.view.View;

import ru.pellalor.nova.components.readonly.DesignButtonHintField;

public final class ButtonHintsHolder implements androidx.viewbinding.ViewBinding {
    public final DesignButtonHintField primaryHint;
    public final DesignButtonHintField secondaryHint;

    public ButtonHintsHolder(DesignButtonHintField designButtonHintField, DesignButtonHintField designButtonHintField2) {
        this.primaryHint = designButtonHintField;
        this.secondaryHint = designButtonHintField2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.primaryHint;
    }
}
