package widget.choose;

import kotlin.jvm.functions.Function1;

import factory.WidgetViewFactory;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;

/**
 * One adapter for several callbacks. Each method casts target to a different type, so a method
 * only works with the target it was built for. Any other target throws ClassCastException.
 */
public final class FieldListeners implements WidgetViewFactory {
    public final Object target;

    public FieldListeners(Object target) {
        this.target = target;
    }

    @Override
    public final Object apply(Object value) {
        return (WidgetView) ((Function1) this.target).invoke(value);
    }
}
