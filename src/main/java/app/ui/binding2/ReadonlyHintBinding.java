/*
 * Binds one DesignButtonHintField that makes up the whole layout; getRoot returns that field, so
 * the hint component is also the view attached to a parent.
 */
package app.ui.binding2;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import ru.pellalor.nova.components.readonly.DesignButtonHintField;

public final class ReadonlyHintBinding implements ViewBinding {

    public final DesignButtonHintField hintField;

    public ReadonlyHintBinding(DesignButtonHintField hintField) {
        this.hintField = hintField;
    }

    @Override
    public final View getRoot() {
        return this.hintField;
    }
}
