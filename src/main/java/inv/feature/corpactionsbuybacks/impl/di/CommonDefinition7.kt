package inv.feature.corpactionsbuybacks.impl.di

import inv.feature.corpactionsbuybacks.impl.data.repository.FakeVelnoTroBuybackRepository
import nd1.a_2
import org.koin.core.scope.Scope

internal object CommonDefinition7 : Function2<Scope, a_2, FakeVelnoTroBuybackRepository> {
    override fun invoke(
        scope: Scope,
        parameters: a_2,
    ): FakeVelnoTroBuybackRepository {
        // Needs only the details converter; no cache, signing or API dependencies are resolved
        // here.
        return FakeVelnoTroBuybackRepository(
            scope.get(),
        )
    }
}
