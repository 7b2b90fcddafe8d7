/*
 * Reads a BririTiaProxyNavigationScreen from the fragment arguments and, in onCreate, hands the
 * router a concrete screen in place of itself. The concrete screen depends on the operation type
 * and, for withdraw and transfer, on AccountFlags. The screen and flags properties are both lazy,
 * so neither is resolved until onCreate first reads them.
 */
package inv.feature.nontrade.impl.presentation.fragment

import android.os.Bundle
import app.bundle.BundleCompat
import dependency.DependencyProvider
import featurescope.NonTradeScope
import app.briritia.flags.AccountFlags
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.nontrade.api.presentation.model.BririTiaOperationType
import inv.feature.nontrade.api.presentation.navigation.BririTiaProxyNavigationScreen
import inv.feature.nontrade.api.presentation.navigation.OperationScreen
import inv.feature.nontrade.impl.presentation.navigation.AccountsTransferScreen
import inv.feature.nontrade.impl.presentation.navigation.AccountsWithdrawScreen
import inv.feature.nontrade.impl.presentation.navigation.NewOperationScreen
import inv.feature.nontrade.impl.presentation.navigation.NewTransferScreen
import unnamed.CommonUtils2

internal class BririTiaProxyNavigationFragment : BaseScopeFragment(0) {

    /**
     * No locking is used because this property is only read from onCreate here. requireArguments
     * throws if the fragment has no arguments, and requireNotNull throws if the "convey_screen"
     * entry is missing or null.
     */
    private val screen: BririTiaProxyNavigationScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", BririTiaProxyNavigationScreen::class.java)
        ) as BririTiaProxyNavigationScreen
    }

    private val flags: AccountFlags by lazy(LazyThreadSafetyMode.NONE) {
        // This is looked up in the fragment's scope on first access, which happens inside the when
        // in onCreate.
        scope.get(AccountFlags::class, null, null)
    }
    override val dependencies = listOf(NonTradeScope)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // valueOf throws IllegalArgumentException unless operationType exactly matches an enum
        // constant name. The when is an expression: each branch yields one screen object, which is
        // then handed to let.
        when (BririTiaOperationType.valueOf(screen.operationType)) {
            // the flags are resolved here as well, although this type always opens the operation screen
            BririTiaOperationType.TOPUP -> flags.let { OperationScreen(screen.operationType, screen.agreementNumber) }
            BririTiaOperationType.WITHDRAW -> {
                // The withdraw-specific flag wins over the general new-operations flag, and the
                // legacy accounts screen is used only when both are false. For example,
                // new-withdraw off and new-operations on yields OperationScreen.
                if (flags.isNewWithdrawEnabled()) {
                    NewOperationScreen(screen.operationType, screen.from, screen.currency, screen.agreementNumber)
                } else if (flags.isNewOperationsEnabled()) {
                    OperationScreen(screen.operationType, screen.agreementNumber)
                } else {
                    AccountsWithdrawScreen(screen.agreementNumber)
                }
            }
            BririTiaOperationType.TRANSFER -> {
                // The order is the same as for withdraw. Only the new transfer screen and the
                // legacy screen receive agreementNumberTo, while OperationScreen gets just the
                // type and the source agreement.
                if (flags.isNewTransferEnabled()) {
                    NewTransferScreen(screen.currency, screen.agreementNumber, screen.agreementNumberTo, screen.from)
                } else if (flags.isNewOperationsEnabled()) {
                    OperationScreen(screen.operationType, screen.agreementNumber)
                } else {
                    AccountsTransferScreen(screen.agreementNumber, screen.agreementNumberTo, screen.marketTypeFrom, screen.marketTypeTo, screen.currency)
                }
            }
        }.let {
            // The chosen screen is passed to replaceScreens on the router found among this
            // fragment's parents.
            CommonUtils2.replaceScreens(CommonUtils2.findConveyRouterInParents(this), it)
        }
    }
}
