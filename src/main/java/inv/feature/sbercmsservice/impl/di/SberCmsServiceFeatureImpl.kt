package inv.feature.sbercmsservice.impl.di

import action.dispatch.ConditionalActionDispatcher
import action.dispatch.ShareLinkActionHandler
import actionsink.ActionSink
import actionsink.ActionSinkImpl
import analytics.AnalyticsLibraryModule
import sollevel.di.SolleVelModule
import android.util.DisplayMetrics
import e71.ApiModuleProvider
import cache.timeout.KeyedCache
import cache.PermanentCache
import clickaction.ActionHandler
import cmsapi.CmsServiceApi
import cmsapi.CmsServiceApiImpl
import app.di2.AppModule
import app.component.callback.ComponentCallback
import componentcallback.ComponentCallbackHandler
import cms.data.mapper.ButtonConverter
import componentmapping.ButtonConverterImpl
import converters.behavior.ComponentBehaviorConverter
import componentmapping.ComponentBehaviorConverterImpl
import cms.data.mapper.ComponentConverter
import componentmapping.ComponentConverterImpl
import converters.behavior.DocumentBehaviorConverter
import componentmapping.DocumentBehaviorConverterImpl
import app.stories.mapping.ItemMapper
import componentmapping.ItemMapperImpl
import app.layout.mapper.MarginConverter
import componentmapping.MarginConverterImpl
import preview.PreviewPlaceMapper
import componentmapping.PreviewPlaceMapperImpl
import app.stories.mapping.PreviewStyleConverter
import componentmapping.PreviewStyleConverterImpl
import converters.behavior.ScrollConverter
import componentmapping.ScrollConverterImpl
import style.mapper.TextStyleConverter
import componentmapping.TextStyleConverterImpl
import app.render.ComponentBinderFactory
import componentrender.ComponentBinderFactoryImpl
import app.render.ComponentCreatorProvider
import componentrender.ComponentCreatorProviderImpl
import app.viewmodel2.ComponentViewModel
import config.ConfigFeature
import cms.data.mapper.ContainerConverter
import containermapping.ContainerConverterImpl
import cms.data.mapper.ImageConverter
import containermapping.ImageConverterImpl
import cms.data.mapper.SliderConverter
import containermapping.SliderConverterImpl
import app.contentapi.ContentByPlaceLoader
import contentapi.ContentRepo
import app.contentapi.ContentSource
import contentapi.ContentSourceImpl
import app.contentapi.EnterAppNavigator
import contentapi.EnterAppNavigatorImpl
import contentapi.FeedbackRepo
import app.contentapi.FeedbackSink
import contentapi.PlaceInfoRepo
import app.contentapi.PlaceInfoSource
import contentapi.PlaceTitleRepo
import app.profile.SettingsRepository
import app.contentapi.SettingsStore
import app.contentapi.TitleProvider
import app.di.modules.CoreModule
import app.di.meltenor.MelteNorModule
import cms.data.mapper.DocumentConverter
import documentmapping.DocumentConverterImpl
import cms.data.mapper.StoryConverter
import documentmapping.StoryConverterImpl
import app.events.EventSink
import eventsink.EventSinkImpl
import app.di17.FactoryDefinitionsModule
import app.di17.ScopedDefinitionsModule
import app.di.module.DiModule
import feedback.analytics.FeedbackEvents
import normelin.NormeLinFlag
import normelin.NormeLinFlagImpl
import html.spans.AttributeHandler
import htmlparser.AttributeHandlerImpl
import html.spans.ElementStackHandler
import htmlparser.ElementStackHandlerImpl
import html.spans.LinkExtractor
import htmlparser.LinkExtractorImpl
import html.spans.NodeRenderer
import htmlparser.NodeRendererImpl
import html.spans.SpanApplier
import htmlparser.SpanApplierImpl
import html.spans.StringSpanFactory
import htmlparser.StringSpanFactoryImpl
import html.spans.TagHandler
import htmlparser.TagHandlerImpl
import html.spans.WeightSpanApplier
import htmlparser.WeightSpanApplierImpl
import inv.di.FeatureImpl
import inv.feature.sbercmsservice.impl.presentation.clickactions.CloseActionHandler
import inv.feature.sbercmsservice.impl.presentation.clickactions.ExternalDeeplinkActionHandler
import inv.feature.sbercmsservice.impl.presentation.clickactions.ExternalHttpLinkActionHandler
import inv.feature.sbercmsservice.impl.presentation.clickactions.InternalDeeplinkActionHandler
import inv.feature.sbercmsservice.impl.presentation.slider.SliderDocumentViewModel
import inv.network.di.NetworkLibraryApi
import kotlin.reflect.KClass
import app.flags.market.MarketCollectionsFlags
import app.flags.market.MarketCollectionsFlagsImpl
import app.di.navigation.NavigationModule
import org.koin.core.qualifier.named
import org.koin.dsl.ScopeDSL
import banners.PortfolioAvailability
import portfolioavailability.PortfolioAvailabilityImpl
import app.portfolio.PortfolioFormatter
import portfolioformat.PortfolioFormatterImpl
import style.mapper.InlineTextStyleMapper
import previewmapping.InlineTextStyleMapperImpl
import preview.PreviewItemMapper
import previewmapping.PreviewItemMapperImpl
import preview.PromoPreviewMapper
import previewmapping.PromoPreviewMapperImpl
import calsanor.CalsaNorFlags
import calsanor.CalsaNorFlagsImpl
import app.promo.PromoFlags
import app.promo.PromoFlagsImpl
import cms.data.mapper.PromoConverter
import promomapping.PromoConverterImpl
import feedback.api.FeedbackRepository
import inv.feature.promotions.impl.data.repository.FeedbackRepositoryImpl
import feedback.api.StoryPackQuizApi
import repository.StoryPackQuizApiImpl
import app.feedback.mapper.ApplicationRequestConverter
import requestmapping.ApplicationRequestConverterImpl
import component.mapping.ComponentScreenConverter
import requestmapping.ComponentScreenConverterImpl
import app.feedback.mapper.FeedbackEventsConverter
import requestmapping.FeedbackEventsConverterImpl
import app.feedback.mapper.FeedbackMetadataConverter
import requestmapping.FeedbackMetadataConverterImpl
import style.mapper.ColorStopMapper
import shadowmapping.ColorStopMapperImpl
import style.mapper.ShadowMapper
import shadowmapping.ShadowMapperImpl
import promo.banners.flags.SmartBannerToggle
import promo.banners.flags.SmartBannerToggleImpl
import storage.StorageModule
import stories.features.StoriesFeatures
import storiesfeatures.StoriesFeaturesImpl
import app.layout.mapper.AnchorMapper
import stylemapping.AnchorMapperImpl
import content.mapping.ContentItemConverter
import stylemapping.ContentItemConverterImpl
import stylemapping.ContentTypeConverter
import stylemapping.ContentTypeConverterImpl
import style.mapper.FillFilterConverter
import stylemapping.FillFilterConverterImpl
import style.mapper.FillImageConverter
import stylemapping.FillImageConverterImpl
import style.mapper.FillMapper
import stylemapping.FillMapperImpl
import style.mapper.GradientMapper
import stylemapping.GradientMapperImpl
import app.layout.mapper.LayoutMapper
import stylemapping.LayoutMapperImpl
import style.mapper.PointMapper
import stylemapping.PointMapperImpl
import style.mapper.StyleMapper
import stylemapping.StyleMapperImpl
import cms.data.mapper.LinkConverter
import textmapping.LinkConverterImpl
import preview.PreviewConverter
import textmapping.PreviewConverterImpl
import cms.data.mapper.TextConverter
import textmapping.TextConverterImpl
import app.analytics.stories.TutorialAnalytics
import app.analytics.stories.TutorialAnalyticsImpl
import app.tutorial.TutorialState
import app.tutorial.TutorialStateImpl
import tutorials.viewmodel.TutorialViewModel2

internal object SberCmsServiceFeatureImpl : FeatureImpl(AppModule) {

    override val dependencies: List<DiModule> = listOf(
        AnalyticsLibraryModule,
        CoreModule,
        ApiModuleProvider,
        NetworkLibraryApi,
        MelteNorModule,
        NavigationModule,
        ConfigFeature,
        StorageModule,
        FactoryDefinitionsModule,
        SolleVelModule,
        ScopedDefinitionsModule,
    )

    /**
     * Koin resolves each definition when it is first requested, not when it is declared, so the
     * order of the blocks below does not matter. Two unqualified definitions of the same type
     * would clash, so every duplicated type below carries a name.
     */
    override fun definitions(scope: ScopeDSL) {
        with(scope) {
            // factory gives every request a new instance, while scoped keeps one instance for the
            // life of the scope it was created in.
            factory<PortfolioFormatter> { PortfolioFormatterImpl() }

            scoped<CalsaNorFlags> {
                CalsaNorFlagsImpl(inject())
            }

            scoped<StoriesFeatures> {
                StoriesFeaturesImpl(toggleManager = inject())
            }

            scoped<PortfolioAvailability> {
                PortfolioAvailabilityImpl(toggleService = inject())
            }

            scoped<PromoFlags> {
                PromoFlagsImpl(flags = inject())
            }

            scoped<NormeLinFlag> {
                NormeLinFlagImpl(inject())
            }

            scoped<SmartBannerToggle> {
                SmartBannerToggleImpl(
                    service = inject(),
                )
            }

            // get() resolves these dependencies as soon as TutorialStateImpl is built. The
            // inject() calls elsewhere hand over a Lazy that resolves on first access.
            scoped<TutorialState> {
                TutorialStateImpl(
                    storage = get(),
                    getCurrentAppUserUseCase = get(),
                    dispatchersFacade = get(),
                )
            }

            scoped<MarketCollectionsFlags> {
                MarketCollectionsFlagsImpl(
                    flags = inject(),
                )
            }

            // Scoped, so every StringSpanFactory in the scope shares this one DisplayMetrics
            // instance.
            scoped<DisplayMetrics> {
                DisplayMetrics.getSystem()
            }

            scoped<WeightSpanApplier> {
                WeightSpanApplierImpl()
            }

            scoped<SpanApplier> {
                SpanApplierImpl()
            }

            scoped<TagHandler> {
                TagHandlerImpl(converter = inject(), attributeHandler = inject())
            }

            scoped<LinkExtractor> {
                LinkExtractorImpl(tagUtils = inject())
            }

            scoped<ElementStackHandler> {
                ElementStackHandlerImpl()
            }

            scoped<AttributeHandler> {
                AttributeHandlerImpl()
            }

            scoped<NodeRenderer> {
                NodeRendererImpl(linkExtractor = inject(), spanApplier = inject())
            }

            // Scoped with parameters: the String passed by the first caller in a scope fixes the
            // format. Later requests in the same scope get that cached instance and their format
            // argument is ignored. Resolving with no String parameter fails here.
            scoped<StringSpanFactory> { params ->
                val format = params.get<String>()
                StringSpanFactoryImpl(
                    format = format,
                    displayMetrics = inject()
                )
            }

            factory<ComponentBinderFactory> {
                val bindersFactory = ComponentBinderFactoryImpl(factory = inject())
                bindersFactory
            }

            factory<ComponentCreatorProvider> {
                ComponentCreatorProviderImpl(
                    factory = inject(),
                )
            }

            // params[0] is positional, so callers must pass the callback as the first parameter.
            // The binder factory is passed as a lambda, and because ComponentBinderFactory is a
            // factory, each call of the lambda builds a new one.
            factory<ComponentCallback> { params ->
                ComponentCallbackHandler(
                    callback = params[0],
                    componentBinderFactory = { get() },
                    eventSink = inject(),
                    analytics = get(),
                )
            }

            scoped<PlaceInfoSource> { PlaceInfoRepo(dao = inject()) }
            scoped<ContentSource> { ContentSourceImpl(contentApi = inject(), placeDao = inject()) }
            scoped<FeedbackSink> { FeedbackRepo(repository = inject()) }
            scoped<ContentByPlaceLoader> { ContentRepo(contentSource = inject()) }
            scoped<TitleProvider> { PlaceTitleRepo(placeInfoSource = inject()) }

            // The client is resolved eagerly with get(), so a missing client fails when
            // CmsServiceApi is first created, not on first use.
            scoped<CmsServiceApi> {
                CmsServiceApiImpl(
                    client = get(),
                )
            }

            // All three KeyedCache definitions are named, so an unqualified request for KeyedCache
            // has no match. Injection sites must use these exact qualifier strings to reach the
            // intended instance.
            scoped<KeyedCache>(named("SberCmsService_feedback_runtime_cache")) {
                KeyedCache()
            }
            // A separate instance from the quiz PermanentCache below. The two are told apart only
            // by their qualifier strings.
            scoped<PermanentCache>(named("SberCmsService_feedback_permanent_cache")) {
                PermanentCache()
            }
            scoped<KeyedCache>(named("SberCmsService_preview_cache")) {
                KeyedCache()
            }
            scoped<KeyedCache>(named("SberCmsService_content_cache")) {
                KeyedCache()
            }

            // FeedbackRepository is scoped, but FeedbackEvents is a factory. The instance injected
            // here is the one this repository keeps for its whole life in the scope.
            scoped<FeedbackRepository> { FeedbackRepositoryImpl(sink = inject(), feedbackEvents = inject()) }

            scoped<ApplicationRequestConverter> {
                ApplicationRequestConverterImpl(feedbackMetadataConverter = inject())
            }

            scoped<FeedbackMetadataConverter> {
                FeedbackMetadataConverterImpl()
            }

            scoped<FeedbackEventsConverter> {
                FeedbackEventsConverterImpl()
            }

            scoped<MarginConverter> {
                MarginConverterImpl(units = inject())
            }

            scoped<PointMapper> {
                PointMapperImpl(units = inject())
            }

            scoped<ShadowMapper> {
                ShadowMapperImpl(pointMapper = inject(), units = inject())
            }

            scoped<ColorStopMapper> {
                ColorStopMapperImpl(units = inject())
            }

            scoped<GradientMapper> {
                GradientMapperImpl(colorStopMapper = inject(), pointMapper = inject())
            }

            scoped<FillFilterConverter> {
                FillFilterConverterImpl()
            }

            scoped<FillImageConverter> {
                FillImageConverterImpl()
            }

            scoped<FillMapper> {
                FillMapperImpl(
                    gradientMapper = inject(),
                    imageConverter = inject(),
                    filterConverter = inject()
                )
            }

            scoped<InlineTextStyleMapper> {
                InlineTextStyleMapperImpl(units = inject())
            }

            scoped<LayoutMapper> {
                LayoutMapperImpl(
                    marginMapper = inject(),
                    units = inject()
                )
            }

            scoped<AnchorMapper> {
                AnchorMapperImpl()
            }

            scoped<StyleMapper> {
                StyleMapperImpl(
                    layoutMapper = inject(),
                    anchorMapper = inject(),
                    fillMapper = inject(),
                    shadowMapper = inject(),
                    cornersConverter = inject(),
                    marginConverter = inject()
                )
            }

            scoped<ContentItemConverter> {
                ContentItemConverterImpl(
                    componentType = inject(),
                    styleConverter = inject()
                )
            }

            scoped<ContentTypeConverter> {
                ContentTypeConverterImpl()
            }

            scoped<LinkConverter> {
                LinkConverterImpl()
            }

            scoped<TextStyleConverter> {
                TextStyleConverterImpl(
                    styleMapper = inject(),
                    inlineStyleMapper = inject(),
                    units = inject()
                )
            }

            scoped<PreviewConverter> {
                PreviewConverterImpl(
                    itemMapper = inject(),
                    previewStyleConverter = inject(),
                    itemsLoader = inject()
                )
            }

            scoped<PreviewItemMapper> {
                PreviewItemMapperImpl(
                    textStyleConverter = inject(),
                    linkConverter = inject(),
                    modifierConverter = inject()
                )
            }

            scoped<PromoPreviewMapper> {
                PromoPreviewMapperImpl(
                    linkConverter = inject(),
                    textStyleConverter = inject(),
                    modifierConverter = inject(),
                    actionsApi = inject(),
                    feedbackFlags = inject(),
                    promoFlags = inject(),
                )
            }

            scoped<PreviewStyleConverter> {
                PreviewStyleConverterImpl()
            }

            scoped<PreviewPlaceMapper> {
                PreviewPlaceMapperImpl()
            }

            scoped<ItemMapper> {
                ItemMapperImpl(
                    linkConverter = inject(),
                    componentType = inject(),
                    modifierConverter = inject(),
                    textStyleConverter = inject(),
                    units = inject(),
                )
            }

            scoped<ComponentBehaviorConverter> {
                ComponentBehaviorConverterImpl(
                    documentBehaviorConverter = inject(),
                    urlProvider = get(),
                    linkConverter = inject(),
                    paymentLinkNormalizer = get(),
                    cmsDeeplinkProvider = inject(),
                    placeReportEvents = get(),
                )
            }

            scoped<ScrollConverter> {
                ScrollConverterImpl()
            }

            scoped<DocumentBehaviorConverter> {
                DocumentBehaviorConverterImpl(
                    linkConverter = inject(),
                    urlProvider = get()
                )
            }

            scoped<ComponentConverter> {
                ComponentConverterImpl(
                    styleConverter = inject(),
                    componentType = inject(),
                    behaviourConverter = inject(),
                    componentTextStyleConverter = inject(),
                    carouselStoryFavoriteApi = inject(),
                )
            }

            scoped<ButtonConverter> {
                ButtonConverterImpl(
                    linkConverter = inject(),
                    componentTextStyleStyleConverter = inject(),
                    documentBehaviorConverter = inject(),
                    clickActionsApi = inject(),
                    loanDetailsLogger = inject(),
                )
            }

            scoped<TextConverter> {
                TextConverterImpl(
                    textStyleConverter = inject(),
                    linkConverter = inject()
                )
            }

            scoped<ContainerConverter> {
                ContainerConverterImpl(
                    componentType = inject(),
                    styleConverter = inject(),
                    promoFeature = inject(),
                    modifierConverter = inject(),
                )
            }

            scoped<ImageConverter> {
                ImageConverterImpl()
            }

            scoped<SliderConverter> {
                SliderConverterImpl(
                    componentType = inject(),
                    styleConverter = inject(),
                    promoFeature = inject(),
                    modifierConverter = inject(),
                )
            }

            scoped<StoryConverter> {
                StoryConverterImpl(
                    ctaMapper = inject(),
                    sliderConverter = inject(),
                )
            }

            scoped<PromoConverter> {
                PromoConverterImpl(
                    textStyleConverter = inject(),
                    linkConverter = inject(),
                    styleMapper = inject(),
                    behaviourConverter = inject(),
                    actionsApi = inject(),
                )
            }

            scoped<DocumentConverter> {
                DocumentConverterImpl(
                    style = inject(),
                    documentBehaviour = inject(),
                    storyFeatureGate = inject(),
                    portfolioFeatureGate = get(),
                    modifierConverter = inject(),
                )
            }

            scoped<ComponentScreenConverter> {
                ComponentScreenConverterImpl(
                    marketCollectionsFlags = inject(),
                    updatePermissionFlag = inject(),
                    tutorialConverter = inject(),
                )
            }

            // Click action handlers are qualified by their handler class
            factory<ActionHandler>(named<CloseActionHandler>()) {
                CloseActionHandler()
            }

            factory<ActionHandler>(named<ShareLinkActionHandler>()) {
                ShareLinkActionHandler()
            }

            factory<ActionHandler>(named<ExternalHttpLinkActionHandler>()) {
                ExternalHttpLinkActionHandler()
            }

            factory<ActionHandler>(named<ExternalDeeplinkActionHandler>()) {
                ExternalDeeplinkActionHandler()
            }

            factory<ActionHandler>(named<InternalDeeplinkActionHandler>()) {
                InternalDeeplinkActionHandler(deeplinkManager = get())
            }

            // Each dispatcher is built with a freshly resolved handler map, because both are
            // factories.
            factory<ActionHandler>(named<ConditionalActionDispatcher>()) {
                ConditionalActionDispatcher(
                    handlers = get(),
                )
            }

            // Lookup table from handler class to handler. The dispatcher is left out, so it is not
            // among the handlers it receives. A new handler type needs both a named factory above
            // and an entry here. Koin keys definitions by the erased Map class, so another
            // unqualified Map definition in this scope would collide with this one.
            factory<Map<KClass<out ActionHandler>, @JvmSuppressWildcards ActionHandler>> {
                mapOf<KClass<out ActionHandler>, ActionHandler>(
                    CloseActionHandler::class to get(named<CloseActionHandler>()),
                    InternalDeeplinkActionHandler::class to get(named<InternalDeeplinkActionHandler>()),
                    ShareLinkActionHandler::class to get(named<ShareLinkActionHandler>()),
                    ExternalDeeplinkActionHandler::class to get(named<ExternalDeeplinkActionHandler>()),
                    ExternalHttpLinkActionHandler::class to get(named<ExternalHttpLinkActionHandler>()),
                )
            }

            // An unqualified request for ActionHandler returns the conditional dispatcher, not any
            // single handler. Each request builds a new dispatcher together with a new set of
            // handlers.
            factory<ActionHandler> {
                get(named<ConditionalActionDispatcher>())
            }

            scoped<SettingsStore> {
                SettingsRepository(appSettings = inject())
            }

            // Named to keep it apart from the feedback PermanentCache. StoryPackQuizApiImpl below
            // injects it by this exact string.
            scoped<PermanentCache>(named("SberCmsService_quiz_cache")) {
                PermanentCache()
            }

            scoped<StoryPackQuizApi> {
                StoryPackQuizApiImpl(
                    client = inject(),
                    cache = inject(named("SberCmsService_quiz_cache")),
                    storage = inject(),
                )
            }

            // Registered under its concrete type, with no interface binding. Each request yields a
            // new FeedbackEvents.
            factory {
                FeedbackEvents()
            }

            factory<EnterAppNavigator> {
                EnterAppNavigatorImpl()
            }

            // Every collaborator is resolved eagerly with get(). Any missing one makes the first
            // request for ActionSink fail.
            scoped<ActionSink> {
                ActionSinkImpl(
                    clickActionEvents = get(),
                    tutorialAnalytics = get(),
                    deeplinkManager = get(),
                    cmsDeeplinkProvider = get(),
                    ssoDeeplinkManager = get()
                )
            }

            scoped<TutorialAnalytics> {
                TutorialAnalyticsImpl()
            }

            // View models are factories, so each request gets a new instance, and no view-model
            // state is shared across screens through this scope. Their dependencies are lazy and
            // resolve on first use.
            factory<SliderDocumentViewModel> {
                SliderDocumentViewModel(
                    dispatchersFacade = inject(),
                    sliderConverter = inject(),
                    contentApi = inject(),
                    actionSink = inject(),
                )
            }

            factory<ComponentViewModel> {
                ComponentViewModel(
                    dispatchers = inject(),
                    feedbackFlags = inject(),
                    contentApi = inject(),
                    feedbackRepository = inject(),
                    saveHandler = inject(),
                    placeInfoSource = inject(),
                )
            }

            factory<TutorialViewModel2> {
                TutorialViewModel2(
                    inject(),
                    inject(),
                    inject(),
                    inject(),
                )
            }

            // A factory, so each EventSinkImpl gets its own lazily resolved components reference.
            factory<EventSink> { EventSinkImpl(components = inject()) }
        }
    }
}
