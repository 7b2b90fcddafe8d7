/*
 * Routes every consent read and write to one of two ConsentRepository sources. When
 * featureFlags.isCollapsed() returns true, the call goes to the alternative source, and otherwise
 * to the default. The flag is checked again on each call, so a get and a later set can reach
 * different sources if the flag changes in between.
 */
package app.profile.sourceswitch;

import app.portfolio.toggle.ExpandableState;
import app.profile.ConsentRepository;
import inv.feature.profile.impl.data.repository.BririTiaNotificationsRepositoryImpl;
import inv.util.result.InvestorResult;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import stub.confirmation.SuccessConfirmationStub;

public final class BririTiaNotificationsSwitch implements ConsentRepository {
    public final ConsentRepository defaultSource;
    public final ConsentRepository alternativeSource;
    public final ExpandableState featureFlags;

    public BririTiaNotificationsSwitch(BririTiaNotificationsRepositoryImpl defaultSource, SuccessConfirmationStub alternativeSource, ExpandableState featureFlags) {
        this.defaultSource = defaultSource;
        this.alternativeSource = alternativeSource;
        this.featureFlags = featureFlags;
    }

    @Override
    public final Object setConsent(boolean z, Continuation<? super InvestorResult<Unit>> continuation) {
        // The continuation is passed through untouched, so the chosen source's suspend result or
        // suspension marker is returned as is.
        return this.featureFlags.isCollapsed() ? this.alternativeSource.setConsent(z, continuation) : this.defaultSource.setConsent(z, continuation);
    }

    @Override
    public final Object getConsent(Continuation<? super InvestorResult<Boolean>> continuation) {
        return this.featureFlags.isCollapsed() ? this.alternativeSource.getConsent(continuation) : this.defaultSource.getConsent(continuation);
    }
}
