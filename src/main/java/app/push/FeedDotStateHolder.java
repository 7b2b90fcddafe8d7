/*
 * Holds a ToggleGate passed in at construction.
 */
package app.push;

import app.toggle2.ToggleGate;

public final class FeedDotStateHolder {

    public final ToggleGate gate;

    public FeedDotStateHolder(ToggleGate toggleGate) {
        this.gate = toggleGate;
    }
}
