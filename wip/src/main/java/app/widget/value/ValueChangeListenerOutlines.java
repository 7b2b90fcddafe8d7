package app.widget.value;

import androidx.activity.j_2;

import java.util.List;

import app.widget.input.NumericWidgetPresenter;

/**
 * Moved unchanged out of ValueChangeListener (app/widget/value/ValueChangeListener.java): its
 * kind 0, whose target (RichAlertDialogPresenter) still waits outside the build, so that the checkable field's spacer (1)
 * could join it; the select's kind 3 and the multiselect's icon (2) are back since session 24. The default (the numeric slider's focus loss) is back since session 25. Each goes back into the switch when its classes compile.
 */
final class ValueChangeListenerOutlines {

    public final void onChanged(Object p0, Object p1) {
        switch (kind) {
            case 0: {
                RichAlertDialogPresenter presetner = (RichAlertDialogPresenter) target;
                boolean oldValue = (Boolean) p0;
                boolean newValue = (Boolean) p1;
                // Queues the runnable only on a false-to-true change, and only while the presenter
                // is not finished.
                if (newValue && !oldValue && !presetner.isFinished()) {
                    j_2 runnable2 = new j_2(presetner, 15);
                    ((List) presetner.runnables.items).add(runnable2);
                }
                return;
            }
        }
    }
}
