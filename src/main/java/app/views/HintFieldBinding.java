/*
 * View binding over one button hint field that makes up the whole layout: the same view is the
 * bound field and the root from getRoot.
 */
package app.views;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import ru.pellalor.nova.components.readonly.DesignButtonHintField;

public final class HintFieldBinding implements ViewBinding {
    public final DesignButtonHintField hintField;

    public HintFieldBinding(DesignButtonHintField hintField) {
        this.hintField = hintField;
    }

    @Override
    public View getRoot() {
        return this.hintField;
    }
}
