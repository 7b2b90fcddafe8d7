/*
 * Creates a ListStyleApplierImpl, which needs no dependencies.
 */
package inv.feature.sbercmsservice.impl.di

import inv.feature.sbercmsservice.impl.presentation.rendering.html.ListStyleApplierImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Generated lambda class for DI initialization
 */
internal object SberCmsServiceFeatureImplHtmlParser7 : Function2<Scope, ParametersHolder, ListStyleApplierImpl> {
    /**
     * The implementation type is returned directly, not an interface it may implement.
     */
    override operator fun invoke(scope: Scope, it: ParametersHolder): ListStyleApplierImpl = ListStyleApplierImpl()
}
