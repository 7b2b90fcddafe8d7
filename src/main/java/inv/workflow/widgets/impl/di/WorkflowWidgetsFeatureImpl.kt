/*
 * Registers the workflow widget bindings as scoped Koin definitions. Each one is built by hand as
 * a BeanDefinition, wrapped in a ScopedInstanceFactory and indexed on the builder's module under
 * its scope qualifier. The central product is a composite WorkflowReflector that joins a widget
 * registry with reflectors made by the migration and temporary factories, and the migration
 * factory draws text, anchor and talkback helpers from the same scope. Each factory lambda runs
 * only when its type is first requested in a scope, so registration order does not limit what a
 * lambda may resolve, as long as every needed definition and a Context are reachable then. The
 * file-level opt-in covers the Koin internal API calls used throughout.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.workflow.widgets.impl.di

import android.content.Context
import appcontext.AppContextProvider
import app.widget.binding.ResourceTextProvider
import app.di.module.DiModule
import org.koin.dsl.ScopeDSL
import inv.di.FeatureImpl
import inv.workflow.widgets.api.di.WorkflowWidgetsFeatureApi
import inv.workflow.widgets.impl.fieldsetdata.ICON_COLOR_MAP
import inv.workflow.widgets.impl.fieldsetdata.IconResolverImpl
import inv.workflow.widgets.impl.fieldsetdata.IllustrationResolverImpl
import inv.workflow.widgets.impl.internal.WorkflowWidgetsInternalDependenciesImpl
import inv.workflow.widgets.impl.reflector.CompositeReflector
import inv.workflow.widgets.impl.reflector.MoneyTalkbackHelperImpl
import inv.workflow.widgets.impl.reflector.SnackBarWidgetAnchorProviderImpl
import inv.workflow.widgets.impl.reflector.TempReflectorFactory
import app.keys.StringKey
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import workflow.reflector.WidgetRegistry
import workflow.textvalidation.TextValidatorFactory
import workflow.textvalidation.TextValidatorFactoryImpl
import style.field.IconProvider
import style.field.IllustrationProvider
import ru.melrano.mobile.core.efs.workflow2.processor.WorkflowReflector
import ru.melrano.mobile.core.efs.workflow2.widgets.dependencies.WorkflowWidgetsInternalApi
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.MigrationWidgetsReflectorFactory
import app.widget.talkback.TalkbackCreator
import workflow.view.AnchorViewProvider
import buttonwidget.WidgetViewHolderFactory

object WorkflowWidgetsFeatureImpl : FeatureImpl(WorkflowWidgetsFeatureApi) {
    /**
     * No other DiModule is pulled in, so anything resolved below that is not registered here, such
     * as Context, has to be visible from the scope itself.
     */
    override val dependencies: List<DiModule> = emptyList()

    override fun definitions(builder: ScopeDSL) {
        // These calls only register definitions and build no instance, so reordering them does not
        // change which objects get created or when.
        builder.migrationWidgetsReflectorFactory()
        builder.coreWidgetsReflector()
        // Tagged with the WORKFLOW_WIDGETS_CORE qualifier, so only a lookup passing that same
        // StringKey receives this provider; an unqualified lookup does not match it.
        builder.module.indexPrimaryType(
            ScopedInstanceFactory(
                BeanDefinition<IllustrationProvider>(
                    builder.scopeQualifier,
                    IllustrationProvider::class,
                    StringKey("WORKFLOW_WIDGETS_CORE"),
                    {
                        // Created with an empty illustration map, so this resolver holds no
                        // illustration entries of its own.
                        IllustrationResolverImpl(illustrations = emptyMap())
                    },
                    Kind.Scoped,
                    emptyList(),
                )
            )
        )
        builder.module.indexPrimaryType(
            ScopedInstanceFactory(
                BeanDefinition<IconProvider>(
                    builder.scopeQualifier,
                    IconProvider::class,
                    StringKey("WORKFLOW_WIDGETS_CORE"),
                    {
                        // Icons start empty, while the colours come from the shared
                        // ICON_COLOR_MAP.
                        IconResolverImpl(
                            icons = emptyMap(),
                            iconColors = ICON_COLOR_MAP,
                        )
                    },
                    Kind.Scoped,
                    emptyList(),
                )
            )
        )
        builder.internalApi()
    }

    private fun ScopeDSL.internalApi() {
        module.indexPrimaryType(
            ScopedInstanceFactory(
                BeanDefinition<AppContextProvider>(
                    scopeQualifier,
                    AppContextProvider::class,
                    null,
                    {
                        // Takes the Context visible from the scope, so resolution fails if none is
                        // available when this provider is first requested.
                        WorkflowWidgetsInternalDependenciesImpl(
                            appContext = get<Context>(Context::class, null, null),
                        )
                    },
                    Kind.Scoped,
                    emptyList(),
                )
            )
        )
    }

    /**
     * Registers two WorkflowReflector definitions that differ only by qualifier, plus the factory
     * for the temporary reflector.
     */
    private fun ScopeDSL.coreWidgetsReflector() {
        module.indexPrimaryType(
            ScopedInstanceFactory(
                BeanDefinition<WorkflowReflector>(
                    scopeQualifier,
                    WorkflowReflector::class,
                    StringKey("WORKFLOW_WIDGETS_CORE"),
                    {
                        // Built once per scope on first request: it resolves the base registry by
                        // its qualifier, asks each of the two factories for a new reflector, and
                        // passes the three reflectors in this fixed order.
                        CompositeReflector(
                            reflectors = listOf(
                                get<WorkflowReflector>(
                                    WorkflowReflector::class,
                                    StringKey(WORKFLOW_WIDGETS_BASE_REFLECTOR),
                                    null,
                                ),
                                get<MigrationWidgetsReflectorFactory>(
                                    MigrationWidgetsReflectorFactory::class,
                                    null,
                                    null,
                                ).createWorkflowReflector(),
                                get<TempReflectorFactory>(
                                    TempReflectorFactory::class,
                                    null,
                                    null,
                                ).createWorkflowReflector(),
                            )
                        )
                    },
                    Kind.Scoped,
                    emptyList(),
                )
            )
        )
        // Registered under its own qualifier, so this definition and the composite above are kept
        // as separate keys in the module instead of one replacing the other.
        module.indexPrimaryType(
            ScopedInstanceFactory(
                BeanDefinition<WorkflowReflector>(
                    scopeQualifier,
                    WorkflowReflector::class,
                    StringKey(WORKFLOW_WIDGETS_BASE_REFLECTOR),
                    {
                        // A new WidgetRegistry for each scope; it becomes the first entry in the
                        // composite's list.
                        WidgetRegistry()
                    },
                    Kind.Scoped,
                    emptyList(),
                )
            )
        )
        module.indexPrimaryType(
            ScopedInstanceFactory(
                BeanDefinition<TempReflectorFactory>(
                    scopeQualifier,
                    TempReflectorFactory::class,
                    null,
                    {
                        // Created without arguments; in this file it is used only to call
                        // createWorkflowReflector for the composite.
                        TempReflectorFactory()
                    },
                    Kind.Scoped,
                    emptyList(),
                )
            )
        )
    }

    /**
     * Registers the helpers that TextValidatorFactoryImpl and MigrationWidgetsReflectorFactory
     * draw on, followed by the migration factory itself.
     */
    private fun ScopeDSL.migrationWidgetsReflectorFactory() {
        module.indexPrimaryType(
            ScopedInstanceFactory(
                BeanDefinition<ResourceTextProvider>(
                    scopeQualifier,
                    ResourceTextProvider::class,
                    null,
                    {
                        // One ResourceTextProvider per scope, shared by the text validator factory
                        // and the migration factory.
                        ResourceTextProvider(
                            get<Context>(Context::class, null, null)
                        )
                    },
                    Kind.Scoped,
                    emptyList(),
                )
            )
        )
        module.indexPrimaryType(
            ScopedInstanceFactory(
                BeanDefinition<AnchorViewProvider>(
                    scopeQualifier,
                    AnchorViewProvider::class,
                    null,
                    {
                        // Bound as AnchorViewProvider, and later handed to the migration factory
                        // as its workflowApi argument.
                        SnackBarWidgetAnchorProviderImpl()
                    },
                    Kind.Scoped,
                    emptyList(),
                )
            )
        )
        module.indexPrimaryType(
            ScopedInstanceFactory(
                BeanDefinition<TalkbackCreator>(
                    scopeQualifier,
                    TalkbackCreator::class,
                    null,
                    {
                        // Bound as TalkbackCreator; this is the helper the migration factory
                        // receives as talkbackCreator.
                        MoneyTalkbackHelperImpl()
                    },
                    Kind.Scoped,
                    emptyList(),
                )
            )
        )
        module.indexPrimaryType(
            ScopedInstanceFactory(
                BeanDefinition<TextValidatorFactory>(
                    scopeQualifier,
                    TextValidatorFactory::class,
                    null,
                    {
                        // Reuses the scope's ResourceTextProvider instead of building a new one,
                        // so both consumers share a single instance.
                        TextValidatorFactoryImpl(
                            get<ResourceTextProvider>(ResourceTextProvider::class, null, null)
                        )
                    },
                    Kind.Scoped,
                    emptyList(),
                )
            )
        )
        // The first commit also handed the factory below textValidatorFactory = get<TextValidatorFactory>();
        // the migration reflector takes it once its text widgets (CoreActionFieldBinder) join the build.
        module.indexPrimaryType(
            ScopedInstanceFactory(
                BeanDefinition<MigrationWidgetsReflectorFactory>(
                    scopeQualifier,
                    MigrationWidgetsReflectorFactory::class,
                    null,
                    {
                        // The widgets module reads these through its static holder
                        WorkflowWidgetsInternalApi.dependencies =
                            get<AppContextProvider>(AppContextProvider::class, null, null)
                        // This code writes the static holder only when the factory is first
                        // resolved in a scope, so resolving it in a second scope overwrites what
                        // the first wrote. Because the writes come before the constructor call,
                        // the values are already in place while the factory is built.
                        WorkflowWidgetsInternalApi.extraDependencies = WidgetViewHolderFactory()
                        // Each argument is resolved by type: the text provider goes in as
                        // dependencies, the anchor provider as workflowApi, and the talkback
                        // helper as talkbackCreator.
                        MigrationWidgetsReflectorFactory(
                            dependencies = get<ResourceTextProvider>(ResourceTextProvider::class, null, null),
                            workflowApi = get<AnchorViewProvider>(AnchorViewProvider::class, null, null),
                            talkbackCreator = get<TalkbackCreator>(TalkbackCreator::class, null, null),
                        )
                    },
                    Kind.Scoped,
                    emptyList(),
                )
            )
        )
    }

    /**
     * Used both where the base reflector is registered and where the composite looks it up; the
     * two must read the same value for the composite to find the WidgetRegistry.
     */
    private const val WORKFLOW_WIDGETS_BASE_REFLECTOR = "WORKFLOW_WIDGETS_BASE_REFLECTOR"
}
