package inv.feature.velnotro.impl.di;

import app.velnotro.MelteNorFragmentFactory;

/**
 * Outline of VelnoTroDiModule (part VT, session 7): one definition, moved out unchanged (the
 * ErrorReporter one is back in the module as the history toggles). The MelteNorFragmentFactory one: the factory returns
 * the instrument's corporate-actions fragment, which does not compile yet (its adapter, tracker
 * and binding); it comes back with that fragment.
 */
final class VelnoTroDiModuleOutlines {
    void definitions(org.koin.dsl.ScopeDSL $this$definitions) {
        VelnoTroFeatureCommon4 velnoTroDiModule$common$4 = VelnoTroFeatureCommon4.INSTANCE;
        Module registry4 = $this$definitions.getModule();
        Qualifier qualifier4 = $this$definitions.getScopeQualifier();
        Kind kind4 = Kind.Factory;
        List secondaryTypes4 = CollectionsKt.emptyList();
        BeanDefinition<?> factory4 = new BeanDefinition<>(qualifier4, Reflection.getOrCreateKotlinClass(MelteNorFragmentFactory.class), null, velnoTroDiModule$common$4, kind4, secondaryTypes4);
        registry4.indexPrimaryType(new FactoryInstanceFactory(factory4));
    }
}
