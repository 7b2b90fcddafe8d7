/*
 * Attaches the count delegate's text watcher to the binding's input field while the field has
 * focus, and detaches it when focus is lost. As a result, text changes are observed only while the
 * field is being edited.
 */
package app.buyback;

import binding.MultiLayoutBinding;

import focus.FocusCallback;

import inv.feature.corpactionsbuybacks.impl.presentation.participate.delegates.CountDelegate;

import ru.pellalor.nova.components.textfields.DesignTextInputBaseField;

public final class TextFieldFocusListener implements FocusCallback {

    public final MultiLayoutBinding binding;
    public final CountDelegate delegate;

    public TextFieldFocusListener(MultiLayoutBinding binding, CountDelegate delegate) {
        this.binding = binding;
        this.delegate = delegate;
    }

    @Override
    public final void onFocusChanged(boolean hasFocus) {
        MultiLayoutBinding binding = this.binding;
        CountDelegate delegate = this.delegate;

        // Both branches cast quaternaryView to DesignTextInputBaseField and use the same watcher
        // instance, so each removal matches the watcher added on the earlier focus gain.
        if (hasFocus) {
            ((DesignTextInputBaseField) binding.quaternaryView).addTextWatcher(delegate.textWatcher);
        } else {
            ((DesignTextInputBaseField) binding.quaternaryView).removeTextWatcher(delegate.textWatcher);
        }
    }
}
