/*
 * Turns each published message string into a Blocked item and posts it on the conflated event bus
 * passed in at construction.
 */
package app.telemetry2;

import app.events2.ConflatedEventBusItem;

import inv.util.flow.ConflatedEventBus;

public final class EventPublisher implements EventPublisherContract {

    public final ConflatedEventBus<ConflatedEventBusItem> eventBus;

    public EventPublisher(ConflatedEventBus<ConflatedEventBusItem> eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    public final void publish(String message) {
        // Every message is posted as the Blocked kind; this class produces no other item kind.
        ConflatedEventBusItem eventMessage = new ConflatedEventBusItem.Blocked(message);
        eventBus.post(eventMessage);
    }
}
