/*
 * Registers factory definitions for seven filter interactors and seven filter items inside a Koin
 * scope. It builds each BeanDefinition and instance factory by hand instead of using the scoped
 * DSL helpers, which the file-level opt-in to Koin's internal API allows. The interactors take
 * portfolio, instrument and filtering-helper dependencies from the container. Each item takes one
 * interactor and a dispatcher provider, and some also take Android Resources. No object is created
 * at registration: each lambda runs only when its type is requested.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package ru.melrano.sberinvestor.market.di

import android.content.res.Resources
import org.koin.dsl.ScopeDSL
import app.coroutines.DispatcherProvider
import market.filter.items.BondTypeFilterItem
import market.filter.items.CountryFilterItem
import market.filter.items.CouponTypeFilterItem
import market.filter.items.CurrencyFilterItem
import market.filter.items.IssuerTypeFilterItem
import market.filter.items.MaturityPeriodFilterItem
import market.filter.items.SectorFilterItem
import org.koin.core.instance.FactoryInstanceFactory
import instruments.InstrumentSource
import app.di.module.ConfigurableModule
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import app.portfolio9.PortfolioStore
import ru.melrano.sberinvestor.market.doman.filtering.AssetsFilterInteractor
import ru.melrano.sberinvestor.market.doman.filtering.BondTypeFilterInteractor
import ru.melrano.sberinvestor.market.doman.filtering.CountryFilterInteractor
import ru.melrano.sberinvestor.market.doman.filtering.CouponTypeFilterInteractor
import ru.melrano.sberinvestor.market.doman.filtering.InstrumentsFilteringHelper
import ru.melrano.sberinvestor.market.doman.filtering.IssuerTypeFilterInteractor
import ru.melrano.sberinvestor.market.doman.filtering.MaturityPeriodFilterInteractor
import ru.melrano.sberinvestor.market.doman.filtering.SectorFilterInteractor
import share.instrument.data.repository.DictionaryRepository

/**
 * Abstract module holder whose companion exposes baseDefinitions as a JVM static, so callers
 * configure a ScopeDSL without an instance.
 */
abstract class FilterFeatureApiImpl : ConfigurableModule() {

    companion object {

        // Factory definitions for the filter interactors and the filter items built on them
        @JvmStatic
        fun baseDefinitions(builder: ScopeDSL) {
            // The mappings go into the module that owns the scope DSL, so these definitions live
            // in the same module that declared the scope.
            val registry = builder.module

            // Every registration follows one pattern: the builder's scope qualifier, the primary
            // class, a null qualifier, a construction lambda, the factory kind and no secondary
            // types. As a result each object resolves only by its exact class and never through a
            // supertype or interface.
            registry.indexPrimaryType(FactoryInstanceFactory(
                BeanDefinition(builder.scopeQualifier, AssetsFilterInteractor::class, null, {
                    // get(type, null, null) asks for the unqualified definition with no
                    // parameters. If one of these four types has no definition reachable from the
                    // requesting scope, the failure happens when this lambda runs, not when this
                    // function registers it.
                    AssetsFilterInteractor(
                        get(PortfolioStore::class, null, null),
                        get(DictionaryRepository::class, null, null),
                        get(InstrumentsFilteringHelper::class, null, null),
                        get(InstrumentSource::class, null, null)
                    )
                }, Kind.Factory, emptyList())))

            // Takes the same four dependencies in the same order as the assets interactor.
            registry.indexPrimaryType(
                FactoryInstanceFactory(
                    BeanDefinition(builder.scopeQualifier, SectorFilterInteractor::class, null, {
                        SectorFilterInteractor(
                            get(PortfolioStore::class, null, null),
                            get(DictionaryRepository::class, null, null),
                            get(InstrumentsFilteringHelper::class, null, null),
                            get(InstrumentSource::class, null, null)
                        )
                    }, Kind.Factory, emptyList())
                )
            )

            // Built the same way as the sector interactor, with the four dependencies including
            // DictionaryRepository.
            registry.indexPrimaryType(FactoryInstanceFactory(
                BeanDefinition(builder.scopeQualifier, CountryFilterInteractor::class, null, {
                    CountryFilterInteractor(
                        get(PortfolioStore::class, null, null),
                        get(DictionaryRepository::class, null, null),
                        get(InstrumentsFilteringHelper::class, null, null),
                        get(InstrumentSource::class, null, null)
                    )
                }, Kind.Factory, emptyList())))

            // The issuer type, coupon type, maturity period and bond type interactors take three
            // dependencies and no DictionaryRepository.
            registry.indexPrimaryType(FactoryInstanceFactory(
                BeanDefinition(builder.scopeQualifier, IssuerTypeFilterInteractor::class, null, {
                    IssuerTypeFilterInteractor(
                        get(PortfolioStore::class, null, null),
                        get(InstrumentsFilteringHelper::class, null, null),
                        get(InstrumentSource::class, null, null)
                    )
                }, Kind.Factory, emptyList())))

            registry.indexPrimaryType(FactoryInstanceFactory(
                BeanDefinition(builder.scopeQualifier, CouponTypeFilterInteractor::class, null, {
                    CouponTypeFilterInteractor(
                        get(PortfolioStore::class, null, null),
                        get(InstrumentsFilteringHelper::class, null, null),
                        get(InstrumentSource::class, null, null)
                    )
                }, Kind.Factory, emptyList())))

            // Same three-argument shape as the issuer and coupon type interactors.
            registry.indexPrimaryType(FactoryInstanceFactory(
                BeanDefinition(builder.scopeQualifier, MaturityPeriodFilterInteractor::class, null, {
                    MaturityPeriodFilterInteractor(
                        get(PortfolioStore::class, null, null),
                        get(InstrumentsFilteringHelper::class, null, null),
                        get(InstrumentSource::class, null, null)
                    )
                }, Kind.Factory, emptyList())))

            registry.indexPrimaryType(FactoryInstanceFactory(
                BeanDefinition(builder.scopeQualifier, BondTypeFilterInteractor::class, null, {
                    BondTypeFilterInteractor(
                        get(PortfolioStore::class, null, null),
                        get(InstrumentsFilteringHelper::class, null, null),
                        get(InstrumentSource::class, null, null)
                    )
                }, Kind.Factory, emptyList())))

            // The currency item has no interactor of its own and is built on
            // AssetsFilterInteractor, which is that interactor's only consumer in this function.
            // Registration order does not matter, because each dependency is looked up lazily
            // inside its lambda.
            registry.indexPrimaryType(FactoryInstanceFactory(
                BeanDefinition(builder.scopeQualifier, CurrencyFilterItem::class, null, {
                    // Because the interactor is a factory, every resolution of CurrencyFilterItem
                    // also builds a new AssetsFilterInteractor. For example, resolving two
                    // currency items builds two interactors and calls get four times for each of
                    // them.
                    CurrencyFilterItem(
                        get(AssetsFilterInteractor::class, null, null),
                        get(DispatcherProvider::class, null, null)
                    )
                }, Kind.Factory, emptyList())))

            // Sector and country items, like the currency item, take an interactor and a
            // dispatcher provider but no Resources.
            registry.indexPrimaryType(FactoryInstanceFactory(
                BeanDefinition(builder.scopeQualifier, SectorFilterItem::class, null, {
                    // DispatcherProvider is not registered here, so it must come from elsewhere in
                    // the container.
                    SectorFilterItem(
                        get(SectorFilterInteractor::class, null, null),
                        get(DispatcherProvider::class, null, null)
                    )
                }, Kind.Factory, emptyList())))

            registry.indexPrimaryType(FactoryInstanceFactory(
                BeanDefinition(builder.scopeQualifier, CountryFilterItem::class, null, {
                    CountryFilterItem(
                        get(CountryFilterInteractor::class, null, null),
                        get(DispatcherProvider::class, null, null)
                    )
                }, Kind.Factory, emptyList())))

            // The coupon type, maturity period, issuer type and bond type items also need Android
            // Resources. This function does not register Resources, so another module must supply
            // it.
            registry.indexPrimaryType(FactoryInstanceFactory(
                BeanDefinition(builder.scopeQualifier, CouponTypeFilterItem::class, null, {
                    CouponTypeFilterItem(
                        get(CouponTypeFilterInteractor::class, null, null),
                        get(DispatcherProvider::class, null, null),
                        get(Resources::class, null, null)
                    )
                }, Kind.Factory, emptyList())))

            // Resolving this item also builds a fresh MaturityPeriodFilterInteractor, so no
            // instance is shared with any other item.
            registry.indexPrimaryType(FactoryInstanceFactory(
                BeanDefinition(builder.scopeQualifier, MaturityPeriodFilterItem::class, null, {
                    MaturityPeriodFilterItem(
                        get(MaturityPeriodFilterInteractor::class, null, null),
                        get(DispatcherProvider::class, null, null),
                        get(Resources::class, null, null)
                    )
                }, Kind.Factory, emptyList())))

            registry.indexPrimaryType(FactoryInstanceFactory(
                BeanDefinition(builder.scopeQualifier, IssuerTypeFilterItem::class, null, {
                    IssuerTypeFilterItem(
                        get(IssuerTypeFilterInteractor::class, null, null),
                        get(DispatcherProvider::class, null, null),
                        get(Resources::class, null, null)
                    )
                }, Kind.Factory, emptyList())))

            // This is the last registration. The bond type item pairs with
            // BondTypeFilterInteractor the same way each other item pairs with its own interactor.
            registry.indexPrimaryType(FactoryInstanceFactory(
                BeanDefinition(builder.scopeQualifier, BondTypeFilterItem::class, null, {
                    BondTypeFilterItem(
                        get(BondTypeFilterInteractor::class, null, null),
                        get(DispatcherProvider::class, null, null),
                        get(Resources::class, null, null)
                    )
                }, Kind.Factory, emptyList())))
        }
    }

}
