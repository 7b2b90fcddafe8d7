/*
 * Coroutine context element that carries a float bias, stored under the single Key.INSTANCE, so a
 * context holds at most one.
 */
package app.ui.layout2;

import kotlin.coroutines.CoroutineContext;

public interface LayoutBiasElement extends CoroutineContext.Element {

    public static final int DEFAULT_FLAG = begin$DEFAULT_FLAG();

    @Override
    default CoroutineContext.Key<?> getKey() {
        return Key.INSTANCE;
    }

    static int begin$DEFAULT_FLAG() {
        return 0;
    }

    float getBias();

    public final class Key implements CoroutineContext.Key<LayoutBiasElement> {
        public static final Key INSTANCE = new Key();
    }
}
