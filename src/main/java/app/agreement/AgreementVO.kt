package app.agreement

/** AgreementInfo under the name that the first commit's imports give it. */
typealias AgreementVO = app.agreement.AgreementInfo
