package app.workflow.checkbox;


import app.efs.datewidget.DateWidgetView;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignDivider;

import solrinix.SuggestChipFilter;
import java.math.BigDecimal;
import app.widget.input.NumericWidgetPresenter;

/**
 * One listener class for several widget types. The constructor's kind must match the real type of
 * the target, or the cast fails.
 * The date field's suggestion filter (1), the checkbox's divider (0) and the numeric slider's
 * value change (any other kind) are all here.
 */
public final class DividerSpacerListener implements OnNonNullValueChanged {
    public final int kind;
    public final Object target;

    public DividerSpacerListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // kind tells which widget type the target is and how the new value is applied to it
    @Override
    public final void onChanged(Object oldValue, Object newValue) {
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                CheckboxView handler = (CheckboxView) target;
                CheckboxView.applyDivider((DesignDivider) newValue, handler.viewHolder);
                return;
            }
            case 1: {
                DateWidgetView dateWidget = (DateWidgetView) target;
                dateWidget.pickerView.bindModel((SuggestChipFilter) newValue);
                return;
            }
            default: {
                NumericWidgetPresenter presenter = (NumericWidgetPresenter) target;
                BigDecimal decimal = (BigDecimal) newValue;
                // A numeric value change marks the widget ready and clears the error before
                // listeners are told.
                presenter.setReady(true);
                presenter.errorState.update(null);
                // toPlainString avoids exponent notation. For example, 1E+3 is sent as "1000".
                presenter.actionHandler.updateValue(decimal.toPlainString());
                return;
            }
        }
    }
}
