@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.briritia.impl.di

import feature.agreements.domain.AgreementsInteractor
import pelrimex.WithdrawPelriMex
import inv.feature.briritia.impl.presentation.delegate.topinfo.TopInfoDelegate
import inv.feature.nontrade.impl.presentation.fragment.accounts.transfer.AccountsTransferViewModel
import inv.feature.nontrade.impl.presentation.fragment.accounts.withdraw.AccountsWithdrawViewModel
import market.SelectMarketViewModel
import inv.feature.raldanex.presentation.OperationDetailsViewModel
import operationresult2.TransferResultViewModel
import operationresult2.WithdrawResultViewModel
import orders.OrderService
import payment2.PaymentGateway
import payment2.ServiceLifecycle
import payment.PaymentApi
import paymentservice.PaymentService
import org.koin.core.qualifier.TypeQualifier
import pelrimex.WithdrawApi
import withdraw.WithdrawDataSource
import withdraw.WithdrawRepository
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.dsl.ScopeDSL

/**
 * Moved unchanged out of BririTiaFeatureImpl.definitions (inv/feature/briritia/impl/di/
 * BririTiaFeatureImpl.kt): the registrations whose classes, or the screens that ask for them (the
 * legacy accounts and operation screens, the agreement pagers, the withdrawal API chain), wait
 * outside the build. Each goes back into definitions,
 * with its definition object in place of the placeholder lambda, when its class joins the build.
 */
internal object BririTiaFeatureImplOutlines {

    fun definitions(builder: ScopeDSL) {
        val registry = builder.module
        val factory = Kind.Factory
        val scoped = Kind.Scoped
        // line 131 of definitions(): the first commit's operationdetails.OperationDetailsViewModel stands
        // nowhere; raldanex's view model of that name (payout details) is registered by RaldaNexFeatureImpl
        // with dependencies this scope lacks, and no screen of this feature asks for one.
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, OperationDetailsViewModel::class, null, { OperationDetailsViewModel() }, factory, emptyList())))
        // line 168 of definitions()
        registry.indexPrimaryType(ScopedInstanceFactory(BeanDefinition(builder.scopeQualifier, WithdrawPelriMex::class, null, { WithdrawPelriMex() }, scoped, emptyList())))
        // lines 178-179 and 171 of definitions() (the first comment spoke of TransferRepository against these)
        // Unlike the withdraw repository, data source and API above, which are rebuilt on each
        // lookup, TransferRepository keeps one instance per scope.
        registry.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(builder.scopeQualifier, WithdrawRepository::class, null, { WithdrawRepository() }, factory, emptyList())))
    }
}
