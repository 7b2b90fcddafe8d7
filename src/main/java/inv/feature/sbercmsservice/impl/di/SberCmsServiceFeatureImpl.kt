/*
 * Declares, in one Koin scope, the objects this feature uses: feature flags, an HTML-to-spans
 * parsing chain, component rendering factories, content, promo, feedback and quiz interactors and
 * repositories, qualified caches, a large set of converters from CMS data to domain models,
 * click-action handlers with their dispatcher, and view models. The object pairs a list of
 * dependency modules with a definitions method that fills the ScopeDSL it is handed. Each entry
 * passes the Koin scope and the caller's parameters to a separate definition class, which builds
 * the instance and pulls its own inputs from the scope. Scoped entries are built once per scope
 * instance and then shared, while factory entries are rebuilt on every request. Koin resolves a
 * definition only when it is requested, so an entry may depend on one declared further down.
 */
package inv.feature.sbercmsservice.impl.di

import action.dispatch.ConditionalActionDispatcher
import action.dispatch.ShareLinkActionHandler
import actionsink.ActionSink
import analytics.AnalyticsLibraryModule
import sollevel.di.SolleVelModule
import android.util.DisplayMetrics
import apimodule.ApiModuleProvider
import app.di2.AppModule
import app.component.callback.ComponentCallback
import cms.data.mapper.ButtonConverter
import converters.behavior.ComponentBehaviorConverter
import cms.data.mapper.ComponentConverter
import converters.behavior.DocumentBehaviorConverter
import app.stories.mapping.ItemMapper
import app.layout.mapper.MarginConverter
import preview.PreviewPlaceMapper
import app.stories.mapping.PreviewStyleConverter
import converters.behavior.ScrollConverter
import style.mapper.TextStyleConverter
import app.render.ComponentBinderFactory
import app.render.ComponentCreatorProvider
import app.viewmodel2.ComponentViewModel
import config.ConfigFeature
import cms.data.mapper.ContainerConverter
import cms.data.mapper.ImageConverter
import cms.data.mapper.SliderConverter
import app.contentapi.ContentByPlaceLoader
import app.contentapi.ContentSource
import app.contentapi.EnterAppNavigator
import app.contentapi.FeedbackSink
import app.contentapi.PlaceInfoSource
import app.contentapi.SettingsStore
import app.contentapi.TitleProvider
import core.CoreModule
import app.di.meltenor.MelteNorModule
import app.keys.KClassKey
import app.keys.StringKey
import cms.data.mapper.DocumentConverter
import cms.data.mapper.StoryConverter
import app.events.EventSink
import app.di17.FactoryDefinitionsModule
import app.di17.ScopedDefinitionsModule
import app.di.module.DiModule
import feedback.analytics.FeedbackEvents
import normelin.NormeLinFlag
import html.spans.AttributeHandler
import html.spans.ElementStackHandler
import html.spans.LinkExtractor
import html.spans.NodeRenderer
import html.spans.SpanApplier
import html.spans.StringSpanFactory
import html.spans.TagHandler
import html.spans.WeightSpanApplier
import inv.di.FeatureImpl
import inv.feature.sbercmsservice.api.domain.models.actions.ActionType
import inv.feature.sbercmsservice.impl.presentation.clickactions.CloseActionHandler
import inv.feature.sbercmsservice.impl.presentation.clickactions.ExternalDeeplinkActionHandler
import inv.feature.sbercmsservice.impl.presentation.clickactions.ExternalHttpLinkActionHandler
import inv.feature.sbercmsservice.impl.presentation.clickactions.InternalDeeplinkActionHandler
import inv.feature.sbercmsservice.impl.presentation.slider.SliderDocumentViewModel
import inv.network.di.NetworkLibraryApi
import app.flags.market.MarketCollectionsFlags
import app.di.navigation.NavigationModule
import org.koin.core.qualifier.named
import org.koin.dsl.ScopeDSL
import banners.PortfolioAvailability
import banners.PromoBannerFlags
import portfolioavailability.PortfolioAvailabilityImpl
import app.portfolio.PortfolioFormatter
import style.mapper.InlineTextStyleMapper
import preview.PreviewItemMapper
import preview.PromoPreviewMapper
import calsanor.CalsaNorFlags
import app.promo.PromoFlags
import cms.data.mapper.PromoConverter
import feedback.api.FeedbackRepository
import feedback.api.StoryPackQuizApi
import app.feedback.mapper.ApplicationRequestConverter
import component.mapping.ComponentScreenConverter
import app.feedback.mapper.FeedbackEventsConverter
import app.feedback.mapper.FeedbackMetadataConverter
import style.mapper.ColorStopMapper
import style.mapper.ShadowMapper
import promo.PromoService
import promo.banners.flags.SmartBannerToggle
import storage.StorageModule
import stories.features.StoriesFeatures
import app.layout.mapper.AnchorMapper
import content.mapping.ContentIdRequestConverter
import content.mapping.ContentItemConverter
import style.mapper.FillFilterConverter
import style.mapper.FillImageConverter
import style.mapper.FillMapper
import style.mapper.GradientMapper
import app.layout.mapper.LayoutMapper
import style.mapper.PointMapper
import style.mapper.StyleMapper
import cms.data.mapper.LinkConverter
import preview.PreviewConverter
import cms.data.mapper.TextConverter
import app.analytics.stories.TutorialAnalytics
import app.tutorial.TutorialState
import tutorials.viewmodel.TutorialViewModel2
import ui.navigation.FragmentNavigator
import contentapi.SettingsRepository
import marketcollections.MarketCollectionsFlagsImpl
import promoflags.PromoFlagsImpl
import repository.FeedbackRepositoryImpl
import smartbanner.SmartBannerToggleImpl
import tutorialanalytics.TutorialAnalyticsImpl
import tutorialstate.TutorialStateImpl

/**
 * A Kotlin object, so one instance carries both the dependency list and the definitions, and
 * AppModule is fixed at construction through the FeatureImpl superclass.
 */
internal object SberCmsServiceFeatureImpl : FeatureImpl(AppModule) {

    /**
     * Modules this feature declares it depends on. Their definitions are not repeated below, so
     * inputs the definition classes fetch with get() can come from these modules rather than from
     * this scope.
     */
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
     * Fills the scope with this feature's bindings. Nothing is built here: each lambda runs later,
     * when its type is first requested (scoped) or on each request (factory).
     */
    override fun definitions(scope: ScopeDSL) {
        // Lets the scoped and factory calls below use the ScopeDSL as their receiver. Inside each
        // lambda, this is the resolving Scope and it is the ParametersHolder passed by the caller.
        with(scope) {
            // A factory, unlike the flag bindings that follow, so each request gets a fresh
            // formatter built from that request's parameters.
            factory<PortfolioFormatter> { PortfolioValueFormatterFactory(this, it) }

            // Flag objects are scoped: the first request builds the instance, and later requests
            // in the same scope get that same object.
            scoped<CalsaNorFlags> { CalsaNorFlagsFactory(this, it) }

            scoped<StoriesFeatures> { StoriesFeaturesFactory(this, it) }

            // Built inline rather than through a definition class. The get() call infers its type
            // from the toggleService parameter and resolves when this binding is first requested,
            // and the caller's parameters are ignored.
            scoped<PortfolioAvailability> { PortfolioAvailabilityImpl(toggleService = get()) }

            scoped<PromoFlags> { PromoFlagsFactory(this, it) }

            scoped<PromoBannerFlags> { PromoBannerFlagsFactory(this, it) }

            scoped<NormeLinFlag> { NormeLinFlagFactory(this, it) }

            scoped<SmartBannerToggle> { SmartBannerToggleFactory(this, it) }

            scoped<TutorialState> { TutorialStateFactory(this, it) }

            scoped<MarketCollectionsFlags> { MarketCollectionsFlagsFactory(this, it) }

            // Scoped, so every span factory in the scope shares this one DisplayMetrics instance.
            scoped<DisplayMetrics> { SberCmsServiceFeatureImplHtmlParser1(this, it) }

            // The HTML parsing pieces are scoped, so each is built once per scope. The pieces that
            // depend on each other fetch those neighbours from the scope at construction, and so
            // they receive these same shared instances.
            scoped<WeightSpanApplier> { SberCmsServiceFeatureImplHtmlParser2(this, it) }

            scoped<SpanApplier> { SberCmsServiceFeatureImplHtmlParser3(this, it) }

            scoped<TagHandler> { SberCmsServiceFeatureImplHtmlParser4(this, it) }

            scoped<LinkExtractor> { SberCmsServiceFeatureImplHtmlParser5(this, it) }

            scoped<ElementStackHandler> { SberCmsServiceFeatureImplHtmlParser6(this, it) }

            scoped<AttributeHandler> { SberCmsServiceFeatureImplHtmlParser7(this, it) }

            // Injection sites see only the bound type, NodeRenderer. The builder class behind it
            // could be swapped here without touching them.
            scoped<NodeRenderer> { SpannedTextBuilderFactory(this, it) }

            // The top of the span chain: asking for StringSpanFactory triggers the lazy creation
            // of the scoped pieces it depends on.
            scoped<StringSpanFactory> { HtmlTextParserFactory(this, it) }

            // params[0] and params[1] are positional: the action handler, then the touch listener.
            factory<ComponentBinderFactory> { SberCmsServiceFeatureImplDefinitions1(this, it) }

            // A factory, so each caller gets a new provider instead of sharing one across views.
            factory<ComponentCreatorProvider> { SberCmsServiceFeatureImplDefinitions2(this, it) }

            // Inflater, parent, action handler, touch listener and user answer, in that order.
            factory<ComponentCallback> { SberCmsServiceFeatureImplDefinitions3(this, it) }

            // These sources and sinks are scoped, so any state they hold is shared by every
            // consumer in the same scope.
            scoped<PlaceInfoSource> { PromoPreviewInteractorFactory(this, it) }
            scoped<ContentSource> { ContentIdLoaderFactory(this, it) }
            scoped<FeedbackSink> { PromoFeedbackInteractorFactory(this, it) }
            scoped<ContentByPlaceLoader> { PromoCompoundInteractorFactory(this, it) }
            scoped<TitleProvider> { TitleSourceFactory(this, it) }

            // Scoped, so every consumer in the scope gets the same PromoService instance.
            scoped<PromoService> { PromoServiceFactory(this, it) }

            // The caches are named, so an unqualified request for a cache has no match. Injection
            // sites must use these exact qualifier strings to reach the intended instance.
            scoped(StringKey("SberCmsService_feedback_runtime_cache"), definition = FeedbackRuntimeCacheFactory)
            // A separate instance from the quiz cache below. The two are told apart only by their
            // qualifier strings.
            scoped(StringKey("SberCmsService_feedback_permanent_cache"), definition = FeedbackPermanentCacheFactory)
            // The preview and content caches are also keyed by StringKey, so a lookup must pass
            // the identical string to get them.
            scoped(StringKey("SberCmsService_preview_cache"), definition = PreviewCacheFactory)
            scoped(StringKey("SberCmsService_content_cache"), definition = ContentCacheFactory)
            // The tutorial analytics keeps its runtime cache here, the one unqualified ActionSink.
            scoped<ActionSink<String>> {
                // The definition class is not statically typed as ActionSink<String>. Generic
                // arguments are erased at runtime, so this cast checks only the raw type, and an
                // element-type mismatch would show up where the sink is used.
                @Suppress("UNCHECKED_CAST")
                SberCmsServiceFeatureImplDefinitions6(this, it) as ActionSink<String>
            }

            // The binding's type is FeedbackRepository, whatever its builder class is called, and
            // it is shared for the life of the scope.
            scoped<FeedbackRepository> { PromoRepositoryFactory(this, it) }

            // Converters and mappers are scoped: each is built once per scope and then reused.
            // Mappers that take other mappers pull them from the scope on creation, so nested
            // mappers are shared, not duplicated.
            scoped<ApplicationRequestConverter> { ConverterFactory34(this, it) }

            scoped<FeedbackMetadataConverter> { ConverterFactory33(this, it) }

            scoped<FeedbackEventsConverter> { ConverterFactory32(this, it) }

            scoped<MarginConverter> { ConverterFactory31(this, it) }

            scoped<PointMapper> { ConverterFactory30(this, it) }

            scoped<ShadowMapper> { ConverterFactory29(this, it) }

            scoped<ColorStopMapper> { ConverterFactory28(this, it) }

            scoped<GradientMapper> { ConverterFactory27(this, it) }

            scoped<FillFilterConverter> { ConverterFactory26(this, it) }

            scoped<FillImageConverter> { ConverterFactory25(this, it) }

            scoped<FillMapper> { ConverterFactory24(this, it) }

            scoped<InlineTextStyleMapper> { ConverterFactory23(this, it) }

            scoped<LayoutMapper> { ConverterFactory20(this, it) }

            // The explicit cast means a definition that returns the wrong type fails with
            // ClassCastException when AnchorMapper is first resolved, not when the scope is
            // declared.
            scoped<AnchorMapper> { AnchorMapperDefinition(this, it) as AnchorMapper }

            scoped<StyleMapper> { StyleMapperDefinition(this, it) as StyleMapper }

            scoped<ContentItemConverter> { ConverterFactory7(this, it) }

            scoped<ContentIdRequestConverter> { ConverterFactory6(this, it) }

            scoped<LinkConverter> { ConverterFactory5(this, it) }

            scoped<TextStyleConverter> { ConverterFactory4(this, it) }

            scoped<PreviewConverter> { ConverterFactory3(this, it) }

            scoped<PreviewItemMapper> { ConverterFactory2(this, it) }

            scoped<PromoPreviewMapper> { ConverterFactory38(this, it) }

            scoped<PreviewStyleConverter> { ConverterFactory35(this, it) }

            scoped<PreviewPlaceMapper> { PreviewPlaceMapperDefinition(this, it) as PreviewPlaceMapper }

            scoped<ItemMapper> { ConverterFactory37(this, it) }

            scoped<ComponentBehaviorConverter> { ConverterFactory21(this, it) }

            scoped<ScrollConverter> { ConverterFactory22(this, it) }

            scoped<DocumentBehaviorConverter> { DocumentBehaviorConverterDefinition(this, it) as DocumentBehaviorConverter }

            scoped<ComponentConverter> { ComponentConverterDefinition(this, it) as ComponentConverter }

            scoped<ButtonConverter> { ButtonConverterDefinition(this, it) as ButtonConverter }

            scoped<TextConverter> { TextConverterDefinition(this, it) as TextConverter }

            scoped<ContainerConverter> { ContainerConverterDefinition(this, it) as ContainerConverter }

            scoped<ImageConverter> { ImageConverterDefinition(this, it) as ImageConverter }

            // Unlike the cast bindings around it, this builder's result is typed directly as
            // SliderConverter.
            scoped<SliderConverter> { SberCmsServiceFeatureImplConverters9(this, it) }

            scoped<StoryConverter> { StoryConverterDefinition(this, it) as StoryConverter }

            scoped<PromoConverter> { PromoConverterDefinition(this, it) as PromoConverter }

            // DocumentConverter is also typed directly, with no cast.
            scoped<DocumentConverter> { SberCmsServiceFeatureImplConverters8(this, it) }

            scoped<ComponentScreenConverter> { ConverterFactory36(this, it) }

            // Click action handlers are qualified by their handler class
            factory<FragmentNavigator>(KClassKey(CloseActionHandler::class)) { CloseActionDefinition(this, it) as FragmentNavigator }

            // Every handler is bound to the same FragmentNavigator type, so only the KClassKey
            // qualifier tells them apart. A lookup without that exact key falls through to the
            // unqualified dispatcher further down.
            factory<FragmentNavigator>(KClassKey(ShareLinkActionHandler::class)) { ShareLinkActionDefinition(this, it) as FragmentNavigator }

            factory<FragmentNavigator>(KClassKey(ExternalHttpLinkActionHandler::class)) { ExternalHttpLinkActionDefinition(this, it) as FragmentNavigator }

            factory<FragmentNavigator>(KClassKey(ExternalDeeplinkActionHandler::class)) { ExternalDeeplinkActionDefinition(this, it) as FragmentNavigator }

            factory<FragmentNavigator>(KClassKey(InternalDeeplinkActionHandler::class)) { InternalDeeplinkActionDefinition(this, it) as FragmentNavigator }

            // The conditional dispatcher picks between the external and the internal deeplink
            // handlers.
            factory<FragmentNavigator>(KClassKey(ConditionalActionDispatcher::class)) { ConditionalActionDefinition(this, it) as FragmentNavigator }

            // Lookup table from action type to handler. A new handler type needs both a
            // qualified factory above and an entry in this table. Koin keys definitions by the
            // erased Map class, so another unqualified Map definition in this scope would collide
            // with this one.
            factory<Map<ActionType, FragmentNavigator>> {
                // The erased Map type means this cast cannot check key or value types at runtime.
                @Suppress("UNCHECKED_CAST")
                ActionTypeMapDefinition(this, it) as Map<ActionType, FragmentNavigator>
            }

            // An unqualified request for FragmentNavigator returns the dispatcher by action type.
            // Each request builds a new dispatcher together with a new set of handlers.
            factory<FragmentNavigator> { ActionTypeDispatcherDefinition(this, it) as FragmentNavigator }

            // Scoped, so every consumer in the scope shares one SettingsStore.
            scoped<SettingsStore> { QuizInteractorFactory(this, it) }

            // The quiz API is scoped and shared, while the cache it relies on is bound separately
            // under a name just below.
            scoped<StoryPackQuizApi> { QuizRepositoryFactory(this, it) }

            // Named to keep it apart from the feedback cache. QuizRepositoryImpl injects it by
            // this exact string.
            scoped(named("SberCmsService_quiz_cache"), definition = QuizCacheFactory)

            // Each request yields a new FeedbackEvents.
            factory<FeedbackEvents> { SberCmsServiceFeatureImplDefinitions4(this, it) }

            // A factory, so each request gets a new navigator built from that call's parameters.
            factory<EnterAppNavigator> { SberCmsServiceFeatureImplDefinitions5(this, it) }

            // Scoped, so this single analytics instance outlives the view models below that are
            // created per request.
            scoped<TutorialAnalytics> { SberCmsServiceFeatureImplDefinitions7(this, it) }

            // View models are factories, so each request gets a new instance, and no view-model
            // state is shared across screens through this scope.
            factory<SliderDocumentViewModel> { SberCmsServiceFeatureImplDefinitions8(this, it) }

            // The caller's parameters reach the view model's builder unchanged through it, so each
            // instance can be tied to the screen that requested it.
            factory<ComponentViewModel> { SberCmsServiceFeatureImplDefinitions9(this, it) }

            // A factory like the others, so a tutorial view model keeps no state between requests.
            factory<TutorialViewModel2> { SberCmsServiceFeatureImplDefinitions10(this, it) }

            // Each request builds a new EventSink, so two consumers that resolve it separately do
            // not share an instance.
            factory<EventSink> { SberCmsServiceFeatureImplDefinitions11(this, it) }
        }
    }
}
