/*
 * Answers each of the fourteen history toggle questions by turning a fixed key into a FeatureFlag
 * and asking the injected TextResolver about it. Every public method routes through check, so the
 * methods differ only in the key string, and the class adds no logic of its own to the resolver's
 * answer.
 */
package errors;

import app.remote.TextResolver;

import featureflags.FeatureFlag;

import history.HistoryFeatureToggles;

/**
 * The history toggles read from the feature-toggle resolver. Each check builds its flag and asks
 * again on every call, so a changed answer shows on the next call.
 */
public final class ErrorReporterImpl implements HistoryFeatureToggles {
    public final TextResolver resolver;

    /**
     * Nothing is read at construction; the resolver is consulted only when a toggle method runs.
     */
    public ErrorReporterImpl(TextResolver resolver) {
        this.resolver = resolver;
    }

    /**
     * Every key gets the same flag shape: default false, the same version and group, and a null
     * alias, with true passed as accept's second argument; accept's result is returned unchanged.
     */
    private boolean check(String key) {
        return resolver.accept(new FeatureFlag(key, false, "future", "History", null), true);
    }

    @Override
    public boolean isEnabled() {
        return check("historyInOutComment");
    }

    @Override
    public boolean isSocketV2Enabled() {
        return check("historySocketV2");
    }

    @Override
    public boolean isIpoSpoEnabled() {
        return check("historyIpoSpo");
    }

    @Override
    public boolean isIboEnabled() {
        return check("historyIbo");
    }

    @Override
    public boolean isDepoReportEnabled() {
        return check("historyDepoReport");
    }

    @Override
    public boolean isDetailsEnabled() {
        return check("historyDetails");
    }

    @Override
    public boolean isDepositoryMeetEnabled() {
        return check("historyDepositoryMeet");
    }

    @Override
    public boolean isDepositOrWithdrawEnabled() {
        return check("historyDepositOrWithdraw");
    }

    @Override
    public boolean useOperationInstrumentInfo() {
        return check("historyOperationInstrumentInfo");
    }

    @Override
    public boolean isNewTitleEnabled() {
        return check("historyNewTitle");
    }

    @Override
    public boolean showFullPrecision() {
        return check("historyFullPrecision");
    }

    @Override
    public boolean isRepeatEnabled() {
        return check("historyRepeat");
    }

    @Override
    public boolean instrumentVisibilityPermission() {
        return check("historyInstrumentVisibility");
    }

    @Override
    public boolean viewStockProfile() {
        return check("historyViewStockProfile");
    }
}
