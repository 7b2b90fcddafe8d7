package inv.feature.velnotro.impl.di;

import app.errorhandling.ErrorReporter;
import app.velnotro.MelteNorFragmentFactory;

/**
 * Outlines of VelnoTroDiModule (part VT, session 7): two definitions, moved out unchanged.
 * The ErrorReporter one: its lambda, VelnoTroFeatureCommon2, builds remoteapi.ApiModule(textResolver),
 * a class that exists nowhere, and the ErrorReporter it is keyed under reaches the efs workflow
 * widgets; it goes back once both are known. The MelteNorFragmentFactory one: the factory returns
 * the instrument's corporate-actions fragment, which does not compile yet (its adapter, tracker
 * and binding); it comes back with that fragment.
 */
final class VelnoTroDiModuleOutlines {
    void definitions(org.koin.dsl.ScopeDSL $this$definitions) {
        VelnoTroFeatureCommon2 velnoTroDiModule$common$2 = VelnoTroFeatureCommon2.INSTANCE;
        Module registry2 = $this$definitions.getModule();
        Qualifier qualifier2 = $this$definitions.getScopeQualifier();
        Kind kind2 = Kind.Factory;
        List secondaryTypes2 = CollectionsKt.emptyList();
        BeanDefinition factory2 = new BeanDefinition<>(qualifier2, Reflection.getOrCreateKotlinClass(ErrorReporter.class), null, velnoTroDiModule$common$2, kind2, secondaryTypes2);
        // Added through FactoryInstanceFactory directly rather than through e.g, as is MelteNorMapper
        // below. When editing, keep the wrapper and Kind.Factory together.
        registry2.indexPrimaryType(new FactoryInstanceFactory(factory2));
        VelnoTroFeatureCommon4 velnoTroDiModule$common$4 = VelnoTroFeatureCommon4.INSTANCE;
        Module registry4 = $this$definitions.getModule();
        Qualifier qualifier4 = $this$definitions.getScopeQualifier();
        Kind kind4 = Kind.Factory;
        List secondaryTypes4 = CollectionsKt.emptyList();
        BeanDefinition<?> factory4 = new BeanDefinition<>(qualifier4, Reflection.getOrCreateKotlinClass(MelteNorFragmentFactory.class), null, velnoTroDiModule$common$4, kind4, secondaryTypes4);
        registry4.indexPrimaryType(new FactoryInstanceFactory(factory4));
    }
}
