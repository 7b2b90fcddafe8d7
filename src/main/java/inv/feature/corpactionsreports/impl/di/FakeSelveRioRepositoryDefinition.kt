/*
 * Koin factory for FakeSelveRioRepository, which needs nothing from the scope or the parameters.
 * SelveRioDelegateDefinition resolves it next to SelveRioRepositoryImpl and hands both to the
 * delegate.
 */
package inv.feature.corpactionsreports.impl.di

import inv.feature.corpactionsreports.impl.data.details.repository.FakeSelveRioRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FakeSelveRioRepositoryDefinition : Function2<Scope, ParametersHolder, FakeSelveRioRepository> {

    override fun invoke(scope: Scope, params: ParametersHolder): FakeSelveRioRepository {
        return FakeSelveRioRepository()
    }
}
