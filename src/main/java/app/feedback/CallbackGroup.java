/*
 * Fans one change notification out to many listeners. Listeners registered through addListener or
 * add are kept in insertion order, and onChanged forwards the same animate flag to each, once per
 * registration, so a listener added twice is called twice.
 */
package app.feedback;

import java.util.ArrayList;

public final class CallbackGroup implements ChangeListener {

    public final ArrayList<ChangeListener> listeners = new ArrayList<>();

    public final void addListener(final ChangeListener listener) {
        listeners.add(listener);
    }

    /** {@link #addListener} under the name that the money field's view calls. */
    public final void add(final ChangeListener listener) {
        addListener(listener);
    }

    @Override
    public final void onChanged(final boolean animate) {
        for (final ChangeListener listener : listeners) {
            listener.onChanged(animate);
        }
    }

    public final void clear() {
        listeners.clear();
    }

}
