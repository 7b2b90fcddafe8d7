/*
 * Registers the chat feature's object graph with Koin. It names the modules that must supply
 * outside types, and inside one scope it binds the chat repositories, interactors, analytics, push
 * agreement source and the chat view model. A scoped binding builds one instance per scope and
 * hands it to every consumer, so ChatRepository and ChatDraftStore are shared. A factory binding
 * builds a new instance on each request. Definitions are lazy, so their order here does not
 * matter, but every get() needs a matching binding, here or in a dependency module, when it is
 * resolved.
 */
package inv.feature.chat.impl.di

import account.AccountApi
import accounts.AccountsModule
import tracking.AnalyticsTracker
import analyticsmodule.AnalyticsLibraryModule
import android.content.Context
import apiconfig.ApiClientConfig
import app.config.availability.AvailabilityProvider
import availabilitymodule.AvailabilityModule
import app.chat.flags.ChatFeatureFlagsImpl
import chat.analytics.ChatScreenAnalytics
import chat.analytics.ChatScreenEvents
import chat.analytics.QuestionCardAnalytics
import chat.analytics.QuestionCardEvents
import chatapi.ChatApiModule
import chatapi.ChatFeatureApi
import app.chat2.ChatEmergencyConfig
import app.chat2.ChatEmergencyConfigImpl
import app.flow.delegate.DismissibleDelegate
import chatcore.AgreementSource
import chatcore.ChatCoreRepository
import chatcore.ChatRepository
import repository.ChatDataRepository
import app.flow.delegate.Dismissible as StatefulAction
import app.chat.ChatHistoryRepository
import app.chat.ChatPushSettingsSource as ChatPushInteractor
import app.chat.flags.ChatFeatureFlags
import app.callbacks3.StatefulAction as ChatActionNotifier
import app.flow.delegate.PortfolioStateStore as ChatInteractor
import app.chat2.ChatNotifierAdapter
import app.chat.mapper.ChatItemMapper
import chatnotifier.ChatNotifier
import app.callbacks3.PopularQuestionsCache
import chat3.ChatDraftStore
import chat3.ChatPreferencesStore
import app.chat3.SwitchingChatPushRepository
import portfolio.agreement2.AgreementRepositoryStub
import app.di.modules.CoreModule
import di.factory.FactoryModuleTwo
import koin2.KoinModuleDefinitions
import app.coroutines.DispatcherProvider
import org.koin.dsl.ScopeDSL
import featurenetwork.FeatureDependencyNetwork
import com.apollographql.apollo3.ApolloClient
import inv.di.FeatureImpl
import inv.feature.chat.impl.data.ChatDataSource
import inv.feature.chat.impl.data.ChatPushPropsGqlServiceImpl
import inv.feature.chat.impl.data.repository.ChatCoreRepositoryImpl
import inv.feature.chat.impl.data.repository.ChatCoreRepositoryProxy
import inv.feature.chat.impl.data.repository.ChatPushRepositoryImpl
import inv.feature.chat.impl.data.repository.ChatRepositoryImpl
import inv.feature.chat.impl.domain.interactor.ChatCoreInteractorImpl
import inv.feature.chat.impl.domain.interactor.ChatInteractorImpl
import inv.feature.chat.impl.domain.interactor.ChatPushInteractorImpl
import inv.feature.chat.impl.presentation.viewmodel.ChatViewModel
import inv.network.api.WebServiceExecutor
import inv.network.di.NetworkLibraryApi
import app.di.module.MutableModule
import app.di.navigation.NavigationModule
import profile.ProfileModule
import push.PushModule
import app.resources.ResourceText
import app.portfolio.toggle.ExpandableState
import app.remote.TextResolver
import bundle.BundleBuilder
import chatcore.GetSelectionQuery

/**
 * Declared as an object, so there is a single ChatFeatureImpl instance; it passes ChatFeatureApi
 * to FeatureImpl.
 */
object ChatFeatureImpl : FeatureImpl(ChatFeatureApi) {
    /**
     * These modules must supply every type resolved by get() below that this object does not
     * define itself, such as AnalyticsTracker, ApolloClient, WebServiceExecutor and Context.
     */
    override val dependencies: List<MutableModule> = listOf(
        AnalyticsLibraryModule,
        ChatApiModule,
        AvailabilityModule,
        CoreModule,
        PushModule,
        NavigationModule,
        FeatureDependencyNetwork,
        NetworkLibraryApi,
        ProfileModule,
        AccountsModule,
        // HelpFeatureFlags, read by the chat screen for its copy-app-info switch
        FactoryModuleTwo,
        // ItemSource, the popular questions the chat screen shows (the help FAQ feature)
        KoinModuleDefinitions.INSTANCE
    )

    /**
     * Each lambda below runs only when its type is requested: once per scope for scoped, on every
     * request for factory.
     */
    override fun definitions(builder: ScopeDSL) {
        with(builder) {
            // ChatHistoryRepository also asks for ChatRepository, and both are scoped, so this
            // interactor and the history repository share one ChatRepositoryImpl within a scope.
            scoped<ChatInteractor> {
                val chatRepository: ChatRepository = get()
                val chatHistoryRepository: ChatHistoryRepository = get()
                // ChatDataRepository has no binding in this object, so a dependency module must
                // supply it.
                val accountsRepository: ChatDataRepository = get()

                ChatInteractorImpl(
                    chatRepository,
                    chatHistoryRepository,
                    accountsRepository
                )
            }

            // WebServiceExecutor comes from the network modules; the config, flags, text and draft
            // store come from bindings in this scope.
            scoped<ChatRepository> {
                val transport: WebServiceExecutor = get()
                val emergencyConfig: ChatEmergencyConfig = get()
                val chatFeatureFlags: ChatFeatureFlags = get()
                val resourceText: ResourceText = get()
                val chatDraftStore: ChatDraftStore = get()

                ChatRepositoryImpl(
                    transport,
                    emergencyConfig,
                    chatFeatureFlags,
                    resourceText,
                    chatDraftStore
                )
            }

            // Scoped, unlike QuestionCardEvents below, so all chat screen events in a scope go
            // through one ChatScreenAnalytics.
            scoped<ChatScreenEvents> {
                val tracking: AnalyticsTracker = get()

                ChatScreenAnalytics(tracking)
            }

            scoped<ChatEmergencyConfig> {
                val availableProvider: AvailabilityProvider = get()

                ChatEmergencyConfigImpl(availableProvider)
            }

            // No explicit type is given, so this is bound under ChatItemMapper itself and callers
            // must request that class.
            scoped {
                val resourceText: ResourceText = get()

                ChatItemMapper(resourceText)
            }
            // Scoped, so ChatRepositoryImpl and ChatPushRepositoryImpl receive the same
            // ChatPreferencesStore, built from the Context a dependency module supplies.
            scoped<ChatDraftStore> {
                val context: Context = get()

                ChatPreferencesStore(context)
            }

            // Bound as ChatHistoryRepository but built as ChatCoreInteractorImpl. The named
            // arguments pair by role, not by variable name: the ChatCoreRepository goes to
            // chatRepository, the ApiClientConfig to keyValueStorage and the scoped ChatRepository
            // to messageStore.
            scoped<ChatHistoryRepository> {
                val myData: ChatCoreRepository = get()
                val myConfig: ApiClientConfig<String, Int> = get()
                val chatRepository: ChatRepository = get()
                val dispatcherProvider: DispatcherProvider = get()

                ChatCoreInteractorImpl(
                    chatRepository = myData,
                    keyValueStorage = myConfig,
                    messageStore = chatRepository,
                    dispatchers = dispatcherProvider
                )
            }

            scoped<ChatCoreRepository> {
                // The inner ChatCoreRepositoryImpl is created inline and never registered, so only
                // this proxy holds it. Its transport and the proxy's first argument are resolved
                // by their parameter types.
                ChatCoreRepositoryProxy(
                    get(),
                    delegate = ChatCoreRepositoryImpl(transport = get())
                )
            }

            // Bound to ChatFeatureFlags, the type its callers get.
            scoped<ChatFeatureFlags> {
                val textResolver: TextResolver = get()
                ChatFeatureFlagsImpl(textResolver)
            }

            // Both push repositories are built here rather than bound, so no other consumer can
            // request them directly. SwitchingChatPushRepository receives the
            // ChatPushRepositoryImpl, the AgreementRepositoryStub and an ExpandableState, in that
            // order.
            scoped<AgreementSource> {

                val gqlService: ChatDataSource = get()
                val chatPreferencesStore: ChatDraftStore = get()

                val chatPushRepository = ChatPushRepositoryImpl(
                    gqlService,
                    chatPreferencesStore
                )

                val localPushRepository = AgreementRepositoryStub()

                // Resolved by the type ExpandableState, which must be bound in a dependency
                // module.
                val dispatcherProvider: ExpandableState = get()

                SwitchingChatPushRepository(
                    chatPushRepository,
                    localPushRepository,
                    dispatcherProvider
                )
            }

            // This ChatPushPropsGqlServiceImpl, built on the ApolloClient from a dependency
            // module, is the ChatDataSource that ChatPushRepositoryImpl above receives.
            scoped<ChatDataSource> {
                val apolloClient: ApolloClient = get()
                ChatPushPropsGqlServiceImpl(apolloClient)
            }

            scoped<ChatPushInteractor> {

                // Resolves the scoped AgreementSource, so the interactor works on the same
                // SwitchingChatPushRepository as every other consumer in the scope.
                val pushSelection: AgreementSource = get()

                ChatPushInteractorImpl(pushSelection)
            }

            // Start of a factory chain. Each ChatActionNotifier request builds a new
            // ChatNotifierAdapter over a new DismissibleDelegate over a new PopularQuestionsCache,
            // since none of the three is scoped.
            factory<ChatNotifier> {
                val accountApi: AccountApi = get()

                PopularQuestionsCache(accountApi = accountApi)
            }

            factory<QuestionCardEvents> {
                val analyticsTracker: AnalyticsTracker = get()

                QuestionCardAnalytics(analyticsTracker)
            }

            factory<StatefulAction> {
                // Whatever the variable name suggests, this resolves ChatNotifier, the
                // PopularQuestionsCache built by the factory above.
                val questionCardEvents: ChatNotifier = get()

                DismissibleDelegate(questionCardEvents)
            }

            factory<ChatActionNotifier> {
                val stateAction: StatefulAction = get()

                ChatNotifierAdapter(stateAction)
            }
            // Most arguments are resolved by parameter type alone. Each type needs exactly one
            // binding, either here or in the modules listed in dependencies. For example,
            // chatFeatureFlags comes from the ChatFeatureFlags definition above and mapper from the
            // ChatItemMapper definition.
            factory {
                // A factory, so each request gets a fresh ChatViewModel, while the scoped
                // ChatInteractor it receives is shared with other consumers in the same scope.
                val interactor: ChatInteractor = get()

                ChatViewModel(
                    interactor,
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get()
                )
            }
        }
    }
}
