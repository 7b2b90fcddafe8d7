@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.briritia.impl.di

import feature.agreements.domain.AgreementsInteractor
import feature.agreements.viewmodel.AgreementsViewModel
import analytics.AnalyticsLibraryModule
import e71.ApiModuleProvider
import retrofit2.Retrofit
import com.squareup.moshi.Moshi
import app.di.modules.CoreModule
import app.briritia.state.CurrencyInteractor
import currency.state.CurrencyState
import app.di.module.DiModule
import app.di13.DomainModule
import app.dependency.DependencyProvider
import app.briritia.flags.AccountFlags
import app.funds.analytics.AddingFundsEvents
import app.funds.analytics.AllButtonEvents
import app.funds.analytics.AnalyticsEventHub
import app.funds.analytics.OperationPanelEvents
import app.funds.analytics.TransferFundsEvents
import app.funds.analytics.WithdrawalFundsEvents
import pelrimex.TransferPelriMex
import pelrimex.WithdrawPelriMex
import app.viewmodel.kh0.ScopedViewModelHolder
import org.koin.core.instance.FactoryInstanceFactory
import inv.di.FeatureImpl
import inv.feature.auth.compat.impl.di.AuthCompatFeatureImpl
import inv.feature.nontrade.impl.data.repository.TransferRepository
import inv.feature.nontrade.impl.domain.loader.AgreementsLoader
import inv.feature.briritia.impl.presentation.delegate.topinfo.TopInfoDelegate
import inv.feature.nontrade.impl.presentation.delegates.account.AccountCurrenciesViewModel
import inv.feature.briritia.impl.presentation.delegates.agreement.AgreementRecipientPagerViewModel
import inv.feature.briritia.impl.presentation.delegates.agreement.AgreementSenderPagerViewModel
import inv.feature.briritia.impl.presentation.delegates.agreement.AgreementTopUpPagerViewModel
import inv.feature.briritia.impl.presentation.delegates.agreement.AgreementWithdrawPagerViewModel
import inv.feature.briritia.impl.presentation.delegates.bottomhint.BottomHintViewModel
import inv.feature.nontrade.impl.presentation.delegates.currency.CurrencyViewModel
import inv.feature.briritia.impl.presentation.delegates.inputtext.InputTextViewModel
import inv.feature.briritia.impl.presentation.delegates.topinfo.TopInfoViewModel
import inv.feature.briritia.impl.presentation.fragment.accounts.topup.AccountsTopupViewModel
import inv.feature.nontrade.impl.presentation.fragment.accounts.transfer.AccountsTransferViewModel
import inv.feature.nontrade.impl.presentation.fragment.accounts.withdraw.AccountsWithdrawViewModel
import inv.feature.nontrade.impl.presentation.fragment.newoperation.NewWithdrawOperationViewModel
import inv.feature.briritia.impl.presentation.fragment.newoperation.delegate.agreement.AgreementListViewModel
import inv.feature.briritia.impl.presentation.fragment.newoperation.delegate.currency.CurrencyListViewModel
import inv.feature.nontrade.impl.presentation.fragment.newoperation.delegate.inputsum.InputSumViewModel
import inv.feature.nontrade.impl.presentation.fragment.newtransfer.TransferViewModel
import inv.feature.nontrade.impl.presentation.fragment.operation.TopUpOperationViewModel
import inv.feature.nontrade.impl.presentation.fragment.operation.TransferOperationViewModel
import inv.feature.nontrade.impl.presentation.fragment.operation.WithdrawOperationViewModel
import inv.network.di.NetworkLibraryApi
import market.SelectMarketViewModel
import org.koin.dsl.ScopeDSL
import app.di.navigation.NavigationModule
import network.FeatureDependencyNetwork
import app.accounts2.BririTiaViewModel
import operation.OperationViewModel
import inv.feature.raldanex.presentation.OperationDetailsViewModel
import operationresult2.TransferResultViewModel
import operationresult2.WithdrawResultViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import orders.OrderService
import payment2.PaymentGateway
import payment2.ServiceLifecycle
import payment.PaymentApi
import paymentservice.PaymentService
import org.koin.core.qualifier.TypeQualifier
import app.briritia.result.OperationResultDependencies
import app.briritia.result.OperationResultHolder
import app.di.session.SessionDefinitionsModule
import settings.SettingsModule
import pelrimex.WithdrawApi
import withdraw.WithdrawDataSource
import withdraw.WithdrawRepository
import withdrawal.WithdrawalAnalytics

/**
 * Feature module. definitions() fills the builder's registry. dependencies names the modules this
 * feature needs.
 */
class BririTiaFeatureImpl : FeatureImpl(DependencyProvider.instance) {

    /**
     * Every BeanDefinition here follows the Koin argument order: scope qualifier, primary type,
     * qualifier, creation lambda, kind, secondary types. The scope qualifier is always
     * builder.qualifier, so all bindings belong to this builder's scope. Secondary types are
     * always an empty list, so each entry resolves only by its own class, never by an interface or
     * supertype.
     */
    override fun definitions(builder: ScopeDSL) {
        val registry = builder.module
        // Factory kind builds a new instance on every lookup, so nothing registered with it keeps
        // state between two consumers.
        val factory = Kind.Factory
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, AccountFlags::class, null, { AccountFlags() }, factory, emptyList())))
        // PaymentGateway is a factory entry, so each lookup builds a new gateway. Its definition
        // is wrapped in a FactoryInstanceFactory and registered directly.
        val gatewayDefinition = BeanDefinition(builder.scopeQualifier, PaymentGateway::class, null, { PaymentGateway() }, factory, emptyList())
        registry.indexPrimaryType(FactoryInstanceFactory(gatewayDefinition))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, AgreementsInteractor::class, null, { AgreementsInteractor() }, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, InputTextViewModel::class, null, { InputTextViewModel() }, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, CurrencyViewModel::class, null, { CurrencyViewModel() }, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, AccountCurrenciesViewModel::class, null, { AccountCurrenciesViewModel() }, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, AgreementsViewModel::class, null, { AgreementsViewModel() }, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, ScopedViewModelHolder::class, null, { ScopedViewModelHolder() }, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, TopInfoViewModel::class, null, { TopInfoViewModel() }, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, BottomHintViewModel::class, null, { BottomHintViewModel() }, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, AgreementSenderPagerViewModel::class, null, { AgreementSenderPagerViewModel() }, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, AgreementRecipientPagerViewModel::class, null, { AgreementRecipientPagerViewModel() }, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, AgreementWithdrawPagerViewModel::class, null, { AgreementWithdrawPagerViewModel() }, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, AgreementTopUpPagerViewModel::class, null, { AgreementTopUpPagerViewModel() }, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, NewWithdrawOperationViewModel::class, null, { NewWithdrawOperationViewModel() }, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, TransferViewModel::class, null, { TransferViewModel() }, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, TransferViewModel::class, null, { TransferViewModel() }, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, AccountsTransferViewModel::class, null, { AccountsTransferViewModel() }, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, WithdrawOperationViewModel::class, null, { WithdrawOperationViewModel() }, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, TransferOperationViewModel::class, null, { TransferOperationViewModel() }, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, TopUpOperationViewModel::class, null, { TopUpOperationViewModel() }, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, TopInfoDelegate::class, null, { TopInfoDelegate() }, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, BririTiaViewModel::class, null, { BririTiaViewModel() }, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, SelectMarketViewModel::class, null, { SelectMarketViewModel() }, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, AgreementListViewModel::class, null, { AgreementListViewModel() }, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, CurrencyListViewModel::class, null, { CurrencyListViewModel() }, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, InputSumViewModel::class, null, { InputSumViewModel() }, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, AccountsTopupViewModel::class, null, { AccountsTopupViewModel() }, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, AccountsWithdrawViewModel::class, null, { AccountsWithdrawViewModel() }, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, OperationViewModel::class, null, { OperationViewModel() }, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, OperationDetailsViewModel::class, null, { OperationDetailsViewModel() }, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, TransferResultViewModel::class, null, { TransferResultViewModel() }, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, WithdrawResultViewModel::class, null, { WithdrawResultViewModel() }, factory, emptyList())))

        // Scoped kind keeps one instance per scope: every lookup inside the same scope gets the
        // same object. State in these instances, such as CurrencyState, lives as long as that
        // scope.
        val scoped = Kind.Scoped
        registry.indexPrimaryType(ScopedInstanceFactory(BeanDefinition(builder.scopeQualifier, PaymentApi::class, null, { PaymentApi() }, scoped, emptyList())))
        registry.indexPrimaryType(ScopedInstanceFactory(BeanDefinition(builder.scopeQualifier, OrderService::class, null, { OrderService() }, scoped, emptyList())))
        registry.indexPrimaryType(ScopedInstanceFactory(BeanDefinition(builder.scopeQualifier, OperationPanelEvents::class, null, { OperationPanelEvents() }, scoped, emptyList())))
        registry.indexPrimaryType(ScopedInstanceFactory(BeanDefinition(builder.scopeQualifier, AllButtonEvents::class, null, { AllButtonEvents() }, scoped, emptyList())))
        registry.indexPrimaryType(ScopedInstanceFactory(BeanDefinition(builder.scopeQualifier, TransferFundsEvents::class, null, { TransferFundsEvents() }, scoped, emptyList())))
        registry.indexPrimaryType(ScopedInstanceFactory(BeanDefinition(builder.scopeQualifier, WithdrawalFundsEvents::class, null, { WithdrawalFundsEvents() }, scoped, emptyList())))
        registry.indexPrimaryType(ScopedInstanceFactory(BeanDefinition(builder.scopeQualifier, AddingFundsEvents::class, null, { AddingFundsEvents() }, scoped, emptyList())))
        registry.indexPrimaryType(ScopedInstanceFactory(BeanDefinition(builder.scopeQualifier, ServiceLifecycle::class, null, { ServiceLifecycle() }, scoped, emptyList())))
        registry.indexPrimaryType(ScopedInstanceFactory(BeanDefinition(builder.scopeQualifier, CurrencyInteractor::class, null, { CurrencyInteractor() }, scoped, emptyList())))
        registry.indexPrimaryType(ScopedInstanceFactory(BeanDefinition(builder.scopeQualifier, CurrencyState::class, null, { CurrencyState() }, scoped, emptyList())))
        val loaderDefinition = BeanDefinition(builder.scopeQualifier, AgreementsLoader::class, null, { AgreementsLoader() }, scoped, emptyList())
        // This loader is wrapped in a ScopedInstanceFactory, so it also yields one instance per
        // scope, like the entries registered above.
        registry.indexPrimaryType(ScopedInstanceFactory(loaderDefinition))

        // Both definitions below are qualified by the payment service type
        val moshiQualifier = TypeQualifier(PaymentService::class)
        // The qualifier is part of the lookup key, so this entry resolves only when asked for with
        // a TypeQualifier of PaymentService; an unqualified lookup for the same class does not
        // reach it.
        val moshiDefinition = BeanDefinition(builder.scopeQualifier, Moshi::class, moshiQualifier, { Moshi.Builder().build() }, scoped, emptyList())
        // Like the loader, this entry is wrapped in a ScopedInstanceFactory, giving one instance
        // per scope for this qualified key.
        registry.indexPrimaryType(ScopedInstanceFactory(moshiDefinition))
        val apiServiceQualifier = TypeQualifier(PaymentService::class)
        // Retrofit carries the same kind of PaymentService qualifier, so consumers must
        // pass that qualifier here too.
        ScopedDefinitions.register(BeanDefinition(builder.scopeQualifier, Retrofit::class, apiServiceQualifier, { Retrofit() }, scoped, emptyList()), registry)

        registry.indexPrimaryType(ScopedInstanceFactory(BeanDefinition(builder.scopeQualifier, WithdrawPelriMex::class, null, { WithdrawPelriMex() }, scoped, emptyList())))
        registry.indexPrimaryType(ScopedInstanceFactory(BeanDefinition(builder.scopeQualifier, TransferPelriMex::class, null, { TransferPelriMex() }, scoped, emptyList())))

        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, WithdrawRepository::class, null, { WithdrawRepository() }, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, WithdrawDataSource::class, null, { WithdrawDataSource() }, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, WithdrawApi::class, null, { WithdrawApi() }, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, WithdrawalAnalytics::class, null, { WithdrawalAnalytics() }, factory, emptyList())))
        // Factory kind: each lookup gets a fresh OperationResultHolder, so any value set on one
        // holder is not visible through another lookup.
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, OperationResultHolder::class, null, { OperationResultHolder() }, factory, emptyList())))
        // Unlike the withdraw repository, data source and API above, which are rebuilt on each
        // lookup, TransferRepository keeps one instance per scope.
        registry.indexPrimaryType(ScopedInstanceFactory(BeanDefinition(builder.scopeQualifier, TransferRepository::class, null, { TransferRepository() }, scoped, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, OperationResultDependencies::class, null, { OperationResultDependencies() }, factory, emptyList())))
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, AnalyticsEventHub::class, null, { AnalyticsEventHub() }, factory, emptyList())))
    }

    /**
     * Every instance returns the same list object held in the companion, so callers see one shared
     * dependency list.
     */
    override val dependencies: List<DiModule> get() = Companion.dependencies

    companion object {
        /**
         * Shared instance; it is built once, when the companion is first accessed.
         */
        val instance = BririTiaFeatureImpl()
        /**
         * NetworkLibraryApi is listed as the object itself, while the other entries pass their
         * instance property.
         */
        val dependencies: List<DiModule> = listOf(
            DomainModule.instance,
            SessionDefinitionsModule.instance,
            SettingsModule.instance,
            NavigationModule,
            NetworkLibraryApi,
            ApiModuleProvider,
            CoreModule.instance,
            FeatureDependencyNetwork.instance,
            AnalyticsLibraryModule,
            AuthCompatFeatureImpl.instance
        )
    }
}
