/*
 * Declares a feature module that depends on the core, service, navigation and API modules and
 * registers one scoped ShardInterceptor in its scope. The definition is built by hand with Koin's
 * BeanDefinition and indexed through the module's internal API, which is why the file opts in to
 * KoinInternalApi.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.library.coordinator.interceptor.di

import api.ApiModuleProvider
import org.koin.dsl.ScopeDSL
import core.CoreModule
import app.environment.EnvironmentSingleton
import app.di.DataInjectionModule
import app.di.module.FeatureModule
import app.di.module.LibraryModule
import app.di.navigation.NavigationModule
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import resolver.TextResolverAdapter
import app.di15.ServiceModule
import app.shard.ShardInterceptor

internal object CoordinatorInterceptorLibraryImpl : FeatureModule(
    DataInjectionModule
) {

    override val dependencies: List<LibraryModule> = listOf(
        CoreModule,
        ServiceModule,
        NavigationModule,
        ApiModuleProvider
    )

    override fun definitions(scope: ScopeDSL): Unit = with(scope) {
        // Scoped definition of the shard interceptor, registered in this scope's module
        val definition = BeanDefinition<ShardInterceptor>(
            scopeQualifier,
            ShardInterceptor::class,
            null,
            {
                // Three arguments are resolved from the scope with get(), and the host is passed
                // as a lambda, so EnvironmentSingleton is read each time that lambda runs, not
                // when the interceptor is built.
                ShardInterceptor(
                    get(),
                    get(),
                    { EnvironmentSingleton.INSTANCE.environment.hosts.baseHost },
                    TextResolverAdapter(get())
                )
            },
            Kind.Scoped,
            emptyList()
        )
        // Registers the definition under its primary type so the scope can resolve
        // ShardInterceptor.
        module.indexPrimaryType(ScopedInstanceFactory(definition))
    }
}
