/*
 * A send channel that also exposes a coroutine scope.
 */
package app.paging;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.SendChannel;

public interface PagingSendChannel<T> extends CoroutineScope, SendChannel<T> {

}
