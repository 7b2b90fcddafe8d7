/*
 * Loading state for market depth that carries only a full-screen flag. equals and hashCode depend
 * on that flag alone, so two loading states with the same flag compare equal.
 */
package depth.state;

import app.util2.MiscHelpers;

public final class MarketDepthLoadingViewState extends MarketDepthViewState {
    public final boolean fullScreen;

    public MarketDepthLoadingViewState(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || ((other instanceof MarketDepthLoadingViewState) && this.fullScreen == ((MarketDepthLoadingViewState) other).fullScreen);
    }

    @Override
    public final int hashCode() {
        // Full screen hashes to 1 and the flag off hashes to 0, which matches equals.
        return this.fullScreen ? 1 : 0;
    }

    @Override
    public final String toString() {
        return MiscHelpers.appendBooleanString(new StringBuilder("MarketDepthLoadingViewState(fullScreen="), this.fullScreen, ")");
    }
}
