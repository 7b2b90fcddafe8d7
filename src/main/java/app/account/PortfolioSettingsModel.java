/*
 * Immutable value holding eight portfolio screen switches: whether the aggregation screen is shown
 * and shown first, and whether payments, stories and text book are shown for a single account and
 * for all accounts. Equality, hash and text form are written by hand over all eight fields. Two
 * instances with the same switches are therefore equal and hash alike, so they can stand in for
 * each other as map keys or in state comparisons.
 */
package app.account;

public final class PortfolioSettingsModel {

    public final boolean aggregationScreenEnabled;

    public final boolean aggregationScreenFirstEnabled;

    public final boolean accountPaymentsEnabled;

    public final boolean accountStoriesEnabled;

    public final boolean accountTextBookEnabled;

    public final boolean allAccountPaymentsEnabled;

    public final boolean allAccountStoriesEnabled;

    public final boolean allAccountTextBookEnabled;

    /**
     * Arguments are taken by position in field declaration order, and all eight are boolean, so
     * swapping two still compiles; callers must match this order exactly.
     */
    public PortfolioSettingsModel(boolean aggregationScreenEnabled, boolean aggregationScreenFirstEnabled,
            boolean accountPaymentsEnabled, boolean accountStoriesEnabled, boolean accountTextBookEnabled,
            boolean allAccountPaymentsEnabled, boolean allAccountStoriesEnabled, boolean allAccountTextBookEnabled) {
        this.aggregationScreenEnabled = aggregationScreenEnabled;
        this.aggregationScreenFirstEnabled = aggregationScreenFirstEnabled;
        this.accountPaymentsEnabled = accountPaymentsEnabled;
        this.accountStoriesEnabled = accountStoriesEnabled;
        this.accountTextBookEnabled = accountTextBookEnabled;
        this.allAccountPaymentsEnabled = allAccountPaymentsEnabled;
        this.allAccountStoriesEnabled = allAccountStoriesEnabled;
        this.allAccountTextBookEnabled = allAccountTextBookEnabled;
    }

    @Override
    public final boolean equals(Object object) {
        // The same reference skips the field checks.
        if (this == object) {
            return true;
        }
        // A null argument fails instanceof and yields false; because the class is final, no
        // subclass instance can pass here, which keeps equals symmetric.
        if (!(object instanceof app.account.PortfolioSettingsModel)) {
            return false;
        }
        final app.account.PortfolioSettingsModel portfolioSettingsModel = (app.account.PortfolioSettingsModel) object;
        // Fields are compared in declaration order and the first mismatch returns false; a new
        // field must be added both here and in hashCode, or equal objects could hash differently.
        if (this.aggregationScreenEnabled != portfolioSettingsModel.aggregationScreenEnabled) {
            return false;
        }
        if (this.aggregationScreenFirstEnabled != portfolioSettingsModel.aggregationScreenFirstEnabled) {
            return false;
        }
        if (this.accountPaymentsEnabled != portfolioSettingsModel.accountPaymentsEnabled) {
            return false;
        }
        if (this.accountStoriesEnabled != portfolioSettingsModel.accountStoriesEnabled) {
            return false;
        }
        if (this.accountTextBookEnabled != portfolioSettingsModel.accountTextBookEnabled) {
            return false;
        }
        if (this.allAccountPaymentsEnabled != portfolioSettingsModel.allAccountPaymentsEnabled) {
            return false;
        }
        if (this.allAccountStoriesEnabled != portfolioSettingsModel.allAccountStoriesEnabled) {
            return false;
        }
        if (this.allAccountTextBookEnabled != portfolioSettingsModel.allAccountTextBookEnabled) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each switch becomes 1 or 0 and is folded as h = h * 31 + bit in declaration order, with
        // no multiply after the last field; only allAccountTextBookEnabled set gives 1, only
        // allAccountStoriesEnabled set gives 31, and all false gives 0. With all eight set the sum
        // passes int range and wraps, which is harmless for a hash.
        int m1 = this.aggregationScreenEnabled ? 1 : 0;
        final int i = m1 * 31;
        m1 = this.aggregationScreenFirstEnabled ? 1 : 0;
        final int i4 = (m1 + i) * 31;
        m1 = this.accountPaymentsEnabled ? 1 : 0;
        final int i5 = (m1 + i4) * 31;
        m1 = this.accountStoriesEnabled ? 1 : 0;
        final int i6 = (m1 + i5) * 31;
        m1 = this.accountTextBookEnabled ? 1 : 0;
        final int i7 = (m1 + i6) * 31;
        m1 = this.allAccountPaymentsEnabled ? 1 : 0;
        final int i8 = (m1 + i7) * 31;
        m1 = this.allAccountStoriesEnabled ? 1 : 0;
        final int i9 = (m1 + i8) * 31;
        m1 = this.allAccountTextBookEnabled ? 1 : 0;
        return i9 + m1;
    }

    @Override
    public final String toString() {
        final StringBuilder stringBuilder = new StringBuilder();
        // Labels carry an isShowing prefix that the field names lack, so logs name the switches
        // differently from the code; output looks like
        // PortfolioSettingsModel(isShowingAggregationScreenEnabled=true, ...).
        stringBuilder.append("PortfolioSettingsModel(isShowingAggregationScreenEnabled=");
        stringBuilder.append(this.aggregationScreenEnabled);
        stringBuilder.append(", isShowingAggregationScreenFirstEnabled=");
        stringBuilder.append(this.aggregationScreenFirstEnabled);
        stringBuilder.append(", isShowingAccountPaymentsEnabled=");
        stringBuilder.append(this.accountPaymentsEnabled);
        stringBuilder.append(", isShowingAccountStoriesEnabled=");
        stringBuilder.append(this.accountStoriesEnabled);
        stringBuilder.append(", isShowingAccountTextBookEnabled=");
        stringBuilder.append(this.accountTextBookEnabled);
        stringBuilder.append(", isShowingAllAccountPaymentsEnabled=");
        stringBuilder.append(this.allAccountPaymentsEnabled);
        stringBuilder.append(", isShowingAllAccountStoriesEnabled=");
        stringBuilder.append(this.allAccountStoriesEnabled);
        stringBuilder.append(", isShowingAllAccountTextBookEnabled=");
        stringBuilder.append(this.allAccountTextBookEnabled);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
