/*
 * Immutable per-screen analytics payload holding one showCards flag. equals, hashCode and toString
 * all derive from it, so instances with the same flag compare equal.
 */
package analytics.events;

public final class ScreenAnalyticsData {
    public final boolean showCards;

    public ScreenAnalyticsData(boolean showCards) {
        this.showCards = showCards;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScreenAnalyticsData)) {
            return false;
        }
        ScreenAnalyticsData screenAnalyticsData = (ScreenAnalyticsData) other;
        if (this.showCards == screenAnalyticsData.showCards) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = this.showCards ? 1 : 0;
        // True hashes to 1 and false to 0; toString then reads, for example,
        // ScreenAnalyticsData(showCards=false).
        return hash != 0 ? 1 : hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ScreenAnalyticsData(showCards=");
        sb.append(this.showCards);
        sb.append(")");
        return sb.toString();
    }
}
