package inv.feature.corpactionsbuybacks.impl.di

import inv.feature.corpactionsbuybacks.impl.domain.common.VelnoTroBuybackInteractorImpl
import nd1.a_2
import org.koin.core.scope.Scope

internal object CommonDefinition10 : Function2<Scope, a_2, VelnoTroBuybackInteractorImpl> {
    override fun invoke(
        scope: Scope,
        parameters: a_2,
    ): VelnoTroBuybackInteractorImpl {
        // Each scope.get() resolves by the constructor parameter's type, so all three dependencies
        // need definitions reachable from this scope.
        return VelnoTroBuybackInteractorImpl(
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
