package app.workflow.checkbox;

import java.math.BigDecimal;
import app.widget.input.NumericWidgetPresenter;
import app.efs.datewidget.DateWidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.OnNonNullValueChanged;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignDivider;
import solrinix.SuggestChipFilter;

/**
 * Moved unchanged out of DividerSpacerListener (app/workflow/checkbox/DividerSpacerListener.java):
 * its kinds other than the date field's (1, its suggestion filter) and the checkbox's divider (0), so that the date field could join the build: their
 * views and presenters are still outside the build. Each goes back into the switch when its classes
 * compile.
 */
final class DividerSpacerListenerOutlines {

    public final void onChanged(Object oldValue, Object newValue) {
        switch (this.kind) {
            default: {
                NumericWidgetPresenter presenter = (NumericWidgetPresenter) target;
                BigDecimal decimal = (BigDecimal) newValue;
                // A numeric value change marks the widget ready and clears the error before
                // listeners are told.
                presenter.setReady(true);
                presenter.error.update(null);
                // toPlainString avoids exponent notation. For example, 1E+3 is sent as "1000".
                presenter.actionHandler.updateValue(decimal.toPlainString());
                return;
            }
        }
    }
}
