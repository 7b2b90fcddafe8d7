/*
 * Creates a ComponentViewFactoryProviderImpl, which needs no dependencies and no parameters.
 */
package inv.feature.sbercmsservice.impl.di

import inv.feature.sbercmsservice.impl.presentation.rendering.ComponentViewFactoryProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Generated lambda class for DI initialization
 */
internal object SberCmsServiceFeatureImplDefinitions2 : Function2<Scope, ParametersHolder, ComponentViewFactoryProviderImpl> {
    /**
     * A new object is constructed on each invocation; whether it is shared depends on how the
     * definition is registered.
     */
    override operator fun invoke(scope: Scope, it: ParametersHolder): ComponentViewFactoryProviderImpl = ComponentViewFactoryProviderImpl()
}
