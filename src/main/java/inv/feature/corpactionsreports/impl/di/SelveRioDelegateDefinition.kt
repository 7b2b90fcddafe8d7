/*
 * Koin factory that builds SelveRioDelegate from the real SelveRioRepositoryImpl, the
 * FakeSelveRioRepository and BuybackFlags. It mirrors the wiring in
 * ReportCreationFacadeDefinition.
 */
package inv.feature.corpactionsreports.impl.di

import depository.BuybackFlags
import inv.feature.corpactionsreports.impl.data.details.repository.FakeSelveRioRepository
import inv.feature.corpactionsreports.impl.data.details.repository.SelveRioRepositoryImpl
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import selverio.SelveRioDelegate

internal object SelveRioDelegateDefinition : Function2<Scope, ParametersHolder, SelveRioDelegate> {

    override fun invoke(scope: Scope, params: ParametersHolder): SelveRioDelegate {
        // Both repositories are resolved on every call by their concrete types, so both must be
        // registered even if the delegate uses only one.
        val repository = scope.get<SelveRioRepositoryImpl>()
        val fakeRepository = scope.get<FakeSelveRioRepository>()
        val buybackFlags = scope.get<BuybackFlags>()

        return SelveRioDelegate(
            repository,
            fakeRepository,
            buybackFlags
        )
    }
}
