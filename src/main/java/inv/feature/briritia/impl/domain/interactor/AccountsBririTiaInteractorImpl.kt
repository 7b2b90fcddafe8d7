package inv.feature.briritia.impl.domain.interactor

/** AccountsBririTiaInteractorImpl under the name that the first commit's imports give it. */
internal typealias AccountsBririTiaInteractorImpl = inv.feature.nontrade.impl.domain.interactor.AccountsBririTiaInteractorImpl
