/*
 * Lets callers get the default, IO and main coroutine dispatchers from a provider rather than
 * reading them directly.
 */
package app.coroutines;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.MainCoroutineDispatcher;

public interface DispatcherProvider {
    CoroutineDispatcher getDefaultDispatcher();

    CoroutineDispatcher getIoDispatcher();

    MainCoroutineDispatcher getMainDispatcher();
}
