/*
 * Koin feature module that registers a mock GraphQL interceptor in the module's scope. It builds
 * the BeanDefinition by hand, binding MockGqlInterceptor to Apollo's ApolloInterceptor type under
 * a KClassKey qualifier, and the two get() calls resolve its constructor arguments from that
 * scope. OptIn is needed because BeanDefinition and indexPrimaryType are internal Koin API.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.networkmock.interceptor.di

import app.di.module.FeatureModule
import app.di.module.LibraryModule
import app.di13.DomainModule
import app.keys.KClassKey
import config.ConfigFeature
import org.koin.dsl.ScopeDSL
import inv.network.di.MockInterceptor
import inv.network.di.NetworkMockLibraryApi
import inv.networkmock.interceptor.MockGqlInterceptor
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory

object NetworkMockLibraryImpl : FeatureModule(NetworkMockLibraryApi) {
    override val dependencies: List<LibraryModule> = listOf(
        DomainModule,
        ConfigFeature
    )

    override fun definitions(builder: ScopeDSL) {
        // Scoped definition qualified by the MockInterceptor type
        val definition = BeanDefinition(
            builder.scopeQualifier,
            com.apollographql.apollo3.interceptor.ApolloInterceptor::class,
            KClassKey(MockInterceptor::class),
            { MockGqlInterceptor(get(), get()) },
            Kind.Scoped,
            emptyList()
        )
        // Indexing stores the scoped factory under type plus qualifier, so callers must request
        // ApolloInterceptor with the MockInterceptor key.
        builder.module.indexPrimaryType(ScopedInstanceFactory(definition))
    }
}
