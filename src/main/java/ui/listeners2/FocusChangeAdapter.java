package ui.listeners2;

import ru.pellalor.nova.components.textfields.DesignTextInputBaseField;

import app.feedback.ChangeListener;
import focus.FocusCallback;

public final class FocusChangeAdapter implements FocusCallback {
    public final int variant;
    public final Object target;

    public FocusChangeAdapter(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void onFocusChanged(boolean hasFocus) {
        switch (this.variant) {
            case 0:
                ((DesignTextInputBaseField) this.target).valueView.getOnFocusChangeListener();
                return;
            default:
                ((ChangeListener) this.target).onChanged(hasFocus);
                return;
        }
    }
}
