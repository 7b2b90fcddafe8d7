/*
 * Presents a BridgeSource as a Source by storing the bridge, with no behavior of its own.
 */
package net.telvirix;

import app.ideas.Source;
import bridge.BridgeSource;

public final class SourceAdapter implements Source {
    public final BridgeSource bridge;

    public SourceAdapter(BridgeSource bridge) {
        this.bridge = bridge;
    }
}
