/*
 * Callback for non-null value changes. Its kind, fixed at construction, selects how target is cast
 * and what is updated: a spacer is added, an icon is set, a select dialog is shown, or a numeric
 * value is clamped. Only the new value drives each update.
 */
package app.widget.value;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignSpacer;

import ui.field.FieldWidgetView;
import app.widget.presenter2.SelectPresenter;
import style.field.IconConfig;
import ui.replenishment.ReplenishmentWidgetView;
import app.widget.input.NumericWidgetPresenter;

public final class ValueChangeListener implements OnNonNullValueChanged {

    /**
     * Must match the type of target; a mismatch throws ClassCastException on the first change.
     */
    public final int kind;
    public final Object target;

    public ValueChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object p0, Object p1) {
        // kind selects the target type and the update applied to it
        // The checkable field's spacer (1, its holder's addSpacer), the select's dialog (3, shown
        // again when the field reopens) and the numeric slider's focus loss (any other kind) are
        // here; kind 0 waits, unchanged, in
        // wip/src/main/java/app/widget/value/ValueChangeListenerOutlines.java.
        switch (kind) {
            case 1: {
                FieldWidgetView view = (FieldWidgetView) target;
                DesignSpacer oldValue = (DesignSpacer) p0;
                DesignSpacer newValue = (DesignSpacer) p1;
                view.viewHolder.addSpacer(newValue);
                return;
            }
            // Kind 2 puts the new icon config on the replenishment widget's holder.
            case 2: {
                ReplenishmentWidgetView view = (ReplenishmentWidgetView) target;
                IconConfig oldValue = (IconConfig) p0;
                IconConfig newValue = (IconConfig) p1;
                view.viewHolder.setIcon(newValue);
                return;
            }
            case 3: {
                SelectPresenter presetner = (SelectPresenter) target;
                Boolean oldValue = (Boolean) p0;
                boolean newValue = (Boolean) p1;
                // The dialog opens only when the new flag is false.
                if(!newValue)
                    presetner.showSelectDialog();
                return;
            }
            default: {
                NumericWidgetPresenter presenter = (NumericWidgetPresenter) target;
                Boolean oldValue = (Boolean) p0;
                Boolean newValue = (Boolean) p1;

                boolean value = newValue;
                // Clamping happens only when the flag turns false while an error is present; the
                // clamped number then replaces the content of valueState.
                if ((presenter.errorState.get() != null) && !value) {
                    presenter.valueState.update(presenter.clampValue(presenter.valueState.get()));
                }
                return;
            }
        }
    }
}
