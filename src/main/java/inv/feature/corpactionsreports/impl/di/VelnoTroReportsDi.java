/*
 * Registers this reports feature's Koin beans. definitions() builds one BeanDefinition per type,
 * wraps it in either a FactoryInstanceFactory (a new object on each get) or a
 * ScopedInstanceFactory (one object per open scope), and indexes it in the module taken from
 * moduleBuilder. Each definition carries moduleBuilder's scope qualifier and an empty
 * secondary-type list. Most have no key; cells, component converters and details params are
 * instead registered three times, once per ReportType key from CommonUtils2.reportTypeKey, so the
 * caller picks the variant by key. getDependencies hands out the four modules held in the static
 * dependencies list.
 */
package inv.feature.corpactionsreports.impl.di;

import account.AccountFeatureDependency;

import analytics.AnalyticsLibraryModule;


import content.source.ContentSource;

import velnotro.reports.convert.ReportContractsConverter;
import velnotro.reports.convert.ReportCostsConverter;
import velnotro.reports.convert.ReportStatusConverter;
import velnotro.reports.convert.ReportPeriodConverter;
import velnotro.reports.convert.ReportTypeConverter;

import meltenor.reports.MelteNorReportsRepository;

import app.reports.cells.MelteNorReportCells;

import reports.api.DepositoryReportsApi;

import app.velnotro.reports2.ReportDetailsConverter;

import app.component.converter.FensaVioCells;

import app.di.empty2.EmptyModule;

import app.text6.ReportEvents;

import app.di.factories.FactoriesModule;

import app.feed.actions.AccountFilterItem;
import app.feed.actions.ReportsViewModel;
import app.feed.actions.StatusFilterItem;
import app.feed.actions.TypeFilterItem;

import app.files.FileDownloader;
import app.files.PageFetcher;

import reports.ReportFilters;
import reports.ReportItemSource;

import report.icons.ReportTypeIconConverter;

import inv.di.FeatureImpl;
import inv.feature.corpactionsreports.api.domain.models.ReportType;
import inv.feature.corpactionsreports.impl.data.confirmation.repository.ReportConfirmationRepositoryImpl;
import inv.feature.corpactionsreports.impl.data.creation.repository.FakeReportCreationRepository;
import inv.feature.corpactionsreports.impl.data.creation.repository.ReportCreationRepositoryImpl;
import inv.feature.corpactionsreports.impl.data.details.repository.FakeSelveRioRepository;
import inv.feature.corpactionsreports.impl.data.details.repository.SelveRioRepositoryImpl;
import inv.feature.corpactionsreports.impl.data.main.repository.FakeReportsMainRepository;
import inv.feature.corpactionsreports.impl.data.main.repository.ReportsMainRepositoryImpl;
import inv.feature.corpactionsreports.impl.domain.main.interactors.filters.ReportAccountFilterInteractor;
import inv.feature.corpactionsreports.impl.domain.main.interactors.filters.ReportStatusFilterInteractor;
import inv.feature.corpactionsreports.impl.domain.main.interactors.filters.ReportTypeFilterInteractor;
import inv.feature.corpactionsreports.impl.presentation.confirmation.ReportConfirmationViewModel;
import inv.feature.corpactionsreports.impl.presentation.creation.ReportCreationViewModel;
import inv.feature.corpactionsreports.impl.presentation.details.SelveRioViewModel;
import inv.feature.corpactionsreports.impl.presentation.main.ReportsMainViewModel;
import inv.feature.corpactionsreports.impl.presentation.result.ReportResultViewModel;
import inv.network.di.NetworkLibraryApi;

import java.io.File;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;

import app.history.mapper.HistoryViewStateMapper;
import app.history.mapper.ReportFiltersMapper;
import app.history.mapper.ReportHintsCellConverter;
import app.history.mapper.ReportTypeIconMapper;
import app.history.mapper.ReportsHeaderConverter;

import app.di.module.MutableModule;
import app.di.module.DiModule;

import velnotro.mapping.DepoOrderConverter;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.ScopedInstanceFactory;

import reportdetails.ReportDetailsParams;

import pdf.viewer.DocumentPdfViewModel;

import purchases.PurchaseRepository;

import app.reports.ReportsRepository;

import velnotro.reports.request.CreateReportRequestConverter;
import velnotro.reports.request.CreateReportResponseConverter;

import app.meltenor.cells.MelteNorCellsBase;

import app.session3.SessionHolder;
import app.session3.SessionRepository;

import cachesink.ActionSink;

import app.fenvinor.OkMelteNorSource;

import app.reports2.ReportStorage;

import app.remote.source.StyleSource;

import unnamed.CommonUtils2;

/**
 * Koin registrations for the VelnoTro reports feature, kept as a singleton. Definitions are
 * grouped by screen, as the lambda class names show: common, reportsMain, reportCreation,
 * reportConfirmation, reportResult, reportDetails and reportPdfViewer.
 */
public final class VelnoTroReportsDi extends FeatureImpl {
    /**
     * Created when the class is initialized, so it exists before any caller reads the field. Each
     * call to definitions on an instance indexes the full set of beans again into whatever builder
     * is passed in.
     */
    public static final VelnoTroReportsDi INSTANCE = new VelnoTroReportsDi();
    /**
     * Built once as a read-only list from this array, so every getDependencies call returns this
     * same list object. Adding a module this feature relies on means adding it to the array here.
     */
    public static final List<DiModule> dependencies = CollectionsKt.listOf(new DiModule[]{AnalyticsLibraryModule.INSTANCE, NetworkLibraryApi.INSTANCE, FactoriesModule.INSTANCE, AccountFeatureDependency.INSTANCE});

    /**
     * Hands EmptyModule.INSTANCE to the FeatureImpl constructor. Every bean this class contributes
     * is added in definitions, not through this argument.
     */
    public VelnoTroReportsDi() {
        super(EmptyModule.INSTANCE);
    }

    /**
     * Runs top to bottom with one registration per type: fetch the Function2 that builds the
     * object, create a BeanDefinition from the scope qualifier, primary class, optional key, that
     * function, the kind and no secondary types, wrap it, and index it. Koin calls each Function2
     * later with the resolving Scope and the ParametersHolder. Nothing is instantiated while this
     * method runs, so the order of registrations here does not decide construction order.
     */
    @Override
    public final void definitions(org.koin.dsl.ScopeDSL moduleBuilder) {
        // The builder functions come in three source forms: a Companion.getInstance() call as
        // here, an INSTANCE field, or a top-level getter such as getSessionHolderFactory. Each
        // form yields a Function2, so the form has no effect on how the bean is registered or
        // resolved.
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$common$13 = ReportAnalyticsFactory.Companion.getInstance();
        // moduleBuilder.getModule() is read again further down as definitionRegistry3. Both names point to
        // the same object, and every definition is added through its a(...) call.
        org.koin.core.module.Module definitionRegistry2 = moduleBuilder.getModule();
        // Whatever moduleBuilder.getScopeQualifier() holds goes into the scope-qualifier slot of every definition
        // below, factories included. So every bean here resolves only from a scope carrying that
        // qualifier.
        org.koin.core.qualifier.Qualifier qualifier = moduleBuilder.getScopeQualifier();
        // This local is reused for every Kind.Factory bean below, while the Scoped beans name
        // Kind.Scoped directly. Editing this variable would switch all of those beans at once and
        // leave their FactoryInstanceFactory wrappers in place. To change a single bean, replace
        // its own argument and its wrapper instead.
        Kind kind = Kind.Factory;
        // One empty secondary-type list is shared by every BeanDefinition, and only
        // indexPrimaryType is called. As a result each bean is found only by the exact class given
        // as its primary type. For example, ReportsMainRepositoryImpl resolves only when asked for
        // as ReportsMainRepositoryImpl, never as an interface or superclass it has.
        List emptyList = CollectionsKt.emptyList();
        BeanDefinition taskDependencies7 = new BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(ReportEvents.class), null, velnoTroReportsFeatureImpl$common$13, kind, emptyList);
        // indexPrimaryType stores the factory under a key made of the primary class, the bean key
        // (none here) and the scope qualifier. A get must match all three parts to reach this
        // ReportEvents builder.
        definitionRegistry2.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(taskDependencies7));
        // ActionSink is registered only under this string key. A get for ActionSink must pass a
        // StringQualifier with the same text, and a get with no key does not match this
        // definition.
        org.koin.core.qualifier.StringQualifier stringKey = new org.koin.core.qualifier.StringQualifier("REPORT_SCOPED_CACHE");
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$common$23 = TimedCacheFactory.Companion.getInstance();
        // ScopedInstanceFactory keeps one instance per open scope and returns it on later gets
        // until the scope closes. It is used exactly where Kind.Scoped is passed, and org.koin.core.instance.FactoryInstanceFactory is
        // used wherever Kind.Factory is passed. When a bean's kind changes, change both the Kind
        // and its wrapper together.
        ScopedInstanceFactory scopedInstanceFactory = new ScopedInstanceFactory(new BeanDefinition(moduleBuilder.getScopeQualifier(), Reflection.getOrCreateKotlinClass(ActionSink.class), stringKey, velnoTroReportsFeatureImpl$common$23, Kind.Scoped, emptyList));
        org.koin.core.module.Module definitionRegistry3 = moduleBuilder.getModule();
        definitionRegistry3.indexPrimaryType(scopedInstanceFactory);
        // Scoped: the first get inside a scope runs this function and keeps the ReportStorage it
        // returns. Later gets in that scope receive that same object, so everything resolved there
        // shares its state until the scope closes.
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$common$33 = ReportStorageImplFactory.Companion.getInstance();
        org.koin.core.qualifier.Qualifier qualifier2 = moduleBuilder.getScopeQualifier();
        BeanDefinition taskDependencies3 = new BeanDefinition(qualifier2, Reflection.getOrCreateKotlinClass(ReportStorage.class), null, velnoTroReportsFeatureImpl$common$33, Kind.Scoped, emptyList);
        definitionRegistry3.indexPrimaryType(new ScopedInstanceFactory(taskDependencies3));
        // Also scoped, so one ReportTypeIconConverter is built per scope and reused by every bean
        // in that scope that requests it.
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$common$43 = ReportTypeIconConverterFactory.Companion.getInstance();
        org.koin.core.qualifier.Qualifier qualifier3 = moduleBuilder.getScopeQualifier();
        BeanDefinition taskDependencies6 = new BeanDefinition(qualifier3, Reflection.getOrCreateKotlinClass(ReportTypeIconConverter.class), null, velnoTroReportsFeatureImpl$common$43, Kind.Scoped, emptyList);
        definitionRegistry3.indexPrimaryType(new ScopedInstanceFactory(taskDependencies6));
        // Factory: each get of ReportPeriodConverter runs this function again and returns a new
        // object.
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$common$53 = ReportPeriodConverterFactory.Companion.getInstance();
        org.koin.core.qualifier.Qualifier qualifier4 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition38 = new BeanDefinition(qualifier4, Reflection.getOrCreateKotlinClass(ReportPeriodConverter.class), null, velnoTroReportsFeatureImpl$common$53, kind, emptyList);
        definitionRegistry3.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(beanDefinition38));
        // Scoped, so the DepositoryReportsApi object is created once per scope and then shared by
        // the repositories and sources resolved in that scope.
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$common$63 = DepositoryReportsApiFactory.Companion.getInstance();
        org.koin.core.qualifier.Qualifier qualifier5 = moduleBuilder.getScopeQualifier();
        BeanDefinition taskDependencies2 = new BeanDefinition(qualifier5, Reflection.getOrCreateKotlinClass(DepositoryReportsApi.class), null, velnoTroReportsFeatureImpl$common$63, Kind.Scoped, emptyList);
        definitionRegistry3.indexPrimaryType(new ScopedInstanceFactory(taskDependencies2));
        // The reportsMain group fetches its functions from INSTANCE fields or top-level getters.
        // Registration works the same way for both.
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportsMain$1 = ReportsMainFiltersMapperFactory.INSTANCE;
        org.koin.core.qualifier.Qualifier qualifier6 = moduleBuilder.getScopeQualifier();
        // Factory, so each ReportFiltersMapper is new and keeps no state between gets.
        BeanDefinition beanDefinition39 = new BeanDefinition(qualifier6, Reflection.getOrCreateKotlinClass(ReportFiltersMapper.class), null, velnoTroReportsFeatureImpl$reportsMain$1, kind, emptyList);
        definitionRegistry3.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(beanDefinition39));
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportsMain$2 = ReportsMainStorageFactory.INSTANCE;
        org.koin.core.qualifier.Qualifier qualifier7 = moduleBuilder.getScopeQualifier();
        // ReportFilters is scoped. Filter state held in it survives while the scope lives, whereas
        // the factory view models below are rebuilt on every get.
        BeanDefinition beanDefinition40 = new BeanDefinition(qualifier7, Reflection.getOrCreateKotlinClass(ReportFilters.class), null, velnoTroReportsFeatureImpl$reportsMain$2, Kind.Scoped, emptyList);
        definitionRegistry3.indexPrimaryType(new ScopedInstanceFactory(beanDefinition40));
        // The function from getReportHistoryFilterInteractorFactory is bound to SessionRepository.
        // A get of SessionRepository in this scope runs it once and keeps the result for later
        // gets.
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportsMain$3 = ReportHistoryFilterInteractorFactoryKt.getReportHistoryFilterInteractorFactory();
        org.koin.core.qualifier.Qualifier qualifier8 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition41 = new BeanDefinition(qualifier8, Reflection.getOrCreateKotlinClass(SessionRepository.class), null, velnoTroReportsFeatureImpl$reportsMain$3, Kind.Scoped, emptyList);
        definitionRegistry3.indexPrimaryType(new ScopedInstanceFactory(beanDefinition41));
        // The three filter interactors for type, account and status are each scoped, so one
        // instance of each serves the whole scope.
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportsMain$4 = ReportTypeFilterInteractorFactoryKt.getReportTypeFilterInteractorFactory();
        org.koin.core.qualifier.Qualifier qualifier9 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition42 = new BeanDefinition(qualifier9, Reflection.getOrCreateKotlinClass(ReportTypeFilterInteractor.class), null, velnoTroReportsFeatureImpl$reportsMain$4, Kind.Scoped, emptyList);
        definitionRegistry3.indexPrimaryType(new ScopedInstanceFactory(beanDefinition42));
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportsMain$5 = ReportAccountFilterInteractorFactoryKt.getReportAccountFilterInteractorFactory();
        org.koin.core.qualifier.Qualifier qualifier10 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition43 = new BeanDefinition(qualifier10, Reflection.getOrCreateKotlinClass(ReportAccountFilterInteractor.class), null, velnoTroReportsFeatureImpl$reportsMain$5, Kind.Scoped, emptyList);
        definitionRegistry3.indexPrimaryType(new ScopedInstanceFactory(beanDefinition43));
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportsMain$6 = ReportStatusFilterInteractorFactoryKt.getReportStatusFilterInteractorFactory();
        org.koin.core.qualifier.Qualifier qualifier11 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition44 = new BeanDefinition(qualifier11, Reflection.getOrCreateKotlinClass(ReportStatusFilterInteractor.class), null, velnoTroReportsFeatureImpl$reportsMain$6, Kind.Scoped, emptyList);
        definitionRegistry3.indexPrimaryType(new ScopedInstanceFactory(beanDefinition44));
        // SessionHolder is scoped, so beans resolved in the same scope see the same holder object.
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportsMain$7 = SessionHolderFactoryKt.getSessionHolderFactory();
        org.koin.core.qualifier.Qualifier qualifier12 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition45 = new BeanDefinition(qualifier12, Reflection.getOrCreateKotlinClass(SessionHolder.class), null, velnoTroReportsFeatureImpl$reportsMain$7, Kind.Scoped, emptyList);
        definitionRegistry3.indexPrimaryType(new ScopedInstanceFactory(beanDefinition45));
        // The mappers and converters from here to the repositories are factories, so each get
        // returns a fresh object.
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportsMain$8 = ReportTypeIconMapperFactoryKt.getReportTypeIconMapperFactory();
        org.koin.core.qualifier.Qualifier qualifier13 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition46 = new BeanDefinition(qualifier13, Reflection.getOrCreateKotlinClass(ReportTypeIconMapper.class), null, velnoTroReportsFeatureImpl$reportsMain$8, kind, emptyList);
        definitionRegistry3.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(beanDefinition46));
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportsMain$9 = HistoryViewStateMapperFactoryKt.getHistoryViewStateMapperFactory();
        org.koin.core.qualifier.Qualifier qualifier14 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition47 = new BeanDefinition(qualifier14, Reflection.getOrCreateKotlinClass(HistoryViewStateMapper.class), null, velnoTroReportsFeatureImpl$reportsMain$9, kind, emptyList);
        definitionRegistry3.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(beanDefinition47));
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportsMain$10 = ReportsMainHeaderConverterFactory.INSTANCE;
        org.koin.core.qualifier.Qualifier qualifier15 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition48 = new BeanDefinition(qualifier15, Reflection.getOrCreateKotlinClass(ReportsHeaderConverter.class), null, velnoTroReportsFeatureImpl$reportsMain$10, kind, emptyList);
        definitionRegistry3.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(beanDefinition48));
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportsMain$11 = ReportsMainHintsConverterFactory.INSTANCE;
        org.koin.core.qualifier.Qualifier qualifier16 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition49 = new BeanDefinition(qualifier16, Reflection.getOrCreateKotlinClass(ReportHintsCellConverter.class), null, velnoTroReportsFeatureImpl$reportsMain$11, kind, emptyList);
        definitionRegistry3.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(beanDefinition49));
        // FakeReportsMainRepository and ReportsMainRepositoryImpl each sit under their own class,
        // so both definitions can exist side by side. A consumer receives whichever one matches
        // the exact class it requests.
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportsMain$12 = ReportsMainFakeRepositoryFactory.INSTANCE;
        org.koin.core.qualifier.Qualifier qualifier17 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition50 = new BeanDefinition(qualifier17, Reflection.getOrCreateKotlinClass(FakeReportsMainRepository.class), null, velnoTroReportsFeatureImpl$reportsMain$12, kind, emptyList);
        definitionRegistry3.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(beanDefinition50));
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportsMain$13 = ReportsMainRepositoryImplFactory.INSTANCE;
        org.koin.core.qualifier.Qualifier qualifier18 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition51 = new BeanDefinition(qualifier18, Reflection.getOrCreateKotlinClass(ReportsMainRepositoryImpl.class), null, velnoTroReportsFeatureImpl$reportsMain$13, kind, emptyList);
        definitionRegistry3.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(beanDefinition51));
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportsMain$14 = ReportsMainStatusConverterFactory.INSTANCE;
        org.koin.core.qualifier.Qualifier qualifier19 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition52 = new BeanDefinition(qualifier19, Reflection.getOrCreateKotlinClass(ReportStatusConverter.class), null, velnoTroReportsFeatureImpl$reportsMain$14, kind, emptyList);
        definitionRegistry3.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(beanDefinition52));
        // ReportPeriodConverter was indexed earlier with the same scope qualifier and no key. This
        // entry therefore produces the same index key as that earlier one, but it uses a different
        // builder function.
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportsMain$15 = ReportsMainPeriodConverterFactory.INSTANCE;
        org.koin.core.qualifier.Qualifier qualifier20 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition53 = new BeanDefinition(qualifier20, Reflection.getOrCreateKotlinClass(ReportPeriodConverter.class), null, velnoTroReportsFeatureImpl$reportsMain$15, kind, emptyList);
        definitionRegistry3.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(beanDefinition53));
        // DepoOrderConverter is bound to the function held in
        // ReportsMainOrderConverterFactory.INSTANCE, as a factory with no key.
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportsMain$16 = ReportsMainOrderConverterFactory.INSTANCE;
        org.koin.core.qualifier.Qualifier qualifier21 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition54 = new BeanDefinition(qualifier21, Reflection.getOrCreateKotlinClass(DepoOrderConverter.class), null, velnoTroReportsFeatureImpl$reportsMain$16, kind, emptyList);
        definitionRegistry3.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(beanDefinition54));
        // ReportItemSource is scoped, so the list source built here is shared by every bean in the
        // scope that asks for it.
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportsMain$17 = ReportsMainRepositoryDelegateFactory.INSTANCE;
        org.koin.core.qualifier.Qualifier qualifier22 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition55 = new BeanDefinition(qualifier22, Reflection.getOrCreateKotlinClass(ReportItemSource.class), null, velnoTroReportsFeatureImpl$reportsMain$17, Kind.Scoped, emptyList);
        definitionRegistry3.indexPrimaryType(new ScopedInstanceFactory(beanDefinition55));
        // PurchaseRepository is bound to the function in ReportsMainInteractorFactory.INSTANCE and
        // is scoped, so it is built once per scope.
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportsMain$18 = ReportsMainInteractorFactory.INSTANCE;
        org.koin.core.qualifier.Qualifier qualifier23 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition56 = new BeanDefinition(qualifier23, Reflection.getOrCreateKotlinClass(PurchaseRepository.class), null, velnoTroReportsFeatureImpl$reportsMain$18, Kind.Scoped, emptyList);
        definitionRegistry3.indexPrimaryType(new ScopedInstanceFactory(beanDefinition56));
        // Factory, so each get yields a new ReportsMainViewModel. State meant to outlive one view
        // model instance has to sit in a scoped bean, such as ReportFilters or ReportItemSource.
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportsMain$19 = ReportsMainViewModelFactory.INSTANCE;
        org.koin.core.qualifier.Qualifier qualifier24 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition57 = new BeanDefinition(qualifier24, Reflection.getOrCreateKotlinClass(ReportsMainViewModel.class), null, velnoTroReportsFeatureImpl$reportsMain$19, kind, emptyList);
        definitionRegistry3.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(beanDefinition57));
        // ReportsViewModel is a separate factory entry from ReportsMainViewModel, each under its
        // own class.
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportsMain$20 = ReportsFeedViewModelFactory.INSTANCE;
        org.koin.core.qualifier.Qualifier qualifier25 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition58 = new BeanDefinition(qualifier25, Reflection.getOrCreateKotlinClass(ReportsViewModel.class), null, velnoTroReportsFeatureImpl$reportsMain$20, kind, emptyList);
        definitionRegistry3.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(beanDefinition58));
        // The type, account and status filter items are factories, so each get builds a new item
        // object.
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportsMain$21 = ReportsMainTypeFilterFactory.INSTANCE;
        org.koin.core.qualifier.Qualifier qualifier26 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition59 = new BeanDefinition(qualifier26, Reflection.getOrCreateKotlinClass(TypeFilterItem.class), null, velnoTroReportsFeatureImpl$reportsMain$21, kind, emptyList);
        definitionRegistry3.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(beanDefinition59));
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportsMain$22 = ReportsMainAccountFilterFactory.INSTANCE;
        org.koin.core.qualifier.Qualifier qualifier27 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition60 = new BeanDefinition(qualifier27, Reflection.getOrCreateKotlinClass(AccountFilterItem.class), null, velnoTroReportsFeatureImpl$reportsMain$22, kind, emptyList);
        definitionRegistry3.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(beanDefinition60));
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportsMain$23 = ReportsMainStatusFilterFactory.INSTANCE;
        org.koin.core.qualifier.Qualifier qualifier28 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition61 = new BeanDefinition(qualifier28, Reflection.getOrCreateKotlinClass(StatusFilterItem.class), null, velnoTroReportsFeatureImpl$reportsMain$23, kind, emptyList);
        definitionRegistry3.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(beanDefinition61));
        // The reportCreation group starts here. Its converters are all factories with no key.
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportCreation$1 = ReportContractsConverterFactory.Companion.getInstance();
        org.koin.core.qualifier.Qualifier qualifier29 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition62 = new BeanDefinition(qualifier29, Reflection.getOrCreateKotlinClass(ReportContractsConverter.class), null, velnoTroReportsFeatureImpl$reportCreation$1, kind, emptyList);
        definitionRegistry3.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(beanDefinition62));
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportCreation$2 = ReportTypeConverterFactory.Companion.getInstance();
        org.koin.core.qualifier.Qualifier qualifier30 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition63 = new BeanDefinition(qualifier30, Reflection.getOrCreateKotlinClass(ReportTypeConverter.class), null, velnoTroReportsFeatureImpl$reportCreation$2, kind, emptyList);
        definitionRegistry3.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(beanDefinition63));
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportCreation$3 = ReportCostsConverterFactory.Companion.getInstance();
        org.koin.core.qualifier.Qualifier qualifier31 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition64 = new BeanDefinition(qualifier31, Reflection.getOrCreateKotlinClass(ReportCostsConverter.class), null, velnoTroReportsFeatureImpl$reportCreation$3, kind, emptyList);
        definitionRegistry3.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(beanDefinition64));
        // The request and response converters are registered separately, so each must be resolved
        // by its own class.
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportCreation$4 = CreateReportRequestConverterFactory.Companion.getInstance();
        org.koin.core.qualifier.Qualifier qualifier32 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition65 = new BeanDefinition(qualifier32, Reflection.getOrCreateKotlinClass(CreateReportRequestConverter.class), null, velnoTroReportsFeatureImpl$reportCreation$4, kind, emptyList);
        definitionRegistry3.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(beanDefinition65));
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportCreation$5 = CreateReportResponseConverterDefinition.INSTANCE;
        org.koin.core.qualifier.Qualifier qualifier33 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition66 = new BeanDefinition(qualifier33, Reflection.getOrCreateKotlinClass(CreateReportResponseConverter.class), null, velnoTroReportsFeatureImpl$reportCreation$5, kind, emptyList);
        definitionRegistry3.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(beanDefinition66));
        // ReportCreationRepositoryImpl and FakeReportCreationRepository are each indexed under
        // their own class as factories, so both can be resolved independently.
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportCreation$6 = ReportCreationRepositoryDefinition.INSTANCE;
        org.koin.core.qualifier.Qualifier qualifier34 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition67 = new BeanDefinition(qualifier34, Reflection.getOrCreateKotlinClass(ReportCreationRepositoryImpl.class), null, velnoTroReportsFeatureImpl$reportCreation$6, kind, emptyList);
        definitionRegistry3.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(beanDefinition67));
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportCreation$7 = FakeReportCreationRepositoryDefinition.INSTANCE;
        org.koin.core.qualifier.Qualifier qualifier35 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition68 = new BeanDefinition(qualifier35, Reflection.getOrCreateKotlinClass(FakeReportCreationRepository.class), null, velnoTroReportsFeatureImpl$reportCreation$7, kind, emptyList);
        definitionRegistry3.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(beanDefinition68));
        // ReportCreationFacadeDefinition provides the object registered as
        // MelteNorReportsRepository.
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportCreation$8 = ReportCreationFacadeDefinition.INSTANCE;
        org.koin.core.qualifier.Qualifier qualifier36 = moduleBuilder.getScopeQualifier();
        // MelteNorReportsRepository and ReportsRepository are scoped, while the creation
        // repositories above are factories. Everything resolved in one scope shares one instance
        // of each of these two.
        BeanDefinition taskDependencies5 = new BeanDefinition(qualifier36, Reflection.getOrCreateKotlinClass(MelteNorReportsRepository.class), null, velnoTroReportsFeatureImpl$reportCreation$8, Kind.Scoped, emptyList);
        definitionRegistry3.indexPrimaryType(new ScopedInstanceFactory(taskDependencies5));
        // ReportCreationInteractorDefinition provides the object registered as ReportsRepository.
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportCreation$9 = ReportCreationInteractorDefinition.INSTANCE;
        org.koin.core.qualifier.Qualifier qualifier37 = moduleBuilder.getScopeQualifier();
        BeanDefinition taskDependencies10 = new BeanDefinition(qualifier37, Reflection.getOrCreateKotlinClass(ReportsRepository.class), null, velnoTroReportsFeatureImpl$reportCreation$9, Kind.Scoped, emptyList);
        definitionRegistry3.indexPrimaryType(new ScopedInstanceFactory(taskDependencies10));
        // MelteNorReportCells is registered three times, each under a key from
        // CommonUtils2.reportTypeKey for one ReportType. A lookup has to pass a key built the same
        // way from the same ReportType, and an unqualified get of MelteNorReportCells matches
        // none of them. The same three types (DEPO_REPORT_DATE, DEPO_REPORT_PERIOD, PAYOUT_REPORT)
        // are keyed again for FensaVioCells, MelteNorCellsBase and ReportDetailsParams
        // below. A report type the screens can reach needs an entry in all four groups, or Koin
        // finds no definition for it at get time.
        org.koin.core.qualifier.StringQualifier reportTypeKey = CommonUtils2.reportTypeKey(ReportType.DEPO_REPORT_DATE);
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportCreation$10 = ReportCreationFullConverterFactory.Companion.getInstance();
        org.koin.core.qualifier.Qualifier qualifier38 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition69 = new BeanDefinition(qualifier38, Reflection.getOrCreateKotlinClass(MelteNorReportCells.class), reportTypeKey, velnoTroReportsFeatureImpl$reportCreation$10, kind, emptyList);
        definitionRegistry3.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(beanDefinition69));
        // Worked case: a get of MelteNorReportCells keyed by reportTypeKey(DEPO_REPORT_PERIOD)
        // runs the ReportCreationNoDateConverterFactory function. The same get keyed by
        // DEPO_REPORT_DATE runs ReportCreationFullConverterFactory, and one keyed by PAYOUT_REPORT
        // runs ReportCreationShortConverterFactory.
        org.koin.core.qualifier.StringQualifier reportTypeKey2 = CommonUtils2.reportTypeKey(ReportType.DEPO_REPORT_PERIOD);
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportCreation$11 = ReportCreationNoDateConverterFactory.Companion.getInstance();
        org.koin.core.qualifier.Qualifier qualifier39 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition70 = new BeanDefinition(qualifier39, Reflection.getOrCreateKotlinClass(MelteNorReportCells.class), reportTypeKey2, velnoTroReportsFeatureImpl$reportCreation$11, kind, emptyList);
        definitionRegistry3.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(beanDefinition70));
        org.koin.core.qualifier.StringQualifier reportTypeKey3 = CommonUtils2.reportTypeKey(ReportType.PAYOUT_REPORT);
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportCreation$12 = ReportCreationShortConverterFactory.Companion.getInstance();
        org.koin.core.qualifier.Qualifier qualifier40 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition71 = new BeanDefinition(qualifier40, Reflection.getOrCreateKotlinClass(MelteNorReportCells.class), reportTypeKey3, velnoTroReportsFeatureImpl$reportCreation$12, kind, emptyList);
        definitionRegistry3.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(beanDefinition71));
        // ReportCreationViewModel is a factory, so each screen instance that requests it gets its
        // own view model.
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportCreation$13 = ReportCreationViewModelFactory.Companion.getInstance();
        org.koin.core.qualifier.Qualifier qualifier41 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition72 = new BeanDefinition(qualifier41, Reflection.getOrCreateKotlinClass(ReportCreationViewModel.class), null, velnoTroReportsFeatureImpl$reportCreation$13, kind, emptyList);
        definitionRegistry3.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(beanDefinition72));
        // The reportConfirmation group starts here. ReportConfirmationRepositoryImpl is a factory
        // with no key.
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportConfirmation$1 = ReportConfirmationRepositoryFactory.Companion.getInstance();
        org.koin.core.qualifier.Qualifier qualifier42 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition73 = new BeanDefinition(qualifier42, Reflection.getOrCreateKotlinClass(ReportConfirmationRepositoryImpl.class), null, velnoTroReportsFeatureImpl$reportConfirmation$1, kind, emptyList);
        definitionRegistry3.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(beanDefinition73));
        // OkMelteNorSource is a factory, so each get constructs a new source.
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportConfirmation$2 = OkMelteNorSourceFactory.Companion.getInstance();
        org.koin.core.qualifier.Qualifier qualifier43 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition74 = new BeanDefinition(qualifier43, Reflection.getOrCreateKotlinClass(OkMelteNorSource.class), null, velnoTroReportsFeatureImpl$reportConfirmation$2, kind, emptyList);
        definitionRegistry3.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(beanDefinition74));
        // Two different classes named ContentSource are registered: the imported
        // content.source.ContentSource here, and cms.data.source.ContentSource in the next entry,
        // written fully qualified. They form distinct keys, so each get must use the exact
        // package. Changing the import at the top changes which class this bean answers to.
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportConfirmation$3 = ReportConfirmationSourceFactory.Companion.getInstance();
        org.koin.core.qualifier.Qualifier qualifier44 = moduleBuilder.getScopeQualifier();
        BeanDefinition taskDependencies4 = new BeanDefinition(qualifier44, Reflection.getOrCreateKotlinClass(ContentSource.class), null, velnoTroReportsFeatureImpl$reportConfirmation$3, Kind.Scoped, emptyList);
        definitionRegistry3.indexPrimaryType(new ScopedInstanceFactory(taskDependencies4));
        // Both ContentSource beans are scoped, so each scope holds one instance of each.
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportConfirmation$4 = ContentSourceDelegateFactory.Companion.getInstance();
        org.koin.core.qualifier.Qualifier qualifier45 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition75 = new BeanDefinition(qualifier45, Reflection.getOrCreateKotlinClass(cms.data.source.ContentSource.class), null, velnoTroReportsFeatureImpl$reportConfirmation$4, Kind.Scoped, emptyList);
        definitionRegistry3.indexPrimaryType(new ScopedInstanceFactory(beanDefinition75));
        // FensaVioCells has only these three keyed definitions and no unqualified one, so
        // a lookup without a report-type key fails.
        org.koin.core.qualifier.StringQualifier reportTypeKey4 = CommonUtils2.reportTypeKey(ReportType.DEPO_REPORT_DATE);
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportConfirmation$5 = DefaultComponentConverterFactory.Companion.getInstance();
        org.koin.core.qualifier.Qualifier qualifier46 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition76 = new BeanDefinition(qualifier46, Reflection.getOrCreateKotlinClass(FensaVioCells.class), reportTypeKey4, velnoTroReportsFeatureImpl$reportConfirmation$5, kind, emptyList);
        definitionRegistry3.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(beanDefinition76));
        org.koin.core.qualifier.StringQualifier reportTypeKey5 = CommonUtils2.reportTypeKey(ReportType.DEPO_REPORT_PERIOD);
        // Worked case: a get of FensaVioCells keyed by DEPO_REPORT_PERIOD runs
        // ExtendedComponentConverterFactory's function. A DEPO_REPORT_DATE key selects
        // DefaultComponentConverterFactory, and a PAYOUT_REPORT key selects
        // CompactComponentConverterFactory.
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportConfirmation$6 = ExtendedComponentConverterFactory.Companion.getInstance();
        org.koin.core.qualifier.Qualifier qualifier47 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition77 = new BeanDefinition(qualifier47, Reflection.getOrCreateKotlinClass(FensaVioCells.class), reportTypeKey5, velnoTroReportsFeatureImpl$reportConfirmation$6, kind, emptyList);
        definitionRegistry3.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(beanDefinition77));
        org.koin.core.qualifier.StringQualifier reportTypeKey6 = CommonUtils2.reportTypeKey(ReportType.PAYOUT_REPORT);
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportConfirmation$7 = CompactComponentConverterFactory.Companion.getInstance();
        org.koin.core.qualifier.Qualifier qualifier48 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition78 = new BeanDefinition(qualifier48, Reflection.getOrCreateKotlinClass(FensaVioCells.class), reportTypeKey6, velnoTroReportsFeatureImpl$reportConfirmation$7, kind, emptyList);
        definitionRegistry3.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(beanDefinition78));
        // ReportConfirmationViewModel is a factory with no key.
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportConfirmation$8 = ReportConfirmationViewModelFactory.Companion.getInstance();
        org.koin.core.qualifier.Qualifier qualifier49 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition79 = new BeanDefinition(qualifier49, Reflection.getOrCreateKotlinClass(ReportConfirmationViewModel.class), null, velnoTroReportsFeatureImpl$reportConfirmation$8, kind, emptyList);
        definitionRegistry3.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(beanDefinition79));
        // MelteNorCellsBase is keyed by the same three report types. The lookup key must come
        // from CommonUtils2.reportTypeKey, just as it does for the cells above.
        org.koin.core.qualifier.StringQualifier reportTypeKey7 = CommonUtils2.reportTypeKey(ReportType.DEPO_REPORT_DATE);
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportResult$1 = MelteNorCellsV1Definition.INSTANCE;
        org.koin.core.qualifier.Qualifier qualifier50 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition80 = new BeanDefinition(qualifier50, Reflection.getOrCreateKotlinClass(MelteNorCellsBase.class), reportTypeKey7, velnoTroReportsFeatureImpl$reportResult$1, kind, emptyList);
        definitionRegistry3.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(beanDefinition80));
        org.koin.core.qualifier.StringQualifier reportTypeKey8 = CommonUtils2.reportTypeKey(ReportType.DEPO_REPORT_PERIOD);
        // Worked case: for MelteNorCellsBase, DEPO_REPORT_DATE selects MelteNorCellsV1Definition,
        // DEPO_REPORT_PERIOD selects MelteNorCellsV2Definition, and PAYOUT_REPORT selects
        // ReportResultMelteNorCellsFactory. All three are factories, so each keyed get builds a
        // new object.
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportResult$2 = MelteNorCellsV2Definition.INSTANCE;
        org.koin.core.qualifier.Qualifier qualifier51 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition81 = new BeanDefinition(qualifier51, Reflection.getOrCreateKotlinClass(MelteNorCellsBase.class), reportTypeKey8, velnoTroReportsFeatureImpl$reportResult$2, kind, emptyList);
        definitionRegistry3.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(beanDefinition81));
        org.koin.core.qualifier.StringQualifier reportTypeKey9 = CommonUtils2.reportTypeKey(ReportType.PAYOUT_REPORT);
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportResult$3 = ReportResultMelteNorCellsFactory.INSTANCE;
        org.koin.core.qualifier.Qualifier qualifier52 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition82 = new BeanDefinition(qualifier52, Reflection.getOrCreateKotlinClass(MelteNorCellsBase.class), reportTypeKey9, velnoTroReportsFeatureImpl$reportResult$3, kind, emptyList);
        definitionRegistry3.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(beanDefinition82));
        // ReportResultViewModel is a factory with no key.
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportResult$4 = ReportResultViewModelFactory.INSTANCE;
        org.koin.core.qualifier.Qualifier qualifier53 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition83 = new BeanDefinition(qualifier53, Reflection.getOrCreateKotlinClass(ReportResultViewModel.class), null, velnoTroReportsFeatureImpl$reportResult$4, kind, emptyList);
        definitionRegistry3.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(beanDefinition83));
        // The reportDetails group starts here. ReportDetailsConverter is a factory with no key.
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportDetails$1 = ReportDetailsConverterDefinition.INSTANCE;
        org.koin.core.qualifier.Qualifier qualifier54 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition84 = new BeanDefinition(qualifier54, Reflection.getOrCreateKotlinClass(ReportDetailsConverter.class), null, velnoTroReportsFeatureImpl$reportDetails$1, kind, emptyList);
        definitionRegistry3.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(beanDefinition84));
        // SelveRioRepositoryImpl and FakeSelveRioRepository are separate factory entries, each
        // resolvable only by its own class.
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportDetails$2 = SelveRioRepositoryDefinition.INSTANCE;
        org.koin.core.qualifier.Qualifier qualifier55 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition85 = new BeanDefinition(qualifier55, Reflection.getOrCreateKotlinClass(SelveRioRepositoryImpl.class), null, velnoTroReportsFeatureImpl$reportDetails$2, kind, emptyList);
        definitionRegistry3.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(beanDefinition85));
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportDetails$3 = FakeSelveRioRepositoryDefinition.INSTANCE;
        org.koin.core.qualifier.Qualifier qualifier56 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition86 = new BeanDefinition(qualifier56, Reflection.getOrCreateKotlinClass(FakeSelveRioRepository.class), null, velnoTroReportsFeatureImpl$reportDetails$3, kind, emptyList);
        definitionRegistry3.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(beanDefinition86));
        // PageFetcher is bound to the SelveRioDelegateDefinition function and is scoped, so one
        // instance is shared within the scope.
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportDetails$4 = SelveRioDelegateDefinition.INSTANCE;
        org.koin.core.qualifier.Qualifier qualifier57 = moduleBuilder.getScopeQualifier();
        BeanDefinition taskDependencies13 = new BeanDefinition(qualifier57, Reflection.getOrCreateKotlinClass(PageFetcher.class), null, velnoTroReportsFeatureImpl$reportDetails$4, Kind.Scoped, emptyList);
        definitionRegistry3.indexPrimaryType(new ScopedInstanceFactory(taskDependencies13));
        // StyleSource is scoped, so one instance is built per scope.
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportDetails$5 = StyleSourceImplDefinition.INSTANCE;
        org.koin.core.qualifier.Qualifier qualifier58 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition87 = new BeanDefinition(qualifier58, Reflection.getOrCreateKotlinClass(StyleSource.class), null, velnoTroReportsFeatureImpl$reportDetails$5, Kind.Scoped, emptyList);
        definitionRegistry3.indexPrimaryType(new ScopedInstanceFactory(beanDefinition87));
        org.koin.core.qualifier.StringQualifier reportTypeKey10 = CommonUtils2.reportTypeKey(ReportType.DEPO_REPORT_DATE);
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportDetails$6 = ReportDetailsFullConverterDefinition.INSTANCE;
        org.koin.core.qualifier.Qualifier qualifier59 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition88 = new BeanDefinition(qualifier59, Reflection.getOrCreateKotlinClass(ReportDetailsParams.class), reportTypeKey10, velnoTroReportsFeatureImpl$reportDetails$6, kind, emptyList);
        definitionRegistry3.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(beanDefinition88));
        // Worked case: ReportDetailsParams keyed by DEPO_REPORT_DATE uses
        // ReportDetailsFullConverterDefinition, keyed by DEPO_REPORT_PERIOD uses
        // ReportDetailsShortConverterDefinition, and keyed by PAYOUT_REPORT uses
        // ReportDetailsCompactConverterDefinition.
        org.koin.core.qualifier.StringQualifier reportTypeKey11 = CommonUtils2.reportTypeKey(ReportType.DEPO_REPORT_PERIOD);
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportDetails$7 = ReportDetailsShortConverterDefinition.INSTANCE;
        org.koin.core.qualifier.Qualifier qualifier60 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition89 = new BeanDefinition(qualifier60, Reflection.getOrCreateKotlinClass(ReportDetailsParams.class), reportTypeKey11, velnoTroReportsFeatureImpl$reportDetails$7, kind, emptyList);
        definitionRegistry3.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(beanDefinition89));
        org.koin.core.qualifier.StringQualifier reportTypeKey12 = CommonUtils2.reportTypeKey(ReportType.PAYOUT_REPORT);
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportDetails$8 = ReportDetailsCompactConverterDefinition.INSTANCE;
        org.koin.core.qualifier.Qualifier qualifier61 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition90 = new BeanDefinition(qualifier61, Reflection.getOrCreateKotlinClass(ReportDetailsParams.class), reportTypeKey12, velnoTroReportsFeatureImpl$reportDetails$8, kind, emptyList);
        definitionRegistry3.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(beanDefinition90));
        // ReportDetailsPresenterDefinition provides the object registered as SelveRioViewModel, as
        // a factory.
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportDetails$9 = ReportDetailsPresenterDefinition.INSTANCE;
        org.koin.core.qualifier.Qualifier qualifier62 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition91 = new BeanDefinition(qualifier62, Reflection.getOrCreateKotlinClass(SelveRioViewModel.class), null, velnoTroReportsFeatureImpl$reportDetails$9, kind, emptyList);
        definitionRegistry3.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(beanDefinition91));
        // java.io.File is registered with no key, so any unkeyed get of File in this scope runs
        // DownloadsDirectoryDefinition. Because it is a factory, that function runs again on every
        // get.
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportPdfViewer$1 = DownloadsDirectoryDefinition.INSTANCE;
        org.koin.core.qualifier.Qualifier qualifier63 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition92 = new BeanDefinition(qualifier63, Reflection.getOrCreateKotlinClass(File.class), null, velnoTroReportsFeatureImpl$reportPdfViewer$1, kind, emptyList);
        definitionRegistry3.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(beanDefinition92));
        // FileDownloader is bound to the ReportPdfDownloadRepositoryDefinition function, as a
        // factory.
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportPdfViewer$2 = ReportPdfDownloadRepositoryDefinition.INSTANCE;
        org.koin.core.qualifier.Qualifier qualifier64 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition93 = new BeanDefinition(qualifier64, Reflection.getOrCreateKotlinClass(FileDownloader.class), null, velnoTroReportsFeatureImpl$reportPdfViewer$2, kind, emptyList);
        definitionRegistry3.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(beanDefinition93));
        // DocumentPdfViewModel is a factory, so each PDF viewer gets its own view model instance.
        kotlin.jvm.functions.Function2 velnoTroReportsFeatureImpl$reportPdfViewer$3 = DocumentPdfViewModelDefinition.INSTANCE;
        org.koin.core.qualifier.Qualifier qualifier65 = moduleBuilder.getScopeQualifier();
        BeanDefinition beanDefinition94 = new BeanDefinition(qualifier65, Reflection.getOrCreateKotlinClass(DocumentPdfViewModel.class), null, velnoTroReportsFeatureImpl$reportPdfViewer$3, kind, emptyList);
        definitionRegistry3.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory(beanDefinition94));
    }

    /**
     * Returns the static dependencies list built at class initialization, so every call returns
     * the same list object.
     */
    @Override
    public final List<DiModule> getDependencies() {
        return dependencies;
    }
}
