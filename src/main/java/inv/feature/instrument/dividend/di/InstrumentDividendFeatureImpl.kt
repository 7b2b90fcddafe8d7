/*
 * Registers the dividend feature's Koin definitions, with the navigation and app modules listed as
 * its dependencies. The definitions method adds four factory bindings to the given scope. Each
 * binding wraps a BeanDefinition of kind Factory in a FactoryInstanceFactory and indexes it under
 * its primary type with the scope's qualifier, so every resolution builds a new instance.
 * Constructor arguments are resolved with get() from the same scope when the instance is created.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.instrument.dividend.di

import calendar.CalendarMapper
import app.di.module.MutableModule
import app.query.ItemLoader
import org.koin.dsl.ScopeDSL
import org.koin.core.instance.FactoryInstanceFactory
import app.di16.AppModule
import inv.di.FeatureImpl
import inv.feature.instrument.dividend.domain.interactor.InstrumentDetailDividendInteractorImpl
import app.di.navigation.NavigationModule
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import portfolio.ReadyPortfoliosChecker
import app.dividend.DividendViewModel
import common.ValueHolder
import app.remote.TextResolver

object InstrumentDividendFeatureImpl : FeatureImpl() {

    override val dependencies: List<MutableModule> = listOf(
        NavigationModule,
        AppModule
    )

    override fun definitions(module: ScopeDSL) {
        // All four bindings share this kind, so Koin caches no instance between resolutions.
        val kind = Kind.Factory

        // Bound under DividendViewModel with no name qualifier and no secondary types; its five
        // arguments are looked up by type.
        module.module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                module.scopeQualifier,
                DividendViewModel::class,
                null,
                { DividendViewModel(get(), get(), get(), get(), get()) },
                kind,
                emptyList()
            )))

        // Unlike the others, this definition is wrapped in a FactoryInstanceFactory and registered
        // directly.
        val definition = BeanDefinition(
            module.scopeQualifier,
            ItemLoader::class,
            null,
            { InstrumentDetailDividendInteractorImpl(get(), get()) },
            kind,
            emptyList()
        )
        module.module.indexPrimaryType(FactoryInstanceFactory(definition))

        module.module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                module.scopeQualifier,
                CalendarMapper::class,
                null,
                { CalendarMapper(get()) },
                kind,
                emptyList()
            )))

        // The checker is not constructed directly but taken from a ValueHolder and cast, so a
        // value of any other type throws ClassCastException on resolution.
        module.module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                module.scopeQualifier,
                ReadyPortfoliosChecker::class,
                null,
                {
                    // The holder created with index 9 exposes the checker as its value.
                    ValueHolder(get<TextResolver>(), 9).value as ReadyPortfoliosChecker
                },
                kind,
                emptyList()
            )))
    }
}
