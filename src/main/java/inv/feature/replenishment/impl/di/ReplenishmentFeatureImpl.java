/*
 * Declares a DI feature module made of a shared INSTANCE built on DefinitionContextImpl.INSTANCE,
 * a fixed list of two required modules, and a definitions method that registers eight Koin scoped
 * definitions. Each definition pairs a factory lambda, taken from a *DefinitionKt getter, with the
 * class it is resolved by. Each also gets the builder's scope qualifier, Kind.Scoped and no
 * secondary types. Every definition takes the same path: BeanDefinition, then
 * ScopedInstanceFactory, then indexPrimaryType on the module returned by
 * moduleBuilder.getModule().
 */
package inv.feature.replenishment.impl.di;

import app.di.context.DefinitionContextImpl;
import app.di.module.DiModule;
import app.di.module.MutableModule;
import app.features2.FeatureComponent;
import app.flags2.Flag;
import app.hash.HashCombiner;
import app.workflow.ki1.WorkflowController;
import app.workflow.ki1.WorkflowHolder;

import feature.api.RequiredFeatureApi;

import injector.DependencyProvider;

import workflow.WorkflowHandler;

import inv.di.FeatureImpl;
import inv.workflow.widgets.api.di.WorkflowWidgetsFeatureApi;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.ScopedInstanceFactory;

import ru.melrano.mobile.core.efs.workflow2.processor.WidgetProcessor;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyFactory;

public final class ReplenishmentFeatureImpl extends FeatureImpl {
    public static final ReplenishmentFeatureImpl INSTANCE = new ReplenishmentFeatureImpl();
    /**
     * The MutableModule array becomes a List holding exactly these two modules in this order,
     * built once when the class initialises.
     */
    public static final List<DiModule> DEPENDENCIES = CollectionsKt.listOf(new MutableModule[]{RequiredFeatureApi.INSTANCE, WorkflowWidgetsFeatureApi.INSTANCE});

    public ReplenishmentFeatureImpl() {
        super(DefinitionContextImpl.INSTANCE);
    }

    @Override
    public final List<DiModule> getDependencies() {
        // Every call returns the same list object.
        return DEPENDENCIES;
    }

    @Override
    public final void definitions(org.koin.dsl.ScopeDSL moduleBuilder) {
        // Kind.Scoped together with ScopedInstanceFactory gives each Koin scope instance its own
        // instance of every definition below, rather than one per app or one per lookup.
        Kind kind = Kind.Scoped;
        org.koin.core.module.Module definitionRegistry = moduleBuilder.getModule();
        // The first and sixth definitions are wrapped in a ScopedInstanceFactory and passed to the
        // registry's a. The others go through HashCombiner.add.
        // case 1: the workflow controller
        kotlin.jvm.functions.Function2 controllerDefinition = WorkflowStateMachineDefinitionKt.getWorkflowStateMachineDefinition();
        // Each registration repeats the same steps. It reads the scope qualifier, builds a
        // BeanDefinition with a null named qualifier and an empty secondary-type list, wraps that
        // in a ScopedInstanceFactory, and indexes it by its primary type.
        org.koin.core.qualifier.Qualifier qualifier = moduleBuilder.getScopeQualifier();
        List emptyList = CollectionsKt.emptyList();
        // The null third argument means no named qualifier, so this lambda is found by the class
        // WorkflowController alone within the scope.
        BeanDefinition beanDefinition = new BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(WorkflowController.class), null, controllerDefinition, kind, emptyList);
        ScopedInstanceFactory factory = new ScopedInstanceFactory(beanDefinition);
        definitionRegistry.indexPrimaryType(factory);
        kotlin.jvm.functions.Function2 processorDefinition = WidgetProcessorDefinitionKt.getWidgetProcessorDefinition();
        org.koin.core.qualifier.Qualifier qualifier2 = moduleBuilder.getScopeQualifier();
        List emptyList2 = CollectionsKt.emptyList();
        // The lambda from WidgetProcessorDefinitionKt is resolved by WidgetProcessor.
        definitionRegistry.indexPrimaryType(new ScopedInstanceFactory(new BeanDefinition(qualifier2, Reflection.getOrCreateKotlinClass(WidgetProcessor.class), null, processorDefinition, kind, emptyList2)));
        // case 3: the strategy factory
        kotlin.jvm.functions.Function2 strategyDefinition = StrategyApplierFactoryDefinitionKt.getStrategyApplierFactoryDefinition();
        org.koin.core.qualifier.Qualifier qualifier3 = moduleBuilder.getScopeQualifier();
        List emptyList3 = CollectionsKt.emptyList();
        // The strategy-applier lambda is resolved by StrategyFactory.
        definitionRegistry.indexPrimaryType(new ScopedInstanceFactory(new BeanDefinition(qualifier3, Reflection.getOrCreateKotlinClass(StrategyFactory.class), null, strategyDefinition, kind, emptyList3)));
        // case 4: the handler
        kotlin.jvm.functions.Function2 handlerDefinition = DefaultStateDefinitionKt.getDefaultStateDefinition();
        org.koin.core.qualifier.Qualifier qualifier4 = moduleBuilder.getScopeQualifier();
        List emptyList4 = CollectionsKt.emptyList();
        // The lambda from DefaultStateDefinitionKt is resolved by WorkflowHandler.
        definitionRegistry.indexPrimaryType(new ScopedInstanceFactory(new BeanDefinition(qualifier4, Reflection.getOrCreateKotlinClass(WorkflowHandler.class), null, handlerDefinition, kind, emptyList4)));
        kotlin.jvm.functions.Function2 emptyStateDefinition = EmptyStateDefinitionKt.getEmptyStateDefinition();
        org.koin.core.qualifier.Qualifier qualifier5 = moduleBuilder.getScopeQualifier();
        List emptyList5 = CollectionsKt.emptyList();
        // The empty-state lambda is registered under the nested class WorkflowHolder.EmptyState.
        definitionRegistry.indexPrimaryType(new ScopedInstanceFactory(new BeanDefinition(qualifier5, Reflection.getOrCreateKotlinClass(WorkflowHolder.EmptyState.class), null, emptyStateDefinition, kind, emptyList5)));
        // This is the same moduleBuilder.getModule() read again. The last three definitions are added to it
        // through this reference.
        org.koin.core.module.Module definitionRegistry2 = moduleBuilder.getModule();
        // case 6: the Flag
        kotlin.jvm.functions.Function2 navigatorDefinition = DeeplinkUriNavigatorDefinitionKt.getDeeplinkUriNavigatorDefinition();
        org.koin.core.qualifier.Qualifier qualifier6 = moduleBuilder.getScopeQualifier();
        List emptyList6 = CollectionsKt.emptyList();
        // The lambda from getDeeplinkUriNavigatorDefinition is registered under Flag, so a lookup
        // of Flag in this scope receives whatever that lambda returns.
        BeanDefinition beanDefinition6 = new BeanDefinition(qualifier6, Reflection.getOrCreateKotlinClass(Flag.class), null, navigatorDefinition, kind, emptyList6);
        ScopedInstanceFactory factory6 = new ScopedInstanceFactory(beanDefinition6);
        definitionRegistry2.indexPrimaryType(factory6);
        kotlin.jvm.functions.Function2 dependenciesDefinition = WorkflowDependenciesDefinitionKt.getWorkflowDependenciesDefinition();
        org.koin.core.qualifier.Qualifier qualifier7 = moduleBuilder.getScopeQualifier();
        List emptyList7 = CollectionsKt.emptyList();
        // The lambda from WorkflowDependenciesDefinitionKt is resolved by FeatureComponent.
        definitionRegistry2.indexPrimaryType(new ScopedInstanceFactory(new BeanDefinition(qualifier7, Reflection.getOrCreateKotlinClass(FeatureComponent.class), null, dependenciesDefinition, kind, emptyList7)));
        kotlin.jvm.functions.Function2 dataSetDefinition = FieldSetDataSetProviderDefinitionKt.getFieldSetDataSetProviderDefinition();
        org.koin.core.qualifier.Qualifier qualifier8 = moduleBuilder.getScopeQualifier();
        List emptyList8 = CollectionsKt.emptyList();
        // The FieldSetDataSetProvider lambda is bound to DependencyProvider. Changing any bound
        // class here changes what consumers in the scope receive for that type.
        definitionRegistry2.indexPrimaryType(new ScopedInstanceFactory(new BeanDefinition(qualifier8, Reflection.getOrCreateKotlinClass(DependencyProvider.class), null, dataSetDefinition, kind, emptyList8)));
    }
}
