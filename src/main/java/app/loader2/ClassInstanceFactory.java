/*
 * Implements InstanceFactory by calling the stored class's no-argument constructor through
 * Class.newInstance. The class therefore needs an accessible no-argument constructor, or
 * newInstance throws.
 */
package app.loader2;

import java.lang.reflect.InvocationTargetException;

public final class ClassInstanceFactory<T> implements InstanceFactory<T> {

    public final Class<? extends T> type;

    public ClassInstanceFactory(final Class<? extends T> type) {
        this.type = type;
    }

    @Override
    public final T create() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        return type.newInstance();
    }
}
