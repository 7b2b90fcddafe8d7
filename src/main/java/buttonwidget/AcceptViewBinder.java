/*
 * Binds an accept-button presenter to a view by emitting its style string through a Single that a
 * SwitchConverter then maps.
 */
package buttonwidget;

import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleMap;
import app.util.SwitchConverter;
import io.reactivex.Single;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder;

public final class AcceptViewBinder implements WidgetViewBinder {
    @Override
    public final Single bindView(final WidgetPresenter widgetPresenter) {
        // The presenter must be an AcceptWidgetPresenter; any other type fails with a
        // ClassCastException.
        final StyleCallable func = new StyleCallable((AcceptWidgetPresenter) widgetPresenter);
        // The style is read from the presenter through the callable.
        final SingleFromCallable source = new SingleFromCallable<>(func);
        final SwitchConverter converter = new SwitchConverter(11);
        // SingleFromCallable reads the style only when the result is subscribed, and the converter
        // then maps it.
        return new SingleMap<>(source, converter);
    }
}
