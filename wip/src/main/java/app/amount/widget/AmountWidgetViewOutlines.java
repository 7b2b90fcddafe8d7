package app.amount.widget;

import app.callback2.CallbackDispatcher;
import app.feedback.DescriptionErrorReporter;

/**
 * Moved unchanged out of AmountWidgetView.onBind (app/amount/widget/AmountWidgetView.java), after
 * formView.setStyle(validationGroup): the focus listener that shows the description or the error
 * under the field through CallbackDispatcher kind 18 (its MessageSink). CallbackDispatcher
 * (app/callback2) still waits outside the build with 87 census errors. It goes back when that
 * compiles.
 */
final class AmountWidgetViewOutlines {

    // In onBind, as an instance of AmountWidgetView.
    void addDescriptionReporter(DecimalFieldPresenter component) {
        validationGroup.addListener(new DescriptionErrorReporter<>(component.restored, component, new CallbackDispatcher(this, 18)));
    }
}
