/*
 * Declares a feature that depends on NavigationModule and, when asked for its definitions,
 * registers ApiModule in the given scope. The registration goes through Koin's internal API
 * (indexPrimaryType, FactoryInstanceFactory) rather than the DSL, which is why the file opts in to
 * KoinInternalApi.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.infoservice.welvelio.coreui.di

import org.koin.core.instance.FactoryInstanceFactory
import org.koin.dsl.ScopeDSL
import ideaprovider.ApiModule
import inv.di.FeatureImpl
import app.di.navigation.NavigationModule
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind

object WelveLioCoreUi : FeatureImpl() {
    override val dependencies: List<NavigationModule> = listOf(NavigationModule)

    /**
     * The definition is keyed by scope.scopeQualifier, has no qualifier of its own and no
     * secondary types, and as a Factory builds a new ApiModule on each lookup.
     */
    override fun definitions(scope: ScopeDSL) {
        // Registers ApiModule as a factory definition in the scope's module
        scope.module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scope.scopeQualifier,
                ApiModule::class,
                null,
                { ApiModule() },
                Kind.Factory,
                emptyList(),
            )),
        )
    }
}
