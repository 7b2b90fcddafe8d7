/*
 * Registers the feed screen's object graph in a Koin scope: view models, the mappers and deps
 * objects that build list items, the data sources behind them and the storage behind the news
 * filter. Each definition is keyed by its type with no qualifier under this scope's
 * scopeQualifier. Each builder lambda runs only when its type is requested, so the order of
 * registration does not matter. Scoped entries are built once per scope instance and then reused,
 * while Factory entries are built anew on every get, so each view model pulls a fresh chain of
 * sources, stores and interactors.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.feed.main.impl.di

import account.AccountApi
import android.content.Context
import org.koin.core.instance.FactoryInstanceFactory
import apimodule.ApiModuleProvider
import app.definitions.CoreDefinitions
import app.coroutines.DispatcherProvider
import dateformat.DateFormatter
import trade.dateseparators.DateSeparatorInserter
import dependencynetwork.FeatureDependencyNetwork
import app.settings2.FeatureToggles
import feedcore.FeedCoreFeatureInfo
import app.ixretra.IxreTraStorage
import app.ixretra.IxreTraStorageImpl
import app.feed.presentation.ResearchCommentItemDeps
import app.feed.presentation.ResearchDailyItemDeps
import app.feed.presentation.EntryHeaderFormatter
import app.feed.presentation.FeedFilterMapper
import app.feed.presentation.FeedItemMapper
import app.feed.presentation.FeedResources
import app.feed.presentation.FeedStateMapper
import app.feed.presentation.InterfaxItemDeps
import app.feed.presentation.QuoteRowMapper
import app.feed.presentation.ResearchReviewItemDeps
import app.resources.ResourceText
import feed.repository.FeedRepository
import feed.repository.FilterRepository
import app.feed.source.FeedSourceStore
import app.feature.feed.FeedSourcesStore
import app.feature.feed.PortfolioFeedStore
import holders.ValueHolder
import inv.di.FeatureImpl
import inv.feature.feed.main.api.presentation.model.SourceConfiguration
import inv.feature.feed.main.impl.domain.interactor.NewsFilterInteractorImpl
import inv.feature.feed.main.impl.presentation.source.DelegationSource
import inv.feature.feed.main.impl.presentation.source.MainEventsSource
import inv.feature.feed.main.impl.presentation.source.ResearchCommentsSource
import inv.feature.feed.main.impl.presentation.source.ResearchDailySource
import inv.feature.feed.main.impl.presentation.viewmodel.IxreTraViewModel
import inv.feature.feed.main.impl.presentation.viewmodel.FeedInterfaxViewModel
import inv.feature.feed.main.impl.presentation.viewmodel.FeedSecondaryViewModel
import inv.feature.feed.main.impl.presentation.viewmodel.FeedSectorsFiltersViewModel
import inv.feature.feed.main.impl.presentation.viewmodel.FeedViewModel
import inv.feature.infoservice.research.api.presentation.converter.ResearchCommentViewStateConverter
import inv.netcore.domain.interactor.ConnectionInteractor
import inv.network.di.NetworkLibraryApi
import org.koin.dsl.ScopeDSL
import app.di.navigation.NavigationModule
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import app.format3.PathResolver
import app.remote.TextResolver
import research.daily.DailyResearchConverter
import app.research.repository.ResearchItemsDataSource
import app.di19.ScopedDefinitionsModule
import pelrilin.FeedSourceStorageAdapter
import pelrilin.IndustryStorageAdapter

/**
 * CoreDefinitions goes to the FeatureImpl constructor; how it and the dependencies list are used
 * is decided by that base class.
 */
object FeedMainFeatureImpl : FeatureImpl(
    CoreDefinitions,
) {
    override val dependencies = listOf(
        NavigationModule,
        ScopedDefinitionsModule,
        FeedCoreFeatureInfo,
        ApiModuleProvider,
        FeatureDependencyNetwork,
        NetworkLibraryApi
    )

    /**
     * Runs with ScopeDSL as receiver, so scopeQualifier and module belong to the scope being
     * declared. Each BeanDefinition takes the scope qualifier, the primary type, a null qualifier,
     * the builder lambda, a Kind and no secondary types. The Kind should agree with the wrapping
     * ScopedInstanceFactory or FactoryInstanceFactory.
     */
    override fun definitions(scope: ScopeDSL): Unit = with(scope) {
        // EntryHeaderFormatter is Kind.Scoped, so one instance per scope is shared by
        // InterfaxItemDeps, ResearchCommentItemDeps, ResearchDailyItemDeps and ResearchReviewItemDeps.
        val entryHeaderFormatterDefinition = BeanDefinition(
            scopeQualifier, EntryHeaderFormatter::class, null,
            {
                // Context is not registered by this method. It is looked up in the scope chain
                // when the lambda first runs, so a missing binding shows up only then, as a
                // resolution exception.
                val context: Context = get(Context::class, null, null)
                EntryHeaderFormatter(context)
            },
            Kind.Scoped, emptyList()
        )
        // ScopedInstanceFactory caches the built instance per scope instance. A second get in the
        // same scope returns the same formatter, and a new scope builds a new one.
        val entryHeaderFormatterFactory = ScopedInstanceFactory(entryHeaderFormatterDefinition)
        val targetModule = module
        // The key is the primary type, the null qualifier and the scope qualifier. A second
        // EntryHeaderFormatter definition in this scope would map to the same key.
        targetModule.indexPrimaryType(entryHeaderFormatterFactory)

        // registers a scoped definition in the module
        targetModule.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition(
                scopeQualifier, InterfaxItemDeps::class, null,
                {
                    // Because InterfaxItemDeps is scoped as well, it captures the scope's single
                    // EntryHeaderFormatter and QuoteRowMapper once and keeps them for the life of
                    // the scope.
                    val dateFormatter: DateFormatter = get(DateFormatter::class, null, null)
                    val entryHeaderFormatter: EntryHeaderFormatter = get(EntryHeaderFormatter::class, null, null)
                    val quoteRowMapper: QuoteRowMapper = get(QuoteRowMapper::class, null, null)
                    InterfaxItemDeps(dateFormatter, entryHeaderFormatter, quoteRowMapper)
                },
                Kind.Scoped, emptyList()
            )))

        // registers a factory definition in the module
        targetModule.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier, ResearchCommentItemDeps::class, null,
                {
                    // Every get returns a new ResearchCommentItemDeps, but the
                    // EntryHeaderFormatter and QuoteRowMapper it receives are the scoped ones, so
                    // all copies share them.
                    val dateFormatter: DateFormatter = get(DateFormatter::class, null, null)
                    val entryHeaderFormatter: EntryHeaderFormatter = get(EntryHeaderFormatter::class, null, null)
                    val quoteRowMapper: QuoteRowMapper = get(QuoteRowMapper::class, null, null)
                    val context: Context = get(Context::class, null, null)
                    ResearchCommentItemDeps(dateFormatter, entryHeaderFormatter, quoteRowMapper, context)
                },
                Kind.Factory, emptyList()
            )))

        targetModule.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier, ResearchDailyItemDeps::class, null,
                {
                    // Unlike the comment deps, these take no QuoteRowMapper or Context, only the
                    // date formatter and the scoped header formatter.
                    val dateFormatter: DateFormatter = get(DateFormatter::class, null, null)
                    val entryHeaderFormatter: EntryHeaderFormatter = get(EntryHeaderFormatter::class, null, null)
                    ResearchDailyItemDeps(dateFormatter, entryHeaderFormatter)
                },
                Kind.Factory, emptyList()
            )))
        targetModule.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier, ResearchReviewItemDeps::class, null,
                {
                    // In this method only FeedViewModel requests this type, and each such request
                    // yields a new instance.
                    val dateFormatter: DateFormatter = get(DateFormatter::class, null, null)
                    val entryHeaderFormatter: EntryHeaderFormatter = get(EntryHeaderFormatter::class, null, null)
                    ResearchReviewItemDeps(dateFormatter, entryHeaderFormatter)
                },
                Kind.Factory, emptyList()
            )))

        // FeedItemMapper is Kind.Scoped while ResearchCommentItemDeps and ResearchDailyItemDeps are Kind.Factory. The
        // one mapper in a scope therefore keeps the deps instances built when it was first
        // created, and FeedViewModel and FeedSecondaryViewModel in the same scope share that
        // mapper.
        targetModule.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition(
                scopeQualifier, FeedItemMapper::class, null,
                {
                    // Worked case: the first get in a scope builds InterfaxItemDeps, which in turn
                    // builds the scoped EntryHeaderFormatter and QuoteRowMapper. It then builds
                    // one new ResearchCommentItemDeps and one new ResearchDailyItemDeps that reuse
                    // those two. A later get from FeedSecondaryViewModel builds nothing.
                    val dateFormatter: DateFormatter = get(DateFormatter::class, null, null)
                    val interfaxItemDeps: InterfaxItemDeps = get(InterfaxItemDeps::class, null, null)
                    val cibItemDeps: ResearchCommentItemDeps = get(ResearchCommentItemDeps::class, null, null)
                    val dailyItemDeps: ResearchDailyItemDeps = get(ResearchDailyItemDeps::class, null, null)
                    FeedItemMapper(dateFormatter, interfaxItemDeps, cibItemDeps, dailyItemDeps)
                },
                Kind.Scoped, emptyList()
            )))

        targetModule.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition(
                scopeQualifier, QuoteRowMapper::class, null,
                {
                    // PathResolver is the only input. Because this mapper is scoped,
                    // InterfaxItemDeps, ResearchCommentItemDeps and FeedInterfaxViewModel in one
                    // scope all receive the same instance.
                    val pathResolver: PathResolver = get(PathResolver::class, null, null)
                    QuoteRowMapper(pathResolver)
                },
                Kind.Scoped, emptyList()
            )))

        targetModule.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition(
                scopeQualifier, DateSeparatorInserter::class, null,
                {
                    // Takes no dependencies. It is scoped, so FeedViewModel and
                    // FeedSecondaryViewModel in one scope share one inserter and whatever state it
                    // holds.
                    DateSeparatorInserter()
                },
                Kind.Scoped, emptyList()
            )))

        targetModule.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier, FeedFilterMapper::class, null,
                {
                    // FeedFilterMapper, FeedResources and FeedStateMapper each take only Context
                    // and are Factory, so every request gets a fresh instance.
                    val context: Context = get(Context::class, null, null)
                    FeedFilterMapper(context)
                },
                Kind.Factory, emptyList()
            )))

        targetModule.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier, FeedResources::class, null,
                {
                    val context: Context = get(Context::class, null, null)
                    FeedResources(context)
                },
                Kind.Factory, emptyList()
            )))

        targetModule.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier, FeedStateMapper::class, null,
                {
                    val context: Context = get(Context::class, null, null)
                    FeedStateMapper(context)
                },
                Kind.Factory, emptyList()
            )))

        // Requests for FeedSourcesStore are answered with a FeedSourceStorageAdapter.
        // FeedSourceStore, a different type with a similar name, is bound further down to
        // NewsFilterInteractorImpl.
        targetModule.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier, FeedSourcesStore::class, null,
                {
                    val ixreTraStorage: IxreTraStorage = get(IxreTraStorage::class, null, null)
                    FeedSourceStorageAdapter(ixreTraStorage)
                },
                Kind.Factory, emptyList()
            )))

        // PortfolioFeedStore is bound to IndustryStorageAdapter. Both adapters take a
        // IxreTraStorage.
        targetModule.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier, PortfolioFeedStore::class, null,
                {
                    val ixreTraStorage: IxreTraStorage = get(IxreTraStorage::class, null, null)
                    IndustryStorageAdapter(ixreTraStorage)
                },
                Kind.Factory, emptyList()
            )))

        // IxreTraStorage is Kind.Factory, so each adapter gets its own IxreTraStorageImpl.
        // Resolving one NewsFilterInteractorImpl builds one FeedSourceStorageAdapter and one
        // IndustryStorageAdapter, which makes two IxreTraStorageImpl instances per interactor.
        targetModule.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier, IxreTraStorage::class, null,
                {
                    // AccountApi is the storage's only input. It is resolved from the scope chain
                    // each time a storage instance is built.
                    val accountApi: AccountApi = get(AccountApi::class, null, null)
                    IxreTraStorageImpl(accountApi)
                },
                Kind.Factory, emptyList()
            )))

        // Requests for FeedSourceStore are answered with a NewsFilterInteractorImpl, so its
        // consumers see only the FeedSourceStore type.
        targetModule.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier, FeedSourceStore::class, null,
                {
                    val feedRepository: FeedRepository = get(FeedRepository::class, null, null)
                    val feedSourcesStore: FeedSourcesStore = get(FeedSourcesStore::class, null, null)
                    val portfolioFeedStore: PortfolioFeedStore = get(PortfolioFeedStore::class, null, null)
                    // DispatcherProvider is resolved here and passed straight through, so the
                    // interactor runs on whatever dispatchers the scope chain supplies.
                    val dispatcher: DispatcherProvider = get(DispatcherProvider::class, null, null)
                    NewsFilterInteractorImpl(feedRepository, feedSourcesStore, portfolioFeedStore, dispatcher)
                },
                Kind.Factory, emptyList()
            )))

        // IxreTraViewModel, FeedViewModel and FeedSectorsFiltersViewModel each hold their own
        // FeedSourceStore instance, because that type is declared Kind.Factory.
        targetModule.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier, IxreTraViewModel::class, null,
                {
                    // The FeedSourceStore resolved here is a new NewsFilterInteractorImpl built by
                    // the definition above, together with its two adapters and two storages.
                    val sourceInteractor: FeedSourceStore = get(FeedSourceStore::class, null, null)
                    val resourceText: ResourceText = get(ResourceText::class, null, null)
                    IxreTraViewModel(sourceInteractor, resourceText)
                },
                Kind.Factory, emptyList()
            )))


        targetModule.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier, FeedViewModel::class, null,
                {
                    // Worked case: one get of FeedViewModel in a fresh scope creates one
                    // NewsFilterInteractorImpl with two adapters and two IxreTraStorageImpl
                    // instances, the scoped inserter and the scoped mapper chain. It also creates
                    // one ResearchReviewItemDeps, one FeedFilterMapper, and one DelegationSource
                    // with its three sources.
                    val connectionInteractor: ConnectionInteractor = get(ConnectionInteractor::class, null, null)
                    val sourceInteractor: FeedSourceStore = get(FeedSourceStore::class, null, null)
                    val inserter: DateSeparatorInserter = get(DateSeparatorInserter::class, null, null)
                    val mapper: FeedItemMapper = get(FeedItemMapper::class, null, null)
                    // ResearchReviewItemDeps is passed here directly. FeedItemMapper only takes the
                    // Interfax, Cib and Daily deps.
                    val reviewItemDeps: ResearchReviewItemDeps = get(ResearchReviewItemDeps::class, null, null)
                    val mapperFilter: FeedFilterMapper = get(FeedFilterMapper::class, null, null)
                    // DelegationSource is Factory, so this view model owns its MainEventsSource,
                    // ResearchCommentsSource and ResearchDailySource rather than sharing them with
                    // FeedSecondaryViewModel.
                    val source: DelegationSource = get(DelegationSource::class, null, null)
                    // The arguments are positional, so their order must keep matching
                    // FeedViewModel's constructor when either side changes.
                    FeedViewModel(
                        connectionInteractor,
                        sourceInteractor,
                        inserter,
                        mapper,
                        reviewItemDeps,
                        mapperFilter,
                        source,
                    )
                },
                Kind.Factory, emptyList()
            )))

        targetModule.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier, FeedSectorsFiltersViewModel::class, null,
                {
                    val sourceInteractor: FeedSourceStore = get(FeedSourceStore::class, null, null)
                    FeedSectorsFiltersViewModel(sourceInteractor)
                },
                Kind.Factory, emptyList()
            )))


        targetModule.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier, FeedInterfaxViewModel::class, null,
                {
                    // Unlike FeedViewModel, this view model takes FeedRepository and
                    // FilterRepository directly instead of a DelegationSource. It shares the
                    // scoped QuoteRowMapper with the item deps.
                    val repository: FeedRepository = get(FeedRepository::class, null, null)
                    val filterRepository: FilterRepository = get(FilterRepository::class, null, null)
                    val dateFormatter: DateFormatter = get(DateFormatter::class, null, null)
                    val quoteRowMapper: QuoteRowMapper = get(QuoteRowMapper::class, null, null)
                    FeedInterfaxViewModel(repository, filterRepository, dateFormatter, quoteRowMapper)
                },
                Kind.Factory, emptyList()
            )))

        targetModule.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier, FeedSecondaryViewModel::class, null,
                {
                    // Takes no FeedSourceStore. Its per-instance inputs are a new DelegationSource
                    // and the SourceConfiguration, while the DateSeparatorInserter is the scoped
                    // one also used by FeedViewModel.
                    val connectionInteractor: ConnectionInteractor = get(ConnectionInteractor::class, null, null)
                    val inserter: DateSeparatorInserter = get(DateSeparatorInserter::class, null, null)
                    val mapper: FeedItemMapper = get(FeedItemMapper::class, null, null)
                    val source: DelegationSource = get(DelegationSource::class, null, null)
                    // SourceConfiguration is not registered by this method, so it must come from
                    // the scope chain. Without it, building this view model fails at get time.
                    val configuration: SourceConfiguration = get(SourceConfiguration::class, null, null)
                    FeedSecondaryViewModel(connectionInteractor, inserter, mapper, source, configuration)
                },
                Kind.Factory, emptyList()
            )))

        targetModule.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier, MainEventsSource::class, null,
                {
                    // This source and ResearchCommentsSource both ask for FilterRepository with no
                    // qualifier, so both get whatever single binding the scope chain holds for
                    // that type.
                    val repository: FeedRepository = get(FeedRepository::class, null, null)
                    val filterRepository: FilterRepository = get(FilterRepository::class, null, null)
                    MainEventsSource(repository, filterRepository)
                },
                Kind.Factory, emptyList()
            )))

        targetModule.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier, ResearchCommentsSource::class, null,
                {
                    // ResearchItemsDataSource is also requested by ResearchDailySource. Whether
                    // the two sources share one instance depends on how that type is bound in the
                    // scope chain.
                    val dataSource: ResearchItemsDataSource = get(ResearchItemsDataSource::class, null, null)
                    val commentFilterRepository: FilterRepository = get(FilterRepository::class, null, null)
                    val converter: ResearchCommentViewStateConverter =
                        get(ResearchCommentViewStateConverter::class, null, null)
                    ResearchCommentsSource(dataSource, commentFilterRepository, converter)
                },
                Kind.Factory, emptyList()
            )))

        targetModule.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier, ResearchDailySource::class, null,
                {
                    val dataSource: ResearchItemsDataSource = get(ResearchItemsDataSource::class, null, null)
                    val dailyResearchConverter: DailyResearchConverter = get(DailyResearchConverter::class, null, null)
                    ResearchDailySource(dataSource, dailyResearchConverter)
                },
                Kind.Factory, emptyList()
            )))

        targetModule.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                scopeQualifier, DelegationSource::class, null,
                {
                    // Building one DelegationSource resolves the three sources in this order, each
                    // a new instance. A failed resolution in any of them, such as a missing
                    // ResearchItemsDataSource, aborts the whole view model build.
                    val mainEventsSource: MainEventsSource = get(MainEventsSource::class, null, null)
                    val commentsSource: ResearchCommentsSource = get(ResearchCommentsSource::class, null, null)
                    val dailySource: ResearchDailySource = get(ResearchDailySource::class, null, null)
                    DelegationSource(mainEventsSource, commentsSource, dailySource)
                },
                Kind.Factory, emptyList()
            )))

        targetModule.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition(
                scopeQualifier, FeatureToggles::class, null,
                {
                    // Scoped, so the holder is built and its value cast only once per scope, and
                    // later gets return the cached toggles. The cast throws if the holder's value
                    // is not a FeatureToggles.
                    val textResolver: TextResolver = get(TextResolver::class, null, null)
                    // variant 7 of the holder builds the feature toggles from the text resolver
                    ValueHolder(textResolver, 7).value as FeatureToggles
                },
                Kind.Scoped, emptyList()
            )))
    }
}
