/*
 * Holds what is needed to map push messages to feed cells: a cell factory per message Type, a
 * MessageFactory, a service toggle, TalkbackHelper and a newest-first comparator.
 */
package app.push.cell;

import inv.accessibility.talkback.TalkbackHelper;
import inv.library.push.api.di.PushServiceApiToggle;
import inv.library.push.api.domain.MessageFactory;
import inv.library.push.api.domain.model.Type;

import java.util.Comparator;
import java.util.Map;

import push.Push;

public final class PushMessageMapper {

    public final Map<Type, CellFactory2<?>> cellFactories;
    public final MessageFactory messageFactory;
    public final PushServiceApiToggle toggle;
    public final TalkbackHelper talkbackHelper;
    /**
     * Orders pushes newest first, by the time they were sent.
     */
    public final Comparator<Push<?>> comparator;

    public PushMessageMapper(
            MessageFactory messageFactory,
            Map<Type, ? extends CellFactory2<?>> cellFactories,
            PushServiceApiToggle toggle,
            TalkbackHelper talkbackHelper
    ) {
        this.messageFactory = messageFactory;
        // The cast only narrows the wildcard value type; the same map object is kept.
        this.cellFactories = (Map<Type, CellFactory2<?>>) cellFactories;
        this.toggle = toggle;
        this.talkbackHelper = talkbackHelper;
        // Swapping the arguments reverses compareTo, so a push sent at 10:05 sorts before one sent
        // at 10:00.
        comparator = (first, second) -> second.getSentAt().compareTo(first.getSentAt());
    }
}
