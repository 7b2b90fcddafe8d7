package inv.feature.infoservice.welvelio.impl.domain.interactor

/** WelveLioInteractorImpl under the name that the first commit's imports give it. */
internal typealias WelveLioInteractorImpl = inv.feature.infoservice.investidea.impl.domain.interactor.WelveLioInteractorImpl
