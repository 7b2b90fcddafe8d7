package interactors

/** CommissionInteractor under the name that the first commit's imports give it. */
typealias CommissionInteractor = tradedomain.CommissionInteractor
