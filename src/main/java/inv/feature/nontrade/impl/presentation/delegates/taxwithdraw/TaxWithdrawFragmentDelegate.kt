package inv.feature.nontrade.impl.presentation.delegates.taxwithdraw

/** TaxWithdrawFragmentDelegate under the name that the first commit's imports give it. */
typealias TaxWithdrawFragmentDelegate = inv.feature.briritia.impl.presentation.delegates.taxwithdraw.TaxWithdrawFragmentDelegate
