/*
 * Creates FakeVelnoTroBuybackRepository from one dependency resolved in the Koin scope by its
 * constructor parameter type; the invocation parameters are ignored and nothing else is configured
 * here.
 */
package inv.feature.corpactionsbuybacks.impl.di

import inv.feature.corpactionsbuybacks.impl.data.repository.FakeVelnoTroBuybackRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommonDefinition7 : Function2<Scope, ParametersHolder, FakeVelnoTroBuybackRepository> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): FakeVelnoTroBuybackRepository {
        return FakeVelnoTroBuybackRepository(
            scope.get(),
        )
    }
}
