/*
 * Registers in a Koin scope the objects the workflow engine draws on: its network client, JSON
 * mapping, state machine factory, and default callbacks, validators and presenters. Most
 * definitions carry the WORKFLOW_ENGINE_CORE qualifier, which keeps them apart from same-typed
 * definitions without it; a few are unqualified. Network data flows from a shared Retrofit client,
 * rebuilt around the engine's own ObjectMapper, into a WorkflowApi that WorkflowApiMapperImpl
 * wraps with SecurityService, a request mapper and a response converter. Scoped definitions are
 * lazy, so their order in the block doesn't matter; each is built once per scope on first request.
 */
package inv.workflow.engine.impl.di

import analytics.AnalyticsLibraryModule
import ui.select.DefaultSelector
import ui.select.WorkflowApiSource
import workflow.messages.WorkflowCallback
import clientconfig.ClientConfig
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.databind.ObjectMapper
import config.ConfigFeature
import app.dismiss.Dismissible
import app.errors.ErrorMapper
import app.di.module.DiModule
import app.flow.DialogPresenter
import workflow.WorkflowHandler
import inv.di.FeatureImpl
import inv.network.di.EfsClient
import inv.network.di.NetworkLibraryApi
import inv.workflow.engine.impl.data.EfsResponseConverter
import inv.workflow.engine.impl.network.WorkflowApiMapperImpl
import org.koin.core.qualifier.named
import org.koin.dsl.ScopeDSL
import app.efs.workflow.WorkflowApi
import request.WorkflowRequestMapper
import parsing.DecimalParser as CallbackProvider2
import app.widget.binding.ResourceTextProvider
import workflow.WorkflowResponseMapper
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import ru.melrano.mobile.core.efs.workflow2.models.data.WorkflowApiMapper
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyFactory
import ru.melrano.mobile.core.efs.workflow2.validators.ResultValidatorProvider
import app.di.scoped.ScopedDefinitionsModule
import security.SecurityService
import app.workflow.starter.StarterFactory
import efs.workflow.LocaleDecimalParser
import efs.workflow.StrategyFactoryImpl
import efs.workflow.ThrowableErrorMapper
import widget.factory.WidgetFactory
import workflowapi.WorkflowApiContract
import workflowconfig.WorkflowEngineConfig
import listener.WorkflowListener
import actions.ActionsDelegate as CallbackProvider
import app.flow.FlowResolver
import efs.workflow.NoOpCallbackB
import efs.workflow.SchedulersProvider
import resolver.FlowResultMapper
import wiring.StateHandler as WorkflowWiring
import workflow.factory.WorkflowStateMachineFactory
import app.workflow.bottomsheet.EfsWidgetProvider
import money.resource.ResourceItemFactory

internal object WorkflowEngineFeatureImpl : FeatureImpl(WorkflowEngineConfig) {

    /**
     * Modules whose definitions this feature resolves with get(), such as the EfsClient Retrofit,
     * ClientConfig and SecurityService.
     */
    override val dependencies: List<DiModule> = listOf(
        NetworkLibraryApi,
        ConfigFeature,
        ScopedDefinitionsModule,
        AnalyticsLibraryModule,
    )

    override fun definitions(di: ScopeDSL) {
        di.apply {
            scoped<WorkflowApiContract>(named("WORKFLOW_ENGINE_CORE")) {
                // The unqualified get() resolves to the DefaultSelector registered just below;
                // Koin resolves it when this factory first runs, not at registration.
                StarterFactory(get<WorkflowApiSource>())
            }

            scoped<WorkflowApiSource> {
                DefaultSelector()
            }


            // Default callback and dismiss handlers that do nothing.
            scoped<WorkflowCallback> { efs.workflow.NoOpWorkflowCallback() }
            scoped<Dismissible> { efs.workflow.NoOpDismissible() }
            scoped<WorkflowResponseMapper> { inv.workflow.engine.impl.analytics.AnalyticsErrorConverter() }
            scoped<WidgetFactory> { app.validation4.BatchValidationMapper() }
            scoped<ResultValidatorProvider> { efs.workflow.ValidatorFactory() }
            scoped<ResourceTextProvider> {
                // Needs an Android Context from the enclosing container; without one, creating
                // this provider fails.
                ResourceTextProvider(get<android.content.Context>())
            }


            // сетевой стек
            scoped<WorkflowApiMapper>(named("WORKFLOW_ENGINE_CORE")) {
                val clientConfig = get<ClientConfig>()
                // Built but never used; only the lookup above has an effect
                val clientConfigProvider = { clientConfig }
                // Starts from the shared EfsClient Retrofit and builds a new client from it
                // instead of using it directly.
                val workflowApi = get<Retrofit>(named<EfsClient>())
                    .newBuilder()
                    .apply {
                        converterFactories().run {
                            // Clearing the converter list before adding Jackson makes it the only
                            // converter, so bodies go through the qualified ObjectMapper defined
                            // below.
                            clear()
                            add(
                                JacksonConverterFactory.create(
                                    get<ObjectMapper>(named("WORKFLOW_ENGINE_CORE"))
                                )
                            )
                        }
                    }
                    .build()
                    .create(WorkflowApi::class.java)
                // Combines the generated API, SecurityService, a fresh request mapper and a
                // response converter into the mapper that the engine's network calls go through.
                WorkflowApiMapperImpl(
                    workflowApi,
                    get<SecurityService>(),
                    WorkflowRequestMapper(),
                    EfsResponseConverter()
                )
            }
            scoped<ObjectMapper>(named("WORKFLOW_ENGINE_CORE")) {
                ObjectMapper().apply {
                    // With NON_NULL, null properties are left out of serialized JSON: an object
                    // whose field is null is written without that key.
                    setSerializationInclusion(JsonInclude.Include.NON_NULL)
                }
            }

            scoped<StrategyFactory>(named("WORKFLOW_ENGINE_CORE")) { StrategyFactoryImpl() }

            // Any qualified lookup of a List gets an empty list.
            scoped<List<*>>(named("WORKFLOW_ENGINE_CORE")) { emptyList<Any>() }

            scoped<ErrorMapper>(named("WORKFLOW_ENGINE_CORE")) { ThrowableErrorMapper() }

            scoped<CallbackProvider2>(named("WORKFLOW_ENGINE_CORE")) { LocaleDecimalParser() }

            // the state machine factory: the engine's shared parts, each machine's own come per create call
            scoped<WorkflowStateMachineFactory>(named("WORKFLOW_ENGINE_CORE")) {
                // Nine constructor arguments: SchedulersProvider is created here, and the other
                // eight are resolved by parameter type, unqualified, when the factory is first
                // requested; a type with no matching definition fails at that point.
                wiring.WorkflowStateMachineFactory(get(), SchedulersProvider(), get(), get(), get(), get(), get(), get(), get())
            }
            scoped<WorkflowWiring> { WorkflowWiring() }
            scoped<WorkflowListener> { WorkflowListener() }
            scoped<CallbackProvider>(named("WORKFLOW_ENGINE_CORE")) { NoOpCallbackB() }
            scoped<FlowResolver>(named("WORKFLOW_ENGINE_CORE")) { FlowResultMapper() }
            scoped<EfsWidgetProvider>(named("WORKFLOW_ENGINE_CORE")) { ResourceItemFactory() }
            // the workflow handler: the host's default one, for hosts that define none of their own
            scoped<WorkflowHandler> { states.DefaultState() }
            // the dialog presenter: shows the loading sheet and each step's widgets in the workflow fragment
            scoped<DialogPresenter>(named("WORKFLOW_ENGINE_CORE")) { inv.workflow.engine.impl.router.FragmentRouter() }
        }
    }
}
