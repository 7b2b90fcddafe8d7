/*
 * Holds a single TextResolver as its state, with no behaviour of its own.
 */
package app.state4;

import app.remote.TextResolver;

public final class StateHolder {

    public final TextResolver state;

    public StateHolder(TextResolver state) {
        this.state = state;
    }
}
