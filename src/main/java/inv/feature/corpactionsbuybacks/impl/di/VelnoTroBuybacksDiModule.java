package inv.feature.corpactionsbuybacks.impl.di;


import app.velnotro.converters.FensaVioConverter;
import app.velnotro.converters.MelteNorOrderInfoConverter;
import app.velnotro.converters.MelteNorOrderResponseConverter;
import app.di.factories.FactoriesModule;
import app.di.navigation.NavigationModule;
import app.di13.DomainModule;
import app.di16.AppModule;
import app.di9.DataModule;
import app.di.module.DiModule;
import app.history7.OperationHistoryConverter;
import app.history8.HistoryRepository;
import app.profile.data.ProfileRepository;
import app.time2.TimeComparator;
import meltenor.buyback.cache.BuybackCache;
import eltalin.VelnoTroBuybacksApi;
import fensavio.FensaVioMapper;
import corp.action.mapping.OperationConverter;
import corp.action.mapping.ParticipateCompletionMapper;
import inv.feature.corpactionsbuybacks.impl.presentation.operation.BuybackOperationDetailsViewModel;
import feed.composite.CalsaLinViewModel;
import formatters.BuybackFormatter;
import formatters.BundleBuilder;
import history.meltenor.MelteNorHistoryConverter;
import inv.di.FeatureImpl;
import inv.feature.auth.compat.impl.di.AuthCompatFeatureImpl;
import inv.feature.corpactionsbuybacks.impl.data.repository.VelnoTroBuybackRepositoryImpl;
import inv.feature.corpactionsbuybacks.impl.data.repository.FakeVelnoTroBuybackRepository;
import inv.feature.corpactionsbuybacks.impl.presentation.participate.BuybackParticipateViewModel;
import inv.network.di.NetworkLibraryApi;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.module.Module;
import analytics.AnalyticsLibraryModule;
import sollevel.di.SolleVelModule;
import network.FeatureDependencyNetwork;
import org.koin.dsl.ScopeDSL;
import org.koin.core.qualifier.Qualifier;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.ScopedInstanceFactory;

/**
 * Koin definitions for the VelnoTro buyback feature. As in VelnoTroDiModule, every entry
 * uses the builder's qualifier and no secondary types. Lookups must therefore name the exact
 * registered class, not an interface it implements.
 */
public final class VelnoTroBuybacksDiModule extends FeatureImpl {
    /**
     * INSTANCE is built before dependencies is assigned. The constructor runs while dependencies
     * is still null, so it must not read it.
     */
    public static final VelnoTroBuybacksDiModule INSTANCE = new VelnoTroBuybacksDiModule();
    /**
     * Unlike VelnoTroDiModule, FactoriesModule is listed here as a dependency and DataModule
     * goes to the superclass. ApiModuleProvider is not listed. This is a fixed-size list from
     * listOf over an array, so add or remove on it throws.
     */
    public static final List<DiModule> dependencies = CollectionsKt.listOf(new DiModule[]{DomainModule.INSTANCE, AuthCompatFeatureImpl.INSTANCE, NavigationModule.INSTANCE, FactoriesModule.INSTANCE, FeatureDependencyNetwork.INSTANCE, NetworkLibraryApi.INSTANCE, AppModule.INSTANCE, SolleVelModule.INSTANCE, AnalyticsLibraryModule.INSTANCE, infrastructure.InfrastructureModule.INSTANCE});

    public VelnoTroBuybacksDiModule() {
        super(DataModule.INSTANCE);
    }

    @Override
    public List<DiModule> getDependencies() {
        // Every instance returns this same static list.
        return dependencies;
    }

    @Override
    public void definitions(ScopeDSL $this$definitions) {
        // Each block below takes a stateless lambda singleton, reads the builder's registry and
        // qualifier, builds a BeanDefinition and registers it. The lambdas run only when a type is
        // looked up, so moving blocks does not change what each lambda can resolve.
        CommonDefinition1 velnoTroBuybacksDiModule$common$1 = CommonDefinition1.INSTANCE;
        Module registry = $this$definitions.getModule();
        Qualifier qualifier = $this$definitions.getScopeQualifier();
        // This is the only Scoped entry in this module. One VelnoTroBuybacksApi is kept per
        // scope and shared by everything resolved in that scope. Every other entry is rebuilt on
        // each lookup.
        Kind kind = Kind.Scoped;
        List secondaryTypes = CollectionsKt.emptyList();
        // In Koin the first slot is the scope qualifier, here the builder's qualifier. The null
        // third slot means no name qualifier, so a plain typed lookup inside that scope finds it.
        BeanDefinition factory = new BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(VelnoTroBuybacksApi.class), null, velnoTroBuybacksDiModule$common$1, kind, secondaryTypes);
        // In Koin the ScopedInstanceFactory wrapper, not the Kind field, makes one instance per
        // scope. Kind.Scoped here must stay paired with this wrapper, or each lookup could build a
        // fresh API object.
        registry.indexPrimaryType(new ScopedInstanceFactory(factory));
        CommonDefinition2 velnoTroBuybacksDiModule$common$2 = CommonDefinition2.INSTANCE;
        Module registry2 = $this$definitions.getModule();
        Qualifier qualifier2 = $this$definitions.getScopeQualifier();
        Kind kind2 = Kind.Factory;
        List secondaryTypes2 = CollectionsKt.emptyList();
        BeanDefinition<?> factory2 = new BeanDefinition<>(qualifier2, Reflection.getOrCreateKotlinClass(MelteNorOrderInfoConverter.class), null, velnoTroBuybacksDiModule$common$2, kind2, secondaryTypes2);
        registry2.indexPrimaryType(new FactoryInstanceFactory(factory2));
        CommonDefinition3 velnoTroBuybacksDiModule$common$3 = CommonDefinition3.INSTANCE;
        Module registry3 = $this$definitions.getModule();
        Qualifier qualifier3 = $this$definitions.getScopeQualifier();
        Kind kind3 = Kind.Factory;
        List secondaryTypes3 = CollectionsKt.emptyList();
        BeanDefinition<?> factory3 = new BeanDefinition<>(qualifier3, Reflection.getOrCreateKotlinClass(FensaVioConverter.class), null, velnoTroBuybacksDiModule$common$3, kind3, secondaryTypes3);
        registry3.indexPrimaryType(new FactoryInstanceFactory(factory3));
        CommonDefinition4 velnoTroBuybacksDiModule$common$4 = CommonDefinition4.INSTANCE;
        Module registry4 = $this$definitions.getModule();
        Qualifier qualifier4 = $this$definitions.getScopeQualifier();
        Kind kind4 = Kind.Factory;
        List secondaryTypes4 = CollectionsKt.emptyList();
        BeanDefinition<?> factory4 = new BeanDefinition<>(qualifier4, Reflection.getOrCreateKotlinClass(MelteNorOrderResponseConverter.class), null, velnoTroBuybacksDiModule$common$4, kind4, secondaryTypes4);
        registry4.indexPrimaryType(new FactoryInstanceFactory(factory4));
        CommonDefinition5 velnoTroBuybacksDiModule$common$5 = CommonDefinition5.INSTANCE;
        Module registry5 = $this$definitions.getModule();
        Qualifier qualifier5 = $this$definitions.getScopeQualifier();
        Kind kind5 = Kind.Factory;
        List secondaryTypes5 = CollectionsKt.emptyList();
        // BuybackCache is a Factory, so each lookup builds a new one. State it holds is not shared
        // between consumers unless its lambda hands back shared storage.
        BeanDefinition<?> factory5 = new BeanDefinition<>(qualifier5, Reflection.getOrCreateKotlinClass(BuybackCache.class), null, velnoTroBuybacksDiModule$common$5, kind5, secondaryTypes5);
        registry5.indexPrimaryType(new FactoryInstanceFactory(factory5));
        CommonDefinition6 velnoTroBuybacksDiModule$common$6 = CommonDefinition6.INSTANCE;
        Module registry6 = $this$definitions.getModule();
        Qualifier qualifier6 = $this$definitions.getScopeQualifier();
        Kind kind6 = Kind.Factory;
        List secondaryTypes6 = CollectionsKt.emptyList();
        // The real and fake buyback repositories are bound only to their own classes, so both can
        // be registered at once without colliding. A consumer picks one by requesting that class.
        BeanDefinition<?> factory6 = new BeanDefinition<>(qualifier6, Reflection.getOrCreateKotlinClass(VelnoTroBuybackRepositoryImpl.class), null, velnoTroBuybacksDiModule$common$6, kind6, secondaryTypes6);
        registry6.indexPrimaryType(new FactoryInstanceFactory(factory6));
        CommonDefinition7 velnoTroBuybacksDiModule$common$7 = CommonDefinition7.INSTANCE;
        Module registry7 = $this$definitions.getModule();
        Qualifier qualifier7 = $this$definitions.getScopeQualifier();
        Kind kind7 = Kind.Factory;
        List secondaryTypes7 = CollectionsKt.emptyList();
        BeanDefinition<?> factory7 = new BeanDefinition<>(qualifier7, Reflection.getOrCreateKotlinClass(FakeVelnoTroBuybackRepository.class), null, velnoTroBuybacksDiModule$common$7, kind7, secondaryTypes7);
        registry7.indexPrimaryType(new FactoryInstanceFactory(factory7));
        CommonDefinition8 velnoTroBuybacksDiModule$common$8 = CommonDefinition8.INSTANCE;
        Module registry8 = $this$definitions.getModule();
        Qualifier qualifier8 = $this$definitions.getScopeQualifier();
        Kind kind8 = Kind.Factory;
        List secondaryTypes8 = CollectionsKt.emptyList();
        // HistoryRepository and ProfileRepository are registered here under this module's scope
        // qualifier. A definition of the same type under another qualifier is a separate entry and
        // is not replaced by these.
        BeanDefinition<?> factory8 = new BeanDefinition<>(qualifier8, Reflection.getOrCreateKotlinClass(HistoryRepository.class), null, velnoTroBuybacksDiModule$common$8, kind8, secondaryTypes8);
        registry8.indexPrimaryType(new FactoryInstanceFactory(factory8));
        CommonDefinition9 velnoTroBuybacksDiModule$common$9 = CommonDefinition9.INSTANCE;
        Module registry9 = $this$definitions.getModule();
        Qualifier qualifier9 = $this$definitions.getScopeQualifier();
        Kind kind9 = Kind.Factory;
        List secondaryTypes9 = CollectionsKt.emptyList();
        BeanDefinition<?> factory9 = new BeanDefinition<>(qualifier9, Reflection.getOrCreateKotlinClass(OperationHistoryConverter.class), null, velnoTroBuybacksDiModule$common$9, kind9, secondaryTypes9);
        registry9.indexPrimaryType(new FactoryInstanceFactory(factory9));
        CommonDefinition10 velnoTroBuybacksDiModule$common$10 = CommonDefinition10.INSTANCE;
        Module registry10 = $this$definitions.getModule();
        Qualifier qualifier10 = $this$definitions.getScopeQualifier();
        Kind kind10 = Kind.Factory;
        List secondaryTypes10 = CollectionsKt.emptyList();
        BeanDefinition<?> factory10 = new BeanDefinition<>(qualifier10, Reflection.getOrCreateKotlinClass(ProfileRepository.class), null, velnoTroBuybacksDiModule$common$10, kind10, secondaryTypes10);
        registry10.indexPrimaryType(new FactoryInstanceFactory(factory10));
        DetailsDefinition1 velnoTroBuybacksDiModule$details$1 = DetailsDefinition1.INSTANCE;
        Module registry11 = $this$definitions.getModule();
        Qualifier qualifier11 = $this$definitions.getScopeQualifier();
        Kind kind11 = Kind.Factory;
        List secondaryTypes11 = CollectionsKt.emptyList();
        BeanDefinition factory11 = new BeanDefinition(qualifier11, Reflection.getOrCreateKotlinClass(FensaVioMapper.class), null, velnoTroBuybacksDiModule$details$1, kind11, secondaryTypes11);
        // Added through FactoryInstanceFactory directly rather than through e.g. When editing, keep the
        // wrapper and Kind.Factory together.
        registry11.indexPrimaryType(new FactoryInstanceFactory(factory11));
        DetailsDefinition2 velnoTroBuybacksDiModule$details$2 = DetailsDefinition2.INSTANCE;
        Module registry12 = $this$definitions.getModule();
        Qualifier qualifier12 = $this$definitions.getScopeQualifier();
        Kind kind12 = Kind.Factory;
        List secondaryTypes12 = CollectionsKt.emptyList();
        BeanDefinition<?> factory12 = new BeanDefinition<>(qualifier12, Reflection.getOrCreateKotlinClass(TimeComparator.class), null, velnoTroBuybacksDiModule$details$2, kind12, secondaryTypes12);
        registry12.indexPrimaryType(new FactoryInstanceFactory(factory12));
        DetailsDefinition3 velnoTroBuybacksDiModule$details$3 = DetailsDefinition3.INSTANCE;
        Module registry13 = $this$definitions.getModule();
        Qualifier qualifier13 = $this$definitions.getScopeQualifier();
        Kind kind13 = Kind.Factory;
        List secondaryTypes13 = CollectionsKt.emptyList();
        // CalsaLinViewModel is a Factory: each lookup gets a new view model. Any reuse across
        // screen recreation has to come from the caller.
        BeanDefinition<?> factory13 = new BeanDefinition<>(qualifier13, Reflection.getOrCreateKotlinClass(CalsaLinViewModel.class), null, velnoTroBuybacksDiModule$details$3, kind13, secondaryTypes13);
        registry13.indexPrimaryType(new FactoryInstanceFactory(factory13));
        ParticipateDefinition1 velnoTroBuybacksDiModule$participate$1 = ParticipateDefinition1.INSTANCE;
        Module registry14 = $this$definitions.getModule();
        Qualifier qualifier14 = $this$definitions.getScopeQualifier();
        Kind kind14 = Kind.Factory;
        List secondaryTypes14 = CollectionsKt.emptyList();
        BeanDefinition<?> factory14 = new BeanDefinition<>(qualifier14, Reflection.getOrCreateKotlinClass(ParticipateCompletionMapper.class), null, velnoTroBuybacksDiModule$participate$1, kind14, secondaryTypes14);
        registry14.indexPrimaryType(new FactoryInstanceFactory(factory14));
        ParticipateDefinition2 velnoTroBuybacksDiModule$participate$2 = ParticipateDefinition2.INSTANCE;
        Module registry15 = $this$definitions.getModule();
        Qualifier qualifier15 = $this$definitions.getScopeQualifier();
        Kind kind15 = Kind.Factory;
        List secondaryTypes15 = CollectionsKt.emptyList();
        BeanDefinition<?> factory15 = new BeanDefinition<>(qualifier15, Reflection.getOrCreateKotlinClass(OperationConverter.class), null, velnoTroBuybacksDiModule$participate$2, kind15, secondaryTypes15);
        registry15.indexPrimaryType(new FactoryInstanceFactory(factory15));
        ParticipateDefinition3 velnoTroBuybacksDiModule$participate$3 = ParticipateDefinition3.INSTANCE;
        Module registry16 = $this$definitions.getModule();
        Qualifier qualifier16 = $this$definitions.getScopeQualifier();
        Kind kind16 = Kind.Factory;
        List secondaryTypes16 = CollectionsKt.emptyList();
        // A new BuybackParticipateViewModel is built per lookup, so two screens never share
        // participation state through this definition.
        BeanDefinition<?> factory16 = new BeanDefinition<>(qualifier16, Reflection.getOrCreateKotlinClass(BuybackParticipateViewModel.class), null, velnoTroBuybacksDiModule$participate$3, kind16, secondaryTypes16);
        registry16.indexPrimaryType(new FactoryInstanceFactory(factory16));
        OperationDefinition1 velnoTroBuybacksDiModule$operation$1 = OperationDefinition1.INSTANCE;
        Module registry17 = $this$definitions.getModule();
        Qualifier qualifier17 = $this$definitions.getScopeQualifier();
        Kind kind17 = Kind.Factory;
        List secondaryTypes17 = CollectionsKt.emptyList();
        BeanDefinition<?> factory17 = new BeanDefinition<>(qualifier17, Reflection.getOrCreateKotlinClass(BundleBuilder.class), null, velnoTroBuybacksDiModule$operation$1, kind17, secondaryTypes17);
        registry17.indexPrimaryType(new FactoryInstanceFactory(factory17));
        OperationDefinition2 velnoTroBuybacksDiModule$operation$2 = OperationDefinition2.INSTANCE;
        Module registry18 = $this$definitions.getModule();
        Qualifier qualifier18 = $this$definitions.getScopeQualifier();
        Kind kind18 = Kind.Factory;
        List secondaryTypes18 = CollectionsKt.emptyList();
        BeanDefinition<?> factory18 = new BeanDefinition<>(qualifier18, Reflection.getOrCreateKotlinClass(BuybackFormatter.class), null, velnoTroBuybacksDiModule$operation$2, kind18, secondaryTypes18);
        registry18.indexPrimaryType(new FactoryInstanceFactory(factory18));
        OperationDefinition3 velnoTroBuybacksDiModule$operation$3 = OperationDefinition3.INSTANCE;
        Module registry19 = $this$definitions.getModule();
        Qualifier qualifier19 = $this$definitions.getScopeQualifier();
        Kind kind19 = Kind.Factory;
        List secondaryTypes19 = CollectionsKt.emptyList();
        BeanDefinition<?> factory19 = new BeanDefinition<>(qualifier19, Reflection.getOrCreateKotlinClass(MelteNorHistoryConverter.class), null, velnoTroBuybacksDiModule$operation$3, kind19, secondaryTypes19);
        registry19.indexPrimaryType(new FactoryInstanceFactory(factory19));
        OperationDefinition4 velnoTroBuybacksDiModule$operation$4 = OperationDefinition4.INSTANCE;
        Module registry20 = $this$definitions.getModule();
        Qualifier qualifier20 = $this$definitions.getScopeQualifier();
        Kind kind20 = Kind.Factory;
        List secondaryTypes20 = CollectionsKt.emptyList();
        // A new BuybackOperationDetailsViewModel is built per lookup, so state does not carry over
        // from one operation's details to the next through this definition.
        BeanDefinition<?> factory20 = new BeanDefinition<>(qualifier20, Reflection.getOrCreateKotlinClass(BuybackOperationDetailsViewModel.class), null, velnoTroBuybacksDiModule$operation$4, kind20, secondaryTypes20);
        registry20.indexPrimaryType(new FactoryInstanceFactory(factory20));
    }
}
