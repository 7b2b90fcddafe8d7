package models

/** AgreementState under the name that the first commit's imports give it. */
typealias AgreementState = chatpushmodel.AgreementState
