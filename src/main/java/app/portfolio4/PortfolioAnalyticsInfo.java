/*
 * Immutable value holding a single flag, isAccountFirst, from which equality, hashing and the text
 * form are all derived.
 */
package app.portfolio4;

import app.util2.MiscHelpers;

public final class PortfolioAnalyticsInfo {
    public final boolean isAccountFirst;

    public PortfolioAnalyticsInfo(boolean isAccountFirst) {
        this.isAccountFirst = isAccountFirst;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PortfolioAnalyticsInfo)) return false;
        PortfolioAnalyticsInfo that = (PortfolioAnalyticsInfo) other;
        return this.isAccountFirst == that.isAccountFirst;
    }

    @Override
    public final int hashCode() {
        // Equal objects share the flag, so mapping true to 1 and false to 0 keeps hashCode
        // consistent with equals.
        return this.isAccountFirst ? 1 : 0;
    }

    @Override
    public final String toString() {
        return MiscHelpers.appendBooleanString(new StringBuilder("PortfolioAnalyticsInfo(isAccountFirst="), this.isAccountFirst, ")");
    }
}
