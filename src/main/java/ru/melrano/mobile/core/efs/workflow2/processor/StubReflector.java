/*
 * Reflector that answers null to every lookup, so in a chain it never supplies a result and the
 * next reflector is asked.
 */
package ru.melrano.mobile.core.efs.workflow2.processor;

import androidx.annotation.NonNull;

public class StubReflector implements WorkflowReflector{
    @Override
    public Object getViewBinder(@NonNull Class<?> cl) {
        return null;
    }

    @Override
    public Object getViewHolderForView(@NonNull Class<?> cl) {
        return null;
    }


    @Override
    public Object getWidgetPresenters(@NonNull String type) {
        return null;
    }
}
