/*
 * Immutable value holding four network flags, with equality and hashing over all four.
 */
package constraints;

import app.util2.MiscHelpers;

public final class NetworkState {
    public final boolean isConnected;
    public final boolean isMetered;
    public final boolean isNotRoaming;
    public final boolean isValidated;

    /**
     * The parameter order (connected, validated, metered, notRoaming) differs from the field
     * order, so callers must pass validated second.
     */
    public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkState)) {
            return false;
        }
        NetworkState networkState = (NetworkState) obj;
        if (this.isConnected == networkState.isConnected && this.isValidated == networkState.isValidated && this.isMetered == networkState.isMetered && this.isNotRoaming == networkState.isNotRoaming) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each flag becomes 0 or 1 and is folded with multiplier 31 in constructor order;
        // connected alone gives 1*31*31*31 = 29791.
        int i = this.isConnected ? 1 : 0;
        int i2 = this.isValidated ? 1 : 0;
        int i3 = this.isMetered ? 1 : 0;
        return ((((((i * 31) + i2) * 31) + i3) * 31) + (this.isNotRoaming ? 1 : 0));
    }

    @Override
    public final String toString() {
        // The last flag and the closing parenthesis go to MiscHelpers.appendBooleanCharAndGet,
        // whose result is returned.
        return MiscHelpers.appendBooleanCharAndGet(new StringBuilder("NetworkState(isConnected=").append(this.isConnected)
                .append(", isValidated=").append(this.isValidated)
                .append(", isMetered=").append(this.isMetered)
                .append(", isNotRoaming="), this.isNotRoaming, ')');
    }
}
