/*
 * Error listener for a widget presenter that must be a ResourceSelectWidget; it turns each
 * reported error string into an ErrorImpl and publishes it on the presenter's error value.
 */
package app.cardfield;

import app.efs.binding.ResourceSelectWidget;
import app.error3.ErrorImpl;
import app.errorhandling.ErrorReporter;
import strings.StringUtils2;

import ru.pellalor.nova.core.utils.accessibility.AccessibilityCharSequence;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;

public final class ValidationErrorListener implements ErrorReporter.ErrorListener {
    public final WidgetPresenter presenter;

    public ValidationErrorListener(final WidgetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(final String error) {
        ResourceSelectWidget selectPresenter = (ResourceSelectWidget) presenter;
        // Only a non-empty error clears readiness; an empty or null one still publishes an
        // ErrorImpl but does not set the presenter ready again.
        boolean hasError = StringUtils2.isNotEmpty(error);
        if (hasError) {
            selectPresenter.setReady(false);
        }
        ErrorImpl value = new ErrorImpl(true, new AccessibilityCharSequence(error, error));
        selectPresenter.errorValue.update(value);
    }
}
