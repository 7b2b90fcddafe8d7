package event.bus;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Dispatches named events to the listeners subscribed to them.
 */
public class EventBus {


    public interface Listener {

        /**
         * Receives the arguments passed to emit unchanged.
         */
        void call(Object... args);

    }


    /**
     * Map from event key to its listener queue.
     */
    public final ConcurrentHashMap<String, ConcurrentLinkedQueue<Listener>> listeners = new ConcurrentHashMap<>();

    /**
     * Removes every event with its listener queue, so no listener subscribed so far is called
     * again.
     */
    public final void removeAllEvents() {
        listeners.clear();
    }

    /**
     * Emit event.
     *
     * @param event event key
     * @param args  arguments for the call
     */
    public void emit(String event, Object... args) {
        ConcurrentLinkedQueue<Listener> evtListeners = listeners.get(event);

        // With no subscription for the key, emit does nothing.
        if (evtListeners == null) return;

        // Queue iteration is weakly consistent: listeners may subscribe or unsubscribe during
        // dispatch without an exception, and one added mid-loop may or may not be called.
        for (Listener listener : evtListeners) {
            listener.call(args);
        }
    }

    /**
     * Subscribe.
     * <p>
     * Listener will be called until unsubscribe is called
     */
    public final void subscribe(String event, Listener listener) {
        ConcurrentLinkedQueue<Listener> evtListeners = listeners.get(event);

        if (evtListeners == null) {
            evtListeners = new ConcurrentLinkedQueue<>();
            // If another thread registered a queue for this key first, its queue is adopted so
            // that neither listener is lost.
            final ConcurrentLinkedQueue<Listener> prev = listeners.putIfAbsent(event, evtListeners);
            if (prev != null)
                evtListeners = prev;
        }

        // Duplicates are allowed; a listener added twice is called twice per emit.
        evtListeners.add(listener);
    }


    public final class OnceListener implements Listener {

        public final String eventName;
        public final Listener listener;
        private final AtomicBoolean called = new AtomicBoolean();

        public OnceListener(String eventName, Listener listener) {
            this.eventName = eventName;
            this.listener = listener;
        }

        @Override
        public final void call(Object... args) {
            if (!called.compareAndSet(false, true)) return;
            // Removed before the call, so a listener that emits the same event again is not
            // re-entered.
            unsubscribe(eventName, this);
            listener.call(args);
        }

    }


    /**
     * Listener will be called only one time
     *
     * @param event    event key
     * @param listener the listener
     */
    public final void subscribeOnce(final String event, final Listener listener) {
        subscribe(event, new OnceListener(event, listener));
    }


    /**
     * Unsubscribe (compares with equals, also against listeners wrapped by subscribeOnce)
     * <p>
     * Warning: if same listener is used subscribeOnce and subscribe then unsubscribe will remove only one
     */
    public final void unsubscribe(String event, Listener listener) {
        ConcurrentLinkedQueue<Listener> evtListeners = listeners.get(event);

        // Queues stay in the map even after their last listener is removed.
        if (evtListeners == null) return;

        for (Iterator<Listener> iterator = evtListeners.iterator(); iterator.hasNext(); ) {
            Listener check = iterator.next();

            final boolean unsubscribe = listener.equals(check)
                    || ((check instanceof OnceListener)
                    && listener.equals(((OnceListener) check).listener));

            if (unsubscribe) {
                iterator.remove();
                // Only the first match is removed, even if more copies are subscribed.
                break;
            }
        }
    }
}
