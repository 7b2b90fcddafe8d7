package ru.melrano.mobile.core.efs.workflow2.processor;

import androidx.annotation.NonNull;

/**
 * Предоставляет по типу виджета биндер презентеров {@link #getWidgetPresenters(String)},
 * по классу презентера биндер вью {@link #getViewBinder(Class)}, а также создатель вью холдера по классу
 * {@link #getViewHolderForView(Class)}.
 * <p>
 * Реализации могут возвращать {@code null}; {@link StubReflector} всегда возвращает {@code null}.
 */
public interface WorkflowReflector {

    /**
     * A null result from any lookup means no match; ComplexReflector then asks the next reflector
     * in its order.
     */
    Object getViewBinder(@NonNull Class<?> cl);

    Object getViewHolderForView(@NonNull Class<?> cl);

    Object getWidgetPresenters(@NonNull String type);

}
