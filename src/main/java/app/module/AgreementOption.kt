package app.module

/** AgreementOption under the name that the first commit's imports give it. */
typealias AgreementOption = agreement.AgreementOption
