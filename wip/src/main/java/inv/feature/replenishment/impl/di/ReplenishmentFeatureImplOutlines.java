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
 * Outlines of ReplenishmentFeatureImpl (part TOP, session 13): one of its definitions, moved out
 * unchanged, since its lambda builds a class that waits outside the build: the strategy factory
 * (the pending StrategyApplierFactory). It goes back when that compiles. The workflow controller,
 * the handler and the Flag went back in session 14.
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
    }
}
