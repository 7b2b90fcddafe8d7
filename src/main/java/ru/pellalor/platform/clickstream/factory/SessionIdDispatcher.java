/*
 * Routes a session-id change to one of two receivers chosen by an integer: kind 0 hands it to an
 * AnalyticsFactory, any other kind to an InnerEventsCreator, each through a static method that
 * takes the stored target.
 */
package ru.pellalor.platform.clickstream.factory;

import ru.pellalor.platform.clickstream.interactor.InnerEventsCreator;
import ru.pellalor.platform.clickstream.meta.listeners.SessionIdListener;

public final class SessionIdDispatcher implements SessionIdListener {
    public final int kind;
    public final Object target;

    public SessionIdDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void sessionIdUpdated(String sessionId) {
        // The target is cast to the type that the kind selects, so a mismatch such as kind 0 with
        // an InnerEventsCreator target throws ClassCastException.
        switch (kind) {
            case 0:
                AnalyticsFactory.updateSessionId((AnalyticsFactory) target, sessionId);
                return;
            default:
                InnerEventsCreator.forwardSessionChange((InnerEventsCreator) target, sessionId);
                return;
        }
    }
}
