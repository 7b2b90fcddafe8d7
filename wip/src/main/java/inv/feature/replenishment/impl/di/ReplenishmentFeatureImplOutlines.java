package inv.feature.replenishment.impl.di;

import app.flags2.Flag;
import app.workflow.ki1.WorkflowController;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.ScopedInstanceFactory;
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyFactory;
import workflow.WorkflowHandler;

/**
 * Outlines of ReplenishmentFeatureImpl (part TOP, session 13): two of its definitions, moved out
 * unchanged, since their lambdas build classes that exist nowhere or wait outside the build: the
 * strategy factory (the pending StrategyApplierFactory) and the Flag
 * (deeplink.ReplenishmentDeeplinkUriNavigator). They go back when those compile. The workflow
 * controller and the handler went back in session 14.
 */
final class ReplenishmentFeatureImplOutlines {
    void definitions(org.koin.dsl.ScopeDSL moduleBuilder) {
        Kind kind = Kind.Scoped;
        org.koin.core.module.Module definitionRegistry = moduleBuilder.getModule();
        org.koin.core.module.Module definitionRegistry2 = moduleBuilder.getModule();
        // case 3: the strategy factory
        ReplenishmentFeatureImpl$workflowStateMachine$3 strategyDefinition = ReplenishmentFeatureImpl$workflowStateMachine$3.INSTANCE;
        org.koin.core.qualifier.Qualifier qualifier3 = moduleBuilder.getScopeQualifier();
        List emptyList3 = CollectionsKt.emptyList();
        definitionRegistry.indexPrimaryType(new ScopedInstanceFactory(new BeanDefinition(qualifier3, Reflection.getOrCreateKotlinClass(StrategyFactory.class), null, strategyDefinition, kind, emptyList3)));
        // case 6: the Flag
        ReplenishmentFeatureImpl$deeplinkUriNavigator$1 navigatorDefinition = ReplenishmentFeatureImpl$deeplinkUriNavigator$1.INSTANCE;
        org.koin.core.qualifier.Qualifier qualifier6 = moduleBuilder.getScopeQualifier();
        List emptyList6 = CollectionsKt.emptyList();
        // This definition is keyed by Flag, so consumers must request Flag to get it.
        BeanDefinition beanDefinition6 = new BeanDefinition(qualifier6, Reflection.getOrCreateKotlinClass(Flag.class), null, navigatorDefinition, kind, emptyList6);
        ScopedInstanceFactory factory6 = new ScopedInstanceFactory(beanDefinition6);
        definitionRegistry2.indexPrimaryType(factory6);
    }
}
