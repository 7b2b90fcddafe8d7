/*
 * Registers this feature's Koin definitions in the given scope and declares ApiModuleProvider as
 * its dependency. Both definitions are factories, so each lookup builds a new instance.
 * FutInfoDataSource comes from a BundleBuilder given a TextResolver. FutInfoRepository is built
 * from the FutInfoDataSource resolved in the same scope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.forts.fut.info.impl.di

import bundle.BundleBuilder
import data.FutInfoRepositoryImpl
import org.koin.dsl.ScopeDSL
import feature.FortsFutFeature
import org.koin.core.instance.FactoryInstanceFactory
import inv.di.FeatureImpl
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import e71.ApiModuleProvider
import remote.FutInfoDataSource
import repository.FutInfoRepository
import app.remote.TextResolver

object FortsFutFeatureImpl : FeatureImpl(FortsFutFeature) {

  override val dependencies: List<ApiModuleProvider> = listOf(ApiModuleProvider)

  override fun definitions(scope: ScopeDSL): Unit = with(scope) {
    val kind = Kind.Factory
    module.indexPrimaryType(FactoryInstanceFactory(
      BeanDefinition(
        scopeQualifier,
        FutInfoDataSource::class,
        null,
        { BundleBuilder(get<TextResolver>(), 7).value as FutInfoDataSource },
        kind,
        emptyList()
      )))
    // The repository gets its data source through get, so the data source definition registered
    // above must be available in this scope.
    val definition = BeanDefinition(
      scopeQualifier,
      FutInfoRepository::class,
      null,
      { FutInfoRepositoryImpl(get<FutInfoDataSource>()) },
      kind,
      emptyList()
    )
    module.indexPrimaryType(FactoryInstanceFactory(definition))
  }
}
