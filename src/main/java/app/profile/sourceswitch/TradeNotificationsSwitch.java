/*
 * Chooses, call by call, which SettingsRepository serves the trade notification setting.
 * featureFlags.isCollapsed() returning true sends both get and set to the alternative source, and
 * false sends them to the default. The two methods check the flag separately, so they may reach
 * different sources if it flips.
 */
package app.profile.sourceswitch;

import app.portfolio.toggle.ExpandableState;
import app.profile.SettingsRepository;
import inv.feature.profile.impl.data.repository.TradeNotificationsRepositoryImpl;
import inv.util.result.InvestorResult;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import stub.confirmation.SuccessGatewayStub;

public final class TradeNotificationsSwitch implements SettingsRepository {
    public final SettingsRepository defaultSource;
    public final SettingsRepository alternativeSource;
    public final ExpandableState featureFlags;

    public TradeNotificationsSwitch(TradeNotificationsRepositoryImpl defaultSource, SuccessGatewayStub alternativeSource, ExpandableState featureFlags) {
        this.defaultSource = defaultSource;
        this.alternativeSource = alternativeSource;
        this.featureFlags = featureFlags;
    }

    @Override
    public final Object setSettings(boolean z, Continuation<? super InvestorResult<Unit>> continuation) {
        // The boolean and the continuation are forwarded unchanged, and the chosen source's return
        // value is the result.
        return this.featureFlags.isCollapsed() ? this.alternativeSource.setSettings(z, continuation) : this.defaultSource.setSettings(z, continuation);
    }

    @Override
    public final Object getSettings(Continuation<? super InvestorResult<Boolean>> continuation) {
        return this.featureFlags.isCollapsed() ? this.alternativeSource.getSettings(continuation) : this.defaultSource.getSettings(continuation);
    }
}
