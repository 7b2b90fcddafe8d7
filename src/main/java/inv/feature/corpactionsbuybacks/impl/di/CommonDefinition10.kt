/*
 * Builds VelnoTroBuybackInteractorImpl for Koin. Each of its three constructor arguments is looked
 * up in the scope by the type that constructor slot expects, and the passed parameters are
 * ignored.
 */
package inv.feature.corpactionsbuybacks.impl.di

import inv.feature.corpactionsbuybacks.impl.domain.common.VelnoTroBuybackInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommonDefinition10 : Function2<Scope, ParametersHolder, VelnoTroBuybackInteractorImpl> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): VelnoTroBuybackInteractorImpl {
        return VelnoTroBuybackInteractorImpl(
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
