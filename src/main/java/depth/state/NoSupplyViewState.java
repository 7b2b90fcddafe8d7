/*
 * No-supply state for market depth. fullScreen is fixed at false for every instance, so any two
 * instances compare equal and all of them hash to 0.
 */
package depth.state;

import app.util2.MiscHelpers;

public final class NoSupplyViewState extends MarketDepthViewState {
    public final boolean fullScreen = false;

    @Override
    public final boolean equals(Object other) {
        return this == other || ((other instanceof NoSupplyViewState) && this.fullScreen == ((NoSupplyViewState) other).fullScreen);
    }

    @Override
    public final int hashCode() {
        return this.fullScreen ? 1 : 0;
    }

    @Override
    public final String toString() {
        return MiscHelpers.appendBooleanString(new StringBuilder("NoSupplyViewState(fullScreen="), this.fullScreen, ")");
    }
}
