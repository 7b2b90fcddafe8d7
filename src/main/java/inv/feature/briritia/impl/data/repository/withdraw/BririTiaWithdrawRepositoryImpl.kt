package inv.feature.briritia.impl.data.repository.withdraw

/** BririTiaWithdrawRepositoryImpl under the name that the first commit's imports give it. */
internal typealias BririTiaWithdrawRepositoryImpl = inv.feature.nontrade.impl.data.repository.withdraw.BririTiaWithdrawRepositoryImpl
