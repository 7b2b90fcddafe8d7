/*
 * Connects the in-app update state to event publishing and exposes the bus's update stream. start
 * reads the current update result once and publishes only the three blocking results, by enum
 * name. getResult returns the flow captured from the bus at construction.
 */
package appupdate2;

import app.events2.ConflatedEventBusItem;
import app.events2.ResultSource;
import app.telemetry2.EventPublisherContract;
import inappupdate.InAppUpdateState;
import inv.feature.inappupdate.api.domain.model.InAppUpdate;
import inv.util.flow.ConflatedEventBus;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.Flow;

public final class UpdateResultHandler implements ResultSource {

    public final InAppUpdateState updateManager;
    public final EventPublisherContract resultHandler;
    public final Flow<ConflatedEventBusItem> results;

    public UpdateResultHandler(InAppUpdateState updateManager, EventPublisherContract resultHandler, ConflatedEventBus<ConflatedEventBusItem> bus) {
        this.updateManager = updateManager;
        this.resultHandler = resultHandler;
        // The flow is taken once, so every getResult call returns the same instance.
        this.results = bus.getUpdates();
    }

    @Override
    public void start() {
        // A null result is not in the list, so it also returns early before name() is reached.
        InAppUpdate.Result result = updateManager.getUpdateResult();
        // Only blocking results are published.
        if (!CollectionsKt.listOf(
                InAppUpdate.Result.APP_BLOCKED,
                InAppUpdate.Result.OS_BLOCKED,
                InAppUpdate.Result.OS_BLOCKED_INCOMPATIBLE_UPDATE
        ).contains(result)) {
            return;
        }

        // The published value is the enum constant's name, such as "OS_BLOCKED", so renaming a
        // constant changes what is published.
        resultHandler.publish(result.name());
    }

    @Override
    public Flow<ConflatedEventBusItem> getResult() {
        return this.results;
    }
}
