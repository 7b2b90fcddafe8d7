/*
 * Koin definition that builds InfoServiceProductInteractorImpl from two dependencies resolved from
 * the scope by type, and since the module registers it as a factory, each lookup gets a new
 * instance.
 */
package inv.feature.infoservice.common.di

import inv.feature.infoservice.common.domain.InfoServiceProductInteractorImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InfoServiceProductInteractorDefinition: Function2<Scope, ParametersHolder, InfoServiceProductInteractorImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InfoServiceProductInteractorImpl = InfoServiceProductInteractorImpl(
        scope.get(),
        scope.get()
        )
}
