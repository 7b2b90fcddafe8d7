/*
 * Creates a new RadioGroupView on each call; the declared Exception is delivered as onError by the
 * wrapping Single.
 */
package app.widget.binding;

import java.util.concurrent.Callable;

import radio.group.RadioGroupView;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;

public final class RadioGroupViewBinderCallable implements Callable<WidgetView> {
    @Override
    public final WidgetView call() throws Exception {
        return new RadioGroupView();
    }
}
