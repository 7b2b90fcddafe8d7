/*
 * Registers the push library's objects in a Koin scope by building each BeanDefinition by hand and
 * indexing it in the module. The opt-in is needed because indexPrimaryType, indexSecondaryTypes
 * and the instance factories are Koin internal API. Data flows from the GraphQL service through
 * the repository into the interactor, which also uses the library wrapper. The wrapper receives
 * the per-Type message handlers, the universal handler, the message factory and the shared toggle.
 * Scoped definitions give one instance per scope, while Factory definitions build a new object on
 * each resolution.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.library.push.impl.di

import android.content.Context
import android.content.res.Resources
import apimodule.ApiModuleProvider
import com.fasterxml.jackson.databind.ObjectMapper
import common.CommonFeature
import config.ConfigFeature
import core.CoreFeature
import app.coroutines.DispatcherProvider
import app.di.module.DiModule
import app.di.module.FeatureModule
import com.apollographql.apollo3.ApolloClient
import okhttp3.OkHttpClient
import org.koin.core.definition.indexKey
import inv.library.push.api.di.PushLibraryApi
import inv.library.push.api.di.PushServiceApiToggle
import inv.library.push.api.domain.FullMessageDecoder
import inv.library.push.api.domain.MessageFactory
import inv.library.push.api.domain.PushLibWrapper
import inv.library.push.api.domain.analytics.UniversalPushAnalyticsPlugin
import inv.library.push.api.domain.handler.ChatMessageFlowProvider
import inv.library.push.api.domain.interactor.PushInteractor
import inv.library.push.api.domain.model.Type
import inv.library.push.api.domain.repository.PushRepository
import inv.library.push.api.pushservice.toggles.PushServiceToggle
import inv.library.push.api.pushservice.toggles.PushServiceToggleProvider
import inv.library.push.impl.data.PushGqlService
import inv.library.push.impl.data.PushGqlServiceImpl
import inv.library.push.impl.data.repository.PushRepositoryImpl
import inv.library.push.impl.domain.PushLibWrapperImpl
import inv.library.push.impl.domain.analytics.UniversalPushAnalyticsPluginImpl
import inv.library.push.impl.domain.config.DefaultPushConfig
import inv.library.push.impl.domain.converter.PushEntityToUniversalPushConverter
import inv.library.push.impl.domain.converter.PushEntityToUniversalPushConverterImpl
import inv.library.push.impl.domain.impl.Base64Decoder
import inv.library.push.impl.domain.impl.MessageFactoryImpl
import inv.library.push.impl.domain.impl.parser.UniversalPushParser
import inv.library.push.impl.domain.impl.parser.UniversalPushXmlParserImpl
import inv.library.push.impl.domain.interactor.PushInteractorImpl
import inv.library.push.impl.presentation.converter.BuildButtonParamsToEventButtonConverter
import inv.library.push.impl.presentation.factory.ChatNotificationFactory
import inv.library.push.impl.presentation.factory.DefaultNotificationFactory
import inv.library.push.impl.presentation.factory.PriceChangeNotificationFactory
import inv.library.push.impl.presentation.factory.TradingNotificationFactory
import inv.library.push.impl.presentation.factory.UniversalNotificationFactory
import inv.library.push.impl.presentation.handler.ChatPushMessageHandler
import inv.library.push.impl.presentation.handler.DefaultPushMessageHandler
import inv.library.push.impl.presentation.handler.PriceChangePushMessageHandler
import inv.library.push.impl.presentation.handler.TradingPushMessageHandler
import inv.library.push.impl.presentation.handler.UniversalPushMessageHandler
import inv.library.push.impl.presentation.viewmodel.UniversalPushProxyViewModel
import inv.network.di.NetworkLibraryApi
import app.keys.KClassKey
import listeners.ValueListener
import org.koin.dsl.ScopeDSL
import networkcore.FeatureDependencyNetwork
import networkcore.NetworkCoreRequestKey
import news.feed2.NewsFeedCallbacks
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import app.remote.TextResolver
import app.settings.DeviceInfoSource
import shared.SharedFeature
import app.version.AppVersion
import visibility.AppVisibilityDetector

/**
 * Kotlin object, so every reference to PushLibraryImpl uses the same module instance, which
 * FeatureModule ties to PushLibraryApi.
 */
object PushLibraryImpl : FeatureModule(PushLibraryApi) {
    /**
     * Types resolved below but not defined in this module, such as ApolloClient, Context,
     * ValueListener and OkHttpClient, are expected to come from these features.
     */
    override val dependencies: List<DiModule> = listOf(
        CoreFeature,
        FeatureDependencyNetwork,
        NetworkLibraryApi,
        SharedFeature,
        ConfigFeature,
        ApiModuleProvider,
        CommonFeature
    )

    /**
     * Every definition follows the same pattern: a BeanDefinition built from the scope qualifier,
     * the primary type, a null qualifier, a creation lambda, a kind and an empty secondary-type
     * list, wrapped in an instance factory and then indexed. The get calls run only when the
     * lambda runs, at resolution time, so a definition may depend on types declared further down
     * or supplied by the dependency features.
     */
    override fun definitions(scope: ScopeDSL): Unit = with(scope) {
        // Kind.Scoped matches the ScopedInstanceFactory wrappers, so these types are created once
        // per scope instance and shared by every consumer in that scope.
        val kind = Kind.Scoped
        val pushGqlServiceFactory = ScopedInstanceFactory(
            BeanDefinition<PushGqlService>(scopeQualifier, PushGqlService::class, null, {
                // ApolloClient and AppVersion are not defined here and must come from one of the
                // listed dependency features, or resolution fails when the service is first
                // requested.
                PushGqlServiceImpl(
                    apolloClient = get<ApolloClient>(ApolloClient::class, null, null),
                    appVersion = get<AppVersion>(AppVersion::class, null, null)
                )
            }, kind, emptyList())
        )
        // Indexing registers the factory under a key built from the primary type, the qualifier
        // and the scope qualifier. Without this call the definition exists but cannot be resolved.
        module.indexPrimaryType(pushGqlServiceFactory)
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<PushRepository>(scopeQualifier, PushRepository::class, null, {
                // Gets the scoped GraphQL service, so the repository and any other consumer in the
                // same scope share one service instance.
                PushRepositoryImpl(get<PushGqlService>(PushGqlService::class, null, null))
            }, kind, emptyList())))
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<PushInteractor>(scopeQualifier, PushInteractor::class, null, {
                // DispatcherProvider is passed by position as the third argument, so it depends on
                // the constructor's parameter order.
                PushInteractorImpl(
                    pushRepository = get<PushRepository>(PushRepository::class, null, null),
                    pushLibWrapper = get<PushLibWrapper>(PushLibWrapper::class, null, null),
                    get<DispatcherProvider>(DispatcherProvider::class, null, null),
                )
            }, kind, emptyList())))
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<PushLibWrapper>(scopeQualifier, PushLibWrapper::class, null, {
                // The OkHttpClient is requested with the KClassKey(NetworkCoreRequestKey::class)
                // qualifier, so only a client registered under that exact qualifier satisfies it.
                // DefaultPushConfig is created inline rather than resolved, so each wrapper
                // instance gets its own config. The map ties CHAT, PRICE_CHANGE and TRADING to
                // their handlers, and the universal handler is passed separately.
                PushLibWrapperImpl(
                    context = get<Context>(Context::class, null, null),
                    httpClient = get<OkHttpClient>(OkHttpClient::class, KClassKey(NetworkCoreRequestKey::class), null),
                    DefaultPushConfig(
                        get<DeviceInfoSource>(DeviceInfoSource::class, null, null)
                    ),
                    mapOf(
                        Type.CHAT to get<ChatPushMessageHandler>(ChatPushMessageHandler::class, null, null),
                        Type.PRICE_CHANGE to get<PriceChangePushMessageHandler>(
                            PriceChangePushMessageHandler::class, null, null
                        ),
                        Type.TRADING to get<TradingPushMessageHandler>(TradingPushMessageHandler::class, null, null)
                    ),
                    get<UniversalPushMessageHandler>(UniversalPushMessageHandler::class, null, null),
                    pushServiceToggle = get<PushServiceToggle>(PushServiceToggle::class, null, null),
                    messageFactory = get<MessageFactory>(MessageFactory::class, null, null),
                    get<NewsFeedCallbacks>(NewsFeedCallbacks::class, null, null)
                )
            }, kind, emptyList())))

        // Kept in a variable because the same factory is indexed a second time below under an
        // extra type.
        val chatHandlerFactory = ScopedInstanceFactory(
            BeanDefinition<ChatPushMessageHandler>(scopeQualifier, ChatPushMessageHandler::class, null, {
                // The notification factories are built inline from Context and are not registered,
                // so they cannot be resolved on their own.
                ChatPushMessageHandler(
                    notificationFactory = ChatNotificationFactory(
                        get<Context>(Context::class, null, null)
                    ),
                    get<ValueListener>(ValueListener::class, null, null),
                    appVisibilityDetector = get<AppVisibilityDetector>(AppVisibilityDetector::class, null, null)
                )
            }, kind, emptyList())
        )
        module.indexPrimaryType(chatHandlerFactory)
        // The chat handler is also resolvable as ChatMessageFlowProvider
        val flowProviderClass = ChatMessageFlowProvider::class
        val chatHandlerDefinition = chatHandlerFactory.beanDefinition
        // The extra type must be appended before indexSecondaryTypes runs, because that call reads
        // this list. Both keys then point to one factory, so resolving ChatMessageFlowProvider
        // returns the same scoped object as ChatPushMessageHandler.
        chatHandlerDefinition.secondaryTypes = chatHandlerDefinition.secondaryTypes + flowProviderClass
        module.indexSecondaryTypes(chatHandlerFactory)
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<PriceChangePushMessageHandler>(scopeQualifier, PriceChangePushMessageHandler::class, null, {
                PriceChangePushMessageHandler(
                    notificationFactory = PriceChangeNotificationFactory(
                        get<Context>(Context::class, null, null)
                    ),
                    get<ValueListener>(ValueListener::class, null, null)
                )
            }, kind, emptyList())))
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<TradingPushMessageHandler>(scopeQualifier, TradingPushMessageHandler::class, null, {
                // The trading notification factory also takes the scoped PushServiceToggle, the
                // same instance the wrapper and message factory receive.
                TradingPushMessageHandler(
                    notificationFactory = TradingNotificationFactory(
                        get<Context>(Context::class, null, null),
                        pushServiceToggle = get<PushServiceToggle>(PushServiceToggle::class, null, null)
                    ),
                    get<ValueListener>(ValueListener::class, null, null)
                )
            }, kind, emptyList())))
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<DefaultPushMessageHandler>(scopeQualifier, DefaultPushMessageHandler::class, null, {
                DefaultPushMessageHandler(
                    notificationFactory = DefaultNotificationFactory(),
                    get<ValueListener>(ValueListener::class, null, null)
                )
            }, kind, emptyList())))
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<UniversalPushMessageHandler>(scopeQualifier, UniversalPushMessageHandler::class, null, {
                // Gets the scoped analytics plugin, so events from this notification factory and
                // from UniversalPushProxyViewModel go to one plugin instance.
                UniversalPushMessageHandler(
                    notificationFactory = UniversalNotificationFactory(
                        universalPushAnalyticsPlugin = get<UniversalPushAnalyticsPlugin>(
                            UniversalPushAnalyticsPlugin::class, null, null
                        ),
                    ),
                    get<ValueListener>(ValueListener::class, null, null)
                )
            }, kind, emptyList())))
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<PushServiceToggle>(scopeQualifier, PushServiceToggle::class, null, {
                // A new PushServiceToggleProvider is built each time this lambda runs, and only
                // its toggle is kept. Because the definition is scoped, the lambda runs once per
                // scope, so all toggle consumers in a scope see the same object.
                PushServiceToggleProvider(
                    textResolver = get<TextResolver>(TextResolver::class, null, null)
                ).toggle
            }, kind, emptyList())))
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<UniversalPushAnalyticsPlugin>(scopeQualifier, UniversalPushAnalyticsPlugin::class, null, {
                // Scoped so the universal notification factory and the view model share this
                // instance.
                UniversalPushAnalyticsPluginImpl()
            }, kind, emptyList())))
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<BuildButtonParamsToEventButtonConverter>(
                scopeQualifier, BuildButtonParamsToEventButtonConverter::class, null, {
                    BuildButtonParamsToEventButtonConverter()
                }, kind, emptyList()
            )))

        // Definitions below create a new instance on every request
        val factoryKind = Kind.Factory
        // A new view model is built on every request. Its toggle, analytics plugin and converter
        // are scoped, though, so every view model in a scope shares them.
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition<UniversalPushProxyViewModel>(scopeQualifier, UniversalPushProxyViewModel::class, null, {
                UniversalPushProxyViewModel(
                    pushServiceToggle = get<PushServiceToggle>(PushServiceToggle::class, null, null),
                    universalPushAnalyticsPlugin = get<UniversalPushAnalyticsPlugin>(
                        UniversalPushAnalyticsPlugin::class, null, null
                    ),
                    resources = get<Resources>(Resources::class, null, null),
                    get<BuildButtonParamsToEventButtonConverter>(
                        BuildButtonParamsToEventButtonConverter::class, null, null
                    )
                )
            }, factoryKind, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition<MessageFactory>(scopeQualifier, MessageFactory::class, null, {
                // Because MessageFactory and its decoder, converter and parser are all Factory
                // kind, each resolution builds a fresh set. For example, resolving MessageFactory
                // once creates two Base64Decoder instances: one passed directly and one inside the
                // converter.
                MessageFactoryImpl(
                    objectMapper = get<ObjectMapper>(ObjectMapper::class, null, null),
                    get<FullMessageDecoder>(FullMessageDecoder::class, null, null),
                    get<PushEntityToUniversalPushConverter>(
                        PushEntityToUniversalPushConverter::class, null, null
                    ),
                    get<UniversalPushParser>(UniversalPushParser::class, null, null),
                    pushServiceToggle = get<PushServiceToggle>(PushServiceToggle::class, null, null)
                )
            }, factoryKind, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition<FullMessageDecoder>(scopeQualifier, FullMessageDecoder::class, null, {
                // Every FullMessageDecoder request resolves to a new Base64Decoder.
                Base64Decoder()
            }, factoryKind, emptyList())))
        // Every UniversalPushParser request resolves to a new UniversalPushXmlParserImpl.
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition<UniversalPushParser>(scopeQualifier, UniversalPushParser::class, null, {
                UniversalPushXmlParserImpl()
            }, factoryKind, emptyList())))
        module.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(
            BeanDefinition<PushEntityToUniversalPushConverter>(
                scopeQualifier, PushEntityToUniversalPushConverter::class, null, {
                    // Gets its own decoder through a Factory definition, not the instance
                    // MessageFactoryImpl receives.
                    PushEntityToUniversalPushConverterImpl(
                        get<FullMessageDecoder>(FullMessageDecoder::class, null, null)
                    )
                }, factoryKind, emptyList()
            )))
        // Although it follows the Factory definitions, this one uses the Scoped kind. It wraps the
        // same per-scope PushServiceToggle that the other consumers use.
        module.indexPrimaryType(ScopedInstanceFactory(
            BeanDefinition<PushServiceApiToggle>(scopeQualifier, PushServiceApiToggle::class, null, {
                PushServiceApiToggleImpl(
                    pushServiceToggle = get<PushServiceToggle>(PushServiceToggle::class, null, null)
                )
            }, kind, emptyList())))
    }
}
