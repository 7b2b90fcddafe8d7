/*
 * Exposes a Flow of ConflatedEventBusItem results and a start trigger.
 */
package app.events2;

import kotlinx.coroutines.flow.Flow;

public interface ResultSource {
    Flow<ConflatedEventBusItem> getResult();

    void start();
}
