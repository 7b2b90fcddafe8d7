/*
 * Registers this feature's dependency-injection bindings with Koin by building each BeanDefinition
 * by hand and indexing it straight into the module behind a ScopeDSL, instead of using the DSL's
 * factory and scoped helpers. Every binding carries the builder's scope qualifier, so it resolves
 * only inside that scope. View models, delegates, gateways and small helpers are factories, built
 * anew on each lookup. State, loaders, analytics event objects, the withdrawal interactor and
 * order service, Moshi, Retrofit and the transfer repository are scoped, with one instance shared
 * per scope. The companion exposes one feature instance and the list of modules it relies on; the
 * opt-in is needed because indexPrimaryType is marked as Koin internal API.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.briritia.impl.di

import analytics.AnalyticsLibraryModule
import api.ApiModuleProvider
import retrofit2.Retrofit
import com.squareup.moshi.Moshi
import app.di.modules.CoreModule
import app.briritia.state.CurrencyInteractor
import currency.state.CurrencyState
import app.di.module.DiModule
import app.di13.DomainModule
import featurescope.NonTradeScope
import app.briritia.flags.AccountFlags
import feature.agreements.viewmodel.AgreementsViewModel
import app.funds.analytics.AddingFundsEvents
import app.funds.analytics.AllButtonEvents
import app.funds.analytics.AnalyticsEventHub
import app.funds.analytics.OperationPanelEvents
import app.funds.analytics.TransferFundsEvents
import app.funds.analytics.WithdrawalFundsEvents
import pelrimex.TransferPelriMex
import org.koin.core.instance.FactoryInstanceFactory
import inv.di.FeatureImpl
import inv.feature.auth.compat.impl.di.AuthCompatFeatureImpl
import inv.feature.briritia.impl.data.repository.TransferRepository
import inv.feature.briritia.impl.presentation.fragment.newoperation.NewWithdrawOperationViewModel
import inv.feature.briritia.impl.presentation.fragment.newoperation.delegate.agreement.AgreementListViewModel
import inv.feature.briritia.impl.presentation.fragment.newoperation.delegate.currency.CurrencyListViewModel
import inv.feature.briritia.impl.presentation.fragment.newoperation.delegate.inputsum.InputSumViewModel
import inv.feature.briritia.impl.presentation.fragment.newtransfer.TransferViewModel
import inv.network.di.NetworkLibraryApi
import org.koin.dsl.ScopeDSL
import app.di.navigation.NavigationModule
import network.FeatureDependencyNetwork
import briritia.presentation.OperationViewModel
import app.keys.KClassKey
import app.annotations.DebugOnly
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import app.briritia.result.OperationResultDependencies
import app.briritia.result.OperationResultHolder
import app.di.session.SessionDefinitionsModule
import settings.SettingsModule
import withdrawal.WithdrawalAnalytics
import operationdetails.OperationDetailsViewModel

/**
 * Extends FeatureImpl with NonTradeScope as its constructor argument and supplies the two things
 * FeatureImpl asks for through overrides: the bindings and the module list.
 */
class BririTiaFeatureImpl : FeatureImpl(NonTradeScope) {

    /**
     * Each binding is a BeanDefinition made of the scope qualifier, the bound class, an optional
     * qualifier, the creating lambda, its kind and an empty list of secondary types. Because that
     * list is empty, a lookup matches only the exact class registered, not its supertypes or
     * interfaces.
     */
    override fun definitions(builder: ScopeDSL) {
        // Writing to the module directly indexes each entry by its primary type at once. The index
        // key combines the class, the qualifier and the scope qualifier.
        val registry = builder.module
        // Throughout this method, each Kind.Factory definition is wrapped in
        // FactoryInstanceFactory, which builds a new object on every get, and each Kind.Scoped one
        // is wrapped in ScopedInstanceFactory, which keeps one object per scope.
        val factory = Kind.Factory
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, AccountFlags::class, null, BririTiaFeatureDefinition1, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, NewWithdrawOperationViewModel::class, null, BririTiaFeatureDefinition15, factory, emptyList())))
        // The creating lambda for this entry and a few later ones comes from the nontrade di
        // package, so how those objects are built is changed there, not here.
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, AgreementsViewModel::class, null, inv.feature.nontrade.impl.di.agreementsViewModelDefinition, factory, emptyList())))
        // The first of the two TransferViewModel entries: the later one (BririTiaFeatureDefinition17, which
        // reads the three defaults from the parameters the transfer screen passes) replaces it.
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, TransferViewModel::class, null, BririTiaFeatureDefinition16, factory, emptyList())))
        // This entry has the same class, a null qualifier and the same scope qualifier as the
        // entry above, so both map to one key in the module's index.
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, TransferViewModel::class, null, BririTiaFeatureDefinition17, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, AgreementListViewModel::class, null, AgreementListViewModelDefinition, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, CurrencyListViewModel::class, null, CurrencyListViewModelDefinition, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, InputSumViewModel::class, null, InputSumViewModelDefinition, factory, emptyList())))
        // Two distinct classes named OperationViewModel are bound here and on the next line. They
        // differ by package, so their keys do not collide.
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, OperationViewModel::class, null, TransferOperationViewModelDefinition, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, briritia.viewmodel.OperationViewModel::class, null, WithdrawOperationViewModelDefinition, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, feature.agreements.domain.AgreementsInteractor::class, null, AccountsBririTiaInteractorDefinition, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, inv.feature.briritia.impl.presentation.delegate.topinfo.TopInfoDelegate::class, null, TopInfoDelegateDefinition, factory, emptyList())))
        // Inline lambda: the two get() calls resolve the constructor arguments by their inferred
        // types from the scope each time a picker is requested.
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, viewmodel.MarketPickerViewModel::class, null, { viewmodel.MarketPickerViewModel(get(), get()) }, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, selectmarket.SelectMarketViewModel::class, null, SelectMarketViewModelDefinition, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, operationresult2.TransferResultViewModel::class, null, TransferResultViewModelDefinition, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, operationresult2.WithdrawResultViewModel::class, null, WithdrawResultViewModelDefinition, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, inv.feature.nontrade.impl.presentation.fragment.accounts.withdraw.AccountsWithdrawViewModel::class, null, AccountsWithdrawViewModelDefinition, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, inv.feature.nontrade.impl.presentation.fragment.accounts.transfer.AccountsTransferViewModel::class, null, BririTiaFeatureDefinition18, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, inv.feature.briritia.impl.presentation.fragment.accounts.topup.AccountsTopupViewModel::class, null, AccountsTopupViewModelDefinition, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, inv.feature.briritia.impl.presentation.delegates.inputtext.InputTextViewModel::class, null, Definition4, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, inv.feature.nontrade.impl.presentation.delegates.currency.CurrencyViewModel::class, null, Definition5, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, inv.feature.briritia.impl.presentation.delegates.bottomhint.BottomHintViewModel::class, null, BririTiaFeatureDefinition10, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, inv.feature.nontrade.impl.presentation.fragment.operation.TopUpOperationViewModel::class, null, BririTiaFeatureDefinition21, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, inv.feature.briritia.impl.presentation.delegates.agreement.AgreementTopUpPagerViewModel::class, null, BririTiaFeatureDefinition14, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, inv.feature.briritia.impl.presentation.delegates.agreement.AgreementRecipientPagerViewModel::class, null, BririTiaFeatureDefinition12, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, app.accounts2.BririTiaViewModel::class, null, BririTiaViewModelDefinition, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, inv.feature.nontrade.impl.presentation.delegates.account.AccountCurrenciesViewModel::class, null, inv.feature.nontrade.impl.di.accountCurrenciesViewModelDefinition, factory, emptyList())))
        // Registered as a factory, so each lookup gets a fresh holder rather than one shared
        // across the scope.
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, app.viewmodel.kh0.ScopedViewModelHolder::class, null, inv.feature.nontrade.impl.di.scopedViewModelHolderDefinition, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, inv.feature.briritia.impl.presentation.delegates.topinfo.TopInfoViewModel::class, null, inv.feature.nontrade.impl.di.topInfoViewModelDefinition, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, inv.feature.briritia.impl.presentation.delegates.agreement.AgreementSenderPagerViewModel::class, null, BririTiaFeatureDefinition11, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, inv.feature.briritia.impl.presentation.delegates.agreement.AgreementWithdrawPagerViewModel::class, null, BririTiaFeatureDefinition13, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, inv.feature.nontrade.impl.presentation.fragment.operation.WithdrawOperationViewModel::class, null, BririTiaFeatureDefinition19, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, inv.feature.nontrade.impl.presentation.fragment.operation.TransferOperationViewModel::class, null, BririTiaFeatureDefinition20, factory, emptyList())))
        // CurrencyState is scoped, so every factory-built view model in the same scope that asks
        // for it receives the same instance and shares whatever it holds.
        registry.indexPrimaryType(ScopedInstanceFactory(BeanDefinition(builder.scopeQualifier, CurrencyState::class, null, Definition43, Kind.Scoped, emptyList())))
        // The loader's definition is kept in a local before indexing. It is still a single scoped
        // instance per scope, like the entries around it.
        val loaderDefinition = BeanDefinition(builder.scopeQualifier, inv.feature.nontrade.impl.domain.loader.AgreementsLoader::class, null, Definition44, Kind.Scoped, emptyList())
        registry.indexPrimaryType(ScopedInstanceFactory(loaderDefinition))

        // Same value as the Kind.Scoped used just above; the alias only shortens the following
        // lines.
        val scoped = Kind.Scoped
        // The five funds-event classes are scoped, so every consumer in the scope reports through
        // the same event object instead of getting its own.
        registry.indexPrimaryType(ScopedInstanceFactory(BeanDefinition(builder.scopeQualifier, OperationPanelEvents::class, null, Definition36, scoped, emptyList())))
        registry.indexPrimaryType(ScopedInstanceFactory(BeanDefinition(builder.scopeQualifier, AllButtonEvents::class, null, Definition37, scoped, emptyList())))
        registry.indexPrimaryType(ScopedInstanceFactory(BeanDefinition(builder.scopeQualifier, TransferFundsEvents::class, null, Definition38, scoped, emptyList())))
        registry.indexPrimaryType(ScopedInstanceFactory(BeanDefinition(builder.scopeQualifier, WithdrawalFundsEvents::class, null, Definition39, scoped, emptyList())))
        registry.indexPrimaryType(ScopedInstanceFactory(BeanDefinition(builder.scopeQualifier, AddingFundsEvents::class, null, Definition40, scoped, emptyList())))
        // The currency interactor is scoped like CurrencyState, so the view models that take both
        // see one interactor and one state per scope.
        registry.indexPrimaryType(ScopedInstanceFactory(BeanDefinition(builder.scopeQualifier, CurrencyInteractor::class, null, Definition42, scoped, emptyList())))
        registry.indexPrimaryType(ScopedInstanceFactory(BeanDefinition(builder.scopeQualifier, payment2.ServiceLifecycle::class, null, Definition41, scoped, emptyList())))

        // Both definitions below are qualified by DebugOnly, as the API definitions ask for them
        val moshiQualifier = KClassKey(DebugOnly::class)
        // The qualifier is part of the lookup key, so this entry resolves only when asked for with
        // a KClassKey of DebugOnly; an unqualified lookup for the same class does not
        // reach it.
        val moshiDefinition = BeanDefinition(builder.scopeQualifier, Moshi::class, moshiQualifier, Definition45, scoped, emptyList())
        // Building the definition above registers nothing by itself; only this indexPrimaryType
        // call puts Moshi into the module.
        registry.indexPrimaryType(ScopedInstanceFactory(moshiDefinition))
        val apiServiceQualifier = KClassKey(DebugOnly::class)
        // Retrofit carries the same DebugOnly qualifier, so consumers must
        // pass that qualifier here too.
        registry.indexPrimaryType(ScopedInstanceFactory(BeanDefinition(builder.scopeQualifier, Retrofit::class, apiServiceQualifier, Definition46, scoped, emptyList())))

        // One TransferPelriMex per scope, shared by everything in the scope that asks for it.
        registry.indexPrimaryType(ScopedInstanceFactory(BeanDefinition(builder.scopeQualifier, TransferPelriMex::class, null, Definition48, scoped, emptyList())))

        // WithdrawalAnalytics and OperationResultHolder are factories, so each requester gets its
        // own object, and a result kept in one holder is not reachable through a separate lookup.
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, WithdrawalAnalytics::class, null, Definition52, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, OperationResultHolder::class, null, Definition53, factory, emptyList())))
        // TransferRepository keeps one instance per scope.
        registry.indexPrimaryType(ScopedInstanceFactory(BeanDefinition(builder.scopeQualifier, TransferRepository::class, null, Definition54, scoped, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, OperationResultDependencies::class, null, Definition55, factory, emptyList())))
        // Inline lambda with a single get(): the hub's one constructor argument is resolved by its
        // inferred type at each lookup.
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, AnalyticsEventHub::class, null, { AnalyticsEventHub(get()) }, factory, emptyList())))
        // The withdrawal chain: the interactor behind PaymentApi, its order service and gateway.
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, payment2.PaymentGateway::class, null, BririTiaFeatureDefinition2, factory, emptyList())))
        // PaymentApi and OrderService are scoped, while the gateway above and WithdrawApi below
        // are factories. The interactor and order service therefore live as long as the scope, and
        // the others are rebuilt on every request.
        registry.indexPrimaryType(ScopedInstanceFactory(BeanDefinition(builder.scopeQualifier, payment.PaymentApi::class, null, BririTiaWithdrawInteractorDefinition, scoped, emptyList())))
        registry.indexPrimaryType(ScopedInstanceFactory(BeanDefinition(builder.scopeQualifier, orders.OrderService::class, null, BririTiaWithdrawRepositoryDefinition, scoped, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, pelrimex.WithdrawApi::class, null, Definition47, factory, emptyList())))
        // Takes no dependencies, so the lambda just calls the no-argument constructor.
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, converters.WithdrawDataSource::class, null, { converters.WithdrawDataSource() }, factory, emptyList())))
    }

    /**
     * The getter returns the companion's list on every call, so every instance of this class
     * reports the same modules in the same order.
     */
    override val dependencies: List<DiModule> get() = Companion.dependencies

    /**
     * Holds state shared by the whole class rather than by any one instance.
     */
    companion object {
        /**
         * One prebuilt feature object that other code can refer to instead of constructing its
         * own.
         */
        val instance = BririTiaFeatureImpl()
        /**
         * The modules this feature needs, each listed as its object (CoreModule through its
         * instance property).
         */
        val dependencies: List<DiModule> = listOf(
            DomainModule,
            SessionDefinitionsModule,
            SettingsModule,
            NavigationModule,
            NetworkLibraryApi,
            ApiModuleProvider,
            CoreModule.instance,
            FeatureDependencyNetwork,
            AnalyticsLibraryModule,
            AuthCompatFeatureImpl
        )
    }
}
