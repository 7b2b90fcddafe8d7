package app.events2;

import inv.util.flow.ConflatedEventBus$special$$inlined$mapNotNull$1;

/**
 * Exposes a result stream together with a separate start trigger.
 */
public interface ResultSource {
    ConflatedEventBus$special$$inlined$mapNotNull$1 getResult();

    void start();
}
