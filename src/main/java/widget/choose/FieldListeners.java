/*
 * One adapter whose single target is read as a different type by each method: a Function1 for
 * apply, a FieldPresenter for onValueChanged2 and a NumericWidgetPresenter for invoke. An instance
 * suits only the roles matching its target; calling another method throws ClassCastException.
 * ChooseOptionWidgetView builds one around its FieldPresenter to receive typed year text.
 */
package widget.choose;

import kotlin.jvm.functions.Function1;

import factory.WidgetViewFactory;
import app.input3.ValueListener;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.validation.AdditionalValidatorProtocol;

public final class FieldListeners implements WidgetViewFactory, ValueListener,
        AdditionalValidatorProtocol.OnCreateInvoker {
    public final Object target;

    public FieldListeners(Object target) {
        this.target = target;
    }

    @Override
    public final Object apply(Object value) {
        // Passes the value to the function and casts its result to WidgetView.
        return (WidgetView) ((Function1) this.target).invoke(value);
    }

    @Override // app.input3.ValueListener
    public final void onValueChanged2(String value) {
        FieldPresenter fieldPresenter = (FieldPresenter) this.target;
        // The typed text becomes the year while the quarter is kept, or set to "1" when no value
        // exists; example: state 2023-Q3 and text "2024" give 2024-Q3.
        QuarterValue oldState = fieldPresenter.valueState.get();
        String quarter = oldState != null ? oldState.quarter : "1";
        QuarterValue quarterValue = new QuarterValue(value, quarter);
        fieldPresenter.valueState.updateFromUI(quarterValue);
    }

    /**
     * The numeric slider's invoker (app.widget.input.NumericWidgetPresenter.addCustomValidator):
     * re-checks the value with the validators just added; true shows the result's error, false
     * only updates readiness.
     */
    @Override // AdditionalValidatorProtocol.OnCreateInvoker
    public final void invoke(boolean showError) {
        app.widget.input.NumericWidgetPresenter presenter = (app.widget.input.NumericWidgetPresenter) this.target;
        efs.validation.ValidateResult result = presenter.validationFactory.complete(presenter.valueState.get());
        if (showError) {
            presenter.applyValidation(result);
        } else {
            presenter.setReady(result.isValid);
        }
    }
}
