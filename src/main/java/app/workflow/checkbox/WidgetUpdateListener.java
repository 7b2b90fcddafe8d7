package app.workflow.checkbox;

import java.util.List;

import app.widget2.HintBannerViewHolder;
import app.efs.datewidget.DateWidgetView;
import field.widget.EditableFieldViewHolder;
import field.widget.ReadonlyTextFieldViewHolder;
import style.field.IconConfig;
import widget.input.TextInputWidgetView;

import efs.validation.ValidateResult;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignSpacer;

/**
 * One listener class for several widget types. The constructor's kind must match the real type of
 * the target, or the cast fails.
 */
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
            // the date field's spacer (1) came back in session 22.
            case 1: {
                DateWidgetView dateWidget = (DateWidgetView) target;
                dateWidget.pickerView.setSpacer((DesignSpacer) newValue);
                return;
            }
            case 3: {
                WidgetView view = (TextInputWidgetView) target;
                ((EditableFieldViewHolder) view.getWidgetViewHolder()).setItems((List) newValue);
                return;
            }
        }
    }
}
