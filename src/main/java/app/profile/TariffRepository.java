/*
 * Suspending load of a list of tariffs, delivered inside a single InvestorResult.
 */
package app.profile;

import inv.feature.profile.impl.domain.model.Tariff;

import inv.util.result.InvestorResult;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface TariffRepository {
    Object loadTariffs(Continuation<? super InvestorResult<? extends List<Tariff>>> continuation);
}
