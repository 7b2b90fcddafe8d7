package inv.feature.feed.main.impl.di

import account.AccountApi
import android.content.Context
import android.support.v4.media.session.e
import apimodule.ApiModuleProvider
import app.definitions.CoreDefinitions
import app.coroutines.DispatcherProvider
import dateformat.DateFormatter
import trade.dateseparators.DateSeparatorInserter
import dependencynetwork.FeatureDependencyNetwork
import featuretoggles.FeatureToggles
import feedcore.FeedCoreFeatureInfo
import app.ixretra.IxreTraStorage
import app.ixretra.IxreTraStorageImpl
import feedpresentation.CibItemDeps
import feedpresentation.DailyItemDeps
import app.feed.presentation.EntryHeaderFormatter
import app.feed.presentation.FeedFilterMapper
import app.feed.presentation.FeedItemMapper
import app.feed.presentation.FeedResources
import app.feed.presentation.FeedStateMapper
import app.feed.presentation.InterfaxItemDeps
import app.feed.presentation.QuoteRowMapper
import feedpresentation.ReviewItemDeps
import feed.repository.FeedRepository
import feed.repository.FilterRepository
import app.feed.source.FeedSourceStore
import app.feature.feed.FeedSourcesStore
import app.feature.feed.PortfolioFeedStore
import app.hash.HashCombiner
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
 * Every definition in this object is declared under scopeQualifier, so none of these types can be
 * built outside that scope.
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
     * Each definition lambda runs only when its type is first requested, not when it is
     * registered. That is why QuoteRowMapper can be registered after InterfaxItemDeps and
     * FeedItemMapper, which both take it. Reordering these blocks does not change the order in
     * which dependencies are built.
     */
    override fun ScopeDSL.definitions() {
        // EntryHeaderFormatter is Kind.Scoped, so one instance per scope is shared by
        // InterfaxItemDeps, CibItemDeps, DailyItemDeps and ReviewItemDeps.
        val entryHeaderFormatterDefinition = BeanDefinition(
            scopeQualifier, EntryHeaderFormatter::class, null,
            {
                val context: Context = b(null, Context::class, null)
                EntryHeaderFormatter(context)
            },
            Kind.Scoped, emptyList()
        )
        // Koin's ScopedInstanceFactory keeps one instance per scope, which matches the Kind.Scoped
        // declared in the definition above.
        val entryHeaderFormatterFactory = ScopedInstanceFactory(entryHeaderFormatterDefinition)
        val targetModule = module
        targetModule.register(entryHeaderFormatterFactory)

        // registers a scoped definition in the module
        HashCombiner.registerScoped(
            BeanDefinition(
                scopeQualifier, InterfaxItemDeps::class, null,
                {
                    val dateFormatter: DateFormatter = b(null, DateFormatter::class, null)
                    val entryHeaderFormatter: EntryHeaderFormatter = b(null, EntryHeaderFormatter::class, null)
                    val quoteRowMapper: QuoteRowMapper = b(null, QuoteRowMapper::class, null)
                    InterfaxItemDeps(dateFormatter, entryHeaderFormatter, quoteRowMapper)
                },
                Kind.Scoped, emptyList()
            ),
            targetModule
        )

        // registers a factory definition in the module
        e.g(
            BeanDefinition(
                scopeQualifier, CibItemDeps::class, null,
                {
                    val dateFormatter: DateFormatter = b(null, DateFormatter::class, null)
                    val entryHeaderFormatter: EntryHeaderFormatter = b(null, EntryHeaderFormatter::class, null)
                    val quoteRowMapper: QuoteRowMapper = b(null, QuoteRowMapper::class, null)
                    val context: Context = b(null, Context::class, null)
                    CibItemDeps(dateFormatter, entryHeaderFormatter, quoteRowMapper, context)
                },
                Kind.Factory, emptyList()
            ),
            targetModule
        )

        e.g(
            BeanDefinition(
                scopeQualifier, DailyItemDeps::class, null,
                {
                    val dateFormatter: DateFormatter = b(null, DateFormatter::class, null)
                    val entryHeaderFormatter: EntryHeaderFormatter = b(null, EntryHeaderFormatter::class, null)
                    DailyItemDeps(dateFormatter, entryHeaderFormatter)
                },
                Kind.Factory, emptyList()
            ),
            targetModule
        )
        e.g(
            BeanDefinition(
                scopeQualifier, ReviewItemDeps::class, null,
                {
                    val dateFormatter: DateFormatter = b(null, DateFormatter::class, null)
                    val entryHeaderFormatter: EntryHeaderFormatter = b(null, EntryHeaderFormatter::class, null)
                    ReviewItemDeps(dateFormatter, entryHeaderFormatter)
                },
                Kind.Factory, emptyList()
            ),
            targetModule
        )

        // FeedItemMapper is Kind.Scoped while CibItemDeps and DailyItemDeps are Kind.Factory. The
        // one mapper in a scope therefore keeps the deps instances built when it was first
        // created, and FeedViewModel and FeedSecondaryViewModel in the same scope share that
        // mapper.
        HashCombiner.registerScoped(
            BeanDefinition(
                scopeQualifier, FeedItemMapper::class, null,
                {
                    val dateFormatter: DateFormatter = b(null, DateFormatter::class, null)
                    val interfaxItemDeps: InterfaxItemDeps = b(null, InterfaxItemDeps::class, null)
                    val cibItemDeps: CibItemDeps = b(null, CibItemDeps::class, null)
                    val dailyItemDeps: DailyItemDeps = b(null, DailyItemDeps::class, null)
                    FeedItemMapper(dateFormatter, interfaxItemDeps, cibItemDeps, dailyItemDeps)
                },
                Kind.Scoped, emptyList()
            ),
            targetModule
        )

        // Its consumers resolve QuoteRowMapper only when they are created, so this block can stay
        // below them.
        HashCombiner.registerScoped(
            BeanDefinition(
                scopeQualifier, QuoteRowMapper::class, null,
                {
                    val pathResolver: PathResolver = b(null, PathResolver::class, null)
                    QuoteRowMapper(pathResolver)
                },
                Kind.Scoped, emptyList()
            ),
            targetModule
        )

        // DateSeparatorInserter is Kind.Scoped, so FeedViewModel and FeedSecondaryViewModel in one
        // scope receive the same inserter.
        HashCombiner.registerScoped(
            BeanDefinition(
                scopeQualifier, DateSeparatorInserter::class, null,
                {
                    DateSeparatorInserter()
                },
                Kind.Scoped, emptyList()
            ),
            targetModule
        )

        e.g(
            BeanDefinition(
                scopeQualifier, FeedFilterMapper::class, null,
                {
                    val context: Context = b(null, Context::class, null)
                    FeedFilterMapper(context)
                },
                Kind.Factory, emptyList()
            ),
            targetModule
        )

        e.g(
            BeanDefinition(
                scopeQualifier, FeedResources::class, null,
                {
                    val context: Context = b(null, Context::class, null)
                    FeedResources(context)
                },
                Kind.Factory, emptyList()
            ),
            targetModule
        )

        e.g(
            BeanDefinition(
                scopeQualifier, FeedStateMapper::class, null,
                {
                    val context: Context = b(null, Context::class, null)
                    FeedStateMapper(context)
                },
                Kind.Factory, emptyList()
            ),
            targetModule
        )

        // FeedSourcesStore is bound to FeedSourceStorageAdapter here. Don't confuse it with
        // FeedSourceStore, which is bound to NewsFilterInteractorImpl further down and differs by
        // one letter.
        e.g(
            BeanDefinition(
                scopeQualifier, FeedSourcesStore::class, null,
                {
                    val ixreTraStorage: IxreTraStorage = b(null, IxreTraStorage::class, null)
                    FeedSourceStorageAdapter(ixreTraStorage)
                },
                Kind.Factory, emptyList()
            ),
            targetModule
        )

        // PortfolioFeedStore is bound to IndustryStorageAdapter. Both adapters take a
        // IxreTraStorage.
        e.g(
            BeanDefinition(
                scopeQualifier, PortfolioFeedStore::class, null,
                {
                    val ixreTraStorage: IxreTraStorage = b(null, IxreTraStorage::class, null)
                    IndustryStorageAdapter(ixreTraStorage)
                },
                Kind.Factory, emptyList()
            ),
            targetModule
        )

        // IxreTraStorage is Kind.Factory, so each adapter gets its own IxreTraStorageImpl.
        // Resolving one NewsFilterInteractorImpl builds one FeedSourceStorageAdapter and one
        // IndustryStorageAdapter, which makes two IxreTraStorageImpl instances per interactor.
        e.g(
            BeanDefinition(
                scopeQualifier, IxreTraStorage::class, null,
                {
                    val accountApi: AccountApi = b(null, AccountApi::class, null)
                    IxreTraStorageImpl(accountApi)
                },
                Kind.Factory, emptyList()
            ),
            targetModule
        )

        // FeedSourceStore resolves to NewsFilterInteractorImpl, which needs FeedSourcesStore and
        // PortfolioFeedStore from the two definitions above. As Kind.Factory, every view model
        // that asks for FeedSourceStore gets a new interactor.
        e.g(
            BeanDefinition(
                scopeQualifier, FeedSourceStore::class, null,
                {
                    val feedRepository: FeedRepository = b(null, FeedRepository::class, null)
                    val feedSourcesStore: FeedSourcesStore = b(null, FeedSourcesStore::class, null)
                    val portfolioFeedStore: PortfolioFeedStore = b(null, PortfolioFeedStore::class, null)
                    val dispatcher: DispatcherProvider = b(null, DispatcherProvider::class, null)
                    NewsFilterInteractorImpl(feedRepository, feedSourcesStore, portfolioFeedStore, dispatcher)
                },
                Kind.Factory, emptyList()
            ),
            targetModule
        )

        // IxreTraViewModel, FeedViewModel and FeedSectorsFiltersViewModel each hold their own
        // FeedSourceStore instance, because that type is declared Kind.Factory.
        e.g(
            BeanDefinition(
                scopeQualifier, IxreTraViewModel::class, null,
                {
                    val sourceInteractor: FeedSourceStore = b(null, FeedSourceStore::class, null)
                    val resourceText: ResourceText = b(null, ResourceText::class, null)
                    IxreTraViewModel(sourceInteractor, resourceText)
                },
                Kind.Factory, emptyList()
            ),
            targetModule
        )


        // FeedViewModel gets its own DelegationSource, and through it new MainEventsSource,
        // ResearchCommentsSource and ResearchDailySource instances. It shares FeedItemMapper and
        // DateSeparatorInserter with other view models in the scope.
        e.g(
            BeanDefinition(
                scopeQualifier, FeedViewModel::class, null,
                {
                    val connectionInteractor: ConnectionInteractor = b(null, ConnectionInteractor::class, null)
                    val sourceInteractor: FeedSourceStore = b(null, FeedSourceStore::class, null)
                    val inserter: DateSeparatorInserter = b(null, DateSeparatorInserter::class, null)
                    val mapper: FeedItemMapper = b(null, FeedItemMapper::class, null)
                    // ReviewItemDeps is passed here directly. FeedItemMapper only takes the
                    // Interfax, Cib and Daily deps.
                    val reviewItemDeps: ReviewItemDeps = b(null, ReviewItemDeps::class, null)
                    val mapperFilter: FeedFilterMapper = b(null, FeedFilterMapper::class, null)
                    val source: DelegationSource = b(null, DelegationSource::class, null)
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
            ),
            targetModule
        )

        e.g(
            BeanDefinition(
                scopeQualifier, FeedSectorsFiltersViewModel::class, null,
                {
                    val sourceInteractor: FeedSourceStore = b(null, FeedSourceStore::class, null)
                    FeedSectorsFiltersViewModel(sourceInteractor)
                },
                Kind.Factory, emptyList()
            ),
            targetModule
        )


        e.g(
            BeanDefinition(
                scopeQualifier, FeedInterfaxViewModel::class, null,
                {
                    val repository: FeedRepository = b(null, FeedRepository::class, null)
                    val filterRepository: FilterRepository = b(null, FilterRepository::class, null)
                    val dateFormatter: DateFormatter = b(null, DateFormatter::class, null)
                    val quoteRowMapper: QuoteRowMapper = b(null, QuoteRowMapper::class, null)
                    FeedInterfaxViewModel(repository, filterRepository, dateFormatter, quoteRowMapper)
                },
                Kind.Factory, emptyList()
            ),
            targetModule
        )

        // FeedSecondaryViewModel takes no FeedSourceStore. In its place it needs a
        // SourceConfiguration, which no definition here provides, so one must be available in the
        // scope before this view model can be built.
        e.g(
            BeanDefinition(
                scopeQualifier, FeedSecondaryViewModel::class, null,
                {
                    val connectionInteractor: ConnectionInteractor = b(null, ConnectionInteractor::class, null)
                    val inserter: DateSeparatorInserter = b(null, DateSeparatorInserter::class, null)
                    val mapper: FeedItemMapper = b(null, FeedItemMapper::class, null)
                    val source: DelegationSource = b(null, DelegationSource::class, null)
                    val configuration: SourceConfiguration = b(null, SourceConfiguration::class, null)
                    FeedSecondaryViewModel(connectionInteractor, inserter, mapper, source, configuration)
                },
                Kind.Factory, emptyList()
            ),
            targetModule
        )

        e.g(
            BeanDefinition(
                scopeQualifier, MainEventsSource::class, null,
                {
                    val repository: FeedRepository = b(null, FeedRepository::class, null)
                    val filterRepository: FilterRepository = b(null, FilterRepository::class, null)
                    MainEventsSource(repository, filterRepository)
                },
                Kind.Factory, emptyList()
            ),
            targetModule
        )

        // Both commentFilterRepository here and the filterRepository in MainEventsSource are
        // resolved as FilterRepository with no qualifier, so both use the same binding.
        e.g(
            BeanDefinition(
                scopeQualifier, ResearchCommentsSource::class, null,
                {
                    val dataSource: ResearchItemsDataSource = b(null, ResearchItemsDataSource::class, null)
                    val commentFilterRepository: FilterRepository = b(null, FilterRepository::class, null)
                    val converter: ResearchCommentViewStateConverter =
                        b(null, ResearchCommentViewStateConverter::class, null)
                    ResearchCommentsSource(dataSource, commentFilterRepository, converter)
                },
                Kind.Factory, emptyList()
            ),
            targetModule
        )

        e.g(
            BeanDefinition(
                scopeQualifier, ResearchDailySource::class, null,
                {
                    val dataSource: ResearchItemsDataSource = b(null, ResearchItemsDataSource::class, null)
                    val dailyResearchConverter: DailyResearchConverter = b(null, DailyResearchConverter::class, null)
                    ResearchDailySource(dataSource, dailyResearchConverter)
                },
                Kind.Factory, emptyList()
            ),
            targetModule
        )

        // DelegationSource combines the three sources above. Because all four are Kind.Factory,
        // each DelegationSource owns a fresh set of sources.
        e.g(
            BeanDefinition(
                scopeQualifier, DelegationSource::class, null,
                {
                    val mainEventsSource: MainEventsSource = b(null, MainEventsSource::class, null)
                    val commentsSource: ResearchCommentsSource = b(null, ResearchCommentsSource::class, null)
                    val dailySource: ResearchDailySource = b(null, ResearchDailySource::class, null)
                    DelegationSource(mainEventsSource, commentsSource, dailySource)
                },
                Kind.Factory, emptyList()
            ),
            targetModule
        )

        // FeatureToggles is Kind.Scoped, so the value is built once per scope and then reused. The
        // result is cast to FeatureToggles, and the cast throws ClassCastException if the holder
        // yields another type.
        HashCombiner.registerScoped(
            BeanDefinition(
                scopeQualifier, FeatureToggles::class, null,
                {
                    val textResolver: TextResolver = b(null, TextResolver::class, null)
                    // variant 7 of the holder builds the feature toggles from the text resolver
                    ValueHolder(textResolver, 7).value as FeatureToggles
                },
                Kind.Scoped, emptyList()
            ),
            targetModule
        )
    }
}
