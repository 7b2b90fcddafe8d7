/*
 * Supplies the standard kotlinx.coroutines dispatchers through DispatcherProvider. The Default, IO
 * and Main dispatchers are each read once, when the instance is built, and every getter returns
 * that same stored object. Code that depends on the interface can be handed a different
 * implementation instead.
 */
package app.coroutines;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class DefaultDispatcherProvider implements DispatcherProvider {
    public final CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
    public final CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
    public final MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();

    @Override
    public final MainCoroutineDispatcher getMainDispatcher() {
        return this.mainDispatcher;
    }

    @Override
    public final CoroutineDispatcher getDefaultDispatcher() {
        return this.defaultDispatcher;
    }

    @Override
    public final CoroutineDispatcher getIoDispatcher() {
        return this.ioDispatcher;
    }
}
