/*
 * Builds two scoped Koin definitions by hand for coordinator data. One is a CoordinatorStore
 * backed by SharedPreferencesCoordinatorStore, built from the Android Context. The other is a
 * ConfigCache built on top of that store. Both definition lambdas run only when first resolved, so
 * resolving ConfigCache needs CoordinatorStore and Context to be reachable from the scope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.library.coordinator.data.di

import android.content.Context
import app.coordinator.CoordinatorSource as ConfigCache
import coordinator.ConfigCacheImpl
import app.coordinator.CoordinatorStore
import app.coordinator.SharedPreferencesCoordinatorStore
import app.di15.ServiceModule
import core.CoreModule
import org.koin.dsl.ScopeDSL
import app.di.module.FeatureModule
import app.di.module.LibraryModule
import app.di.navigation.NavigationModule
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory

public object CoordinatorDataLibraryImpl : FeatureModule(ServiceModule) {
  /**
   * These are the core and navigation modules this feature declares through dependencies.
   */
  private val libraryDependencies: List<LibraryModule> = listOf(CoreModule, NavigationModule,)

  override val dependencies: List<LibraryModule> get() = libraryDependencies

  override fun definitions(builder: ScopeDSL) {
      val storeDefinition = BeanDefinition(
          builder.scopeQualifier,
          CoordinatorStore::class,
          null,
          {
              // Context must be registered in this scope or a parent scope; otherwise Koin fails
              // when the store is first requested.
              SharedPreferencesCoordinatorStore(
                  get(Context::class, null, null),
              )
          },
          Kind.Scoped,
          emptyList(),
      )
      val module = builder.module
      module.indexPrimaryType(ScopedInstanceFactory(storeDefinition))
      val cacheDefinition = BeanDefinition(
          builder.scopeQualifier,
          ConfigCache::class,
          null,
          {
              // The store is resolved from the same scope, so the cache shares the single scoped
              // store instance.
              ConfigCacheImpl(
                  storage = get(CoordinatorStore::class, null, null),
              )
          },
          Kind.Scoped,
          emptyList(),
      )
      module.indexPrimaryType(ScopedInstanceFactory(cacheDefinition))
  }
}
