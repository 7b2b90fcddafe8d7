/*
 * Registers three factory definitions on the scope's module for the news data layer: a remote data
 * source built from a context, a repository built from a data source, and a data source built from
 * a date formatter and the remote source. Because they are factories, each lookup builds a new
 * object, and every constructor argument is resolved by type through get at that moment.
 */
package inv.feature.instrument.news.di

import newsdata.NewsDataSourceImpl
import newsdata.NewsRemoteDataSource
import newsdata.NewsRepositoryImpl
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.dsl.ScopeDSL

// InstrumentNewsFeatureImpl.definitions: the news data layer's definitions (NewsRemoteDataSource,
// NewsRepositoryImpl, NewsDataSourceImpl); these classes exist nowhere and nothing in the tree
// resolves them (the composite feed reads CompositeRepository, the list the main-events delegate).
internal fun InstrumentNewsFeatureImpl.newsDataDefinitions(builder: ScopeDSL) {
    val registry = builder.module
        // indexPrimaryType keys this factory only by NewsRemoteDataSource with no qualifier, and
        // the empty list means no secondary types are bound to it.
        registry.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                builder.scopeQualifier,
                NewsRemoteDataSource::class,
                null,
                { NewsRemoteDataSource(context = get()) },
                Kind.Factory,
                emptyList(),
            )),
        )
        registry.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                builder.scopeQualifier,
                NewsRepositoryImpl::class,
                null,
                { NewsRepositoryImpl(dataSource = get()) },
                Kind.Factory,
                emptyList(),
            )),
        )

        registry.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                builder.scopeQualifier,
                NewsDataSourceImpl::class,
                null,
                { NewsDataSourceImpl(dateFormatter = get(), remoteDataSource = get()) },
                Kind.Factory,
                emptyList(),
            )),
        )
}
