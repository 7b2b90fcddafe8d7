/*
 * Error state for market depth, made of a DepthErrorView.StateType and a full-screen flag. equals,
 * hashCode and toString all use both values.
 */
package depth.state;

import ru.melrano.sberinvestor.market.view.depth.DepthErrorView;

public final class MarketDepthErrorViewState extends MarketDepthViewState {
    public final DepthErrorView.StateType type;
    public final boolean fullScreen;

    public MarketDepthErrorViewState(DepthErrorView.StateType type, boolean fullScreen) {
        this.type = type;
        this.fullScreen = fullScreen;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || ((other instanceof MarketDepthErrorViewState) && this.type == ((MarketDepthErrorViewState) other).type && this.fullScreen == ((MarketDepthErrorViewState) other).fullScreen);
    }

    @Override
    public final int hashCode() {
        // Computed as type hash times 31 plus the flag. For example, a type hash of 7 with
        // fullScreen true gives 7 * 31 + 1 = 218. A null type makes this throw
        // NullPointerException.
        return (this.fullScreen ? 1 : 0) + (this.type.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "MarketDepthErrorViewState(type=" + this.type + ", fullScreen=" + this.fullScreen + ")";
    }
}
