package inv.feature.nontrade.impl.presentation.fragment.newoperation.delegate.agreement

/** AgreementListDelegate under the name that the first commit's imports give it. */
internal typealias AgreementListDelegate = inv.feature.briritia.impl.presentation.fragment.newoperation.delegate.agreement.AgreementListDelegate
