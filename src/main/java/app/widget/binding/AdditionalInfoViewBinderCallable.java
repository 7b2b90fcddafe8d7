/*
 * Builds a new AdditionalInfoView each time call runs; it takes no input and keeps no state.
 */
package app.widget.binding;

import java.util.concurrent.Callable;

import app.workflow.additionalinfo.AdditionalInfoView;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;

public final class AdditionalInfoViewBinderCallable implements Callable<WidgetView> {
    @Override
    public final WidgetView call() {
        return new AdditionalInfoView();
    }
}
