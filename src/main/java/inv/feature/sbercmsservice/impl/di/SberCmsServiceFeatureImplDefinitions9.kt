/*
 * Creates a ComponentViewModel that depends only on the ContentByPlaceLoader from the scope.
 */
package inv.feature.sbercmsservice.impl.di

import app.contentapi.ContentByPlaceLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.viewmodel2.ComponentViewModel

/**
 * Generated lambda class for DI initialization
 */
internal object SberCmsServiceFeatureImplDefinitions9 : Function2<Scope, ParametersHolder, ComponentViewModel> {
    /**
     * Parameters passed at resolution are ignored.
     */
    override operator fun invoke(scope: Scope, it: ParametersHolder): ComponentViewModel = ComponentViewModel(scope.get<ContentByPlaceLoader>())
}
