/*
 * Picks the source for the tariff list on each loadTariffs call. The alternative source is used
 * while featureFlags.isCollapsed() is true, and the default source otherwise. Nothing is cached,
 * so a flag change takes effect on the next load.
 */
package app.profile.sourceswitch;

import app.profile.TariffRepository;
import app.portfolio.toggle.ExpandableState;
import inv.feature.profile.impl.data.repository.TariffRepositoryImpl;
import inv.feature.profile.impl.domain.model.Tariff;
import inv.util.result.InvestorResult;
import kotlin.coroutines.Continuation;
import stub.confirmation.TariffLoader;

import java.util.List;

public final class TariffSwitch implements TariffRepository {
    public final TariffRepository defaultSource;
    public final TariffRepository alternativeSource;
    public final ExpandableState featureFlags;

    /**
     * Concrete implementations are accepted but kept only as TariffRepository, so later calls go
     * through the interface.
     */
    public TariffSwitch(TariffRepositoryImpl defaultSource, TariffLoader alternativeSource, ExpandableState featureFlags) {
        this.defaultSource = defaultSource;
        this.alternativeSource = alternativeSource;
        this.featureFlags = featureFlags;
    }

    @Override
    public final Object loadTariffs(Continuation<? super InvestorResult<? extends List<Tariff>>> continuation) {
        return this.featureFlags.isCollapsed() ? this.alternativeSource.loadTariffs(continuation) : this.defaultSource.loadTariffs(continuation);
    }
}
