/*
 * Creates instances of T and lets reflection exceptions reach the caller.
 */
package app.loader2;

import java.lang.reflect.InvocationTargetException;

public interface InstanceFactory<T> {
    T create() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;
}
