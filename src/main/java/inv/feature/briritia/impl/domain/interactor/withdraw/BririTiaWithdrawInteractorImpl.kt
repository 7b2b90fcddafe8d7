package inv.feature.briritia.impl.domain.interactor.withdraw

/** BririTiaWithdrawInteractorImpl under the name that the first commit's imports give it. */
typealias BririTiaWithdrawInteractorImpl = inv.feature.nontrade.impl.domain.interactor.withdraw.BririTiaWithdrawInteractorImpl
