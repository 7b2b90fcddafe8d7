/*
 * Answers the BuybackFlags queries by building a FeatureFlag descriptor on each call and asking
 * the TextResolver whether it is on. Each method creates a new FeatureFlag with its key, false, a
 * version string, the label "Depository" and either null or a repeat of the key. It passes that
 * flag together with true to provider.accept and returns the boolean unchanged. Nothing is cached,
 * so each call consults the provider again.
 */
package depository;

import app.remote.TextResolver;

import featureflags.FeatureFlag;

public final class DepositoryFeatureFlags implements BuybackFlags {

    public final TextResolver provider;

    public DepositoryFeatureFlags(TextResolver provider) {
        this.provider = provider;
    }

    @Override
    public boolean isVelnoTroReportsEnabled() {
        FeatureFlag flag = new FeatureFlag("velnoTroReports", false, "2.7", "Depository", null);
        return provider.accept(flag, true);
    }

    @Override
    public boolean isHistoryMelteNorBuybackEnabled() {
        // Unlike the report flags, this flag passes its key again as the last argument instead of
        // null. The velnoTroMeet and velnoTroBuyback flags do the same.
        FeatureFlag flag = new FeatureFlag("historyMelteNorBuyback", false, "2.0", "Depository", "historyMelteNorBuyback");
        return provider.accept(flag, true);
    }

    @Override
    public boolean isVelnoTroReportsDateEnabled() {
        FeatureFlag flag = new FeatureFlag("velnoTroReportsDate", false, "2.7", "Depository", null);
        return provider.accept(flag, true);
    }

    @Override
    public boolean isVelnoTroReportsPayoutEnabled() {
        FeatureFlag flag = new FeatureFlag("velnoTroReportsPayout", false, "2.7", "Depository", null);
        return provider.accept(flag, true);
    }

    @Override
    public boolean isVelnoTroMeetEnabled() {
        FeatureFlag flag = new FeatureFlag("velnoTroMeet", false, "2.0", "Depository", "velnoTroMeet");
        return provider.accept(flag, true);
    }

    @Override
    public boolean isVelnoTroReportsPeriodEnabled() {
        FeatureFlag flag = new FeatureFlag("velnoTroReportsPeriod", false, "2.7", "Depository", null);
        return provider.accept(flag, true);
    }

    @Override
    public boolean isVelnoTroBuybackEnabled() {
        FeatureFlag flag = new FeatureFlag("velnoTroBuyback", false, "1.28", "Depository", "velnoTroBuyback");
        return provider.accept(flag, true);
    }
}
