/*
 * Applies a changed observable value to one of several widget types, chosen by kind. Kind 0 is the
 * checkbox presenter's value, 1 a date widget's picker spacer, 2 a read-only text field's icon, 3
 * a text input's editable item list, and any other kind a range seek bar's spacer offset. The
 * target must be of the type its kind expects, or the cast fails.
 */
package app.workflow.checkbox;

import java.util.List;

import app.widget2.HintBannerViewHolder;
import app.efs.datewidget.DateWidgetView;
import editable.seekbar.RangeSeekBarViewHolder;
import field.widget.EditableFieldViewHolder;
import field.widget.ReadonlyTextFieldViewHolder;
import style.field.IconConfig;
import widget.input.TextInputWidgetView;

import efs.validation.ValidateResult;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignSpacer;

public final class WidgetUpdateListener implements OnNonNullValueChanged {
    public final int kind;
    public final Object target;

    public WidgetUpdateListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // kind tells which widget type the target is and how the new value is applied to it
    @Override
    public final void onChanged(Object oldValue, Object newValue) {
        Object target = this.target;
        switch (this.kind) {
            // The other kinds wait in wip (WidgetUpdateListenerOutlines) until their targets compile;
            // the date field's spacer (1) came back in session 22, the checkbox's value (0) after it,
            // the range slider's spacer (the default) in session 26.
            case 0: {
                CheckboxFieldWidget widget = (CheckboxFieldWidget) target;
                Boolean checked = (Boolean) newValue;
                // Clears any stale error first, so a valid value leaves no message and an invalid
                // one replaces it below.
                widget.error.update(null);
                // Value listeners hear "true" or "false" before validation, so they get the value
                // even when it is invalid.
                widget.actionHandler.updateValue(String.valueOf(checked));
                // The validator is set in onCreate, so this branch needs onCreate to have run.
                ValidateResult validationResult = widget.validator.validateInput(checked);
                if (!validationResult.valid) {
                    widget.error.update(validationResult.errorMessage);
                    widget.setReady(false);
                } else {
                    widget.setReady(true);
                }
                return;
            }
            case 1: {
                DateWidgetView dateWidget = (DateWidgetView) target;
                dateWidget.pickerView.setSpacer((DesignSpacer) newValue);
                return;
            }
            case 2: {
                ReadonlyTextFieldViewHolder holder = (ReadonlyTextFieldViewHolder) target;
                holder.setIcon((IconConfig) newValue);
                return;
            }
            case 3: {
                WidgetView view = (TextInputWidgetView) target;
                ((EditableFieldViewHolder) view.getWidgetViewHolder()).setItems((List) newValue);
                return;
            }
            default: {
                RangeSeekBarViewHolder holder = (RangeSeekBarViewHolder) target;
                // Only the spacer's offset is applied.
                holder.spacerLayout.setSpacerStyle(((DesignSpacer) newValue).getOffset());
                return;
            }
        }
    }
}
