/*
 * Creates a StartScreenManagerImpl with no dependencies.
 */
package inv.feature.sbercmsservice.impl.di

import inv.feature.sbercmsservice.impl.domain.interactor.StartScreenManagerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Generated lambda class for DI initialization
 */
internal object SberCmsServiceFeatureImplDefinitions5 : Function2<Scope, ParametersHolder, StartScreenManagerImpl> {
    /**
     * No scope lookups or parameters are used, so this factory cannot fail on missing definitions.
     */
    override operator fun invoke(scope: Scope, it: ParametersHolder): StartScreenManagerImpl = StartScreenManagerImpl()
}
