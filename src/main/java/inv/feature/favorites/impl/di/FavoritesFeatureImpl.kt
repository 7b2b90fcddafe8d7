/*
 * Registers the favorites feature's objects in a Koin scope. An ApiProvider service is created
 * from the Retrofit instance qualified by ApiClient and kept once per scope. A mapper is also kept
 * per scope. The store and the repository are factories that build a new instance on every
 * request. The data flows from the repository to a fresh store, and from the store to the shared
 * scoped service.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.favorites.impl.di

import app.di16.AppModule
import favoritesapi.FavoritesFeatureApi
import favorites.mapping.FavoritesInfoMapper
import favoritesremote.ApiProvider
import app.holder.DelegateHolder
import favoritesrepository.FavoritesRepository
import favoritesrepository.FavoritesRepositoryImpl
import favoritesstore.FavoritesStore
import featureapi.FeatureApi
import app.analytics11.InstrumentRepository
import inv.di.FeatureImpl
import inv.network.di.ApiClient
import inv.network.di.NetworkLibraryApi
import app.di.navigation.NavigationModule
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.instance.FactoryInstanceFactory

object FavoritesFeatureImpl : FeatureImpl(FavoritesFeatureApi) {
    /**
     * These are other feature APIs this feature is declared to depend on. The definitions below
     * resolve Retrofit and InstrumentRepository, which are not declared in this file.
     */
    override val dependencies: List<FeatureApi> = listOf(
        NavigationModule,
        AppModule,
        NetworkLibraryApi
    )

    override fun definitions(builder: org.koin.dsl.ScopeDSL) {
        // The service is created from the instance registered under the ApiClient qualifier
        val serviceDefinition = BeanDefinition(
            builder.scopeQualifier,
            ApiProvider::class,
            null,
            { _ ->
                (get(retrofit2.Retrofit::class, org.koin.core.qualifier.TypeQualifier(ApiClient::class), null) as retrofit2.Retrofit).create(ApiProvider::class.java)
            },
            Kind.Scoped,
            emptyList(),
        )
        // The scoped factory builds the service on its first resolution in a scope and then reuses
        // that instance.
        val factory = ScopedInstanceFactory(serviceDefinition)
        val module = builder.module
        // indexPrimaryType registers the factory under its primary type, so
        // get(ApiProvider::class) finds it.
        module.indexPrimaryType(factory)
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition(
                builder.scopeQualifier,
                FavoritesInfoMapper::class,
                null,
                { _ -> FavoritesInfoMapper() },
                Kind.Scoped,
                emptyList(),
            )),
        )
        // The store is a factory, so each resolution wraps the same scoped service in a new
        // DelegateHolder.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                builder.scopeQualifier,
                FavoritesStore::class,
                null,
                { _ ->
                    val service: Any? = get(ApiProvider::class, null, null)
                    // The scoped mapper is resolved here but not passed on
                    get(FavoritesInfoMapper::class, null, null) as FavoritesInfoMapper
                    DelegateHolder(service as ApiProvider)
                },
                Kind.Factory,
                emptyList(),
            )),
        )
        // The repository is a factory too, so every request gets a new FavoritesRepositoryImpl
        // together with a new store.
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                builder.scopeQualifier,
                FavoritesRepository::class,
                null,
                { _ ->
                    val instrumentRepository: Any? = get(InstrumentRepository::class, null, null)
                    // Resolving the store here runs its factory, which in turn resolves the scoped
                    // ApiProvider.
                    val store = get(FavoritesStore::class, null, null) as FavoritesStore
                    FavoritesRepositoryImpl(instrumentRepository as InstrumentRepository, store)
                },
                Kind.Factory,
                emptyList(),
            )),
        )
    }
}
