package inv.feature.portfolio.manager.model

import inv.feature.portfolio.pref.api.domain.model.DiffPeriod

/**
 * What the portfolio's agreement coordinator reports to the screen's sections: the agreement that
 * is shown, or the state shown while there is none (onboarding, open an account or an IIS, promo,
 * terms, the overall view, or still loading).
 */
sealed class AgreementCoordinatorInfo {

    /** The agreement kinds the sections tell apart. */
    enum class Type {
        BROKERAGE,
        IIS,
    }

    /**
     * The agreement shown. [isInvestmentAllowed] is true while it holds no stocks, bonds or funds,
     * so a first investment can be offered.
     */
    data class Agreed(
        val type: Type,
        val agreementNumber: String,
        val isInvestmentAllowed: Boolean,
        val period: DiffPeriod,
    ) : AgreementCoordinatorInfo()

    object Pending : AgreementCoordinatorInfo()

    object Unavailable : AgreementCoordinatorInfo()

    object Completed : AgreementCoordinatorInfo()

    object Declined : AgreementCoordinatorInfo()

    object Overall : AgreementCoordinatorInfo()

    object Brokerage : AgreementCoordinatorInfo()

    object Iis : AgreementCoordinatorInfo()

    object OpenAccount : AgreementCoordinatorInfo()

    object OpenIis : AgreementCoordinatorInfo()

    object Promo : AgreementCoordinatorInfo()

    object Terms : AgreementCoordinatorInfo()

    object ONBOARD : AgreementCoordinatorInfo()
}
