/*
 * Registers the bean definitions of a meeting-voting feature into a Koin module and names the
 * modules it depends on. For each bean, definitions builds a BeanDefinition keyed by the builder's
 * scope qualifier and the bean's class, with no named qualifier and no secondary types. It then
 * indexes that definition in the module through a FactoryInstanceFactory or a
 * ScopedInstanceFactory matching its Kind. Thirty-two beans are Factory and six are Scoped. The
 * class is used through the INSTANCE singleton created in the static block, which also builds the
 * dependency list that getDependencies returns.
 */
package inv.feature.corpactionsmeeting.impl.di;


import velnotro.agreements.AgreementSliceFactory;
import agreement.AgreementOption;
import analytics.AnalyticsLibraryModule;
import sollevel.di.SolleVelModule;
import org.koin.dsl.ScopeDSL;
import app.meltenor.cache.MelteNorCache;
import app.velnotro.cells.MelteNorQuestionConverter;
import app.velnotro.cells.CurrencyPriceConverter;
import app.velnotro.confirm.OkConfirmation;
import velnotro.meeting.MelteNorMeetingConverter;
import app.di9.DataModule;
import app.definitions2.NoOpDefinitions;
import velnotro.meeting.details.MelteNorMeetingDetailsMapper;
import app.di13.DomainModule;
import app.di.factories.FactoriesModule;
import app.fetch.Fetcher;
import data.fetch.DataFetcher;
import org.koin.core.instance.ScopedInstanceFactory;
import org.koin.core.instance.FactoryInstanceFactory;
import inv.di.FeatureImpl;
import inv.feature.auth.compat.impl.di.AuthCompatFeatureImpl;
import inv.feature.corpactionsmeeting.impl.data.confirmation.repository.VelnoTroConfirmationRepositoryImpl;
import inv.feature.corpactionsmeeting.impl.data.details.repository.VelnoTroMeetingDetailsRepositoryImpl;
import inv.feature.corpactionsmeeting.impl.data.details.repository.FakeVelnoTroMeetingDetailsRepository;
import inv.feature.corpactionsmeeting.impl.data.history.repository.VelnoTroLanveZoRepositoryImpl;
import inv.feature.corpactionsmeeting.impl.presentation.accounts.MelteNorAccountSelectionViewModel;
import inv.feature.corpactionsmeeting.impl.presentation.confirmation.VelnoTroConfirmationViewModel;
import inv.feature.corpactionsmeeting.impl.presentation.details.VelnoTroMeetingDetailsViewModel;
import inv.feature.corpactionsmeeting.impl.presentation.details.router.MeetingDetailsScreenRouter;
import inv.feature.corpactionsmeeting.impl.presentation.history.VelnoTroVotingStatusViewModel;
import inv.feature.corpactionsmeeting.impl.presentation.result.VelnoTroVotingResultViewModel;
import inv.feature.corpactionsmeeting.impl.presentation.voting.VelnoTroVotingViewModel;
import inv.network.di.NetworkLibraryApi;
import app.velnotro.mapping.MeetingDetailsMapper;
import meeting.api.MeetingApi;
import app.di.module.DiModule;
import app.di.navigation.NavigationModule;
import app.meeting.converter.CreateLanveZoConverter;
import data.paging.PagedDataSource;
import portfolio.OperationStatusTextMapper;
import app.meltenor.presentation.MeetingStatusConverter;
import app.meltenor.presentation.QuestionListConverter;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.module.Module;
import meeting.QuizRemoteApi;
import app.repo.ItemsSource;
import velnotro.reports.mapping.ReportCountsMapper;
import app.di17.ScopedDefinitionsModule;
import meltenor.status.MelteNorScreenMapper;
import selection.SelectionStore;
import meltenor.source.MelteNorSource;
import meltenor.status.cells.MelteNorStatusDetailsMapper;
import velnotro.meeting.order.StubLanveZoDataSource;
import analytics2.MelteNorAnalytics;
import app.voting.state2.VotingStateStore;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;

/**
 * Declares only static fields of its own, so the single INSTANCE carries nothing beyond what
 * FeatureImpl holds.
 */
public final class VelnoTroMeetingFeatureModule extends FeatureImpl {
    /**
     * Assigned once, in the static block, to the object built there.
     */
    public static final VelnoTroMeetingFeatureModule INSTANCE;
    /**
     * Ten modules, built with Kotlin listOf in the static block and handed out unchanged by
     * getDependencies.
     */
    public static final List<DiModule> dependencies;

    /**
     * Hands NoOpDefinitions.INSTANCE to FeatureImpl; the registrations this class contributes are
     * the ones written in the definitions override below.
     */
    public VelnoTroMeetingFeatureModule() {
        super(NoOpDefinitions.INSTANCE);
    }

    /**
     * Each registration repeats one recipe: take the definition object, read the scope qualifier,
     * pass an empty secondary-type list, wrap the BeanDefinition in an instance factory and index
     * it. Adding a bean means copying that recipe and keeping the Kind and the factory class in
     * step: Factory goes with FactoryInstanceFactory, and Scoped goes with ScopedInstanceFactory.
     */
    @Override
    public final void definitions(ScopeDSL moduleBuilder) {
        // The INSTANCE object is passed as the BeanDefinition's definition function, which Koin
        // calls to build the MelteNorAnalytics when the bean is resolved.
        CommonAnalyticsDefinition velnoTroMeetingFeatureImpl$common$1 = CommonAnalyticsDefinition.INSTANCE;
        // Shared by every Factory registration below. For such a bean, Koin runs the definition
        // function again on each lookup instead of keeping the result.
        Kind kind = Kind.Factory;
        // Every registration in this method is indexed into this one module, the one owned by the
        // ScopeDSL passed in.
        Module definitionRegistry = moduleBuilder.getModule();
        // The scope qualifier becomes the BeanDefinition's scope, so these beans resolve only
        // inside a scope carrying it. The named qualifier is null, so the key is just class plus
        // scope, and a second binding of the same class here would land on the same key.
        Qualifier qualifier = moduleBuilder.getScopeQualifier();
        // An empty secondary-type list means the bean is indexed only under the class given, so a
        // lookup by an interface or supertype of that class does not find it.
        List list = CollectionsKt.emptyList();
        definitionRegistry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(MelteNorAnalytics.class), null, velnoTroMeetingFeatureImpl$common$1, kind, list)));
        CommonCacheDefinition velnoTroMeetingFeatureImpl$common$2 = CommonCacheDefinition.INSTANCE;
        Qualifier qualifier2 = moduleBuilder.getScopeQualifier();
        List list2 = CollectionsKt.emptyList();
        // This and the details repository below go straight to the registry in a FactoryInstanceFactory
        // instead of the shared helper. Being Factory, the cache is a fresh object per lookup, so
        // whatever it holds is not seen by other consumers.
        definitionRegistry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(qualifier2, Reflection.getOrCreateKotlinClass(MelteNorCache.class), null, velnoTroMeetingFeatureImpl$common$2, kind, list2)));
        CommonOperationStatusDefinition velnoTroMeetingFeatureImpl$common$3 = CommonOperationStatusDefinition.INSTANCE;
        Qualifier qualifier3 = moduleBuilder.getScopeQualifier();
        List list3 = CollectionsKt.emptyList();
        definitionRegistry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(qualifier3, Reflection.getOrCreateKotlinClass(OperationStatusTextMapper.class), null, velnoTroMeetingFeatureImpl$common$3, kind, list3)));
        CommonQuestionConverterDefinition velnoTroMeetingFeatureImpl$common$4 = CommonQuestionConverterDefinition.INSTANCE;
        Qualifier qualifier4 = moduleBuilder.getScopeQualifier();
        List list4 = CollectionsKt.emptyList();
        definitionRegistry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(qualifier4, Reflection.getOrCreateKotlinClass(MelteNorQuestionConverter.class), null, velnoTroMeetingFeatureImpl$common$4, kind, list4)));
        CommonCurrencyPriceDefinition velnoTroMeetingFeatureImpl$common$5 = CommonCurrencyPriceDefinition.INSTANCE;
        Qualifier qualifier5 = moduleBuilder.getScopeQualifier();
        List list5 = CollectionsKt.emptyList();
        definitionRegistry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(qualifier5, Reflection.getOrCreateKotlinClass(CurrencyPriceConverter.class), null, velnoTroMeetingFeatureImpl$common$5, kind, list5)));
        CommonAgreementSliceFactoryDefinition velnoTroMeetingFeatureImpl$common$6 = CommonAgreementSliceFactoryDefinition.INSTANCE;
        // Used for the six Scoped beans. Koin keeps one instance per scope instance and returns
        // that same object to every lookup in the scope until the scope is closed.
        Kind kind2 = Kind.Scoped;
        Qualifier qualifier6 = moduleBuilder.getScopeQualifier();
        List list6 = CollectionsKt.emptyList();
        // Scoped, so the AgreementSliceFactory is built on the first lookup in a scope and reused
        // by later lookups in that scope.
        definitionRegistry.indexPrimaryType(new org.koin.core.instance.ScopedInstanceFactory(new BeanDefinition(qualifier6, Reflection.getOrCreateKotlinClass(AgreementSliceFactory.class), null, velnoTroMeetingFeatureImpl$common$6, kind2, list6)));
        CommonMeetingStatusDefinition velnoTroMeetingFeatureImpl$common$7 = CommonMeetingStatusDefinition.INSTANCE;
        Qualifier qualifier7 = moduleBuilder.getScopeQualifier();
        List list7 = CollectionsKt.emptyList();
        // Fully qualified because a different class with the same simple name, the imported
        // MeetingStatusConverter, is bound further down. The two are separate keys, and both stay
        // resolvable.
        definitionRegistry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(qualifier7, Reflection.getOrCreateKotlinClass(velnotro.meeting2.MeetingStatusConverter.class), null, velnoTroMeetingFeatureImpl$common$7, kind, list7)));
        CommonMeetingApiDefinition velnoTroMeetingFeatureImpl$common$8 = CommonMeetingApiDefinition.INSTANCE;
        Qualifier qualifier8 = moduleBuilder.getScopeQualifier();
        List list8 = CollectionsKt.emptyList();
        // Scoped, so one MeetingApi is shared within a scope rather than built again for each bean
        // that requests it.
        definitionRegistry.indexPrimaryType(new org.koin.core.instance.ScopedInstanceFactory(new BeanDefinition(qualifier8, Reflection.getOrCreateKotlinClass(MeetingApi.class), null, velnoTroMeetingFeatureImpl$common$8, kind2, list8)));
        DetailsRepositoryDefinition velnoTroMeetingFeatureImpl$details$1 = DetailsRepositoryDefinition.INSTANCE;
        Qualifier qualifier9 = moduleBuilder.getScopeQualifier();
        List list9 = CollectionsKt.emptyList();
        // Bound under the concrete Impl class, so only a lookup of
        // VelnoTroMeetingDetailsRepositoryImpl itself finds it.
        definitionRegistry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(qualifier9, Reflection.getOrCreateKotlinClass(VelnoTroMeetingDetailsRepositoryImpl.class), null, velnoTroMeetingFeatureImpl$details$1, kind, list9)));
        FakeDetailsRepositoryDefinition velnoTroMeetingFeatureImpl$details$2 = FakeDetailsRepositoryDefinition.INSTANCE;
        Qualifier qualifier10 = moduleBuilder.getScopeQualifier();
        List list10 = CollectionsKt.emptyList();
        // Registered next to the real details repository under its own class. Neither is bound
        // under a shared interface, so which one a consumer receives depends only on the class it
        // requests.
        definitionRegistry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(qualifier10, Reflection.getOrCreateKotlinClass(FakeVelnoTroMeetingDetailsRepository.class), null, velnoTroMeetingFeatureImpl$details$2, kind, list10)));
        DetailsDelegateDefinition velnoTroMeetingFeatureImpl$details$3 = DetailsDelegateDefinition.INSTANCE;
        Qualifier qualifier11 = moduleBuilder.getScopeQualifier();
        List list11 = CollectionsKt.emptyList();
        // ItemsSource is Scoped while the mappers and view model around it are Factory, so every
        // bean in the same scope that requests ItemsSource gets the same object.
        definitionRegistry.indexPrimaryType(new org.koin.core.instance.ScopedInstanceFactory(new BeanDefinition(qualifier11, Reflection.getOrCreateKotlinClass(ItemsSource.class), null, velnoTroMeetingFeatureImpl$details$3, kind2, list11)));
        PagedDataSourceImplDefinition velnoTroMeetingFeatureImpl$details$4 = PagedDataSourceImplDefinition.INSTANCE;
        Qualifier qualifier12 = moduleBuilder.getScopeQualifier();
        List list12 = CollectionsKt.emptyList();
        // The same holds for PagedDataSource: there is one object per scope, so whatever it holds
        // is visible to every bean in that scope that requests it.
        definitionRegistry.indexPrimaryType(new org.koin.core.instance.ScopedInstanceFactory(new BeanDefinition(qualifier12, Reflection.getOrCreateKotlinClass(PagedDataSource.class), null, velnoTroMeetingFeatureImpl$details$4, kind2, list12)));
        MeetingDetailsScreenRouterDefinition velnoTroMeetingFeatureImpl$details$5 = MeetingDetailsScreenRouterDefinition.INSTANCE;
        Qualifier qualifier13 = moduleBuilder.getScopeQualifier();
        List list13 = CollectionsKt.emptyList();
        definitionRegistry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(qualifier13, Reflection.getOrCreateKotlinClass(MeetingDetailsScreenRouter.class), null, velnoTroMeetingFeatureImpl$details$5, kind, list13)));
        MelteNorMeetingDetailsMapperDefinition velnoTroMeetingFeatureImpl$details$6 = MelteNorMeetingDetailsMapperDefinition.INSTANCE;
        Qualifier qualifier14 = moduleBuilder.getScopeQualifier();
        List list14 = CollectionsKt.emptyList();
        definitionRegistry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(qualifier14, Reflection.getOrCreateKotlinClass(MelteNorMeetingDetailsMapper.class), null, velnoTroMeetingFeatureImpl$details$6, kind, list14)));
        MeetingDetailsMapperDefinition velnoTroMeetingFeatureImpl$details$7 = MeetingDetailsMapperDefinition.INSTANCE;
        Qualifier qualifier15 = moduleBuilder.getScopeQualifier();
        List list15 = CollectionsKt.emptyList();
        definitionRegistry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(qualifier15, Reflection.getOrCreateKotlinClass(MeetingDetailsMapper.class), null, velnoTroMeetingFeatureImpl$details$7, kind, list15)));
        DetailsViewModelDefinition velnoTroMeetingFeatureImpl$details$8 = DetailsViewModelDefinition.INSTANCE;
        Qualifier qualifier16 = moduleBuilder.getScopeQualifier();
        List list16 = CollectionsKt.emptyList();
        // The details view model is Factory, so each lookup calls DetailsViewModelDefinition
        // again, while any Scoped source it requests stays shared.
        definitionRegistry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(qualifier16, Reflection.getOrCreateKotlinClass(VelnoTroMeetingDetailsViewModel.class), null, velnoTroMeetingFeatureImpl$details$8, kind, list16)));
        AccountsMapperDefinition velnoTroMeetingFeatureImpl$accounts$1 = AccountsMapperDefinition.INSTANCE;
        Qualifier qualifier17 = moduleBuilder.getScopeQualifier();
        List list17 = CollectionsKt.emptyList();
        // Bound under ReportCountsMapper, so that class is the lookup key for whatever
        // AccountsMapperDefinition builds.
        definitionRegistry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(qualifier17, Reflection.getOrCreateKotlinClass(ReportCountsMapper.class), null, velnoTroMeetingFeatureImpl$accounts$1, kind, list17)));
        AccountSelectionDefinition velnoTroMeetingFeatureImpl$accounts$2 = AccountSelectionDefinition.INSTANCE;
        Qualifier qualifier18 = moduleBuilder.getScopeQualifier();
        List list18 = CollectionsKt.emptyList();
        definitionRegistry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(qualifier18, Reflection.getOrCreateKotlinClass(MelteNorAccountSelectionViewModel.class), null, velnoTroMeetingFeatureImpl$accounts$2, kind, list18)));
        StateDelegateDefinition velnoTroMeetingFeatureImpl$voting$1 = StateDelegateDefinition.INSTANCE;
        Qualifier qualifier19 = moduleBuilder.getScopeQualifier();
        List list19 = CollectionsKt.emptyList();
        // SelectionStore and VotingStateStore are Factory, so Koin keeps no copy of them. Two
        // beans that each look one up get separate calls of the definition function, unlike the
        // Scoped MelteNorSource further down.
        definitionRegistry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(qualifier19, Reflection.getOrCreateKotlinClass(SelectionStore.class), null, velnoTroMeetingFeatureImpl$voting$1, kind, list19)));
        DelegatingVotingStateStoreDefinition velnoTroMeetingFeatureImpl$voting$2 = DelegatingVotingStateStoreDefinition.INSTANCE;
        Qualifier qualifier20 = moduleBuilder.getScopeQualifier();
        List list20 = CollectionsKt.emptyList();
        definitionRegistry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(qualifier20, Reflection.getOrCreateKotlinClass(VotingStateStore.class), null, velnoTroMeetingFeatureImpl$voting$2, kind, list20)));
        VotingViewModelDefinition velnoTroMeetingFeatureImpl$voting$3 = VotingViewModelDefinition.INSTANCE;
        Qualifier qualifier21 = moduleBuilder.getScopeQualifier();
        List list21 = CollectionsKt.emptyList();
        definitionRegistry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(qualifier21, Reflection.getOrCreateKotlinClass(VelnoTroVotingViewModel.class), null, velnoTroMeetingFeatureImpl$voting$3, kind, list21)));
        ConfirmationRepositoryDefinition velnoTroMeetingFeatureImpl$confirmation$1 = ConfirmationRepositoryDefinition.INSTANCE;
        Qualifier qualifier22 = moduleBuilder.getScopeQualifier();
        List list22 = CollectionsKt.emptyList();
        // Like the details repository, this is bound under its concrete Impl class, so a lookup by
        // an interface it implements misses it.
        definitionRegistry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(qualifier22, Reflection.getOrCreateKotlinClass(VelnoTroConfirmationRepositoryImpl.class), null, velnoTroMeetingFeatureImpl$confirmation$1, kind, list22)));
        OkConfirmationDefinition velnoTroMeetingFeatureImpl$confirmation$2 = OkConfirmationDefinition.INSTANCE;
        Qualifier qualifier23 = moduleBuilder.getScopeQualifier();
        List list23 = CollectionsKt.emptyList();
        definitionRegistry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(qualifier23, Reflection.getOrCreateKotlinClass(OkConfirmation.class), null, velnoTroMeetingFeatureImpl$confirmation$2, kind, list23)));
        ConfirmationDelegateDefinition velnoTroMeetingFeatureImpl$confirmation$3 = ConfirmationDelegateDefinition.INSTANCE;
        Qualifier qualifier24 = moduleBuilder.getScopeQualifier();
        List list24 = CollectionsKt.emptyList();
        // Scoped, so all confirmation-step beans in one scope read the same MelteNorSource.
        definitionRegistry.indexPrimaryType(new org.koin.core.instance.ScopedInstanceFactory(new BeanDefinition(qualifier24, Reflection.getOrCreateKotlinClass(MelteNorSource.class), null, velnoTroMeetingFeatureImpl$confirmation$3, kind2, list24)));
        ConfirmationStatusDetailsDefinition velnoTroMeetingFeatureImpl$confirmation$4 = ConfirmationStatusDetailsDefinition.INSTANCE;
        Qualifier qualifier25 = moduleBuilder.getScopeQualifier();
        List list25 = CollectionsKt.emptyList();
        definitionRegistry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(qualifier25, Reflection.getOrCreateKotlinClass(MelteNorStatusDetailsMapper.class), null, velnoTroMeetingFeatureImpl$confirmation$4, kind, list25)));
        ConfirmationCreateLanveZoDefinition velnoTroMeetingFeatureImpl$confirmation$5 = ConfirmationCreateLanveZoDefinition.INSTANCE;
        Qualifier qualifier26 = moduleBuilder.getScopeQualifier();
        List list26 = CollectionsKt.emptyList();
        definitionRegistry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(qualifier26, Reflection.getOrCreateKotlinClass(CreateLanveZoConverter.class), null, velnoTroMeetingFeatureImpl$confirmation$5, kind, list26)));
        DelegatingFetcherDefinition velnoTroMeetingFeatureImpl$confirmation$6 = DelegatingFetcherDefinition.INSTANCE;
        Qualifier qualifier27 = moduleBuilder.getScopeQualifier();
        List list27 = CollectionsKt.emptyList();
        // Fetcher here is Factory while DataFetcher further down is Scoped. They are distinct
        // classes and keys, so changing the Kind of one does not affect the other.
        definitionRegistry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(qualifier27, Reflection.getOrCreateKotlinClass(Fetcher.class), null, velnoTroMeetingFeatureImpl$confirmation$6, kind, list27)));
        ConfirmationViewModelDefinition velnoTroMeetingFeatureImpl$confirmation$7 = ConfirmationViewModelDefinition.INSTANCE;
        Qualifier qualifier28 = moduleBuilder.getScopeQualifier();
        List list28 = CollectionsKt.emptyList();
        definitionRegistry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(qualifier28, Reflection.getOrCreateKotlinClass(VelnoTroConfirmationViewModel.class), null, velnoTroMeetingFeatureImpl$confirmation$7, kind, list28)));
        MelteNorScreenMapperDefinition velnoTroMeetingFeatureImpl$result$1 = MelteNorScreenMapperDefinition.INSTANCE;
        Qualifier qualifier29 = moduleBuilder.getScopeQualifier();
        List list29 = CollectionsKt.emptyList();
        // The result step's screen mapper and view model are both Factory, so each is built again
        // on every lookup.
        definitionRegistry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(qualifier29, Reflection.getOrCreateKotlinClass(MelteNorScreenMapper.class), null, velnoTroMeetingFeatureImpl$result$1, kind, list29)));
        VotingResultViewModelDefinition velnoTroMeetingFeatureImpl$result$2 = VotingResultViewModelDefinition.INSTANCE;
        Qualifier qualifier30 = moduleBuilder.getScopeQualifier();
        List list30 = CollectionsKt.emptyList();
        definitionRegistry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(qualifier30, Reflection.getOrCreateKotlinClass(VelnoTroVotingResultViewModel.class), null, velnoTroMeetingFeatureImpl$result$2, kind, list30)));
        MelteNorMeetingConverterDefinition velnoTroMeetingFeatureImpl$status$1 = MelteNorMeetingConverterDefinition.INSTANCE;
        Qualifier qualifier31 = moduleBuilder.getScopeQualifier();
        List list31 = CollectionsKt.emptyList();
        definitionRegistry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(qualifier31, Reflection.getOrCreateKotlinClass(MelteNorMeetingConverter.class), null, velnoTroMeetingFeatureImpl$status$1, kind, list31)));
        StatusOrderRepositoryDefinition velnoTroMeetingFeatureImpl$status$2 = StatusOrderRepositoryDefinition.INSTANCE;
        Qualifier qualifier32 = moduleBuilder.getScopeQualifier();
        List list32 = CollectionsKt.emptyList();
        // The order-history repository is bound under its Impl class, next to the stub data source
        // registered after it; both are Factory.
        definitionRegistry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(qualifier32, Reflection.getOrCreateKotlinClass(VelnoTroLanveZoRepositoryImpl.class), null, velnoTroMeetingFeatureImpl$status$2, kind, list32)));
        StubOrderDataSourceDefinition velnoTroMeetingFeatureImpl$status$3 = StubOrderDataSourceDefinition.INSTANCE;
        Qualifier qualifier33 = moduleBuilder.getScopeQualifier();
        List list33 = CollectionsKt.emptyList();
        // StubLanveZoDataSource has its own key, so it is supplied only where that exact class is
        // requested.
        definitionRegistry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(qualifier33, Reflection.getOrCreateKotlinClass(StubLanveZoDataSource.class), null, velnoTroMeetingFeatureImpl$status$3, kind, list33)));
        OrderDataSourceDefinition velnoTroMeetingFeatureImpl$status$4 = OrderDataSourceDefinition.INSTANCE;
        Qualifier qualifier34 = moduleBuilder.getScopeQualifier();
        List list34 = CollectionsKt.emptyList();
        // This is the last Scoped bean, so DataFetcher is shared per scope while every
        // registration after it is Factory.
        definitionRegistry.indexPrimaryType(new org.koin.core.instance.ScopedInstanceFactory(new BeanDefinition(qualifier34, Reflection.getOrCreateKotlinClass(DataFetcher.class), null, velnoTroMeetingFeatureImpl$status$4, kind2, list34)));
        OrderInteractorDefinition velnoTroMeetingFeatureImpl$status$5 = OrderInteractorDefinition.INSTANCE;
        Qualifier qualifier35 = moduleBuilder.getScopeQualifier();
        List list35 = CollectionsKt.emptyList();
        // OrderInteractorDefinition produces the bean registered as QuizRemoteApi, so
        // QuizRemoteApi is the class to request.
        definitionRegistry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(qualifier35, Reflection.getOrCreateKotlinClass(QuizRemoteApi.class), null, velnoTroMeetingFeatureImpl$status$5, kind, list35)));
        QuestionListConverterDefinition velnoTroMeetingFeatureImpl$status$6 = QuestionListConverterDefinition.INSTANCE;
        Qualifier qualifier36 = moduleBuilder.getScopeQualifier();
        List list36 = CollectionsKt.emptyList();
        definitionRegistry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(qualifier36, Reflection.getOrCreateKotlinClass(QuestionListConverter.class), null, velnoTroMeetingFeatureImpl$status$6, kind, list36)));
        VotingStatusConverterDefinition velnoTroMeetingFeatureImpl$status$7 = VotingStatusConverterDefinition.INSTANCE;
        Qualifier qualifier37 = moduleBuilder.getScopeQualifier();
        List list37 = CollectionsKt.emptyList();
        // This MeetingStatusConverter is the imported app.meltenor.presentation type, distinct
        // from the velnotro.meeting2 one bound earlier.
        definitionRegistry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(qualifier37, Reflection.getOrCreateKotlinClass(MeetingStatusConverter.class), null, velnoTroMeetingFeatureImpl$status$7, kind, list37)));
        VotingStatusViewModelDefinition velnoTroMeetingFeatureImpl$status$8 = VotingStatusViewModelDefinition.INSTANCE;
        Qualifier qualifier38 = moduleBuilder.getScopeQualifier();
        List list38 = CollectionsKt.emptyList();
        // This is the last of thirty-eight registrations. All thirty-eight keys are distinct, so
        // none overrides another and their order here does not decide what a lookup returns.
        definitionRegistry.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(qualifier38, Reflection.getOrCreateKotlinClass(VelnoTroVotingStatusViewModel.class), null, velnoTroMeetingFeatureImpl$status$8, kind, list38)));
    }

    /**
     * Returns the list built in the static block, the same object on every call.
     */
    @Override
    public final List<DiModule> getDependencies() {
        return dependencies;
    }

    static {
        // The instance is built before dependencies is set, so code run from the constructor would
        // see dependencies as null. Both fields are set only once the static block finishes.
        VelnoTroMeetingFeatureModule velnoTroMeetingFeatureModule = new VelnoTroMeetingFeatureModule();
        INSTANCE = velnoTroMeetingFeatureModule;
        // Ten modules in this order. listOf over an array gives a fixed-size list.
        dependencies = CollectionsKt.listOf(new DiModule[]{AnalyticsLibraryModule.INSTANCE, DomainModule.INSTANCE, AuthCompatFeatureImpl.INSTANCE, NavigationModule.INSTANCE, SolleVelModule.INSTANCE, NetworkLibraryApi.INSTANCE, FactoriesModule.INSTANCE, DataModule.INSTANCE, ScopedDefinitionsModule.INSTANCE, AgreementOption.INSTANCE});
    }
}
