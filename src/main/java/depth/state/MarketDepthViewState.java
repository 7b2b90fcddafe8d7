/*
 * Abstract base class with no members, extended by the error, loading and no-supply states.
 */
package depth.state;

public abstract class MarketDepthViewState {
}
