package inv.feature.infoservice.welvelio.impl.domain.interactor

/** WelveLioDetailInteractor under the name that the first commit's imports give it. */
internal typealias WelveLioDetailInteractor = inv.feature.infoservice.investidea.impl.domain.interactor.WelveLioDetailInteractor
