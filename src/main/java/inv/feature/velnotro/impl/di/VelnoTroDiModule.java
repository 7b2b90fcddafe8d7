/*
 * Registers seventeen classes with Koin for code resolved in a scope built by this module. The
 * singleton INSTANCE carries eight dependency modules in its static list and hands FactoriesModule
 * to the FeatureImpl constructor. When definitions runs on a scope builder, each entry's
 * BeanDefinition is keyed by its exact class and the builder's scope qualifier, then wrapped in an
 * instance factory and indexed. EltaLin is the single scoped entry, kept once per scope, and the
 * other sixteen are factories whose definition objects run again on every lookup.
 */
package inv.feature.velnotro.impl.di;


import app.velnotro.MelteNorFragmentFactory;
import app.velnotro.data2.EltaLin;
import app.di.factories.FactoriesModule;
import app.di.module.DiModule;
import app.di.navigation.NavigationModule;
import app.di13.DomainModule;
import app.di16.AppModule;
import app.hash.HashCombiner;
import org.koin.core.qualifier.Qualifier;
import app.time.DateParser;
import app.time2.VelnoTroSource;
import app.toolbar.MelteNorListViewModel;
import velnotro.VelnoTroFetcher;
import velnotro.presentation.MelteNorItemConverter;
import drasavia.MelteNorMapper;
import weltenex.VelnoTroConverter;
import depository.BuybackFlags;
import history.HistoryFeatureToggles;
import e71.ApiModuleProvider;
import viewmodel.MelteNorInInstrumentViewModel;
import inv.di.FeatureImpl;
import inv.feature.auth.compat.impl.di.AuthCompatFeatureImpl;
import inv.feature.corpactions.impl.data.VelnoTroRepositoryImpl;
import inv.feature.corpactions.impl.data.fake.FakeVelnoTroRepository;
import inv.feature.velnotro.impl.presentation.ininstrument.paging.VelnoTroPagingSource;
import inv.feature.velnotro.impl.presentation.list.paging.MelteNorListPagingSource;
import inv.network.di.NetworkLibraryApi;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.ScopedInstanceFactory;
import org.koin.core.module.Module;
import analytics.AnalyticsLibraryModule;
import network.FeatureDependencyNetwork;
import org.koin.dsl.ScopeDSL;
import ui.logging.AnalyticsListener;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;

/**
 * Koin definitions for the VelnoTro feature. Every entry gets the builder's qualifier and an
 * empty secondary-type list. Each one therefore resolves only by its exact class, and asking for a
 * supertype or interface finds nothing here.
 */
public final class VelnoTroDiModule extends FeatureImpl {
    /**
     * Created during class initialization before dependencies is assigned on the next line, so
     * code run by this constructor that reads the static list sees null. After initialization the
     * list holds the eight modules.
     */
    public static final VelnoTroDiModule INSTANCE = new VelnoTroDiModule();
    /**
     * Eight modules, including ApiModuleProvider. The buyback module's list leaves that one out
     * and adds FactoriesModule, SolleVelModule and InfrastructureModule. Like that list, this one
     * comes from listOf over an array and has a fixed size.
     */
    public static final List<DiModule> dependencies = CollectionsKt.listOf(new DiModule[]{DomainModule.INSTANCE, AuthCompatFeatureImpl.INSTANCE, NavigationModule.INSTANCE, FeatureDependencyNetwork.INSTANCE, NetworkLibraryApi.INSTANCE, ApiModuleProvider.INSTANCE, AppModule.INSTANCE, AnalyticsLibraryModule.INSTANCE});

    /**
     * FactoriesModule goes to the FeatureImpl constructor rather than into the dependencies list.
     * The buyback module passes DataModule here instead and lists FactoriesModule.
     */
    public VelnoTroDiModule() {
        super(FactoriesModule.INSTANCE);
    }

    /**
     * Returns the shared static list itself, the same object on each call.
     */
    @Override
    public List<DiModule> getDependencies() {
        return dependencies;
    }

    /**
     * Adds seventeen entries to the builder's module, each built from the same steps: read the
     * module and scope qualifier, choose a Kind, build the BeanDefinition, wrap it and index it
     * under the primary class. Nothing is constructed here. Each definition object runs only when
     * its class is requested, so the order of the blocks does not affect what a lookup returns.
     */
    @Override
    public void definitions(ScopeDSL $this$definitions) {
        // Definition objects come in runs by name: Common one to five, CommonConverters one and
        // two, Common six to nine, then List and FeedInInstrument with three each. Each is the
        // function Koin calls with the resolving scope and parameters to build the instance.
        VelnoTroFeatureCommon1 velnoTroDiModule$common$1 = VelnoTroFeatureCommon1.INSTANCE;
        Module registry = $this$definitions.getModule();
        // Placed in BeanDefinition's first slot, this is the scope qualifier, so the entry is
        // indexed under the scope being built rather than the root scope.
        Qualifier qualifier = $this$definitions.getScopeQualifier();
        Kind kind = Kind.Factory;
        // Only indexPrimaryType is called for each entry, so no key other than the primary class
        // is added.
        List secondaryTypes = CollectionsKt.emptyList();
        // The third argument, null, is the name qualifier. Without one, each class has a single
        // key per scope qualifier here.
        BeanDefinition<?> factory = new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(BuybackFlags.class), null, velnoTroDiModule$common$1, kind, secondaryTypes);
        // FactoryInstanceFactory calls the definition on every get and keeps no instance, so
        // BuybackFlags is rebuilt per lookup.
        registry.indexPrimaryType(new FactoryInstanceFactory(factory));
        VelnoTroFeatureCommon2 velnoTroDiModule$common$2 = VelnoTroFeatureCommon2.INSTANCE;
        Module registry2 = $this$definitions.getModule();
        Qualifier qualifier2 = $this$definitions.getScopeQualifier();
        Kind kind2 = Kind.Factory;
        List secondaryTypes2 = CollectionsKt.emptyList();
        BeanDefinition factory2 = new BeanDefinition<>(qualifier2, Reflection.getOrCreateKotlinClass(HistoryFeatureToggles.class), null, velnoTroDiModule$common$2, kind2, secondaryTypes2);
        // Added through FactoryInstanceFactory directly rather than through e.g, as is MelteNorMapper
        // below. When editing, keep the wrapper and Kind.Factory together.
        registry2.indexPrimaryType(new FactoryInstanceFactory(factory2));
        VelnoTroFeatureCommon3 velnoTroDiModule$common$3 = VelnoTroFeatureCommon3.INSTANCE;
        Module registry3 = $this$definitions.getModule();
        Qualifier qualifier3 = $this$definitions.getScopeQualifier();
        Kind kind3 = Kind.Factory;
        List secondaryTypes3 = CollectionsKt.emptyList();
        BeanDefinition<?> factory3 = new BeanDefinition<>(qualifier3, Reflection.getOrCreateKotlinClass(AnalyticsListener.class), null, velnoTroDiModule$common$3, kind3, secondaryTypes3);
        registry3.indexPrimaryType(new FactoryInstanceFactory(factory3));
        VelnoTroFeatureCommon4 velnoTroDiModule$common$4 = VelnoTroFeatureCommon4.INSTANCE;
        Module registry4 = $this$definitions.getModule();
        Qualifier qualifier4 = $this$definitions.getScopeQualifier();
        Kind kind4 = Kind.Factory;
        List secondaryTypes4 = CollectionsKt.emptyList();
        BeanDefinition<?> factory4 = new BeanDefinition<>(qualifier4, Reflection.getOrCreateKotlinClass(MelteNorFragmentFactory.class), null, velnoTroDiModule$common$4, kind4, secondaryTypes4);
        registry4.indexPrimaryType(new FactoryInstanceFactory(factory4));
        // Common5 runs at most once per live scope to build EltaLin. Once the scope closes the
        // cached instance is dropped, and a new scope runs Common5 again.
        VelnoTroFeatureCommon5 velnoTroDiModule$common$5 = VelnoTroFeatureCommon5.INSTANCE;
        Module registry5 = $this$definitions.getModule();
        Qualifier qualifier5 = $this$definitions.getScopeQualifier();
        // This is the only Scoped entry in this module. Every other entry is built anew on each
        // lookup, while EltaLin is meant to be shared by all consumers resolved in the same
        // scope.
        Kind kind5 = Kind.Scoped;
        List secondaryTypes5 = CollectionsKt.emptyList();
        BeanDefinition factory5 = new BeanDefinition<>(qualifier5, Reflection.getOrCreateKotlinClass(EltaLin.class), null, velnoTroDiModule$common$5, kind5, secondaryTypes5);
        // In Koin the one-per-scope behaviour comes from the instance factory a definition is
        // wrapped in, not from Kind, so it is wrapped in a ScopedInstanceFactory.
        registry5.indexPrimaryType(new ScopedInstanceFactory(factory5));
        // The CommonConverters run sits between Common5 and Common6. Registration only indexes
        // keys, so moving these blocks would not change any lookup result.
        VelnoTroFeatureCommonConverters1 velnoTroDiModule$commonConverters$1 = VelnoTroFeatureCommonConverters1.INSTANCE;
        Module registry6 = $this$definitions.getModule();
        Qualifier qualifier6 = $this$definitions.getScopeQualifier();
        Kind kind6 = Kind.Factory;
        List secondaryTypes6 = CollectionsKt.emptyList();
        BeanDefinition<?> factory6 = new BeanDefinition<>(qualifier6, Reflection.getOrCreateKotlinClass(VelnoTroConverter.class), null, velnoTroDiModule$commonConverters$1, kind6, secondaryTypes6);
        registry6.indexPrimaryType(new FactoryInstanceFactory(factory6));
        VelnoTroFeatureCommonConverters2 velnoTroDiModule$commonConverters$2 = VelnoTroFeatureCommonConverters2.INSTANCE;
        Module registry7 = $this$definitions.getModule();
        Qualifier qualifier7 = $this$definitions.getScopeQualifier();
        Kind kind7 = Kind.Factory;
        List secondaryTypes7 = CollectionsKt.emptyList();
        // DateParser is a factory too, so each consumer that requests it gets its own parser
        // instance.
        BeanDefinition<?> factory7 = new BeanDefinition<>(qualifier7, Reflection.getOrCreateKotlinClass(DateParser.class), null, velnoTroDiModule$commonConverters$2, kind7, secondaryTypes7);
        registry7.indexPrimaryType(new FactoryInstanceFactory(factory7));
        VelnoTroFeatureCommon6 velnoTroDiModule$common$6 = VelnoTroFeatureCommon6.INSTANCE;
        Module registry8 = $this$definitions.getModule();
        Qualifier qualifier8 = $this$definitions.getScopeQualifier();
        Kind kind8 = Kind.Factory;
        List secondaryTypes8 = CollectionsKt.emptyList();
        // VelnoTroRepositoryImpl and FakeVelnoTroRepository are each bound only to their own
        // class, so they never compete for one key. A consumer chooses one by asking for that
        // class.
        BeanDefinition<?> factory8 = new BeanDefinition<>(qualifier8, Reflection.getOrCreateKotlinClass(VelnoTroRepositoryImpl.class), null, velnoTroDiModule$common$6, kind8, secondaryTypes8);
        registry8.indexPrimaryType(new FactoryInstanceFactory(factory8));
        VelnoTroFeatureCommon7 velnoTroDiModule$common$7 = VelnoTroFeatureCommon7.INSTANCE;
        Module registry9 = $this$definitions.getModule();
        Qualifier qualifier9 = $this$definitions.getScopeQualifier();
        Kind kind9 = Kind.Factory;
        List secondaryTypes9 = CollectionsKt.emptyList();
        BeanDefinition<?> factory9 = new BeanDefinition<>(qualifier9, Reflection.getOrCreateKotlinClass(FakeVelnoTroRepository.class), null, velnoTroDiModule$common$7, kind9, secondaryTypes9);
        registry9.indexPrimaryType(new FactoryInstanceFactory(factory9));
        VelnoTroFeatureCommon8 velnoTroDiModule$common$8 = VelnoTroFeatureCommon8.INSTANCE;
        Module registry10 = $this$definitions.getModule();
        Qualifier qualifier10 = $this$definitions.getScopeQualifier();
        Kind kind10 = Kind.Factory;
        List secondaryTypes10 = CollectionsKt.emptyList();
        // VelnoTroFetcher, like every entry here except EltaLin, is built anew per lookup, so two
        // consumers never share one VelnoTroFetcher object.
        BeanDefinition<?> factory10 = new BeanDefinition<>(qualifier10, Reflection.getOrCreateKotlinClass(VelnoTroFetcher.class), null, velnoTroDiModule$common$8, kind10, secondaryTypes10);
        registry10.indexPrimaryType(new FactoryInstanceFactory(factory10));
        VelnoTroFeatureCommon9 velnoTroDiModule$common$9 = VelnoTroFeatureCommon9.INSTANCE;
        Module registry11 = $this$definitions.getModule();
        Qualifier qualifier11 = $this$definitions.getScopeQualifier();
        Kind kind11 = Kind.Factory;
        List secondaryTypes11 = CollectionsKt.emptyList();
        BeanDefinition<?> factory11 = new BeanDefinition<>(qualifier11, Reflection.getOrCreateKotlinClass(VelnoTroSource.class), null, velnoTroDiModule$common$9, kind11, secondaryTypes11);
        registry11.indexPrimaryType(new FactoryInstanceFactory(factory11));
        // The List run starts with MelteNorMapper, followed by the list paging source and the list
        // view model.
        VelnoTroFeatureList1 velnoTroDiModule$list$1 = VelnoTroFeatureList1.INSTANCE;
        Module registry12 = $this$definitions.getModule();
        Qualifier qualifier12 = $this$definitions.getScopeQualifier();
        Kind kind12 = Kind.Factory;
        List secondaryTypes12 = CollectionsKt.emptyList();
        BeanDefinition factory12 = new BeanDefinition<>(qualifier12, Reflection.getOrCreateKotlinClass(MelteNorMapper.class), null, velnoTroDiModule$list$1, kind12, secondaryTypes12);
        registry12.indexPrimaryType(new FactoryInstanceFactory(factory12));
        VelnoTroFeatureList2 velnoTroDiModule$list$2 = VelnoTroFeatureList2.INSTANCE;
        Module registry13 = $this$definitions.getModule();
        Qualifier qualifier13 = $this$definitions.getScopeQualifier();
        Kind kind13 = Kind.Factory;
        List secondaryTypes13 = CollectionsKt.emptyList();
        // Each lookup yields a new MelteNorListPagingSource object, and two requests never return
        // the same one.
        BeanDefinition<?> factory13 = new BeanDefinition<>(qualifier13, Reflection.getOrCreateKotlinClass(MelteNorListPagingSource.class), null, velnoTroDiModule$list$2, kind13, secondaryTypes13);
        registry13.indexPrimaryType(new FactoryInstanceFactory(factory13));
        VelnoTroFeatureList3 velnoTroDiModule$list$3 = VelnoTroFeatureList3.INSTANCE;
        Module registry14 = $this$definitions.getModule();
        Qualifier qualifier14 = $this$definitions.getScopeQualifier();
        Kind kind14 = Kind.Factory;
        List secondaryTypes14 = CollectionsKt.emptyList();
        // As a Factory, each lookup builds a new MelteNorListViewModel. Any reuse across screen
        // recreation has to come from the caller, not from this definition.
        BeanDefinition<?> factory14 = new BeanDefinition<>(qualifier14, Reflection.getOrCreateKotlinClass(MelteNorListViewModel.class), null, velnoTroDiModule$list$3, kind14, secondaryTypes14);
        registry14.indexPrimaryType(new FactoryInstanceFactory(factory14));
        // The FeedInInstrument run mirrors the List run with a converter, a paging source and a
        // view model, each a factory.
        VelnoTroFeatureFeedInInstrument1 velnoTroDiModule$feedInInstrument$1 = VelnoTroFeatureFeedInInstrument1.INSTANCE;
        Module registry15 = $this$definitions.getModule();
        Qualifier qualifier15 = $this$definitions.getScopeQualifier();
        Kind kind15 = Kind.Factory;
        List secondaryTypes15 = CollectionsKt.emptyList();
        BeanDefinition<?> factory15 = new BeanDefinition<>(qualifier15, Reflection.getOrCreateKotlinClass(MelteNorItemConverter.class), null, velnoTroDiModule$feedInInstrument$1, kind15, secondaryTypes15);
        registry15.indexPrimaryType(new FactoryInstanceFactory(factory15));
        VelnoTroFeatureFeedInInstrument2 velnoTroDiModule$feedInInstrument$2 = VelnoTroFeatureFeedInInstrument2.INSTANCE;
        Module registry16 = $this$definitions.getModule();
        Qualifier qualifier16 = $this$definitions.getScopeQualifier();
        Kind kind16 = Kind.Factory;
        List secondaryTypes16 = CollectionsKt.emptyList();
        // VelnoTroPagingSource is a separate class key from MelteNorListPagingSource, so asking
        // for one never returns the other.
        BeanDefinition<?> factory16 = new BeanDefinition<>(qualifier16, Reflection.getOrCreateKotlinClass(VelnoTroPagingSource.class), null, velnoTroDiModule$feedInInstrument$2, kind16, secondaryTypes16);
        registry16.indexPrimaryType(new FactoryInstanceFactory(factory16));
        VelnoTroFeatureFeedInInstrument3 velnoTroDiModule$feedInInstrument$3 = VelnoTroFeatureFeedInInstrument3.INSTANCE;
        Module registry17 = $this$definitions.getModule();
        Qualifier qualifier17 = $this$definitions.getScopeQualifier();
        Kind kind17 = Kind.Factory;
        List secondaryTypes17 = CollectionsKt.emptyList();
        // Same rule for MelteNorInInstrumentViewModel: a new instance per lookup, with no
        // sharing between screens.
        BeanDefinition<?> factory17 = new BeanDefinition<>(qualifier17, Reflection.getOrCreateKotlinClass(MelteNorInInstrumentViewModel.class), null, velnoTroDiModule$feedInInstrument$3, kind17, secondaryTypes17);
        // Last entry. Whatever this view model's definition object requests is looked up when the
        // view model is created, so a missing key shows up at that lookup rather than while
        // definitions runs.
        registry17.indexPrimaryType(new FactoryInstanceFactory(factory17));
    }
}
